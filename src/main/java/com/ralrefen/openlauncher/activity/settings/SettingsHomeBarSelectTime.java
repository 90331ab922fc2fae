/*
 * Lets the user pick the home bar auto-hide time as an index 0..4, standing for 0s, 5s, 10s, 15s
 * and never. initView shows a tick beside the stored choice. Each row's click stores its index in
 * AppSettings and finishes the screen. No result data is returned; the opener rereads AppSettings
 * when it regains control.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.util.AppSettings;
import com.iphone.ios13.launcherios13.R;

public class SettingsHomeBarSelectTime extends AppCompatActivity {

    @BindView(R.id.activity_settings_home_bar_select_time_ivBack)
    ImageView ivBack;
    /**
     * Tick icons, one per option; only the one for the stored index is made visible, and the
     * others keep the visibility the layout gives them.
     */
    @BindView(R.id.select_time_0s_ivTick)
    ImageView iv0s;
    @BindView(R.id.select_time_5s_ivTick)
    ImageView iv5s;
    @BindView(R.id.select_time_10s_ivTick)
    ImageView iv10s;
    @BindView(R.id.select_time_15s_ivTick)
    ImageView iv15s;
    @BindView(R.id.select_time_never_ivTick)
    ImageView ivNever;
    private App application;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_home_bar_select_time);
        ButterKnife.bind(this);
        application = (App) getApplication();
        initView();
        initListener();

    }

    private void initView() {
        // An index outside 0..4 matches no case, so no tick is shown.
        switch (AppSettings.get().homeBarTimeShow()) {

            case 0:
                iv0s.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv5s.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv10s.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv15s.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivNever.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back leaves the stored time unchanged.
                onBackPressed();
            }
        });
        findViewById(R.id.select_time_0s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored, not a number of seconds: 0 is the 0s option and 1 is 5s.
                // After finish, SettingsHomeBar's onActivityResult for request 1234 redraws its
                // label.
                AppSettings.get().sethomeBarTimeShow(0);
                finish();
            }
        });
        findViewById(R.id.select_time_5s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.get().sethomeBarTimeShow(1);
                finish();
            }
        });
        findViewById(R.id.select_time_10s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.get().sethomeBarTimeShow(2);
                finish();
            }
        });
        findViewById(R.id.select_time_15s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.get().sethomeBarTimeShow(3);
                finish();
            }
        });
        findViewById(R.id.select_time_never).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 4 stands for never.
                AppSettings.get().sethomeBarTimeShow(4);
                finish();
            }
        });
    }
}
