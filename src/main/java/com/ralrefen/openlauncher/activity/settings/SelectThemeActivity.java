/*
 * Lets the user pick a theme from a horizontal pager and choose a fullscreen desktop, then saves
 * both to AppSettings. The "isSettings" extra sets the mode: in first-run mode it launches the
 * home screen after saving, while from settings it only flags a restart and schedules cached icon
 * files for deletion. The pager position doubles as the theme index. The adapter is told of page
 * selections and fullscreen toggles so it can update its pages.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.adapter.AdapterViewPagerSelectTheme;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.SettingsExt;
import com.alnolor.base.BaseApplication;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

import java.io.File;

public class SelectThemeActivity extends AppCompatActivity {
    /**
     * Created in onCreate and read by the page and checkbox listeners, which depend on it being
     * set.
     */
    private AdapterViewPagerSelectTheme adapterViewPagerSelectTheme;

    @BindView(R.id.select_theme_tvMsg)
    TextViewExt tvMsg;
    @BindView(R.id.tvStart)
    TextViewExt tvStart;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.activity_select_theme_pb)
    ProgressBar pb;
    @BindView(R.id.activity_select_theme_cbFullscreen)
    AppCompatCheckBox cbFullscreen;

    private BaseApplication baseApplication;

    /**
     * False means first-run mode, where tapping start launches the home screen.
     */
    private boolean isSettings = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_theme);
        // Fills the @BindView fields; they are null before this call.
        ButterKnife.bind(this);

        baseApplication = (BaseApplication) getApplication();

        // With no extras, getExtras() returns null and the call throws; the catch keeps isSettings
        // false.
        try {
            isSettings = getIntent().getExtras().getBoolean("isSettings", false);
        } catch (Exception e) {

        }

        if (isSettings) {
            tvStart.setText(getString(R.string.select_theme_apply));
        }

        adapterViewPagerSelectTheme = new AdapterViewPagerSelectTheme(getSupportFragmentManager());
        vp.setAdapter(adapterViewPagerSelectTheme);
        // With clipping off and uneven side padding, neighbouring theme pages show at the pager's
        // edges.
        vp.setClipToPadding(false);
        vp.setPadding(150, 0, 180, 0);
        vp.setPageMargin(30);
        // Keeps one page on each side alive so the visible neighbours stay rendered.
        vp.setOffscreenPageLimit(1);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int j) {

            }

            @Override
            public void onPageSelected(int i) {
                // Forwards the newly selected index so the adapter can track the current theme.
                adapterViewPagerSelectTheme.select(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        if (isSettings) {
            // Opens on the saved theme from settings; in first-run mode the pager starts at page
            // 0.
            vp.setCurrentItem(AppSettings.get().getTheme());
        }

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page index is stored directly as the theme value, so page order must match
                // the theme numbering.
                AppSettings.get().setTheme(vp.getCurrentItem());
                // Which page counts as ios depends on the config priority, but the ios event
                // always pairs with icon size 118 and the android event with 123. For example,
                // priority "android" and page 1 give 118 and the ios event.
                if (baseApplication.getBaseConfig().getThemes().getPriority().equals("ios")) {
                    if (vp.getCurrentItem() == 0) {
                        AppSettings.get().setPercentIconSize(118);
                        baseApplication.putEvents("custom_events_select_theme_ios");
                    } else {
                        AppSettings.get().setPercentIconSize(123);
                        baseApplication.putEvents("custom_events_select_theme_android");
                    }
                } else {
                    if (vp.getCurrentItem() == 0) {
                        AppSettings.get().setPercentIconSize(123);
                        baseApplication.putEvents("custom_events_select_theme_android");
                    } else {
                        AppSettings.get().setPercentIconSize(118);
                        baseApplication.putEvents("custom_events_select_theme_ios");
                    }
                }
                // Saved in both modes, before the mode-specific steps.
                AppSettings.get().setDesktopFullscreen(cbFullscreen.isChecked());
                if (isSettings) {
                    // The running home screen must restart to apply the new theme, so only a flag
                    // is set here rather than launching anything.
                    AppSettings.get().setAppRestartRequired(true);
                    File dirPathIcon = new File(getFilesDir() + "/icons/");
                    if (dirPathIcon.exists() && dirPathIcon.isDirectory()) {
                        for (File childFile : dirPathIcon.listFiles()) {
                            // deleteOnExit only schedules removal when the process ends; the files
                            // stay in place for now.
                            childFile.deleteOnExit();
                        }
                    }
                } else {
                    // Shows progress while the home screen starts; finish() below then closes this
                    // screen in both modes.
                    pb.setVisibility(View.VISIBLE);
                    startHome();
                }
                finish();
            }
        });
        // Set before the listener is attached, so restoring the saved value does not notify the
        // adapter.
        cbFullscreen.setChecked(AppSettings.get().isDesktopFullscreen());

        cbFullscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tells the adapter which page to update; the choice itself is saved only when
                // start is tapped.
                adapterViewPagerSelectTheme.changeFullscreen(vp.getCurrentItem(), isChecked);
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void startHome() {
        SettingsExt.setFirstSplash();
        try {
            BaseUtils.startHomeLauncher(this);
        } catch (Exception e1) {
            // If the helper launch throws, Home is started directly with explicit intent flags
            // instead.
            Intent returnToHome = new Intent(this, Home.class);
            returnToHome.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            returnToHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(returnToHome);
        }
    }
}
