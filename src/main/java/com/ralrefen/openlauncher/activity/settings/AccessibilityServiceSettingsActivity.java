package com.ralrefen.openlauncher.activity.settings;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen of the accessibility service that performs the home bar's gestures.
 */
public class AccessibilityServiceSettingsActivity extends AppCompatActivity {
    ImageView ivBack;
}
