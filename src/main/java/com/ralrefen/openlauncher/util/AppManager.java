/*
 * Holds one shared, label-sorted list of launchable apps for the application. getApps builds it
 * lazily through init, and onAppUpdated rebuilds it and asks the running home screen to reload.
 * Each entry is an InstalledApp that keeps the activity's package, class, label and an icon
 * provider created when the list is built.
 */
package com.ralrefen.openlauncher.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ralrefen.openlauncher.core.activity.Home;
import com.ralrefen.openlauncher.core.interfaces.App;
import com.ralrefen.openlauncher.core.util.AppIconProvider;
import com.ralrefen.openlauncher.core.util.BaseIconProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The installed apps that have a launcher activity (MAIN/LAUNCHER), sorted by label.
 */
public class AppManager {
    /**
     * One instance per application context; getInstance replaces it when a different application
     * context is passed in.
     */
    private static AppManager instance;

    private final Context context;
    /**
     * volatile, so getApps can read it outside the lock and still see a list that init has
     * finished building.
     */
    private volatile List<App> apps;

    private AppManager(Context context) {
        this.context = context;
    }

    public static synchronized AppManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Comparing with the stored application context replaces the instance when a new context
        // arrives, for example after a process restart, so a stale context is not kept.
        if (instance == null || instance.context != application) {
            instance = new AppManager(application);
        }
        return instance;
    }

    /** The launchable apps, read from the package manager on first use. */
    public List<App> getApps() {
        // Unsynchronized fast path; init holds the lock and checks again, so two first callers
        // still build the list only once.
        if (apps == null) init(false);
        return apps;
    }

    /** Reads the apps from the package manager; with reload false, only if not read yet. */
    public synchronized void init(boolean reload) {
        // A second caller that waited for the lock finds the list already built and returns
        // without querying again.
        if (apps != null && !reload) return;
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<App> list = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            ActivityInfo activity = info.activityInfo;
            list.add(new InstalledApp(context, activity.packageName, activity.name, info.loadLabel(pm).toString()));
        }
        // Sorting ignores case, so "apple" and "Banana" sort by letter rather than by ASCII value.
        Collections.sort(list, new Comparator<App>() {
            @Override
            public int compare(App app, App other) {
                return app.getLabel().compareToIgnoreCase(other.getLabel());
            }
        });
        // The new list is published only when complete, so readers get either the old list or the
        // new one, never a partial one; callers cannot modify it.
        apps = Collections.unmodifiableList(list);
    }

    /** A package was added, changed or removed: the list is read again and the launcher reloads. */
    public void onAppUpdated(Context context, Intent intent) {
        // Both parameters are unused; every package event rebuilds the whole list.
        init(true);
        // Home.launcher is null when the home screen is not running, and then only the cached list
        // is updated.
        if (Home.launcher != null) Home.launcher.loadApps();
    }

    static class InstalledApp implements App {
        private final String packageName;
        private final String className;
        private final String label;
        private final AppIconProvider iconProvider;

        InstalledApp(Context context, String packageName, String className, String label) {
            this.packageName = packageName;
            this.className = className;
            this.label = label;
            // The icon provider is created together with each entry, once for every launchable
            // activity on each init.
            iconProvider = new AppIconProvider(context, new ComponentName(packageName, className));
        }

        @Override
        public String getPackageName() {
            return packageName;
        }

        @Override
        public String getClassName() {
            return className;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public BaseIconProvider getIconProvider() {
            return iconProvider;
        }
    }
}
