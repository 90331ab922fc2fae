package com.ralrefen.openlauncher.core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.ralrefen.openlauncher.core.interfaces.IconDrawer;

/**
 * The icon of one launcher activity, read from the PackageManager on first use and kept.
 * Every request gets its own Drawable, so views can size it without touching the others.
 */
public class AppIconProvider extends BaseIconProvider {
    private final Context context;
    private final ComponentName component;
    private Drawable icon;

    public AppIconProvider(Context context, ComponentName component) {
        this.context = context.getApplicationContext();
        this.component = component;
    }

    public ComponentName getComponent() {
        return component;
    }

    @Override
    public synchronized Drawable getDrawableSynchronously(int size) {
        if (icon == null) {
            PackageManager pm = context.getPackageManager();
            try {
                icon = pm.getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                icon = pm.getDefaultActivityIcon();
            }
        }
        Drawable.ConstantState state = icon.getConstantState();
        return state != null ? state.newDrawable(context.getResources()) : icon;
    }

    @Override
    public void loadIcon(IconTargetType type, int size, Object target, int index) {
        Drawable drawable = getDrawableSynchronously(size);
        if (type == IconTargetType.IconDrawer) {
            ((IconDrawer) target).onIconAvailable(drawable, index);
        } else {
            if (size > 0) drawable.setBounds(0, 0, size, size);
            else drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ((TextView) target).setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Override
    public void cancelLoad(IconTargetType type, Object target) {
        // Icons are loaded at once, so cancelling only takes the icon away again.
        if (type == IconTargetType.IconDrawer) {
            ((IconDrawer) target).onIconCleared(null, 0);
        } else {
            ((TextView) target).setCompoundDrawables(null, null, null, null);
        }
    }
}
