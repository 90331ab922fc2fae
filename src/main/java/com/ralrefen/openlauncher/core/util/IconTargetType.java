package com.ralrefen.openlauncher.core.util;

/**
 * What an icon is loaded into: an IconDrawer callback or the top drawable of a TextView.
 */
public enum IconTargetType {
    IconDrawer, TextView
}
