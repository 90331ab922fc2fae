/*
 * Connects each annotated view field of Home to its view in the home layout, then releases all of
 * them on unbind. The constructor taking only the activity searches its decor view; the
 * two-argument form accepts any root. Every lookup is required, so a layout missing one id, or
 * holding the wrong view type, fails at bind time with an IllegalStateException naming the field.
 * Unbind reverses the binding field by field and may run only once per instance, which keeps the
 * activity from holding views after the caller releases them.
 */
package com.ralrefen.openlauncher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.openlauncher.customview.SlideMenu;
import com.ralrefen.openlauncher.customview.StatusBar;
import com.ralrefen.openlauncher.viewutil.DrawerLayoutExt;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class Home_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as released.
     */
    private Home target;

    @UiThread
    public Home_ViewBinding(Home target) {
        // The decor view is the top of the window hierarchy, so it contains whatever layout Home
        // has set; this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Home_ViewBinding(Home target, View source) {
        this.target = target;

        // The loading container and its text view.
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.activity_home_loading, "field 'llLoading'", LinearLayout.class);
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.activity_home_loading_tv, "field 'tvLoading'", TextViewExt.class);
        // The scroll container with ids under activity_home_search, its inner layout, the
        // action-bar image, the text entry field and the cancel text.
        target.svSearchAll = Utils.findRequiredViewAsType(source, R.id.activity_home_search, "field 'svSearchAll'", NestedScrollView.class);
        target.searchLl = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ll, "field 'searchLl'", LinearLayout.class);
        target.ivSearchGoogle = Utils.findRequiredViewAsType(source, R.id.activity_home_search_actionbar_tvGoogle, "field 'ivSearchGoogle'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.activity_home_search_actionbar_et, "field 'etSearch'", AppCompatEditText.class);
        target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.activity_home_actionbar_tvCancel, "field 'tvSearchCancel'", TextViewExt.class);
        // Two recycler views with their header texts: one for results tied to tvApplications, one
        // for rcContacts with tvContacts.
        target.rcSearch = Utils.findRequiredViewAsType(source, R.id.activity_home_search_rc, "field 'rcSearch'", RecyclerView.class);
        target.tvApplications = Utils.findRequiredViewAsType(source, R.id.activity_home_search_tvApplications, "field 'tvApplications'", TextViewExt.class);
        target.rcContacts = Utils.findRequiredViewAsType(source, R.id.activity_home_search_rcContacts, "field 'rcContacts'", RecyclerView.class);
        target.tvContacts = Utils.findRequiredViewAsType(source, R.id.activity_home_search_tvContacts, "field 'tvContacts'", TextViewExt.class);
        // A contact permission prompt container and its close image.
        target.llPermissionContact = Utils.findRequiredViewAsType(source, R.id.activity_home_search_permission_contact, "field 'llPermissionContact'", LinearLayout.class);
        target.ivClosePermissionContacts = Utils.findRequiredViewAsType(source, R.id.activity_home_search_permission_contact_ivClose, "field 'ivClosePermissionContacts'", ImageView.class);
        // An extension row container holding three clickable rows, web, store and map, each a
        // RelativeLayout with its own icon.
        target.llSearchExt = Utils.findRequiredViewAsType(source, R.id.activity_home_search_llExt, "field 'llSearchExt'", LinearLayout.class);
        target.rlSearchExtWeb = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_web, "field 'rlSearchExtWeb'", RelativeLayout.class);
        target.searchExtWebiv = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_web_iv, "field 'searchExtWebiv'", ImageView.class);
        target.rlSearchExtStore = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_store, "field 'rlSearchExtStore'", RelativeLayout.class);
        target.searchExtStoreiv = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_store_iv, "field 'searchExtStoreiv'", ImageView.class);
        target.rlSearchExtMaps = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_map, "field 'rlSearchExtMaps'", RelativeLayout.class);
        target.searchExtMapiv = Utils.findRequiredViewAsType(source, R.id.activity_home_search_ext_map_iv, "field 'searchExtMapiv'", ImageView.class);
        // Views for the swipe help overlay: the swipe icon, the overlay container, its centred
        // group, image and text, and the home bar row.
        target.ivSwipeIcSearch = Utils.findRequiredViewAsType(source, R.id.ivSwipeIcSearch, "field 'ivSwipeIcSearch'", ImageView.class);
        target.rlHelpSwipe = Utils.findRequiredViewAsType(source, R.id.rlHelpSwipe, "field 'rlHelpSwipe'", RelativeLayout.class);
        target.clHelpCenter = Utils.findRequiredViewAsType(source, R.id.activity_home_rlSwipe_llCenter, "field 'clHelpCenter'", ConstraintLayout.class);
        target.ivHelpCenter = Utils.findRequiredViewAsType(source, R.id.activity_home_swipe_help_ivCenter, "field 'ivHelpCenter'", ImageView.class);
        target.tvHelpCenter = Utils.findRequiredViewAsType(source, R.id.activity_home_swipe_help_tvCenter, "field 'tvHelpCenter'", TextViewExt.class);
        target.llHomeBar = Utils.findRequiredViewAsType(source, R.id.activity_home_rlSwipe_llHomeBar, "field 'llHomeBar'", LinearLayout.class);
        // This id comes from the R class of the openlauncher core package rather than the app's R,
        // so the status bar view must be defined with that resource id.
        target.statusBar = Utils.findRequiredViewAsType(source, com.ralrefen.openlauncher.core.R.id.statusBar, "field 'statusBar'", StatusBar.class);
        // The slide menu and the drawer layout use the project's own view types, so the cast
        // checks those exact classes.
        target.slideMenu = Utils.findRequiredViewAsType(source, R.id.activity_home_slideMenu, "field 'slideMenu'", SlideMenu.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_home_drawerLayout, "field 'drawerLayout'", DrawerLayoutExt.class);
        // A prompt container with message text, confirm text and close image.
        target.rlRequestDefault = Utils.findRequiredViewAsType(source, R.id.activity_home_request_default, "field 'rlRequestDefault'", RelativeLayout.class);
        target.tvRequestDefaultMsg = Utils.findRequiredViewAsType(source, R.id.activity_home_request_default_tvMsg, "field 'tvRequestDefaultMsg'", TextViewExt.class);
        target.tvRequestDefaultOk = Utils.findRequiredViewAsType(source, R.id.activity_home_request_default_tvOk, "field 'tvRequestDefaultOk'", TextViewExt.class);
        target.ivCloseDefault = Utils.findRequiredViewAsType(source, R.id.activity_home_request_default_ivClose, "field 'ivCloseDefault'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Home target = this.target;
        // A second call throws instead of nulling fields that are already null, so callers must
        // release each binding exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here; any field added to the binding needs a
        // matching line in this list.
        target.llLoading = null;
        target.tvLoading = null;
        target.svSearchAll = null;
        target.searchLl = null;
        target.ivSearchGoogle = null;
        target.etSearch = null;
        target.tvSearchCancel = null;
        target.rcSearch = null;
        target.tvApplications = null;
        target.rcContacts = null;
        target.tvContacts = null;
        target.llPermissionContact = null;
        target.ivClosePermissionContacts = null;
        target.llSearchExt = null;
        target.rlSearchExtWeb = null;
        target.searchExtWebiv = null;
        target.rlSearchExtStore = null;
        target.searchExtStoreiv = null;
        target.rlSearchExtMaps = null;
        target.searchExtMapiv = null;
        target.ivSwipeIcSearch = null;
        target.rlHelpSwipe = null;
        target.clHelpCenter = null;
        target.ivHelpCenter = null;
        target.tvHelpCenter = null;
        target.llHomeBar = null;
        target.statusBar = null;
        target.slideMenu = null;
        target.drawerLayout = null;
        target.rlRequestDefault = null;
        target.tvRequestDefaultMsg = null;
        target.tvRequestDefaultOk = null;
        target.ivCloseDefault = null;
    }
}
