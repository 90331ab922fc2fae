package com.ralrefen.openlauncher.util;

import android.content.Intent;

/**
 * What a gesture does: an action and, for LaunchApp, the intent to start.
 */
public class LauncherAction {

    public enum Action {
        LaunchApp, LockScreen, ControlCenter, NotificationCenter
    }

    public static class ActionItem {
        public Action action;
        public Intent extraData;

        public ActionItem(Action action, Intent extraData) {
            this.action = action;
            this.extraData = extraData;
        }
    }
}
