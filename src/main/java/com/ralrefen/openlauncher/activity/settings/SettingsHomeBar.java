/*
 * Shows and edits the home bar settings held in AppSettings: an on/off switch, vibrate and shadow
 * checkboxes, three mutually exclusive style checkboxes, and an auto-hide time that is chosen on a
 * separate screen. onCreate binds the views first. initView then copies the stored values into
 * them, and only after that does initListener attach the handlers, so restoring the UI neither
 * writes settings back nor starts the service. Each handler writes one value to AppSettings.
 * Changes to enable, shadow or style also start OverlayService with ACION_DRAW_HOME_BAR. The time
 * row opens SettingsHomeBarSelectTime for a result, and onActivityResult rereads the stored time
 * to refresh its label.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class SettingsHomeBar extends AppCompatActivity {

    @BindView(R.id.activity_settings_home_bar_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_home_bar_swEnable)
    SwitchCompat swEnable;

    @BindView(R.id.activity_settings_home_bar_tvEnable)
    TextView tvEnable;

    @BindView(R.id.activity_settings_home_bar_vibrate)
    RelativeLayout rlVibrate;

    @BindView(R.id.activity_settings_home_bar_vibrate_cb)
    AppCompatCheckBox cbVibrate;

    @BindView(R.id.activity_settings_home_bar_shadow)
    RelativeLayout rlShadow;

    @BindView(R.id.activity_settings_home_bar_shadow_cb)
    AppCompatCheckBox cbShadow;

    /**
     * Label for the stored auto-hide time index; it is set in initView and set again in
     * onActivityResult after the picker closes.
     */
    @BindView(R.id.activity_settings_home_bar_show_tv_msg)
    TextViewExt tvTimeShow;
    @BindView(R.id.activity_settings_home_bar_style_0)
    RelativeLayout rlStyle0;
    @BindView(R.id.activity_settings_home_bar_style_0_cb)
    AppCompatCheckBox cbStyle0;
    @BindView(R.id.activity_settings_home_bar_style_1)
    RelativeLayout rlStyle1;
    @BindView(R.id.activity_settings_home_bar_style_1_cb)
    AppCompatCheckBox cbStyle1;
    @BindView(R.id.activity_settings_home_bar_style_2)
    RelativeLayout rlStyle2;
    @BindView(R.id.activity_settings_home_bar_style_2_cb)
    AppCompatCheckBox cbStyle2;
    private App application;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, which looks up every bound id in it
        // and fails if a required one is missing.
        setContentView(R.layout.activity_settings_home_bar);
        ButterKnife.bind(this);
        application = (App) getApplication();
        // initView must run before initListener; otherwise each setChecked call there would fire a
        // checked-change listener, persisting values and starting OverlayService during start-up.
        initView();
        initListener();

    }

    private void initView() {

        // Exactly one style box ends up checked; any stored value other than 0 or 1 selects style
        // 2, so a stored 5 checks cbStyle2.
        if (AppSettings.get().getStyleHomeBar() == 0) {
            cbStyle0.setChecked(true);
            cbStyle1.setChecked(false);
            cbStyle2.setChecked(false);
        } else {
            if (AppSettings.get().getStyleHomeBar() == 1) {
                cbStyle0.setChecked(false);
                cbStyle1.setChecked(true);
                cbStyle2.setChecked(false);
            } else {
                cbStyle0.setChecked(false);
                cbStyle1.setChecked(false);
                cbStyle2.setChecked(true);
            }
        }
        swEnable.setChecked(AppSettings.get().isEnableHomeBar());
        // The on/off label is chosen from the same stored flag that drives the switch.
        if (AppSettings.get().isEnableHomeBar()) {
            tvEnable.setText(getString(R.string.on));
        } else {
            tvEnable.setText(getString(R.string.off));
        }
        cbVibrate.setChecked(AppSettings.get().homeBarVibrate());
        cbShadow.setChecked(AppSettings.get().homeBarShadow());
        // Index 0..4 maps to the 0s, 5s, 10s, 15s and never labels; an index outside that range
        // leaves the text the layout gave it.
        switch (AppSettings.get().homeBarTimeShow()) {

            case 0:
                tvTimeShow.setText(getString(R.string.settings_home_bar_show_0s));
                break;
            case 1:
                tvTimeShow.setText(getString(R.string.settings_home_bar_show_5s));
                break;
            case 2:
                tvTimeShow.setText(getString(R.string.settings_home_bar_show_10s));
                break;
            case 3:
                tvTimeShow.setText(getString(R.string.settings_home_bar_show_15s));
                break;
            case 4:
                tvTimeShow.setText(getString(R.string.settings_home_bar_show_never));
                break;
        }

    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs for both on and off. The value is stored before the intent is sent, so it
                // is already in AppSettings when OverlayService receives ACION_DRAW_HOME_BAR.
                AppSettings.get().setEnableHomeBar(isChecked);
                tvEnable.setText(getString(isChecked ? R.string.on : R.string.off));
                Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                startService(intent);
            }
        });
        rlVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the whole row toggles the box, and the box's own checked-change listener
                // stores the value, so row taps and direct taps share one save path.
                cbVibrate.setChecked(!cbVibrate.isChecked());
            }
        });
        cbVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Vibrate is only stored; unlike shadow and style, it sends no OverlayService
                // intent.
                AppSettings.get().sethomeBarVibrate(isChecked);
            }
        });
        rlShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbShadow.setChecked(!cbShadow.isChecked());
            }
        });
        cbShadow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same store-then-notify order as the enable switch, since shadow affects how the
                // bar is drawn.
                AppSettings.get().sethomeBarShadow(isChecked);
                Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                startService(intent);
            }
        });
        findViewById(R.id.activity_settings_home_bar_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1234 is the value onActivityResult matches to refresh tvTimeShow.
                startActivityForResult(new Intent(SettingsHomeBar.this, SettingsHomeBarSelectTime.class), 1234);
            }
        });
        rlStyle0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap acts only when this style is not yet selected, so tapping the row that
                // is already selected does nothing. Checking the box from code here fires no click
                // listener on cbStyle0.
                if (!cbStyle0.isChecked()) {
                    cbStyle0.setChecked(true);
                    AppSettings.get().setStyleHomeBar(0);
                    // Unchecking the other two keeps the three boxes exclusive; setChecked fires
                    // no click listeners, and the style boxes have no checked-change listeners, so
                    // no other handler runs.
                    cbStyle1.setChecked(false);
                    cbStyle2.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                    startService(intent);
                }


            }
        });
        cbStyle0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox flips its state before onClick runs, so checked here means the user
                // has just selected style 0.
                if (cbStyle0.isChecked()) {
                    AppSettings.get().setStyleHomeBar(0);
                    cbStyle1.setChecked(false);
                    cbStyle2.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                    startService(intent);
                } else {
                    // Unchecked means the user tapped the box that was already selected; checking
                    // it again keeps one style always selected, as in a radio group.
                    cbStyle0.setChecked(true);
                }
            }
        });
        rlStyle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the style 0 row, using index 1.
                if (!cbStyle1.isChecked()) {
                    cbStyle1.setChecked(true);
                    AppSettings.get().setStyleHomeBar(1);
                    cbStyle0.setChecked(false);
                    cbStyle2.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                    startService(intent);
                }
            }
        });
        cbStyle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checked/unchecked handling as cbStyle0, using index 1.
                if (cbStyle1.isChecked()) {
                    AppSettings.get().setStyleHomeBar(1);
                    cbStyle0.setChecked(false);
                    cbStyle2.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                    startService(intent);
                } else {
                    cbStyle1.setChecked(true);
                }
            }
        });
        rlStyle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the style 0 row, using index 2.
                if (!cbStyle2.isChecked()) {
                    cbStyle2.setChecked(true);
                    AppSettings.get().setStyleHomeBar(2);
                    cbStyle0.setChecked(false);
                    cbStyle1.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                    startService(intent);
                }
            }
        });
        cbStyle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same checked/unchecked handling as cbStyle0, using index 2.
                if (cbStyle2.isChecked()) {
                    AppSettings.get().setStyleHomeBar(2);
                    cbStyle0.setChecked(false);
                    cbStyle1.setChecked(false);
                    Intent intent = new Intent(SettingsHomeBar.this, OverlayService.class);
                    intent.setAction(OverlayService.ACION_DRAW_HOME_BAR);
                    startService(intent);
                } else {
                    cbStyle2.setChecked(true);
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked because the picker finishes without setting a result; the
        // chosen value is read back from AppSettings instead. The null check skips the refresh
        // once the bound field has been cleared.
        if (requestCode == 1234 && tvTimeShow != null) {
            switch (AppSettings.get().homeBarTimeShow()) {

                case 0:
                    tvTimeShow.setText(getString(R.string.settings_home_bar_show_0s));
                    break;
                case 1:
                    tvTimeShow.setText(getString(R.string.settings_home_bar_show_5s));
                    break;
                case 2:
                    tvTimeShow.setText(getString(R.string.settings_home_bar_show_10s));
                    break;
                case 3:
                    tvTimeShow.setText(getString(R.string.settings_home_bar_show_15s));
                    break;
                case 4:
                    tvTimeShow.setText(getString(R.string.settings_home_bar_show_never));
                    break;
            }
        }
    }
}
