package com.ralrefen.openlauncher.model;

import com.ralrefen.openlauncher.core.interfaces.App;

/**
 * One row of the app-lock list: an app, whether it is ticked for locking, and the category label
 * shown under its name ("" for none).
 */
public class AppLockItem {

    private boolean status;
    private App app;
    private String category;

    public AppLockItem(boolean status, App app, String category) {
        this.status = status;
        this.app = app;
        this.category = category;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public App getApp() {
        return app;
    }

    public String getCategory() {
        return category;
    }
}
