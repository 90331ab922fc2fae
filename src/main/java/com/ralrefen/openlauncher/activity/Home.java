/*
 * Runs the launcher's home screen on top of the core Home activity, which owns the desktop and
 * dock that findApps walks. onCreate either hands a first run to PermissionActivity and finishes,
 * or binds the views, wires the search panel and defers initLauncher to a posted task.
 * dispatchTouchEvent watches every gesture for a downward swipe that calls showSearch; typing then
 * drives search, which refills two lists shared with their adapters. onResume and onPause forward
 * to the running OverlayService, and fullScreen reapplies the bar flags after focus returns and
 * when the search panel closes.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.settings.ActivitySetDefaultLauncher;
import com.ralrefen.openlauncher.adapter.AdapterContacts;
import com.ralrefen.openlauncher.adapter.AdapterContactsListener;
import com.ralrefen.openlauncher.adapter.SlideMenuSuggestionsApp;
import com.ralrefen.openlauncher.adapter.SlideMenuSuggestionsAppListener;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Tool;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import com.ralrefen.openlauncher.customview.SlideMenu;
import com.ralrefen.openlauncher.customview.StatusBar;
import com.ralrefen.openlauncher.manager.ContactsManager;
import com.ralrefen.openlauncher.model.ContactItem;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.SettingsExt;
import com.ralrefen.openlauncher.util.Utils;
import com.ralrefen.openlauncher.viewutil.DrawerLayoutExt;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's main screen: status bar, desktop and dock, the slide menu in a drawer from the
 * left edge, a search panel that a swipe down opens, the swipe help and the default-launcher card.
 * Until the first-run screens are done it only hands over to PermissionActivity.
 */
public class Home extends com.ralrefen.openlauncher.core.activity.Home {
    /** The request code SlideMenu's contacts card asks READ_CONTACTS with; the result comes here. */
    private static final int REQUEST_CONTACTS = 1256;
    /** As many apps as the slide menu's search shows. */
    private static final int MAX_SEARCH_APPS = 8;

    /**
     * These views are bound by ButterKnife.bind in onCreate; on the first-run path onCreate
     * returns before binding, so there they stay null.
     */
    @BindView(R.id.activity_home_loading)
    LinearLayout llLoading;
    @BindView(R.id.activity_home_loading_tv)
    TextViewExt tvLoading;
    @BindView(R.id.activity_home_search)
    NestedScrollView svSearchAll;
    @BindView(R.id.activity_home_search_ll)
    LinearLayout searchLl;
    @BindView(R.id.activity_home_search_actionbar_tvGoogle)
    ImageView ivSearchGoogle;
    @BindView(R.id.activity_home_search_actionbar_et)
    AppCompatEditText etSearch;
    @BindView(R.id.activity_home_actionbar_tvCancel)
    TextViewExt tvSearchCancel;
    @BindView(R.id.activity_home_search_rc)
    RecyclerView rcSearch;
    @BindView(R.id.activity_home_search_tvApplications)
    TextViewExt tvApplications;
    @BindView(R.id.activity_home_search_rcContacts)
    RecyclerView rcContacts;
    @BindView(R.id.activity_home_search_tvContacts)
    TextViewExt tvContacts;
    @BindView(R.id.activity_home_search_permission_contact)
    LinearLayout llPermissionContact;
    @BindView(R.id.activity_home_search_permission_contact_ivClose)
    ImageView ivClosePermissionContacts;
    @BindView(R.id.activity_home_search_llExt)
    LinearLayout llSearchExt;
    @BindView(R.id.activity_home_search_ext_web)
    RelativeLayout rlSearchExtWeb;
    @BindView(R.id.activity_home_search_ext_web_iv)
    ImageView searchExtWebiv;
    @BindView(R.id.activity_home_search_ext_store)
    RelativeLayout rlSearchExtStore;
    @BindView(R.id.activity_home_search_ext_store_iv)
    ImageView searchExtStoreiv;
    @BindView(R.id.activity_home_search_ext_map)
    RelativeLayout rlSearchExtMaps;
    @BindView(R.id.activity_home_search_ext_map_iv)
    ImageView searchExtMapiv;
    @BindView(R.id.ivSwipeIcSearch)
    ImageView ivSwipeIcSearch;
    @BindView(R.id.rlHelpSwipe)
    RelativeLayout rlHelpSwipe;
    @BindView(R.id.activity_home_rlSwipe_llCenter)
    ConstraintLayout clHelpCenter;
    @BindView(R.id.activity_home_swipe_help_ivCenter)
    ImageView ivHelpCenter;
    @BindView(R.id.activity_home_swipe_help_tvCenter)
    TextViewExt tvHelpCenter;
    @BindView(R.id.activity_home_rlSwipe_llHomeBar)
    LinearLayout llHomeBar;
    /**
     * The only bound view whose id comes from the core module's R rather than the app's.
     */
    @BindView(com.ralrefen.openlauncher.core.R.id.statusBar)
    StatusBar statusBar;
    @BindView(R.id.activity_home_slideMenu)
    SlideMenu slideMenu;
    @BindView(R.id.activity_home_drawerLayout)
    DrawerLayoutExt drawerLayout;
    @BindView(R.id.activity_home_request_default)
    RelativeLayout rlRequestDefault;
    @BindView(R.id.activity_home_request_default_tvMsg)
    TextViewExt tvRequestDefaultMsg;
    @BindView(R.id.activity_home_request_default_tvOk)
    TextViewExt tvRequestDefaultOk;
    @BindView(R.id.activity_home_request_default_ivClose)
    ImageView ivCloseDefault;

    /**
     * Shared with searchAppsAdapter and searchContactsAdapter: search clears and refills these
     * same instances and then notifies the adapters, so replacing the lists would leave the
     * adapters showing the old ones.
     */
    private final ArrayList<Item> listSearchApps = new ArrayList<>();
    private final ArrayList<ContactItem> listSearchContacts = new ArrayList<>();
    private SlideMenuSuggestionsApp searchAppsAdapter;
    private AdapterContacts searchContactsAdapter;
    /**
     * Where the latest ACTION_DOWN landed; dispatchTouchEvent measures each move against these.
     */
    private float downX, downY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the first-run check, so the core activity's own setup happens
        // on both paths.
        super.onCreate(savedInstanceState);
        // First run: the permission and theme screens come first. Each of them sets the
        // first-splash flag and starts the home screen again, which then gets past here.
        if (!SettingsExt.isFirstSplash()) {
            startActivity(new Intent(this, PermissionActivity.class));
            finish();
            // Returning here keeps the rest of onCreate from touching views that were never
            // inflated or bound.
            return;
        }
        setContentView(R.layout.activity_home);
        // Binding must follow setContentView and come before initSearch, whose adapters and
        // listeners go on the bound views.
        ButterKnife.bind(this);

        initSearch();
        // The swipe help shows until goneSwipeHelp turns the setting off.
        rlHelpSwipe.setVisibility(AppSettings.get().isHelpSwipe() ? View.VISIBLE : View.GONE);
        tvRequestDefaultOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySetDefaultLauncher.start(Home.this);
            }
        });
        ivCloseDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing hides the card only for now; onResume sets its visibility again from the
                // default-launcher check.
                rlRequestDefault.setVisibility(View.GONE);
            }
        });

        // The loading view gets one frame before the desktop and dock are filled.
        llLoading.setVisibility(View.VISIBLE);
        llLoading.post(new Runnable() {
            @Override
            public void run() {
                initLauncher(); // the core Home builds the desktop and dock
                llLoading.setVisibility(View.GONE);
            }
        });

        // With no action the service draws all of its overlays (control center, home bar, notch).
        startService(new Intent(this, OverlayService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        fullScreen();
        // The card shows whenever Utils.checkDefaultLauncher gives anything other than 0, so it
        // comes back on each resume until that returns 0.
        rlRequestDefault.setVisibility(Utils.checkDefaultLauncher(this) != 0 ? View.VISIBLE : View.GONE);
        slideMenu.updateBannerAndDefault();
        // The overlay hides its home bar and pull-down strip while the launcher is in front.
        if (OverlayService.overlayService != null) OverlayService.overlayService.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the call in onResume so the overlay learns the launcher has left the front.
        if (OverlayService.overlayService != null) OverlayService.overlayService.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system drops the immersive flags when focus comes back, so they are set again.
        if (hasFocus) fullScreen();
    }

    /** A launcher is not left with back: it only closes the slide menu or the search panel. */
    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes the activity; with neither the drawer nor
        // the search panel open it does nothing.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeSlideMenu();
        } else if (svSearchAll.getVisibility() == View.VISIBLE) {
            hideSearch();
        }
    }

    /** A swipe down over the desktop opens the search panel, if the search bar is on. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event still goes on to super below, so the desktop's own views get the gesture
        // too; this code only watches it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && svSearchAll != null
                && svSearchAll.getVisibility() != View.VISIBLE && !drawerLayout.isDrawerOpen(GravityCompat.START)
                && AppSettings.get().isEnableSearchBar()
                && ev.getY() - downY > BaseUtils.genpx(this, 100)
                && Math.abs(ev.getX() - downX) < BaseUtils.genpx(this, 50)) {
            // Once the panel is visible the visibility test fails, so later moves in the same
            // gesture do not call this again; the svSearchAll null test short-circuits before
            // drawerLayout is used on the unbound first-run path. Example: at density 2.75, 100 dp
            // is 275 px and 50 dp rounds to 138 px, so the finger must travel more than 275 px
            // down while drifting under 138 px sideways.
            showSearch();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the system bars while the desktop is full screen, as ControlCenter does for its
     * window; otherwise the navigation bar stays.
     */
    @Override
    public void fullScreen() {
        // super.fullScreen runs first; setSystemUiVisibility below replaces the whole flag set, so
        // the branch taken here decides the final flags.
        super.fullScreen();
        if (AppSettings.get().isDesktopFullscreen()) {
            // IMMERSIVE_STICKY lets an edge swipe show the bars briefly before they hide again;
            // LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION keep the layout from resizing as they come
            // and go.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With nothing focused, the decor view's token still names this window, so the keyboard is
        // hidden either way.
        View focus = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    @Override
    public void closeSlideMenu() {
        slideMenu.close();
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /** Asks whether to stop searching contacts; yes turns it off and takes the permission cards away. */
    @Override
    public void dialogClosePermissionContacts() {
        // Cancel has a null listener, which only dismisses the dialog and leaves contact search
        // on.
        new AlertDialog.Builder(this)
                .setMessage(R.string.home_dialog_close_contacts)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Once this is off, search drops contacts and the permission card on every
                        // later query.
                        AppSettings.get().setEnableSearchContacts(false);
                        hidePermissionContacts();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** The user has swiped the home bar, so the swipe help is not needed any more. */
    public void goneSwipeHelp() {
        AppSettings.get().setHelpSwipe(false);
        // rlHelpSwipe is null when onCreate took the first-run return before binding.
        if (rlHelpSwipe != null) rlHelpSwipe.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, hence the length check; only
        // a granted contacts request gets past.
        if (requestCode == REQUEST_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            hidePermissionContacts();
            // An open panel is searched again with the typed text, so contacts appear without
            // retyping.
            if (svSearchAll.getVisibility() == View.VISIBLE) search(etSearch.getText().toString());
        }
    }

    private void hidePermissionContacts() {
        // Hides both copies of the permission card: the slide menu's and the search panel's.
        slideMenu.hideCvPermissionContacts();
        llPermissionContact.setVisibility(View.GONE);
    }

    private void initSearch() {
        // Found apps are laid out four to a row.
        rcSearch.setLayoutManager(new GridLayoutManager(this, 4));
        searchAppsAdapter = new SlideMenuSuggestionsApp(this, listSearchApps);
        searchAppsAdapter.setSlideMenuSuggestionsAppListener(new SlideMenuSuggestionsAppListener() {
            @Override
            public void onClick(Item item) {
                // Launching an app also closes the panel, which clears the query.
                Tool.startApp(Home.this, item.getIntent());
                hideSearch();
            }
        });
        rcSearch.setAdapter(searchAppsAdapter);
        rcContacts.setLayoutManager(new LinearLayoutManager(this));
        searchContactsAdapter = new AdapterContacts(this, listSearchContacts);
        searchContactsAdapter.setAdapterContactsListener(new AdapterContactsListener() {
            @Override
            public void onClick() {
                hideSearch();
            }
        });
        rcContacts.setAdapter(searchContactsAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the setText("") in hideSearch, reruns search on the whole
                // text.
                search(s.toString());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search key is consumed, and it just hides the keyboard because results
                // already follow each keystroke; other actions return false so they get their
                // default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                hideKeyboard();
                return true;
            }
        });
        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSearch();
            }
        });
        llPermissionContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer arrives in onRequestPermissionsResult under REQUEST_CONTACTS.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
            }
        });
        ivClosePermissionContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogClosePermissionContacts();
            }
        });

        // The icon set follows the app's iOS mode.
        if (App.get().isIOS()) {
            searchExtWebiv.setImageResource(R.drawable.ic_ios_web);
            searchExtStoreiv.setImageResource(R.drawable.ic_ios_store);
            searchExtMapiv.setImageResource(R.drawable.ic_ios_maps);
        } else {
            searchExtWebiv.setImageResource(R.drawable.ic_google_search);
            searchExtStoreiv.setImageResource(R.drawable.ic_android_store);
            searchExtMapiv.setImageResource(R.drawable.ic_android_maps);
        }
        // The web, store and maps rows look up the typed text, as the slide menu's rows do.
        View.OnClickListener searchExt = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = etSearch.getText().toString();
                Intent intent;
                // The Google icon in the action bar runs the same web search as the web row.
                if (view == rlSearchExtWeb || view == ivSearchGoogle) {
                    intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, text);
                } else if (view == rlSearchExtStore) {
                    // Uri.encode escapes the query, so "coffee shop" gives q=coffee%20shop.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(text)));
                } else {
                    // Any view other than the web and store ones lands here, which among the four
                    // wired views is only the maps row; the intent is tied to the Google Maps
                    // package.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(text)))
                            .setPackage("com.google.android.apps.maps");
                }
                // resolveActivity gives null when no installed app handles the intent, as when
                // Maps is absent, and the tap then does nothing instead of throwing
                // ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
            }
        };
        ivSearchGoogle.setOnClickListener(searchExt);
        rlSearchExtWeb.setOnClickListener(searchExt);
        rlSearchExtStore.setOnClickListener(searchExt);
        rlSearchExtMaps.setOnClickListener(searchExt);
    }

    private void showSearch() {
        // Searching the empty text first resets both lists and the visibility of the cards and the
        // web, store and maps row before the panel shows.
        search("");
        svSearchAll.setVisibility(View.VISIBLE);
        // The field takes focus first so showSoftInput has a target.
        etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideSearch() {
        // Clearing the text fires afterTextChanged, so search empties the lists.
        etSearch.setText("");
        svSearchAll.setVisibility(View.GONE);
        hideKeyboard();
        // Reapplies the bar flags now that the panel and keyboard are gone.
        fullScreen();
    }

    /**
     * Fills the panel for the typed text: desktop and dock apps, and contacts while contact search
     * is on and allowed (otherwise the permission card), both matched without accents.
     */
    private void search(String text) {
        // Lowercasing comes before removeAccent so capital accented letters fold the same way: "
        // Đà Nẵng " becomes "đà nẵng", then "đa nang", then "da nang" after the đ swap and trim.
        String key = BaseUtils.removeAccent(text.toLowerCase(), true);
        boolean searchContacts = AppSettings.get().isEnableSearchContacts();
        // Checked on each call, so a grant made outside the app shows up on the next keystroke.
        boolean contactsAllowed = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        listSearchApps.clear();
        listSearchContacts.clear();
        // An empty key lists no apps and no contacts rather than all of them.
        if (!key.isEmpty()) {
            listSearchApps.addAll(findApps(key));
            if (searchContacts && contactsAllowed) listSearchContacts.addAll(ContactsManager.getContactList(this, key));
        }
        searchAppsAdapter.notifyDataSetChanged();
        searchContactsAdapter.notifyDataSetChanged();
        tvApplications.setVisibility(listSearchApps.isEmpty() ? View.GONE : View.VISIBLE);
        tvContacts.setVisibility(listSearchContacts.isEmpty() ? View.GONE : View.VISIBLE);
        rcContacts.setVisibility(listSearchContacts.isEmpty() ? View.GONE : View.VISIBLE);
        // The permission card depends only on the setting and the grant, so it can show even for
        // an empty query.
        llPermissionContact.setVisibility(searchContacts && !contactsAllowed ? View.VISIBLE : View.GONE);
        llSearchExt.setVisibility(key.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The dock's and the desktop's apps, and those in their groups, whose label contains key. */
    private List<Item> findApps(String key) {
        List<View> cells = new ArrayList<>();
        // dock and desktop belong to the core Home and are checked for null because initLauncher
        // builds them later, in the posted task.
        if (dock != null) cells.addAll(dock.getAllCells());
        if (desktop != null) {
            for (CellContainer page : desktop.getPages()) cells.addAll(page.getAllCells());
        }
        List<Item> items = new ArrayList<>();
        for (View cell : cells) {
            // Cells whose tag is not an Item are skipped.
            if (!(cell.getTag() instanceof Item)) continue;
            Item item = (Item) cell.getTag();
            items.add(item);
            // A group's own item is listed before its members; it matches below only if it has an
            // intent.
            if (item.getGroupItems() != null) items.addAll(item.getGroupItems());
        }
        List<Item> found = new ArrayList<>();
        for (Item item : items) {
            // The cap is checked before each item, so at most MAX_SEARCH_APPS come back, dock
            // first and then desktop pages in order.
            if (found.size() >= MAX_SEARCH_APPS) break;
            // The label is lowercased and stripped of accents like the key but not trimmed: key
            // "cafe" matches the label "Café Bar" through "cafe bar".
            if (item != null && item.getIntent() != null
                    && BaseUtils.removeAccent(item.getLabel().toLowerCase()).contains(key)) {
                found.add(item);
            }
        }
        return found;
    }
}
