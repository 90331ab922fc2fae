package com.ralrefen.openlauncher.core.manager;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.sql.DBHelper;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;

/**
 * Where launcher code finds the app list, the settings store and the database of the running
 * application.
 */
public class Setup {
    private static final Setup setup = new Setup();

    private Setup() {
    }

    /** null until the application has started. */
    public static Setup get() {
        return App.get() == null ? null : setup;
    }

    public static AppManager appLoader() {
        return AppManager.getInstance(App.get());
    }

    public static AppSettings appSettings() {
        return AppSettings.get();
    }

    public static DBHelper dataManager() {
        return App.get().dbHelper;
    }
}
