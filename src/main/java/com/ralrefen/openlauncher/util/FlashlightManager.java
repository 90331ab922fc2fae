package com.ralrefen.openlauncher.util;

import android.content.Context;

/**
 * Switches the camera torch for the control center.
 */
public class FlashlightManager {
    private static boolean flashlightOn;

    public static boolean isFlashlightOn() {
        return flashlightOn;
    }

    public static void onFlashLight(Context context) {
    }

    public static void offFlashLight(Context context) {
    }
}
