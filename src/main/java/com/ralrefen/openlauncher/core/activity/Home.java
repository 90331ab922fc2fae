package com.ralrefen.openlauncher.core.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.adapter.SelectIconAdapter;
import com.ralrefen.openlauncher.adapter.SelectIconAdapterListener;
import com.ralrefen.openlauncher.core.MainApplication;
import com.ralrefen.openlauncher.core.R;
import com.ralrefen.openlauncher.core.interfaces.App;
import com.ralrefen.openlauncher.core.interfaces.DialogListener;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.sql.DBHelper;
import com.ralrefen.openlauncher.core.util.AppUpdateReceiver;
import com.ralrefen.openlauncher.core.util.BaseIconProvider;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.widget.AppItemView;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import com.ralrefen.openlauncher.core.widget.Desktop;
import com.ralrefen.openlauncher.core.widget.Dock;
import com.ralrefen.openlauncher.core.widget.GroupPopupView;
import com.ralrefen.openlauncher.util.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's base activity: the running instance, the database it keeps its items in, and
 * its desktop and dock. The subclass sets a layout with the desktop, desktopIndicator and dock
 * views and then calls initLauncher().
 */
public class Home extends AppCompatActivity {
    public static Home launcher;
    public static DBHelper db;

    public MainApplication baseApplication;
    public Desktop desktop;
    public Dock dock;
    public GroupPopupView groupPopup;

    private final AppUpdateReceiver appUpdateReceiver = new AppUpdateReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcher = this;
        baseApplication = (MainApplication) getApplication();
        db = baseApplication.dbHelper;
        // Package broadcasts reach only receivers registered at run time, so the launcher listens while it lives.
        IntentFilter packages = new IntentFilter();
        packages.addAction(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packages.addDataScheme("package");
        registerReceiver(appUpdateReceiver, packages);
    }

    /**
     * Sets up the desktop and dock of the layout as AppSettings says (desktop colour and page
     * effect, indicator, dock on or off and its colour, full screen) and fills them (loadApps).
     */
    public void initLauncher() {
        AppSettings settings = Setup.appSettings();
        desktop = findViewById(R.id.desktop);
        dock = findViewById(R.id.dock);
        groupPopup = new GroupPopupView(this);
        desktop.setBackgroundColor(settings.getDesktopColor());
        desktop.setPageTransformer(false, Definitions.listTransformer[settings.getDesktopEffect()].getTransformer());
        findViewById(R.id.desktopIndicator).setVisibility(settings.isDesktopShowIndicator() ? View.VISIBLE : View.GONE);
        dock.setVisibility(settings.getDockEnable() ? View.VISIBLE : View.GONE);
        dock.setBackgroundColor(settings.getDockColor());
        fullScreen();
        loadApps();
    }

    /**
     * Puts the launchable apps (Setup.appLoader()) on the dock and desktop, with the labels and
     * chosen icons kept in db; apps whose stored state is Gone are left out. The dock takes the default apps in the
     * order of Definitions.packageNameDefaultApps, up to its size; the desktop the others.
     * Called again when a package is installed or removed.
     */
    public void loadApps() {
        if (desktop == null) return;
        AppSettings settings = Setup.appSettings();
        List<Item> items = new ArrayList<>();
        List<App> apps = Setup.appLoader().getApps();
        for (App app : apps) {
            Item item = Item.newAppItem(app);
            if (db.getState(item) == Definitions.ItemState.Gone.ordinal()) continue;
            String label = db.getLabel(item);
            if (label != null) item.setLabel(label);
            String icon = db.getIcon(item);
            for (App other : apps) {
                if (icon != null && icon.equals(new ComponentName(other.getPackageName(), other.getClassName()).flattenToString())) {
                    item.setIconProvider(other.getIconProvider());
                }
            }
            items.add(item);
        }
        List<Item> dockItems = new ArrayList<>();
        if (settings.getDockEnable()) {
            for (String packageName : Definitions.packageNameDefaultApps) {
                for (Item item : items) {
                    if (dockItems.size() < settings.getDockSize() && packageName.equals(item.getPackageName())) {
                        dockItems.add(item);
                    }
                }
            }
            items.removeAll(dockItems);
        }
        dock.setItems(dockItems);
        desktop.setItems(items, settings.getDesktopColumnCount(), settings.getDesktopRowCount());
    }

    /** Renames the item and lets the user take another app's icon for it; both are kept in db. */
    public void editItem(final Item item) {
        final List<App> apps = new ArrayList<>(Setup.appLoader().getApps());
        final BaseIconProvider[] icon = {item.getIconProvider()};
        final AlertDialog[] dialog = new AlertDialog[1];
        LinearLayout iconChoice = new LinearLayout(this);
        iconChoice.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(this);
        hint.setText(R.string.launcher_edit_icon);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        iconChoice.addView(hint);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setAdapter(new SelectIconAdapter(this, new ArrayList<>(apps), new SelectIconAdapterListener() {
            @Override
            public void onClick(int pos) {
                if (pos < 0) return;
                icon[0] = apps.get(pos).getIconProvider();
                // The dialog's own icon shows the one chosen.
                dialog[0].setIcon(icon[0].getDrawableSynchronously(Setup.appSettings().getIconSize()));
            }
        }));
        iconChoice.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.round(240 * getResources().getDisplayMetrics().density)));
        dialog[0] = Setup.eventHandler().showEditDialog(this, item, iconChoice, new DialogListener.OnEditDialogListener() {
            @Override
            public void onRename(String name) {
                item.setLabel(name);
                item.setIconProvider(icon[0]);
                db.saveItem(item, db.getState(item));
                for (View cell : dock.getAllCells()) {
                    if (cell.getTag() == item) ((AppItemView) cell).refresh();
                }
                for (CellContainer page : desktop.getPages()) {
                    for (View cell : page.getAllCells()) {
                        if (cell.getTag() == item) ((AppItemView) cell).refresh();
                    }
                }
            }
        });
    }

    /** The status bar view of the layout (id statusBar), or null. */
    public View getStatusBar() {
        return findViewById(R.id.statusBar);
    }

    // Hooks that the overlay, the slide menu and the notification listener call on the running launcher.

    /** Hides the system status bar while AppSettings.isDesktopFullscreen(), shows it otherwise. */
    public void fullScreen() {
        if (Setup.appSettings().isDesktopFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void hideKeyboard() {
    }

    public void closeSlideMenu() {
    }

    public void dialogClosePermissionContacts() {
    }

    /** Shows the current notification counts (MainApplication.hashMapNotification) on the icons. */
    public void invalidateCurrent() {
        if (desktop == null) return;
        List<View> cells = new ArrayList<>(dock.getAllCells());
        for (CellContainer page : desktop.getPages()) {
            cells.addAll(page.getAllCells());
        }
        for (View cell : cells) {
            if (cell instanceof AppItemView) ((AppItemView) cell).updateNotification();
        }
    }

    /** A changed wallpaper is checked for darkness, which recolours the labels. */
    @Override
    protected void onResume() {
        super.onResume();
        baseApplication.updateWallpaper();
        baseApplication.detectWallpaper();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(appUpdateReceiver);
        if (launcher == this) launcher = null;
        super.onDestroy();
    }
}
