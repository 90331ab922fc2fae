/*
 * Gives IconProvider implementations typed entry points for two kinds of icon target. Each method
 * tags its target as an icon drawer or a text view and forwards to the generic loadIcon or
 * cancelLoad inherited from IconProvider.
 */
package com.ralrefen.openlauncher.core.util;

import android.widget.TextView;

import com.ralrefen.openlauncher.core.interfaces.IconDrawer;
import com.ralrefen.openlauncher.core.interfaces.IconProvider;

public abstract class BaseIconProvider implements IconProvider {
    public void loadIconIntoIconDrawer(IconDrawer target, int iconDpi, int polishedSize) {
        loadIcon(IconTargetType.IconDrawer, iconDpi, target, polishedSize);
    }

    /**
     * The overloads differ only by target type, so a caller cancels with the same kind of object
     * it loaded into.
     */
    public void cancelLoad(IconDrawer target) {
        cancelLoad(IconTargetType.IconDrawer, target);
    }

    public void loadIconIntoTextView(TextView target, int iconDpi, int polishedSize) {
        loadIcon(IconTargetType.TextView, iconDpi, target, polishedSize);
    }

    public void cancelLoad(TextView target) {
        cancelLoad(IconTargetType.TextView, target);
    }
}
