package com.ralrefen.openlauncher.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * Performs the home bar's back and recents gestures; instance is set while the system has it bound.
 */
public class AccessibilityServiceExt extends AccessibilityService {
    public static AccessibilityServiceExt instance;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
