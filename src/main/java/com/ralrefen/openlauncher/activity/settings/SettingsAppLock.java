/*
 * Lets the user choose which installed apps to lock, search them by name, and go on to create or
 * reset the lock password. onResume rebuilds listAll from the app loader and the database helper,
 * putting locked items first, then copies it into listUsing, the list object the RecyclerView
 * adapter shows. Search text filters listAll into listUsing on a background AsyncTask. Toggles in
 * the adapter call updateData to refresh the count on the lock button. That button saves every
 * item's state to the database, then closes or opens SettingsAppLockPass, possibly asking about
 * fingerprint use first.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.adapter.AdapterAppLock;
import com.ralrefen.openlauncher.adapter.AdapterAppLockListener;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.model.AppLockItem;
import com.ralrefen.openlauncher.util.AppLockListDecoration;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.BiometricUtils;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

import java.util.ArrayList;

public class SettingsAppLock extends AppCompatActivity {
    @BindView(R.id.activity_settings_app_lock_tv1)
    TextViewExt tvMsg1;
    @BindView(R.id.activity_settings_app_lock_rcView)
    RecyclerView rcView;
    @BindView(R.id.activity_settings_app_lock_tvLock)
    TextViewExt tvLock;
    @BindView(R.id.activity_settings_app_lock_etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.activity_settings_app_lock_ivSearch)
    ImageView ivSearch;
    @BindView(R.id.activity_settings_app_lock_ivClose)
    ImageView ivCloseSearch;
    @BindView(R.id.activity_settings_app_lock_ivReset)
    ImageView ivResetPass;
    @BindView(R.id.activity_settings_app_lock_search)
    RelativeLayout rlSearch;
    @BindView(R.id.activity_settings_app_lock_all)
    RelativeLayout rlAll;

    private AdapterAppLock adapterAppLock;
    private App application;
    /**
     * Every installed app as an AppLockItem, with its selected state. This list is the source for
     * both searching and saving, and it is never filtered.
     */
    private ArrayList<AppLockItem> listAll = new ArrayList<>();
    /**
     * Items currently shown. The adapter holds this same list object, so it is changed in place
     * with clear/addAll followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<AppLockItem> listUsing = new ArrayList<>();
    /**
     * Search task now running, if any. It is kept so that a newer query can cancel it.
     */
    private asyncSearch asyncSearch = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why these calls come
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings_app_lock);
        ButterKnife.bind(this);
        application = (App) getApplication();
        // Outside iOS mode the screen gets a light grey background. On API 21 and later, where
        // setNavigationBarColor exists, the navigation bar gets the same colour.
        if (!application.isIOS()) {
            rlAll.setBackgroundColor(Color.parseColor("#DDDDDD"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.parseColor("#DDDDDD"));
            }
        }
        // initView must run before initListener, because the listener setup uses adapterAppLock,
        // which initView creates. The list stays empty until onResume fills it.
        initView();
        initListener();
    }

    private void initView() {
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.addItemDecoration(new AppLockListDecoration(this));
        adapterAppLock = new AdapterAppLock(this, listUsing);
        rcView.setAdapter(adapterAppLock);
        // The reset-password icon is shown only when a lock style other than -1 and a non-empty
        // password are both stored. The lock button uses the same test to decide that setup was
        // already done.
        if (AppSettings.get().getStyleAppLock() != -1 && !TextUtils.isEmpty(AppSettings.get().getPassAppLock()))
            ivResetPass.setVisibility(View.VISIBLE);
        else ivResetPass.setVisibility(View.GONE);
    }

    private void initListener() {
        // The adapter reports a toggle through onChange, and updateData then recounts the selected
        // apps for the button text.
        adapterAppLock.setAdapterAppLockListener(new AdapterAppLockListener() {
            @Override
            public void onChange() {
                updateData();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility of tvMsg1 serves as the toggle state. Visible means search is
                // closed, so a tap opens the search bar, focuses it and forces the keyboard up.
                // Otherwise the tap closes search the same way the close button does.
                if (tvMsg1.getVisibility() == View.VISIBLE) {
                    tvMsg1.setVisibility(View.GONE);
                    rlSearch.setVisibility(View.VISIBLE);
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } else {
                    tvMsg1.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                    // Clearing the text fires afterTextChanged with an empty query, which restores
                    // the full list.
                    etSearch.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }
        });
        ivCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvMsg1.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.GONE);
                etSearch.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query copies listAll back at once, on the UI thread. Any other text
                // starts a new background search.
                if (etSearch.getText().toString().isEmpty()) {
                    // A search still running would otherwise replace the full list later.
                    if (asyncSearch != null) {
                        asyncSearch.cancel(true);
                        asyncSearch = null;
                    }
                    listUsing.clear();
                    listUsing.addAll(listAll);
                    adapterAppLock.notifyDataSetChanged();
                } else {
                    // A cancelled AsyncTask does not deliver onPostExecute, so cancelling the
                    // previous task keeps an older, slower search from overwriting newer results.
                    // For example, typing 'ma' then 'mai' cancels the 'ma' task.
                    if (asyncSearch != null) {
                        if (!asyncSearch.isCancelled())
                            asyncSearch.cancel(true);
                        asyncSearch = null;
                    }
                    asyncSearch = new asyncSearch();
                    asyncSearch.execute(etSearch.getText().toString());
                }
            }
        });
        tvLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the state of every app, including ones hidden by the current search, as 1
                // for locked and 0 otherwise.
                for (AppLockItem i : listAll) {
                    application.dbHelper.addAppLock(i.getApp().getPackageName(), i.getApp().getClassName(), i.isStatus() ? 1 : 0);
                }
                // When the helper reports a size of zero, the screen just closes. When a style and
                // password are already stored, a confirmation toast shows and the screen closes.
                // Otherwise the user goes on to SettingsAppLockPass.
                if (application.dbHelper.getSizeAppLock() == 0) finish();
                else if (AppSettings.get().getStyleAppLock() != -1 && !TextUtils.isEmpty(AppSettings.get().getPassAppLock())) {
                    Toast.makeText(SettingsAppLock.this, getString(R.string.app_lock_setup_done), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (BiometricUtils.isSdkVersionSupported() && BiometricUtils.isHardwareSupported(SettingsAppLock.this) && BiometricUtils.isFingerprintAvailable(SettingsAppLock.this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsAppLock.this);
                    builder.setTitle(getString(R.string.app_lock_request_fingerprint));
                    builder.setMessage(getString(R.string.app_lock_request_fingerprint_msg));
                    builder.setIcon(R.drawable.ic_fingerprint_black_48dp);
                    builder.setNeutralButton(getString(com.ralrefen.openlauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppSettings.get().setAppLockUsingFingerprint(0);
                            Intent intent = new Intent(SettingsAppLock.this, SettingsAppLockPass.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppSettings.get().setAppLockUsingFingerprint(1);
                            Intent intent = new Intent(SettingsAppLock.this, SettingsAppLockPass.class);
                            startActivity(intent);
                            finish();
                        }
                    });

                    builder.setCancelable(false);
                    Dialog dialog = builder.create();
                    dialog.show();
                } else {
                    // Without fingerprint support, this screen stays open under the password
                    // screen. Returning to it runs onResume, which reloads the list from the
                    // database.
                    Intent i = new Intent(SettingsAppLock.this, SettingsAppLockPass.class);
                    startActivity(i);
                }
            }
        });
        // Reset uses the lock button's fingerprint test but never closes this screen. Its dialog
        // can be dismissed, and then neither the stored fingerprint choice nor the password screen
        // is touched.
        ivResetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BiometricUtils.isSdkVersionSupported() && BiometricUtils.isHardwareSupported(SettingsAppLock.this) && BiometricUtils.isFingerprintAvailable(SettingsAppLock.this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsAppLock.this);
                    builder.setTitle(getString(R.string.app_lock_request_fingerprint));
                    builder.setMessage(getString(R.string.app_lock_request_fingerprint_msg));
                    builder.setIcon(R.drawable.ic_fingerprint_black_48dp);
                    builder.setNeutralButton(getString(com.ralrefen.openlauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppSettings.get().setAppLockUsingFingerprint(0);
                            Toast.makeText(SettingsAppLock.this, getString(R.string.app_lock_reset_pass), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SettingsAppLock.this, SettingsAppLockPass.class);
                            startActivity(intent);
                        }
                    });
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppSettings.get().setAppLockUsingFingerprint(1);
                            Toast.makeText(SettingsAppLock.this, getString(R.string.app_lock_reset_pass), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SettingsAppLock.this, SettingsAppLockPass.class);
                            startActivity(intent);
                        }
                    });

                    builder.setCancelable(true);
                    Dialog dialog = builder.create();
                    dialog.show();
                } else {
                    Toast.makeText(SettingsAppLock.this, getString(R.string.app_lock_reset_pass), Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(SettingsAppLock.this, SettingsAppLockPass.class);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Counts selected items in listAll rather than listUsing, so the number covers every app even
     * while a search hides some. With 3 selected, the placeholder xxxxxx in the button string
     * becomes 3. Any exception is swallowed, and the text keeps its previous value.
     */
    private void updateData() {
        try {
            int n = 0;
            for (AppLockItem i : listAll) {
                if (i.isStatus()) n++;
            }
            tvLock.setText(getString(R.string.app_lock_bt_lock).replace("xxxxxx", n + ""));
        } catch (Exception ex) {
        }
    }
/**
 * Non-static inner task, so it reads listAll and writes listUsing and the adapter of the enclosing
 * activity. Filtering runs off the UI thread on a copy of listAll taken when the task is made, and
 * only the list swap happens on the UI thread.
 */
class asyncSearch extends AsyncTask<String, Void, ArrayList<AppLockItem>> {
    private final ArrayList<AppLockItem> all = new ArrayList<>(listAll);

    @Override
    protected ArrayList<AppLockItem> doInBackground(String... strings) {
        ArrayList<AppLockItem> out = new ArrayList<>();
        // The query and each label are lowercased and passed through BaseUtils.removeAccent before
        // a substring test. A query 'Mai' matches a label such as 'Gmail', because 'gmail'
        // contains 'mai'. Matches keep their listAll order.
        final String query = BaseUtils.removeAccent(strings[0].toLowerCase(), true);
        for (AppLockItem i : all) {
            final String label = BaseUtils.removeAccent(i.getApp().getLabel().toLowerCase());
            if (label.contains(query)) out.add(i);
        }
        return out;
    }

    @Override
    protected void onPostExecute(ArrayList<AppLockItem> appLockItems) {
        super.onPostExecute(appLockItems);
        // Swapping the contents on the UI thread keeps the adapter's list and its change
        // notification in step.
        listUsing.clear();
        listUsing.addAll(appLockItems);
        adapterAppLock.notifyDataSetChanged();
    }
}

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so states saved while the user was away show up on
        // return.
        listAll.clear();
        if (application.dbHelper.getSizeAppLock() == 0) {
            // Nothing saved yet: sensitive default apps are pre-selected and listed first
            for (com.ralrefen.openlauncher.core.interfaces.App app : Setup.appLoader().getApps()) {
                // indexOf returns -1 for packages not in Definitions.packageNameDefaultApps, and
                // -1 falls to the default case as an unselected item.
                final int pos = Definitions.packageNameDefaultApps.indexOf(app.getPackageName());
                switch (pos) {
                    case 2:
                    case 22:
                    case 47:
                    case 48:
                    case 57:
                    case 62:
                    case 63: {
                        AppLockItem appLockItem = new AppLockItem(true, app, getString(R.string.app_lock_messenger));
                        // Inserting at index 0 puts every preselected item ahead of the rest.
                        // Among themselves, they end up in the reverse of the loader's order.
                        listAll.add(0, appLockItem);
                    }
                    break;
                    case 5: {
                        AppLockItem appLockItem = new AppLockItem(true, app, getString(R.string.app_lock_contact));
                        listAll.add(0, appLockItem);
                    }
                    break;
                    case 17:
                    case 42: {
                        AppLockItem appLockItem = new AppLockItem(true, app, getString(R.string.app_lock_mail));
                        listAll.add(0, appLockItem);
                    }
                    break;
                    case 12:
                    case 13: {
                        AppLockItem appLockItem = new AppLockItem(true, app, getString(R.string.app_lock_file_gallery));
                        listAll.add(0, appLockItem);
                    }
                    break;
                    default: {
                        AppLockItem appLockItem = new AppLockItem(false, app, "");
                        listAll.add(appLockItem);
                    }
                }
            }
        } else {
            for (com.ralrefen.openlauncher.core.interfaces.App app : Setup.appLoader().getApps()) {
                // With saved data, more positions get a category label, but the selected state
                // comes only from checkAppLock, never from the position.
                final int index = Definitions.packageNameDefaultApps.indexOf(app.getPackageName());
                String label = "";
                switch (index) {
                    case 2:
                        label = getString(R.string.app_lock_messenger);
                        break;
                    case 3:
                    case 16:
                    case 41:
                        label = getString(R.string.app_lock_browser_youtube);
                        break;
                    case 5:
                        label = getString(R.string.app_lock_contact);
                        break;
                    case 10:
                        label = getString(R.string.app_lock_store);
                        break;
                    case 17:
                    case 42:
                        label = getString(R.string.app_lock_mail);
                        break;
                    case 47:
                    case 48:
                    case 62:
                    case 63:
                    case 57:
                    case 22:
                        label = getString(R.string.app_lock_messenger);
                        break;
                    case 12:
                    case 13:
                        label = getString(R.string.app_lock_file_gallery);
                        break;
                }
                // Locked apps are inserted at the front and the others appended, so locked ones
                // are listed first.
                if (application.dbHelper.checkAppLock(app.getPackageName(), app.getClassName())) {
                    AppLockItem appLockItem = new AppLockItem(true, app, label);
                    listAll.add(0, appLockItem);
                } else {
                    AppLockItem appLockItem = new AppLockItem(false, app, label);
                    listAll.add(appLockItem);
                }
            }
            // The explanatory text changes only when saved data exists.
            tvMsg1.setText(getString(R.string.app_lock_tv1_blah));
        }
        // The visible list is reset to the full list, and then the button count is refreshed.
        listUsing.clear();
        listUsing.addAll(listAll);
        adapterAppLock.notifyDataSetChanged();
        updateData();
    }

}
