package com.ralrefen.openlauncher.core.interfaces;

import android.graphics.drawable.Drawable;

import com.ralrefen.openlauncher.core.util.IconTargetType;

public interface IconProvider {
    /**
     * Loads the icon into target (an IconDrawer or a TextView, as type says). size is the icon
     * size in pixels, -1 for its own size; index is handed back to an IconDrawer.
     */
    void loadIcon(IconTargetType type, int size, Object target, int index);

    void cancelLoad(IconTargetType type, Object target);

    Drawable getDrawableSynchronously(int size);
}
