/*
 * A launcher settings screen that opens sub-screens, edits a few values in place and can restart
 * the whole process. onCreate binds the views with ButterKnife, adds the more-apps rows and wires
 * every click handler. onResume calls update() to refresh which rows are visible, and then shows
 * or hides the Apply card from the restart-required flag in AppSettings. That flag is the shared
 * state tying the parts together: the icon-size dialog and a successful premium result set it,
 * while the Apply card, the back arrow and the back key read it. When it is set they clear it,
 * schedule the home screen through AlarmManager and call System.exit.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.core.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.customview.SettingsMoreAppsItem;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.DialogRate;
import com.ralrefen.openlauncher.util.Utils;
import com.alnolor.base.BaseApplicationListener;
import com.alnolor.base.activity.UpgradePremiumActivity;
import com.alnolor.base.dao.BaseConfig;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Settings;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.File;

public class SettingsActivityNew extends AppCompatActivity {
    /**
     * Request code for the premium screen; onActivityResult sets the restart-required flag only
     * when this code comes back with RESULT_OK.
     */
    private final int REQUEST_CODE_BLAH = 2219;
    /**
     * Request code shared by every sub-settings screen; onActivityResult shows the settings popup
     * for it whatever the result code is.
     */
    private final int REQUEST_CODE_SHOW_POPUP = 2220;
    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then, so nothing
     * may read them earlier.
     */
    @BindView(R.id.activity_settings_new_cvApply)
    CardView cvApply;
    @BindView(R.id.activity_settings_new_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_new_more_apps_new_ll)
    LinearLayout llMoreAppsNew;
    @BindView(R.id.activity_settings_new_more_apps_new)
    CardView cardViewMoreAppsNew;
    @BindView(R.id.activity_settings_new_tutorial)
    CardView cardViewTutorial;
    @BindView(R.id.activity_settings_new_tutorial_ivClose)
    ImageView ivTutorialClose;
    @BindView(R.id.activity_settings_desktop)
    LinearLayout llDesktop;
    @BindView(R.id.activity_settings_dock)
    LinearLayout llDock;
    @BindView(R.id.activity_settings_transformer)
    LinearLayout llTransformer;
    @BindView(R.id.activity_settings_icon)
    LinearLayout llIcon;
    @BindView(R.id.activity_settings_swipe)
    LinearLayout llSwipe;
    @BindView(R.id.activity_settings_app_lock)
    LinearLayout llAppLock;
    @BindView(R.id.activity_settings_reset)
    LinearLayout llReset;
    @BindView(R.id.activity_settings_guide)
    LinearLayout llGuide;
    @BindView(R.id.activity_settings_default_launcher)
    LinearLayout llDefault;
    @BindView(R.id.activity_settings_default_select)
    LinearLayout llSelectDefault;
    @BindView(R.id.activity_settings_share)
    LinearLayout llShare;
    @BindView(R.id.activity_settings_faq)
    LinearLayout llFAQ;
    @BindView(R.id.activity_settings_rate_feed_back)
    LinearLayout llRateFeedback;
    @BindView(R.id.activity_settings_system_lock)
    LinearLayout llSystemLock;
    @BindView(R.id.activity_settings_lock_screen)
    LinearLayout llLockScreen;
    @BindView(R.id.activity_settings_new_annoying)
    RelativeLayout rlAnnoying;
    @BindView(R.id.activity_settings_new_annoying_cb)
    AppCompatCheckBox cbAnnoying;
    @BindView(R.id.activity_settings_wallpaper)
    LinearLayout llWallpaper;
    @BindView(R.id.activity_settings_new_pb)
    ProgressBar pb;
    @BindView(R.id.activity_settings_purchase)
    LinearLayout llPurchase;
    /**
     * Set in onCreate from getApplication(); onActivityResult still checks it for null before use.
     */
    private App application;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_new);
        // Must run before initView and initListener, because both use the bound fields.
        ButterKnife.bind(this);
        application = (App) getApplication();
        // The rows added here do not last: update(), which onResume runs right after onCreate,
        // removes them and rebuilds the list.
        initView();
        initListener();
        // The completion callback is empty, so newly loaded config only shows up the next time
        // update() runs.
        application.loadNewDataConfig(new BaseApplicationListener() {
            @Override
            public void onDoneLoadData() {

            }
        });
    }

    private void initView() {
        // Iterates the more-apps list as the config holds it at creation; an empty list adds no
        // rows.
        for (BaseConfig.more_apps item : application.getBaseConfig().getMore_apps()) {
            SettingsMoreAppsItem moreAppsItem = new SettingsMoreAppsItem(SettingsActivityNew.this);
            moreAppsItem.setItem(item);
            llMoreAppsNew.addView(moreAppsItem);
        }
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the arrow also restarts the process when a
                // restart is pending.
                SettingsActivityNew.this.onBackPressed();
            }
        });
        cvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before the restart is scheduled, the same order onBackPressed uses, so
                // this screen treats the pending restart as handled.
                AppSettings.get().setAppRestartRequired(false);
                Intent gotoHome;
                try {
                    gotoHome = BaseUtils.getHomeLauncherIntent(SettingsActivityNew.this);
                } catch (Exception error) {
                    gotoHome = new Intent(SettingsActivityNew.this, Home.class);
                    gotoHome.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    gotoHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Relaunch the home screen shortly after the process is killed
                PendingIntent restartIntent = PendingIntent.getActivity(SettingsActivityNew.this
                        , 123456, gotoHome, PendingIntent.FLAG_CANCEL_CURRENT);
                // FLAG_CANCEL_CURRENT replaces any PendingIntent still pending for the same
                // request code, which the other two restart paths also use. The RTC alarm fires
                // 100 ms from now.
                AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                manager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
                // Ends the process at once, so anything not already stored by AppSettings is lost;
                // the alarm then brings up the home screen in a new process.
                System.exit(0);
            }
        });

        ivTutorialClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardViewTutorial.setVisibility(View.GONE);
                // Records the dismissal so that update() keeps the card hidden on every later
                // resume.
                AppSettings.get().addTutorialGONE();
            }
        });

        llDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row is only visible when update() found checkDefaultLauncher returning
                // nonzero.
                Utils.requestDefaultLauncher(SettingsActivityNew.this, false);
            }
        });

        llDesktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivityNew.this, SettingsDesktop.class);
                // Opened for result only so that onActivityResult shows the settings popup on
                // return; nothing is read from the result.
                startActivityForResult(intent, REQUEST_CODE_SHOW_POPUP);
            }
        });

        llTransformer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivityNew.this, SettingsTransformer.class);
                startActivityForResult(intent, REQUEST_CODE_SHOW_POPUP);
            }
        });

        llDock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivityNew.this, SettingsDock.class);
                startActivityForResult(intent, REQUEST_CODE_SHOW_POPUP);
            }
        });

        llIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SettingsActivityNew.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.activity_settings_new_icon_size, null);
                dialogBuilder.setView(dialogView);
                // The label and the seek bar both start from the stored icon percentage, for
                // example "<label>: 118%".
                final TextViewExt tv = dialogView.findViewById(R.id.activity_settings_new_icon_size_tv);

                final IndicatorSeekBar sb = dialogView.findViewById(R.id.activity_settings_new_icon_size_sb);
                tv.setText(getString(R.string.settings_new_general_icon) + ": " + AppSettings.get().getPercentIconSize() + "%");
                sb.setProgress(AppSettings.get().getPercentIconSize());
                sb.setOnSeekChangeListener(new OnSeekChangeListener() {
                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                        // The value is saved only when the finger lifts, so dragging writes
                        // nothing. Each release also marks a restart as required, even if the
                        // value did not change.
                        AppSettings.get().setPercentIconSize(seekBar.getProgress());
                        tv.setText(getString(R.string.settings_new_general_icon) + ": " + AppSettings.get().getPercentIconSize() + "%");
                        AppSettings.get().setAppRestartRequired(true);
                    }

                    @Override
                    public void onSeeking(SeekParams seekParams) {

                    }

                    @Override
                    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                    }
                });
                final AlertDialog b = dialogBuilder.create();
                b.show();
                // Set after show(), which is still before the user can close the dialog, so every
                // close reaches this listener.
                b.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // A plain method call, not a lifecycle change. It reruns update() and the
                        // flag check, so the Apply card appears once a size was chosen.
                        SettingsActivityNew.this.onResume();
                    }
                });
            }
        });

        llSwipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivityNew.this, SettingsSwipe.class);
                startActivityForResult(intent, REQUEST_CODE_SHOW_POPUP);
            }
        });
        findViewById(R.id.activity_settings_home_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivityNew.this, SettingsHomeBar.class);
                startActivityForResult(intent, REQUEST_CODE_SHOW_POPUP);
            }
        });

        findViewById(R.id.activity_settings_theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivityNew.this, SelectThemeActivity.class);
                intent.putExtra("isSettings", true);
                startActivityForResult(intent, REQUEST_CODE_SHOW_POPUP);
            }
        });

        rlAnnoying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the box here fires its OnCheckedChangeListener, so the row and the box
                // share one code path.
                cbAnnoying.setChecked(!cbAnnoying.isChecked());
            }
        });

        // CompoundButton fires this only when the state really changes. That includes update()
        // setting a stored value that differs from the box, so the service can also be started on
        // resume.
        cbAnnoying.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setEnableAnnoying(isChecked);
                Intent intent = new Intent(SettingsActivityNew.this, OverlayService.class);
                // After the new value is stored, the overlay service is sent this action so it can
                // act on the changed setting.
                intent.setAction(OverlayService.ACION_DRAW_TAI_THO);
                startService(intent);
            }
        });
        llWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivityNew.this, WallpaperActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SHOW_POPUP);
            }
        });

        llAppLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lock style -1 means no lock is set up and opens setup. Styles 0 and 1 with an
                // empty pass are reset to -1 and also open setup. Style 0 or 1 with a stored pass
                // falls through into case 2 on purpose. Any other value does nothing.
                switch (AppSettings.get().getStyleAppLock()){
                    case -1:
                        Intent intent = new Intent(SettingsActivityNew.this, SettingsAppLock.class);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_POPUP);
                        break;
                    case 0:
                    case 1:
                        // A lock style without a stored pass is reset and configured again
                        if(TextUtils.isEmpty(AppSettings.get().getPassAppLock())){
                            // Example: style 1 with an empty pass is stored as -1, so the next tap
                            // goes straight to setup. Style 1 with a pass skips this block and
                            // reaches the pass screen.
                            AppSettings.get().setStyleAppLock(-1);
                            Intent intent1 = new Intent(SettingsActivityNew.this, SettingsAppLock.class);
                            startActivityForResult(intent1, REQUEST_CODE_SHOW_POPUP);
                            break;
                        }
                    case 2:
                        Intent i = new Intent(SettingsActivityNew.this, AppLockPassActivity.class);
                        // The pass screen gets this package and a hard-coded class name; renaming
                        // or moving SettingsAppLock means updating this literal too.
                        i.putExtra("packageName", getPackageName());
                        i.putExtra("className", "com.ralrefen.openlauncher.activity.settings.SettingsAppLock");
                        startActivity(i);
                        break;
                }

            }
        });

        findViewById(R.id.activity_settings_hide_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivityNew.this, SettingsHideApps.class);
                startActivityForResult(intent, REQUEST_CODE_SHOW_POPUP);
            }
        });
        llSystemLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                // The system security settings open only if some activity resolves the intent;
                // otherwise the tap does nothing.
                if (intent.resolveActivity(SettingsActivityNew.this.getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        llLockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivityNew.this, SettingsLockScreen.class);
                startActivityForResult(intent, REQUEST_CODE_SHOW_POPUP);
            }
        });
        llPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivityNew.this, UpgradePremiumActivity.class);
                // Uses the other request code, so returning from this screen never shows the
                // settings popup; only RESULT_OK marks a restart.
                startActivityForResult(intent, REQUEST_CODE_BLAH);
            }
        });

        llFAQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The FAQ address comes from the loaded base config, not from resources.
                BaseUtils.gotoUrl(SettingsActivityNew.this, App.get().getBaseConfig().getReferer_link().getFaq());
            }
        });

        llRateFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The true argument is passed through to DialogRate.show for this settings entry
                // point.
                DialogRate.show(SettingsActivityNew.this, true);
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String iWantShareThisApp = "Best launcher application";
                String iShareThisApp = "Choosen App";
                BaseUtils.shareText(SettingsActivityNew.this, iWantShareThisApp,
                        "https://play.google.com/store/apps/details?id=" + getPackageName(), iShareThisApp);
            }
        });

        llGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        llReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset dialog has three buttons. Cancel does nothing. "Yes, And clear all
                // data" wipes the stored data and restores the default settings without
                // restarting. "Yes" only restarts the process.
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivityNew.this);
                builder.setTitle(getString(R.string.settings_new_more_reset));
                builder.setMessage(getString(R.string.settings_new_more_reset_msg));
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("Yes, And clear all data", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pb.setVisibility(View.VISIBLE);
                        // Both data resets share one try, so if the first throws, the second is
                        // skipped and the error is dropped.
                        try {
                            App.get().dbHelper.resetData();
                            Setup.dataManager().resetData();
                        } catch (Exception error) {
                        }
                        try {
                            // The defaults below are written one by one; if any setter throws, the
                            // catch skips every later one while the earlier ones stay written.
                            AppSettings.get().setDesktopColumnCount(4);
                            // Rows follow the real screen aspect ratio. For example, 2340/1080 ≈
                            // 2.17 gives 6 rows, while 1920/1080 ≈ 1.78 gives 5.
                            if ((float) App.get().getHeightPixelsReal() / App.get().getWidthPixelsReal() >= 2.0f) {
                                AppSettings.get().setDesktopRowCount(6);
                            } else {
                                AppSettings.get().setDesktopRowCount(5);
                            }
                            AppSettings.get().setDesktopShowIndicator(true);
                            AppSettings.get().setDesktopShowLabel(true);
                            AppSettings.get().setDesktopColor(0);

                            AppSettings.get().setDockEnable(true);
                            AppSettings.get().setDockSize(4);
                            AppSettings.get().setDockShowLabel(false);
                            AppSettings.get().setDockColor(ContextCompat.getColor(SettingsActivityNew.this, R.color.default_background_dock));

                            if (App.get().isIOS()) {
                                // Default icon percentage depends on App.isIOS(): 118 when true,
                                // 123 otherwise.
                                AppSettings.get().setPercentIconSize(118);
                            } else {
                                AppSettings.get().setPercentIconSize(123);
                            }

                            AppSettings.get().setDesktopLock(false);
                            AppSettings.get().setDesktopPageCurrent(0);
                            AppSettings.get().setFirstAddDock(true);
                            AppSettings.get().setDesktopEffect(0);
                            AppSettings.get().setHelpSwipe(true);


                            AppSettings.get().setLockScreenEnable(true);
                            AppSettings.get().setLockScreenSecurityEnable(true);
                            AppSettings.get().setSecurityLockScreenStyle(-1);
                            AppSettings.get().setPassCodeLockScreen("");

                            AppSettings.get().setEnableAnnoying(false);
                            AppSettings.get().setFirstCategoryApps(true);

                            AppSettings.get().setDesktopFullscreen(true);

                            AppSettings.get().setPackageMusicPlayer("");

                            AppSettings.get().setEnableControlCenter(true);
                            AppSettings.get().setEnableNotificationCenter(true);
                            AppSettings.get().setEnableSearchBar(true);

                            AppSettings.get().setEnableHomeBar(true);
                            AppSettings.get().sethomeBarVibrate(true);
                            AppSettings.get().sethomeBarShadow(true);
                            AppSettings.get().sethomeBarTimeShow(2);
                            AppSettings.get().setStyleHomeBar(0);
                            AppSettings.get().setToastPopupAppItem(0);
                            AppSettings.get().setEnableSearchContacts(true);
                            AppSettings.get().setShowAppLockSlideMenu(true);
                            AppSettings.get().setAppLockUsingFingerprint(-1);

                            // Only entries directly inside the icons folder are deleted.
                            File iconPack = new File(SettingsActivityNew.this.getFilesDir() + "/icons/");
                            if (iconPack.exists() && iconPack.isDirectory()) {
                                for (File item : iconPack.listFiles()) {
                                    item.delete();
                                }
                            }

                            // Resets the rate dialog status and restarts the timer it counts from,
                            // using the current time.
                            Settings.setStatusDialogRate(0);
                            Settings.setTimeStartApp(System.currentTimeMillis());

                        } catch (Exception e) {
                        }
                        // Placed outside both try blocks, so the app list is rebuilt even when a
                        // reset step failed.
                        AppManager.getInstance(SettingsActivityNew.this).init(true);
                        pb.setVisibility(View.GONE);
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same restart sequence as the Apply card, but it does not touch the
                        // restart-required flag.
                        Intent gotoHome;
                        try {
                            gotoHome = BaseUtils.getHomeLauncherIntent(SettingsActivityNew.this);
                        } catch (Exception error) {
                            gotoHome = new Intent(SettingsActivityNew.this, Home.class);
                            gotoHome.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            gotoHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // Relaunch the home screen shortly after the process is killed
                        PendingIntent restartIntent = PendingIntent.getActivity(SettingsActivityNew.this
                                , 123456, gotoHome, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        manager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
                        System.exit(0);
                    }
                });
                // Not cancelable, so Back or an outside tap cannot close the dialog; one of the
                // three buttons must be pressed.
                builder.setCancelable(false);
                builder.create().show();
            }
        });

        llSelectDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same helper as the default-launcher row, but with true as its second argument.
                Utils.requestDefaultLauncher(SettingsActivityNew.this, true);
            }
        });

        cardViewTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tutorial address from the config; update() hides this card when that
                // address is empty.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(App.get().getBaseConfig().getReferer_link().getVideo_tutorial())));
            }
        });
    }

    /**
     * Refreshes each row whose visibility or state depends on stored settings or config. It runs
     * on every onResume, and from the icon dialog through its direct onResume call.
     */
    private void update() {
        // Hidden when the user closed it or the config has no tutorial address; shown only when
        // neither holds.
        if (AppSettings.get().checkTutorialGONE() ||
                App.get().getBaseConfig().getReferer_link().getVideo_tutorial().isEmpty()) {
            cardViewTutorial.setVisibility(View.GONE);
        } else {
            cardViewTutorial.setVisibility(View.VISIBLE);
        }
        // Setting the box here can trigger its change listener, as described at the checkbox
        // handler.
        cbAnnoying.setChecked(AppSettings.get().isEnableAnnoying());

        // The purchase row is shown only while the application reports no purchase.
        if (application.isPurchase()) {
            llPurchase.setVisibility(View.GONE);
        } else {
            llPurchase.setVisibility(View.VISIBLE);
        }
        // A result of 0 from checkDefaultLauncher hides the default-launcher row; any other value
        // shows it.
        if (Utils.checkDefaultLauncher(SettingsActivityNew.this) != 0) {
            llDefault.setVisibility(View.VISIBLE);
        } else {
            llDefault.setVisibility(View.GONE);
        }
        // The list is reinitialised before it is read, and the old rows are removed first so they
        // do not pile up across resumes. An empty list hides the whole card.
        application.getBaseConfig().initMoreApps(this);
        llMoreAppsNew.removeAllViews();
        if (application.getBaseConfig().getMore_apps().size() > 0) {
            cardViewMoreAppsNew.setVisibility(View.VISIBLE);
            for (BaseConfig.more_apps item : application.getBaseConfig().getMore_apps()) {
                SettingsMoreAppsItem moreAppsItem = new SettingsMoreAppsItem(SettingsActivityNew.this);
                moreAppsItem.setItem(item);
                llMoreAppsNew.addView(moreAppsItem);
            }
        } else {
            cardViewMoreAppsNew.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // update() runs before the flag check below, so a value changed on a sub-screen is already
        // reflected when the Apply card's visibility is decided.
        super.onResume();
        update();
        Intent intent = new Intent(SettingsActivityNew.this, OverlayService.class);
        // On every resume the overlay service is sent its remove-all action, and DialogRate is
        // told that this settings screen was started.
        intent.setAction(OverlayService.ACION_REMOVE_ALL_EXT);
        startService(intent);
        DialogRate.setStartSettingsActivity(true);
        // Shows the Apply card exactly while a restart is pending. Example: after an icon-size
        // change the flag is true and the card is visible; after Apply or a restart on back it is
        // false and the card is hidden.
        if (cvApply != null) {
            if (AppSettings.get().getAppRestartRequired()) {
                cvApply.setVisibility(View.VISIBLE);
            } else {
                cvApply.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Premium counts only with RESULT_OK. Every return on the popup code, even a cancelled
        // one, shows the settings popup, but only while application is set.
        if (requestCode == REQUEST_CODE_BLAH && resultCode == RESULT_OK) {
            AppSettings.get().setAppRestartRequired(true);
        } else if (requestCode == REQUEST_CODE_SHOW_POPUP) {
            if (application != null) {
                application.showPopupSettings(this, null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a pending restart, back leaves through the same clear, schedule and exit sequence
        // as the Apply card instead of closing the screen. Without one it is a normal back.
        if (AppSettings.get().getAppRestartRequired()) {
            AppSettings.get().setAppRestartRequired(false);
            Intent gotoHome;
            try {
                gotoHome = BaseUtils.getHomeLauncherIntent(SettingsActivityNew.this);
            } catch (Exception error) {
                gotoHome = new Intent(SettingsActivityNew.this, Home.class);
                gotoHome.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                gotoHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Relaunch the home screen shortly after the process is killed
            PendingIntent restartIntent = PendingIntent.getActivity(SettingsActivityNew.this
                    , 123456, gotoHome, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            manager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
            System.exit(0);
        } else {
            super.onBackPressed();
        }
    }
}
