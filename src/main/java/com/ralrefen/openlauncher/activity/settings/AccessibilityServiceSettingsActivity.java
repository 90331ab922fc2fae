/*
 * Inflates the layout, binds the annotated views with ButterKnife and makes the back icon close
 * the activity. bind must run after setContentView, or the bound view would not exist yet.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iphone.ios13.launcherios13.R;

/**
 * The settings screen of the accessibility service that performs the home bar's gestures.
 */
public class AccessibilityServiceSettingsActivity extends AppCompatActivity {
    @BindView(R.id.activity_settings_accessibility_ivBack)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessibility_service_settings);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
