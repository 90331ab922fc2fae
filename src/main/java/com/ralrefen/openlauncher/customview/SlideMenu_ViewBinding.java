/*
 * Binds 28 views of a SlideMenu, found by resource id, into its fields and later releases them.
 * The two-argument constructor does every lookup in the declared order, and each lookup checks
 * that the view exists and has the expected class. The one-argument form searches the SlideMenu's
 * own view tree. unbind may be called at most once: it drops the stored target first and then
 * nulls the same 28 fields, so afterwards the SlideMenu holds no references to these views.
 */
package com.ralrefen.openlauncher.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolor.base.ads.BannerNative;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class SlideMenu_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. unbind uses the null value to reject a
     * second call.
     */
    private SlideMenu target;

    @UiThread
    public SlideMenu_ViewBinding(SlideMenu target) {
        this(target, target);
    }

    @UiThread
    public SlideMenu_ViewBinding(SlideMenu target, View source) {
        // The target is stored before any lookup. A missing or wrongly typed view makes
        // findRequiredViewAsType throw, and the fields set by earlier lookups stay in place. The
        // quoted field name is what appears in that error.
        this.target = target;

        // The first three lookups cover ids under the actionbar prefix. etSearch must be declared
        // as an AppCompatEditText or a subclass, because the class argument is checked by a cast.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_actionbar_ivSearch, "field 'ivSearch'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_actionbar_etSearch, "field 'etSearch'", AppCompatEditText.class);
        target.ivGoogle = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_actionbar_ivGoogle, "field 'ivGoogle'", ImageView.class);
        target.cvSuggestion = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_cvSuggestion, "field 'cvSuggestion'", CardView.class);
        target.rlMore = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_suggestion_rlMore, "field 'rlMore'", RelativeLayout.class);
        target.tvShowMore = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_suggestion_more_tv, "field 'tvShowMore'", TextViewExt.class);
        target.rcSuggestions = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_suggestion_rc, "field 'rcSuggestions'", RecyclerView.class);
        target.bannerNative = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_bannerNative, "field 'bannerNative'", BannerNative.class);
        target.rlRequestDefault = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_rlDefault, "field 'rlRequestDefault'", RelativeLayout.class);
        target.tvRequestDefault = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_default_tv, "field 'tvRequestDefault'", TextViewExt.class);
        target.btRequestDefault = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_default_bt, "field 'btRequestDefault'", TextViewExt.class);
        // The search-result views start here: a NestedScrollView, then paired card and
        // RecyclerView fields for apps and contacts, with the permission card and its close image
        // between them.
        target.svSearch = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_svSearch, "field 'svSearch'", NestedScrollView.class);
        target.cvApps = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_cvApps, "field 'cvApps'", CardView.class);
        target.rcApps = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_rcApps, "field 'rcApps'", RecyclerView.class);
        target.cvPermissionContacts = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_cvPermission, "field 'cvPermissionContacts'", CardView.class);
        target.ivPermissionContactsClose = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_permission_ivClose, "field 'ivPermissionContactsClose'", ImageView.class);
        target.cvContacts = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_cvContacts, "field 'cvContacts'", CardView.class);
        target.rcContacts = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_contacts_rc, "field 'rcContacts'", RecyclerView.class);
        target.cvExt = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_cvExt, "field 'cvExt'", CardView.class);
        target.rlWeb = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_ext_rlWeb, "field 'rlWeb'", RelativeLayout.class);
        target.ivWeb = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_ext_web_iv, "field 'ivWeb'", ImageView.class);
        target.rlStore = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_ext_rlStore, "field 'rlStore'", RelativeLayout.class);
        target.ivStore = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_ext_store_iv, "field 'ivStore'", ImageView.class);
        target.rlMap = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_ext_rlMap, "field 'rlMap'", RelativeLayout.class);
        target.ivMap = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_search_ext_map_iv, "field 'ivMap'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_content, "field 'llContent'", LinearLayout.class);
        target.rlAppLock = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_rlAppLock, "field 'rlAppLock'", RelativeLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.view_slide_menu_app_lock_ivClose, "field 'ivClose'", ImageView.class);
    }

    /**
     * Because of CallSuper, an overriding subclass must call this through super. A second call
     * throws IllegalStateException, since this.target is already null by then.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released.
        SlideMenu target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field below matches one lookup in the constructor, so a binding added there without
        // being nulled here keeps that view referenced after unbind.
        target.ivSearch = null;
        target.etSearch = null;
        target.ivGoogle = null;
        target.cvSuggestion = null;
        target.rlMore = null;
        target.tvShowMore = null;
        target.rcSuggestions = null;
        target.bannerNative = null;
        target.rlRequestDefault = null;
        target.tvRequestDefault = null;
        target.btRequestDefault = null;
        target.svSearch = null;
        target.cvApps = null;
        target.rcApps = null;
        target.cvPermissionContacts = null;
        target.ivPermissionContactsClose = null;
        target.cvContacts = null;
        target.rcContacts = null;
        target.cvExt = null;
        target.rlWeb = null;
        target.ivWeb = null;
        target.rlStore = null;
        target.ivStore = null;
        target.rlMap = null;
        target.ivMap = null;
        target.llContent = null;
        target.rlAppLock = null;
        target.ivClose = null;
    }
}
