/*
 * Builds the launcher's slide-out search panel. When idle it shows recently used apps, an optional
 * native banner, a default-launcher prompt, an app-lock prompt and a contacts-permission card; in
 * search mode it shows matching home-screen apps, contacts, and web, store and map shortcuts.
 * initView inflates the layout, binds the views, wires every listener and ends by calling update
 * to show the idle state. A non-empty query starts a background thread that scans the dock, the
 * desktop pages and the contacts, while clearing the query calls update again. Worker threads
 * never touch views directly: they post results to the UI thread, where the lists behind the three
 * adapters are refilled and the adapters notified.
 */
package com.ralrefen.openlauncher.customview;

import android.Manifest;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsAppLock;
import com.ralrefen.openlauncher.adapter.AdapterContacts;
import com.ralrefen.openlauncher.adapter.AdapterContactsListener;
import com.ralrefen.openlauncher.adapter.SlideMenuSuggestionsApp;
import com.ralrefen.openlauncher.adapter.SlideMenuSuggestionsAppListener;
import com.ralrefen.openlauncher.core.MainApplication;
import com.ralrefen.openlauncher.core.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.util.Tool;
import com.ralrefen.openlauncher.core.widget.AppItemView;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import com.ralrefen.openlauncher.model.ContactItem;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.Utils;
import com.alnolor.base.BaseApplication;
import com.alnolor.base.ads.BannerNative;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Hosts its content as one inflated child that fills the whole layout, and all three constructors
 * run the same initView setup.
 */
public class SlideMenu extends RelativeLayout {

    /**
     * These fields are filled by ButterKnife.bind in initView and are null until that call, so any
     * code that uses them must run after binding.
     */
    @BindView(R.id.view_slide_menu_svSearch)
    NestedScrollView svSearch;
    @BindView(R.id.view_slide_menu_content)
    LinearLayout llContent;
    @BindView(R.id.view_slide_menu_suggestion_rc)
    RecyclerView rcSuggestions;
    @BindView(R.id.view_slide_menu_cvSuggestion)
    CardView cvSuggestion;
    @BindView(R.id.view_slide_menu_default_bt)
    TextViewExt btRequestDefault;
    @BindView(R.id.view_slide_menu_default_tv)
    TextViewExt tvRequestDefault;
    @BindView(R.id.view_slide_menu_rlDefault)
    RelativeLayout rlRequestDefault;
    @BindView(R.id.view_slide_menu_bannerNative)
    BannerNative bannerNative;
    @BindView(R.id.view_slide_menu_actionbar_ivSearch)
    ImageView ivSearch;
    @BindView(R.id.view_slide_menu_actionbar_etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.view_slide_menu_actionbar_ivGoogle)
    ImageView ivGoogle;
    @BindView(R.id.view_slide_menu_search_cvApps)
    CardView cvApps;
    @BindView(R.id.view_slide_menu_search_rcApps)
    RecyclerView rcApps;
    @BindView(R.id.view_slide_menu_suggestion_rlMore)
    RelativeLayout rlMore;
    @BindView(R.id.view_slide_menu_suggestion_more_tv)
    TextViewExt tvShowMore;
    @BindView(R.id.view_slide_menu_search_cvPermission)
    CardView cvPermissionContacts;
    @BindView(R.id.view_slide_menu_search_permission_ivClose)
    ImageView ivPermissionContactsClose;
    @BindView(R.id.view_slide_menu_search_contacts_rc)
    RecyclerView rcContacts;
    @BindView(R.id.view_slide_menu_search_cvContacts)
    CardView cvContacts;
    @BindView(R.id.view_slide_menu_search_cvExt)
    CardView cvExt;
    @BindView(R.id.view_slide_menu_search_ext_rlWeb)
    RelativeLayout rlWeb;
    @BindView(R.id.view_slide_menu_search_ext_web_iv)
    ImageView ivWeb;
    @BindView(R.id.view_slide_menu_search_ext_rlStore)
    RelativeLayout rlStore;
    @BindView(R.id.view_slide_menu_search_ext_store_iv)
    ImageView ivStore;
    @BindView(R.id.view_slide_menu_search_ext_rlMap)
    RelativeLayout rlMap;
    @BindView(R.id.view_slide_menu_search_ext_map_iv)
    ImageView ivMap;
    @BindView(R.id.view_slide_menu_rlAppLock)
    RelativeLayout rlAppLock;
    @BindView(R.id.view_slide_menu_app_lock_ivClose)
    ImageView ivClose;

    /**
     * Application object, read for the remote config that decides whether the banner shows and
     * cast to MainApplication when choosing the shortcut icon set.
     */
    private BaseApplication baseApplication;
    /**
     * Id of the most recently started search thread. Each search thread writes its own id here
     * when it starts and compares against it while scanning, so an older thread stops and drops
     * its results once a newer one begins. It is zero before any search.
     */
    private long idSearchThread = 0;
    /**
     * Two instances of the same adapter class: the first shows listSuggestions in the idle state,
     * and the second shows listApps as search results.
     */
    private SlideMenuSuggestionsApp slideMenuSuggestionsApp, searchAdapter;
    /**
     * List given to slideMenuSuggestionsApp, refilled only in the runnable that getRecent posts to
     * the UI thread.
     */
    private ArrayList<Item> listSuggestions = new ArrayList<>();
    /**
     * When true, getRecent fills 8 suggestion slots instead of 4; the show-more row toggles it.
     */
    private boolean isShowMore = false;
    /**
     * List given to searchAdapter, holding at most 8 entries from the latest search.
     */
    private ArrayList<Item> listApps = new ArrayList<>();
    private AdapterContacts adapterContacts;
    /**
     * List given to adapterContacts, holding at most 3 entries. The search thread builds a
     * separate local list with the same name and copies it in on the UI thread.
     */
    private ArrayList<ContactItem> listContact = new ArrayList<>();

    public SlideMenu(Context context) {
        super(context);
        initView();
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns the banner bound in initView, the same view whose visibility update and
     * updateBannerAndDefault set.
     */
    public BannerNative getBannerNative() {
        return bannerNative;
    }

    /**
     * Inflates, binds, and then attaches listeners and adapters, in that order, because every
     * listener reads bound fields. The closing update() call shows the idle panel and starts the
     * first recent-apps load.
     */
    private void initView() {
        // Inflating with no parent and then adding with MATCH_PARENT params makes the layout fill
        // this RelativeLayout; the inflated root's own layout params are not used.
        View view = View.inflate(getContext(), R.layout.view_slide_menu, null);
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        baseApplication = (BaseApplication) getContext().getApplicationContext();

        // Closing the app-lock prompt stores the choice, so update() keeps the prompt hidden on
        // later openings too.
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSettings.get().setShowAppLockSlideMenu(false);
                rlAppLock.setVisibility(GONE);
            }
        });
        // App-lock style -1 opens the lock settings. Styles 0 and 1 first check that a password is
        // stored and, if so, fall through to case 2 because there is no break. Style 2 opens
        // AppLockPassActivity with this package and the settings class name as extras. Any other
        // value does nothing.
        rlAppLock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (AppSettings.get().getStyleAppLock()) {
                    case -1:
                        getContext().startActivity(new android.content.Intent(getContext(), SettingsAppLock.class));
                        break;
                    case 0:
                    case 1:
                        if (TextUtils.isEmpty(AppSettings.get().getPassAppLock())) {
                            AppSettings.get().setStyleAppLock(-1); // no password set yet, reset to no lock
                            getContext().startActivity(new android.content.Intent(getContext(), SettingsAppLock.class));
                            return;
                        }
                    // Reached by case 2 and by fall-through from cases 0 and 1 when a password is
                    // stored.
                    case 2:
                        Intent intent = new Intent(getContext(), AppLockPassActivity.class);
                        intent.putExtra("packageName", getContext().getPackageName());
                        intent.putExtra("className", "com.ralrefen.openlauncher.activity.settings.SettingsAppLock");
                        getContext().startActivity(intent);
                        break;
                }
            }
        });
        // Ads are requested once here; whether the banner is visible is decided separately, from
        // the remote config, in update and updateBannerAndDefault.
        bannerNative.loadAds();
        // Taps on empty panel area hide the keyboard and restore full screen through the home
        // activity. Home.launcher is a static reference that can be null, hence the guard, as in
        // every similar handler below.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Home.launcher != null) {
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
            }
        });
        // The search icon doubles as a close button. While the field has focus, a tap drops focus,
        // hides the keyboard and clears the text; the clearing triggers afterTextChanged, which
        // calls update() to restore the idle panel. Otherwise the tap focuses the field and forces
        // the keyboard open.
        ivSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etSearch.isFocused()) {
                    etSearch.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    etSearch.setText("");
                } else {
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });
        // Opens a web search app with no query. If no activity handles ACTION_WEB_SEARCH, it tries
        // any app that can view the search homepage URL, and it does nothing if neither resolves.
        ivGoogle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                PackageManager packageManager = getContext().getPackageManager();
                if (packageManager.resolveActivity(intent, 0) != null) {
                    getContext().startActivity(intent);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    packageManager = getContext().getPackageManager();
                    if (packageManager.resolveActivity(intent, 0) != null) {
                        getContext().startActivity(intent);
                    }
                }
            }
        });

        // Keeps the search icon in step with ivSearch's toggle: close icon while focused, search
        // icon otherwise. Losing focus also hides the keyboard and restores full screen.
        etSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivSearch.setImageResource(R.drawable.ic_close_white_48dp);
                } else {
                    ivSearch.setImageResource(R.drawable.ic_search_white_48dp);
                    if (Home.launcher != null) {
                        Home.launcher.hideKeyboard();
                        Home.launcher.fullScreen();
                    }
                }
            }
        });

        // The IME search key only dismisses the keyboard and returns true to consume the action,
        // because the text watcher has already produced results as the user typed. Other actions
        // return false so the default handling runs.
        etSearch.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        etSearch.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                        return true;
                    default:
                        return false;
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns to the idle panel through update(). Any other text hides the
                // idle cards, shows the search scroll view with the web, store and map shortcuts,
                // and starts a fresh search thread. One thread starts per edit, so fast typing can
                // start several, and idSearchThread keeps only the newest.
                if (etSearch.getText().toString().isEmpty()) {
                    update();
                } else {
                    cvSuggestion.setVisibility(GONE);

                    rlRequestDefault.setVisibility(GONE);
                    bannerNative.setVisibility(GONE);
                    rlAppLock.setVisibility(GONE);

                    svSearch.setVisibility(VISIBLE);

                    cvExt.setVisibility(VISIBLE);
                    cvPermissionContacts.setVisibility(GONE);
                    ivPermissionContactsClose.setVisibility(GONE);

                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // only the most recently started search thread publishes its results
                            idSearchThread = getId();
                            // The key is read from the field when the thread runs, then lowercased
                            // and passed through BaseUtils.removeAccent, as each label is below,
                            // so a match is a substring test on the normalized strings. For
                            // example, the key "cam" matches the label "Camera" through its
                            // lowercase form "camera".
                            String key = BaseUtils.removeAccent(etSearch.getText().toString().toLowerCase(), true);
                            final ArrayList<Item> listTmp = new ArrayList<>();

                            // Dock cells are scanned before desktop pages, so dock apps take the
                            // first of the 8 result slots. Each loop checks the cap before adding
                            // and stops as soon as a newer search replaces this one.
                            if (Home.launcher != null && Home.launcher.dock != null) {
                                for (View cell : Home.launcher.dock.getAllCells()) {
                                    if (listTmp.size() >= 8) {
                                        break;
                                    }
                                    if (idSearchThread != this.getId())
                                        break;
                                    if (cell instanceof AppItemView) {
                                        // Cells whose tag is missing or is not an Item are
                                        // skipped.
                                        if (cell.getTag() == null || !(cell.getTag() instanceof Item)) continue;
                                        Item item = (Item) cell.getTag();
                                        // An item is matched only when it has an intent. Its group
                                        // items, if any, are then checked one by one with the same
                                        // rules, so apps inside folders can appear as results.
                                        if (item.getIntent() != null)
                                            if (BaseUtils.removeAccent(item.getLabel().toLowerCase()).contains(key))
                                                listTmp.add(item);
                                        if (item.getGroupItems() != null)
                                            for (Item folderItem : item.getGroupItems()) {
                                                // The cap is checked again for each folder entry,
                                                // because one folder can hold enough matches to pass
                                                // 8 by itself.
                                                if (listTmp.size() >= 8) {
                                                    break;
                                                }
                                                if (idSearchThread != this.getId())
                                                    break;
                                                if (folderItem != null && folderItem.getIntent() != null)
                                                    if (BaseUtils.removeAccent(folderItem.getLabel().toLowerCase()).contains(key))
                                                        listTmp.add(folderItem);
                                            }
                                    }
                                }
                            }

                            // Desktop pages are scanned the same way. The page loop has no cap
                            // check of its own, but once 8 items are found the inner check stops
                            // each remaining page at its first cell.
                            if (Home.launcher != null && Home.launcher.desktop != null) {
                                for (CellContainer cellContainer : Home.launcher.desktop.getPages()) {
                                    for (View cell : cellContainer.getAllCells()) {
                                        if (listTmp.size() >= 8) {
                                            break;
                                        }
                                        if (idSearchThread != this.getId())
                                            break;
                                        if (cell instanceof AppItemView) {
                                            if (cell.getTag() == null || !(cell.getTag() instanceof Item)) continue;
                                            Item item = (Item) cell.getTag();
                                            if (item.getIntent() != null)
                                                if (BaseUtils.removeAccent(item.getLabel().toLowerCase()).contains(key))
                                                    listTmp.add(item);
                                            if (item.getGroupItems() != null)
                                                for (Item folderItem : item.getGroupItems()) {
                                                    if (listTmp.size() >= 8) {
                                                        break;
                                                    }
                                                    if (idSearchThread != this.getId())
                                                        break;
                                                    if (folderItem != null && folderItem.getIntent() != null)
                                                        if (BaseUtils.removeAccent(folderItem.getLabel().toLowerCase()).contains(key))
                                                            listTmp.add(folderItem);
                                                }
                                        }
                                    }
                                }
                            }

                            // Local result list that shadows the field with the same name; it is
                            // filled off the UI thread and copied into the field only in the
                            // posted runnable.
                            final ArrayList<ContactItem> listContact = new ArrayList<>();
                            // Contacts are scanned only when the search-contacts setting is on.
                            // Any exception, such as a SecurityException from the provider when
                            // READ_CONTACTS is not granted, is caught and ignored, which leaves
                            // this list empty or partly filled.
                            if (AppSettings.get().isEnableSearchContacts())
                                try {
                                    ContentResolver cr = getContext().getContentResolver();
                                    // Queries every contact with all columns and filters names in
                                    // Java, stopping when a newer search starts or 3 entries have
                                    // been collected.
                                    Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                                            null, null, null, null);
                                    if (cur != null) {
                                        if (cur.moveToFirst()) {
                                            do {
                                                if (idSearchThread != this.getId())
                                                    break;
                                                String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                                                String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                                // Names are normalized the same way as the key, and
                                                // only contacts that report a phone number get a
                                                // second query for their numbers.
                                                if (name != null && BaseUtils.removeAccent(name.toLowerCase(), true).contains(key)) {
                                                    if (cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                                                        // Fetches this contact's phone rows by CONTACT_ID.
                                                        // Each non-empty number becomes its own entry, so a
                                                        // contact with two numbers can fill two of the three
                                                        // slots.
                                                        Cursor pCur = cr.query(
                                                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                                                null,
                                                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                                                new String[]{id}, null);
                                                        if (pCur != null) {
                                                            if (pCur.moveToFirst()) {
                                                                do {
                                                                    String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                                                    if (!TextUtils.isEmpty(phoneNo)) {
                                                                        // The contact URI is built from the row id, and the
                                                                        // photo URI appends the photo directory to it, so
                                                                        // each entry carries both.
                                                                        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                                                                        listContact.add(new ContactItem(name, phoneNo, contactUri, Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)));
                                                                        // After the third entry the phone loop ends, and the
                                                                        // size check that follows ends the contact loop too.
                                                                        if (listContact.size() >= 3) {
                                                                            break;
                                                                        }
                                                                    }
                                                                } while (pCur.moveToNext());
                                                            }
                                                            pCur.close();
                                                        }
                                                    }
                                                    if (listContact.size() >= 3) {
                                                        break;
                                                    }
                                                }
                                            } while (cur.moveToNext());
                                        }
                                        cur.close();
                                    }
                                } catch (Exception e) {
                                }
                            // A thread replaced by a newer search posts nothing, so only the
                            // newest results reach the views. post runs the update on the UI
                            // thread, because adapters and views must not be changed from this
                            // worker.
                            if (idSearchThread == this.getId()) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listApps == null || searchAdapter == null || cvApps == null) {
                                            return;
                                        }
                                        // listApps is the same object passed to searchAdapter, so
                                        // it is refilled in place rather than reassigned, and then
                                        // the adapter is notified. An empty result hides the apps
                                        // card.
                                        listApps.clear();
                                        listApps.addAll(listTmp);
                                        searchAdapter.notifyDataSetChanged();
                                        if (listApps.size() == 0) {
                                            cvApps.setVisibility(GONE);
                                        } else {
                                            cvApps.setVisibility(VISIBLE);
                                        }
                                        // SlideMenu.this is needed here because the local
                                        // listContact shadows the field.
                                        SlideMenu.this.listContact.clear();
                                        SlideMenu.this.listContact.addAll(listContact);
                                        adapterContacts.notifyDataSetChanged();
                                        if (SlideMenu.this.listContact.size() == 0) {
                                            cvContacts.setVisibility(GONE);
                                        } else {
                                            cvContacts.setVisibility(VISIBLE);
                                        }
                                    }
                                });
                            }
                        }
                    }.start();
                }
            }
        });

        // Toggling show-more reloads suggestions with 8 slots instead of 4 and swaps the row's
        // label between show-more and show-less.
        rlMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowMore = !isShowMore;
                getRecent();
                if (isShowMore) {
                    tvShowMore.setText(getContext().getString(R.string.slide_menu_show_less));
                } else {
                    tvShowMore.setText(getContext().getString(R.string.slide_menu_show_more));
                }
            }
        });

        // The grid has 4 columns, so the 4 default suggestions fill one row and the 8 shown with
        // show-more fill two.
        rcSuggestions.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcSuggestions.setHasFixedSize(true);
        // A tap on a suggestion launches the app's intent and hides the keyboard; the search
        // adapter below does the same.
        slideMenuSuggestionsApp = new SlideMenuSuggestionsApp(getContext(), listSuggestions);
        slideMenuSuggestionsApp.setSlideMenuSuggestionsAppListener(new SlideMenuSuggestionsAppListener() {
            @Override
            public void onClick(Item item) {
                Tool.startApp(getContext(), item.getIntent());
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            }
        });
        rcSuggestions.setAdapter(slideMenuSuggestionsApp);

        // Search results use the same adapter class and 4-column grid as the suggestions, backed
        // by listApps.
        rcApps.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcApps.setHasFixedSize(true);
        searchAdapter = new SlideMenuSuggestionsApp(getContext(), listApps);
        searchAdapter.setSlideMenuSuggestionsAppListener(new SlideMenuSuggestionsAppListener() {
            @Override
            public void onClick(Item item) {
                Tool.startApp(getContext(), item.getIntent());
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            }
        });
        rcApps.setAdapter(searchAdapter);

        // The literal xxxxxx in the request text is replaced by the app_name string resource.
        tvRequestDefault.setText(getContext().getString(R.string.slide_menu_request_default).replace("xxxxxx", getContext().getString(com.chyrta.onboarder.R.string.app_name)));
        // The result of checkDefaultLauncher decides how requestDefaultLauncher is called: 1
        // passes true, 2 passes false, and any other value does nothing. update shows this prompt
        // for any non-zero result.
        btRequestDefault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int result = Utils.checkDefaultLauncher(getContext());
                if (result == 1) {
                    Utils.requestDefaultLauncher(getContext(), true);
                } else if (result == 2) {
                    Utils.requestDefaultLauncher(getContext(), false);
                }
            }
        });

        // Tapping the permission card asks the home activity to request READ_CONTACTS with request
        // code 1256, which that activity's permission-result callback receives, and also hides the
        // keyboard.
        cvPermissionContacts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Home.launcher != null) {
                    ActivityCompat.requestPermissions(Home.launcher, new String[]{Manifest.permission.READ_CONTACTS}, 1256);
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
            }
        });

        // The close icon hands off to a dialog in the home activity instead of hiding the card
        // here; hideCvPermissionContacts is the public way to hide it.
        ivPermissionContactsClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Home.launcher != null) {
                    Home.launcher.dialogClosePermissionContacts();
                }
            }
        });

        // Contact results use a vertical list backed by listContact, and tapping a contact hides
        // the keyboard and restores full screen.
        rcContacts.setHasFixedSize(true);
        rcContacts.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterContacts = new AdapterContacts(getContext(), listContact);
        adapterContacts.setAdapterContactsListener(new AdapterContactsListener() {
            @Override
            public void onClick() {
                if (Home.launcher != null) {
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
            }
        });
        rcContacts.setAdapter(adapterContacts);

        // The icon set for the web, store and map shortcuts depends on MainApplication.isIOS, and
        // this cast requires the application object to be a MainApplication.
        if (((MainApplication) baseApplication).isIOS()) {
            ivWeb.setImageResource(R.drawable.ic_ios_web);
            ivStore.setImageResource(R.drawable.ic_ios_store);
            ivMap.setImageResource(R.drawable.ic_ios_maps);
        } else {
            ivWeb.setImageResource(R.drawable.ic_google_search);
            ivStore.setImageResource(R.drawable.ic_android_store);
            ivMap.setImageResource(R.drawable.ic_android_maps);
        }
        // Each shortcut ignores an empty query and starts an activity only if one resolves the
        // intent, so with no matching app nothing opens.
        rlWeb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etSearch.getText().toString().isEmpty())
                    return;
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, etSearch.getText().toString());
                if (intent.resolveActivity(getContext().getPackageManager()) != null)
                    getContext().startActivity(intent);
            }
        });

        rlStore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etSearch.getText().toString().isEmpty())
                    return;
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://search?q=" + Uri.encode(etSearch.getText().toString())));
                if (intent.resolveActivity(getContext().getPackageManager()) != null)
                    getContext().startActivity(intent);
            }
        });

        rlMap.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etSearch.getText().toString().isEmpty())
                    return;
                // Builds a geo URI at 0,0 with the encoded query, so "coffee shop" gives
                // geo:0,0?q=coffee%20shop, and restricts it to the Google Maps package, so nothing
                // opens without that app.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(etSearch.getText().toString()));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getContext().getPackageManager()) != null)
                    getContext().startActivity(mapIntent);
            }
        });

        // Touching the scroll view, the result lists, the permission card or the shortcut card
        // hides the keyboard. Each touch listener returns false, which leaves the event to the
        // view's own scrolling and clicks.
        svSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Home.launcher != null) {
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
                return false;
            }
        });

        rcApps.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Home.launcher != null) {
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
                return false;
            }
        });

        cvPermissionContacts.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Home.launcher != null) {
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
                return false;
            }
        });

        rcContacts.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Home.launcher != null) {
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
                return false;
            }
        });

        cvExt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Home.launcher != null) {
                    Home.launcher.hideKeyboard();
                    Home.launcher.fullScreen();
                }
                return false;
            }
        });

        // Shows the idle state and starts the first suggestions load, once every listener and
        // adapter exists.
        update();
    }

    /**
     * Repeats only the banner and default-launcher part of update(), so those two can be refreshed
     * without touching the suggestions, the other cards or the search state.
     */
    public void updateBannerAndDefault() {
        // The banner shows only when the remote config's search_screen value is 1.
        if (baseApplication.getBaseConfig().getNative_launcher().getSearch_screen() == 1) {
            bannerNative.setVisibility(VISIBLE);
        } else {
            bannerNative.setVisibility(GONE);
        }
        if (Utils.checkDefaultLauncher(getContext()) != 0) {
            rlRequestDefault.setVisibility(VISIBLE);
        } else {
            rlRequestDefault.setVisibility(GONE);
        }
    }

    /**
     * Restores the idle panel. It shows the suggestions card, and the permission card when contact
     * search is on and READ_CONTACTS is missing. It sets the banner, default-launcher prompt and
     * app-lock prompt, then hides the search results and reloads suggestions. Called from initView
     * and whenever the search text becomes empty.
     */
    public void update() {
        cvSuggestion.setVisibility(VISIBLE);

        if (AppSettings.get().isEnableSearchContacts()) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                cvPermissionContacts.setVisibility(VISIBLE);
                ivPermissionContactsClose.setVisibility(VISIBLE);
            } else {
                cvPermissionContacts.setVisibility(GONE);
                ivPermissionContactsClose.setVisibility(GONE);
            }
        } else {
            cvPermissionContacts.setVisibility(GONE);
            ivPermissionContactsClose.setVisibility(GONE);
        }

        if (baseApplication.getBaseConfig().getNative_launcher().getSearch_screen() == 1) {
            bannerNative.setVisibility(VISIBLE);
        } else {
            bannerNative.setVisibility(GONE);
        }
        if (Utils.checkDefaultLauncher(getContext()) != 0) {
            rlRequestDefault.setVisibility(VISIBLE);
        } else {
            rlRequestDefault.setVisibility(GONE);
        }
        // The app-lock prompt appears only while the user has not dismissed it and no lock style
        // is set (-1), so once a style is chosen it stays hidden.
        if (AppSettings.get().showAppLockSlideMenu() && AppSettings.get().getStyleAppLock() == -1) {
            rlAppLock.setVisibility(VISIBLE);
        } else {
            rlAppLock.setVisibility(GONE);
        }
        // Search results are hidden here, and afterTextChanged shows them again for a non-empty
        // query.
        svSearch.setVisibility(GONE);
        getRecent();
    }

    /**
     * Clearing the text triggers the text watcher, which calls update(), so closing also resets
     * the panel to its idle state.
     */
    public void close() {
        etSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        etSearch.setText("");
    }

    /**
     * Loads suggestions off the UI thread. It takes recently used apps in the order of the stored
     * recent list, capped at 4 or 8 by isShowMore, and tops them up from
     * Definitions.packageNameDefaultApps when there are too few. The result is then posted to the
     * UI thread.
     */
    private void getRecent() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Whatever has been collected when an exception occurs is still posted, so a
                // failure yields a short or empty list rather than no update.
                ArrayList<com.ralrefen.openlauncher.core.interfaces.App> listTmp = new ArrayList<>();
                try {
                    ArrayList<com.ralrefen.openlauncher.core.interfaces.App> listRecent = new ArrayList<>();
                    // Only apps known to the app loader whose package appears in the stored recent
                    // list are kept.
                    final ArrayList<String> packageNames = App.get().dbHelper.getListRecent();
                    for (com.ralrefen.openlauncher.core.interfaces.App app : Setup.appLoader().getApps()) {
                        if (packageNames.contains(app.getPackageName())) {
                            listRecent.add(app);
                        }
                    }
                    // Sorts by position in the stored list. For example, with packageNames [b, a],
                    // app a has index 1 and b has index 0, so compare(a, b) returns 1 and b comes
                    // first.
                    Collections.sort(listRecent, new Comparator<com.ralrefen.openlauncher.core.interfaces.App>() {
                        @Override
                        public int compare(com.ralrefen.openlauncher.core.interfaces.App app, com.ralrefen.openlauncher.core.interfaces.App app1) {
                            if (packageNames.indexOf(app.getPackageName()) > packageNames.indexOf(app1.getPackageName())) {
                                return 1;
                            } else if (packageNames.indexOf(app.getPackageName()) < packageNames.indexOf(app1.getPackageName())) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });

                    int numberRecent = 4;
                    if (isShowMore) {
                        numberRecent = 8;
                    }
                    // For example, 6 recent apps with show-more off give the first 4. With
                    // show-more on, all 6 are kept and up to 2 default apps are added after them.
                    if (listRecent.size() >= numberRecent) {
                        listTmp.addAll(listRecent.subList(0, numberRecent));
                    } else {
                        listTmp.addAll(listRecent);
                    }

                    // fill the remaining slots with default apps not already listed
                    if (listTmp.size() < numberRecent) {
                        // Default apps are taken in app-loader order, skipping packages already
                        // listed, until the slots are full or the apps run out.
                        for (com.ralrefen.openlauncher.core.interfaces.App app : Setup.appLoader().getApps()) {
                            boolean alreadyListed = false;
                            for (com.ralrefen.openlauncher.core.interfaces.App item : listTmp) {
                                if (item.getPackageName().equals(app.getPackageName())) {
                                    alreadyListed = true;
                                    break;
                                }
                            }
                            if (!alreadyListed) {
                                if (Definitions.packageNameDefaultApps.contains(app.getPackageName())) {
                                    listTmp.add(app);
                                }
                                if (listTmp.size() >= numberRecent) {
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("error get recent slide menu: " + e.getMessage());
                }

                final ArrayList<com.ralrefen.openlauncher.core.interfaces.App> finalList = listTmp;
                // The list and adapter are updated on the UI thread, and an empty result hides the
                // suggestions card.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listSuggestions == null || slideMenuSuggestionsApp == null || cvSuggestion == null) {
                            return;
                        }
                        listSuggestions.clear();
                        for (com.ralrefen.openlauncher.core.interfaces.App app : finalList) {
                            // Each loaded app is wrapped in a new Item for the adapter.
                            listSuggestions.add(Item.newAppItem(app));
                        }
                        slideMenuSuggestionsApp.notifyDataSetChanged();
                        if (listSuggestions.size() == 0) {
                            cvSuggestion.setVisibility(GONE);
                        } else {
                            cvSuggestion.setVisibility(VISIBLE);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Hides the contacts-permission card and its close icon. update() shows them again if contact
     * search is on and the permission is still missing.
     */
    public void hideCvPermissionContacts() {
        if (cvPermissionContacts != null) {
            cvPermissionContacts.setVisibility(GONE);
        }
        if (ivPermissionContactsClose != null) {
            ivPermissionContactsClose.setVisibility(GONE);
        }
    }
}
