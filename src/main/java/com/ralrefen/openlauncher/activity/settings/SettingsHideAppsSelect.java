/*
 * Lets the user choose which apps are hidden. It loads every app from AppManager except this
 * launcher itself, pairs each with its current state from Home.db and shows them in a four-column
 * grid. The load runs once, from onCreate, on a background task. The apply button writes each
 * item's state back to Home.db, raises the restart flag, calls setVitLoKhiInit and closes the
 * screen; only that button writes to Home.db.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.adapter.AdapterHideAppsSelect;
import com.ralrefen.openlauncher.core.interfaces.App;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SettingsHideAppsSelect extends AppCompatActivity {

    @BindView(R.id.activity_settings_hide_apps_select_tvApply)
    TextViewExt tvApply;
    @BindView(R.id.activity_settings_hide_apps_select_rcView)
    RecyclerView rcView;
    @BindView(R.id.activity_settings_hide_apps_select_pb)
    ProgressBar pb;

    /**
     * Shared with AdapterHideAppsSelect and refilled in place; apply reads whatever state each
     * item holds at the moment of the tap.
     */
    private ArrayList<HideAppItem> appList = new ArrayList<>();
    private AdapterHideAppsSelect adapterHideAppsSelect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_hide_apps_select);
        ButterKnife.bind(this);
        initView();
        initListener();
        new async(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initView() {
        rcView.setLayoutManager(new GridLayoutManager(this, 4));
        adapterHideAppsSelect = new AdapterHideAppsSelect(this, appList);
        rcView.setAdapter(adapterHideAppsSelect);
    }

    private void initListener() {
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If tapped before loading finishes, the list is empty and nothing is written, yet
                // both flags are still set.
                for (HideAppItem item : appList) {
                    Home.db.updateSate(item.getItem(), item.getState());
                }
                AppSettings.get().setAppRestartRequired(true);
                AppSettings.get().setVitLoKhiInit(true);

                onBackPressed();
            }
        });
    }

    class async extends AsyncTask<Void, Void, ArrayList<HideAppItem>> {
        private WeakReference<SettingsHideAppsSelect> weakReference;

        public async(SettingsHideAppsSelect activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<HideAppItem> doInBackground(Void... voids) {
            ArrayList<HideAppItem> list = new ArrayList<>();
            ArrayList apps = new ArrayList<>();
            apps.addAll(AppManager.getInstance(SettingsHideAppsSelect.this).getApps());
            // Sorts by label with String.compareTo, which is case-sensitive, so "Zoom" comes
            // before "apple".
            Collections.sort(apps, new Comparator<App>() {
                @Override
                public int compare(App app, App other) {
                    return app.getLabel().compareTo(other.getLabel());
                }
            });
            for (App app : (ArrayList<App>) apps) {
                // The launcher's own package is left out, so it cannot be hidden from here.
                if (app.getPackageName().equals(getPackageName())) continue;
                Item item = Item.newAppItem(app);
                int state = Home.db.getState(item);
                // Hidden apps are each inserted at the front, which reverses their label order:
                // hidden A, B, C end up as C, B, A, followed by the other apps in label order.
                if (state == Definitions.ItemState.Gone.ordinal())
                    list.add(0, new HideAppItem(item, state));
                else list.add(new HideAppItem(item, state));
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<HideAppItem> items) {
            super.onPostExecute(items);

            // Results are applied only while the activity is still reachable, and the progress bar
            // is hidden once the list arrives.
            if (weakReference != null && weakReference.get() != null) {
                SettingsHideAppsSelect activity = weakReference.get();
                activity.pb.setVisibility(View.GONE);
                activity.appList.clear();
                activity.appList.addAll(items);
                activity.adapterHideAppsSelect.notifyDataSetChanged();
            }
        }
    }
}
