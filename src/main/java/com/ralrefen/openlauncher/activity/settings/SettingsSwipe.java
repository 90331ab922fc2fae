/*
 * Shows and edits three swipe-gesture options: search bar, control center and notification center.
 * Each option is a checkbox whose whole row also toggles it. The checkboxes are loaded from
 * AppSettings once in onCreate and saved back on every change. Changing the control center or
 * notification center option also starts OverlayService with ACION_DRAW_CONTROL_CENTER, so the
 * overlay can react. The search bar option is only saved.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.iphone.ios13.launcherios13.R;

public class SettingsSwipe extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate. Each option has a row, a label, an extra text line
     * and a checkbox.
     */
    @BindView(R.id.activity_settings_swipe_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_swipe_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.activity_settings_swipe_search_bar_tv)
    TextView tvSearchBar;
    @BindView(R.id.activity_settings_swipe_search_bar_tvExt)
    TextView tvSearchBarExt;
    @BindView(R.id.activity_settings_swipe_search_bar_cb)
    AppCompatCheckBox cbSearchBar;
    @BindView(R.id.activity_settings_swipe_control_center)
    RelativeLayout rlControlCenter;
    @BindView(R.id.activity_settings_swipe_control_center_tv)
    TextView tvControlCenter;
    @BindView(R.id.activity_settings_swipe_control_center_tvExt)
    TextView tvControlCenterExt;
    @BindView(R.id.activity_settings_swipe_control_center_cb)
    AppCompatCheckBox cbControlCenter;
    @BindView(R.id.activity_settings_swipe_notification_center)
    RelativeLayout rlNotificationCenter;
    @BindView(R.id.activity_settings_swipe_notification_center_tv)
    TextView tvNotificationCenter;
    @BindView(R.id.activity_settings_swipe_notification_center_tvExt)
    TextView tvNotificationCenterExt;
    @BindView(R.id.activity_settings_swipe_notification_center_cb)
    AppCompatCheckBox cbNotificationCenter;

    /**
     * Used only to reach getBaseTypeface for the labels.
     */
    private App application;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_swipe);
        // Must run before initView and initListener, which use the bound fields.
        ButterKnife.bind(this);
        application = (App) getApplication();
        initView();
        initListener();
    }

    private void initView() {
        tvSearchBar.setTypeface(application.getBaseTypeface().getRegular());
        tvSearchBarExt.setTypeface(application.getBaseTypeface().getRegular());
        tvControlCenter.setTypeface(application.getBaseTypeface().getRegular());
        tvControlCenterExt.setTypeface(application.getBaseTypeface().getRegular());
        tvNotificationCenter.setTypeface(application.getBaseTypeface().getRegular());
        tvNotificationCenterExt.setTypeface(application.getBaseTypeface().getRegular());

        // The checkboxes are set before initListener attaches listeners, so loading them neither
        // writes to AppSettings nor starts OverlayService. They are loaded only here, so changes
        // made elsewhere show up only when the activity is recreated.
        cbSearchBar.setChecked(AppSettings.get().isEnableSearchBar());
        cbControlCenter.setChecked(AppSettings.get().isEnableControlCenter());
        cbNotificationCenter.setChecked(AppSettings.get().isEnableNotificationCenter());
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A row tap flips the checkbox, and its change listener does the saving.
        rlSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbSearchBar.setChecked(!cbSearchBar.isChecked());
            }
        });
        cbSearchBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only saves the value; no service is told about it.
                AppSettings.get().setEnableSearchBar(b);
            }
        });

        rlControlCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbControlCenter.setChecked(!cbControlCenter.isChecked());
            }
        });
        cbControlCenter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The value is saved before the service is started, so OverlayService runs after
                // the new setting is stored.
                AppSettings.get().setEnableControlCenter(b);
                Intent intent=new Intent(SettingsSwipe.this,OverlayService.class);
                intent.setAction(OverlayService.ACION_DRAW_CONTROL_CENTER);
                startService(intent);
            }
        });
        rlNotificationCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbNotificationCenter.setChecked(!cbNotificationCenter.isChecked());
            }
        });
        cbNotificationCenter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The notification center option sends the same ACION_DRAW_CONTROL_CENTER action
                // to OverlayService as the control center option.
                AppSettings.get().setEnableNotificationCenter(b);
                Intent intent=new Intent(SettingsSwipe.this,OverlayService.class);
                intent.setAction(OverlayService.ACION_DRAW_CONTROL_CENTER);
                startService(intent);
            }
        });
    }
}
