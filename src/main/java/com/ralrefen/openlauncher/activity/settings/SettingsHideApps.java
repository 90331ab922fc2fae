/*
 * Shows the apps whose stored state is Gone in a four-column grid and opens SettingsHideAppsSelect
 * to change that set. On every onResume a background task scans AppManager's apps and looks up
 * each one's state in Home.db by its launch intent. On the main thread the result then replaces
 * the contents of appList and the adapter is refreshed. Because the scan reruns on each resume,
 * the grid also updates after the user returns from the selection screen.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.adapter.AdapterHideApps;
import com.ralrefen.openlauncher.adapter.AdapterHideAppsListener;
import com.ralrefen.openlauncher.core.interfaces.App;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.util.AppManager;
import com.iphone.ios13.launcherios13.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SettingsHideApps extends AppCompatActivity {

    @BindView(R.id.activity_settings_hide_apps_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_hide_apps_pb)
    ProgressBar pb;
    @BindView(R.id.activity_settings_hide_apps_rcView)
    RecyclerView rcView;

    /**
     * The same list instance passed to AdapterHideApps; it is refilled in place and never
     * reassigned.
     */
    private ArrayList<App> appList = new ArrayList<>();
    private AdapterHideApps adapterHideApps;
    /**
     * Cleared after the first finished scan, so the automatic jump to the selection screen happens
     * at most once per activity instance.
     */
    private boolean isFirstTime = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_hide_apps);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        rcView.setLayoutManager(new GridLayoutManager(this, 4));
        adapterHideApps = new AdapterHideApps(this, appList, new AdapterHideAppsListener() {
            @Override
            public void onClickAdd() {
                startActivity(new Intent(SettingsHideApps.this, SettingsHideAppsSelect.class));
            }
        });
        rcView.setAdapter(adapterHideApps);
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the thread pool executor instead of the serial default and starts a fresh task on
        // each resume.
        new async(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds an ACTION_MAIN intent naming the app's package and class; Home.db.getState receives
     * this intent to find the app's state.
     */
    private android.content.Intent toIntent(App app) {
        android.content.Intent intent = new android.content.Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(app.getPackageName(), app.getClassName());
        return intent;
    }

    class async extends AsyncTask<Void, Void, ArrayList<App>> {
        private WeakReference<SettingsHideApps> weakReference;

        public async(SettingsHideApps activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<App> doInBackground(Void... voids) {
            ArrayList<App> list = new ArrayList<>();
            // If anything throws during the scan, the loop stops and the apps collected so far are
            // still returned.
            try {
                for (Object o : AppManager.getInstance(SettingsHideApps.this).getApps()) {
                    // Entries that are not App instances are skipped.
                    if (o instanceof App) {
                        App item = (App) o;
                        int state = Home.db.getState(toIntent(item));
                        // Only an exact match on the Gone ordinal counts as hidden; any other
                        // state leaves the app out.
                        if (state == Definitions.ItemState.Gone.ordinal()) list.add(item);
                    }
                }
            } catch (Exception e) {

            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<App> items) {
            super.onPostExecute(items);

            // The UI is updated only while the activity can still be reached through the weak
            // reference.
            if (weakReference != null && weakReference.get() != null) {
                SettingsHideApps activity = weakReference.get();
                activity.pb.setVisibility(View.GONE);
                activity.appList.clear();
                activity.appList.addAll(items);
                activity.adapterHideApps.notifyDataSetChanged();
                if (activity.isFirstTime) {
                    activity.isFirstTime = false;
                    // If nothing is hidden on the first load, the user goes straight to the
                    // selection screen; later empty results just show an empty grid.
                    if (activity.appList.size() == 0) {
                        activity.startActivity(new Intent(SettingsHideApps.this, SettingsHideAppsSelect.class));
                    }
                }
            }
        }
    }
}
