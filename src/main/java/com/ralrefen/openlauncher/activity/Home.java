package com.ralrefen.openlauncher.activity;

/**
 * The launcher's main screen.
 */
public class Home extends com.ralrefen.openlauncher.core.activity.Home {

    public void goneSwipeHelp() {
    }
}
