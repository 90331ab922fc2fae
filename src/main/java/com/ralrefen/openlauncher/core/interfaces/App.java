package com.ralrefen.openlauncher.core.interfaces;

import com.ralrefen.openlauncher.core.util.BaseIconProvider;

/**
 * An installed app that can be launched: one launcher activity with its label and icon.
 */
public interface App {
    String getPackageName();

    String getClassName();

    String getLabel();

    BaseIconProvider getIconProvider();
}
