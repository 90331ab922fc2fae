package com.ralrefen.openlauncher.core.interfaces;

import android.graphics.drawable.Drawable;

/**
 * Receives an icon from an IconProvider; index is the value the caller passed with the request.
 */
public interface IconDrawer {
    void onIconAvailable(Drawable drawable, int index);

    void onIconCleared(Drawable placeholder, int index);
}
