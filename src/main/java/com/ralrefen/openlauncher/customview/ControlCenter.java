/*
 * Implements a pull-down control panel that shows device state and lets the user toggle some of it
 * or jump to system settings screens. Each constructor inflates the layout, binds the views, wires
 * the listeners and runs updateStateBt. updateStateBt reads wifi, bluetooth, rotation, ringer,
 * brightness, airplane, location, flashlight and music-player state into the icons, and starts a
 * signal listener and a battery receiver. visibleOrGone slides the panel in or out by
 * translationY, and hiding stops both live sources again. The brightness and volume sliders share
 * the measured height heightRlBrighness, which posted runnables fill in after layout. updateBg
 * crops the wallpaper to the panel's size and the current desktop page.
 */
package com.ralrefen.openlauncher.customview;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.SelectMusicPlayer;
import com.ralrefen.openlauncher.core.interfaces.App;
import com.ralrefen.openlauncher.core.interfaces.IconDrawer;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.FlashlightManager;
import com.ralrefen.openlauncher.util.Tool;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

import java.util.List;

/**
 * A RelativeLayout that hosts the inflated panel layout as a child. Every view field is bound from
 * that inflated root, so the fields are only usable after initView has run in a constructor.
 */
public class ControlCenter extends RelativeLayout {

    @BindView(R.id.view_control_center_ivBg)
    ImageView ivBg;
    @BindView(R.id.view_control_center_layerBlur)
    View layerBlur;
    @BindView(R.id.ivAirplane)
    ImageView ivAirplane;
    @BindView(R.id.ivMobileData)
    ImageView ivMobileData;
    @BindView(R.id.ivWifi)
    ImageView ivWifi;
    @BindView(R.id.ivBlueTooth)
    ImageView ivBlueTooth;
    @BindView(R.id.ivFlashLight)
    ImageView ivFlashLight;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.ivBrightness)
    ImageView ivBrightness;
    @BindView(R.id.ivRotation)
    ImageView ivRotation;
    @BindView(R.id.ivMute)
    ImageView ivMute;
    @BindView(R.id.view_control_center_ivAlarm)
    ImageView ivAlarm;
    @BindView(R.id.view_control_center_ivCalendar)
    ImageView ivCalendar;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.view_control_center_ivBattery)
    ImageView ivBattery;
    @BindView(R.id.view_control_center_ivCalculator)
    ImageView ivCalculator;
    @BindView(R.id.ivMusicPlayer)
    ImageView ivMusicPlayer;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.ivPrev)
    ImageView ivPrev;
    @BindView(R.id.ivNext)
    ImageView ivNext;

    @BindView(R.id.cvVolume)
    CardView cvVolume;
    @BindView(R.id.cvBrightness)
    CardView cvBrightness;

    /**
     * Fill bar of the brightness card. Its layout height, from 0 up to heightRlBrighness, is the
     * slider's visual value. Touch writes it, and updateStateBt sets it from the current system
     * brightness.
     */
    @BindView(R.id.cvBrightness_Selected)
    View brightnessSelected;
    /**
     * Fill bar of the volume card, sized the same way as the brightness fill but against the
     * current stream volume.
     */
    @BindView(R.id.cvVolume_Selected)
    View volumeSelected;

    @BindView(R.id.view_control_center_llTmp)
    LinearLayout llTmp;
    /**
     * Home row whose height is matched to ivRotation's height after the first layout pass in
     * initView.
     */
    @BindView(R.id.llHome)
    LinearLayout llHome;

    @BindView(R.id.view_control_center_status_bar_ivBattery)
    ImageView statusBar_ivBattery;

    @BindView(R.id.view_control_center_status_bar_tvBattery)
    TextViewExt statusBar_tvBattery;

    @BindView(R.id.view_control_center_status_bar_ivSignal)
    ImageView statusBar_ivSignal;

    @BindView(R.id.view_control_center_status_bar_tvNetwork)
    TextViewExt statusBar_tvNetwork;

    @BindView(R.id.view_control_center_status_bar_ivWifi)
    ImageView statusBar_ivWifi;

    @BindView(R.id.tvLabelMusicPlayer)
    TextViewExt tvLabelMusicPlayer;

    @BindView(R.id.llSelectMusicPlayer)
    LinearLayout llSelectMusicPlayer;

    @BindView(R.id.view_control_center_status_bar)
    RelativeLayout rlStatusBar;

    /**
     * Raw screen Y of the last ACTION_DOWN in onTouchEvent; drag offsets are measured from it.
     */
    private float y1;
    /**
     * Measured height of cvBrightness in pixels, used as the full-scale value of both the
     * brightness slider and the volume slider. It stays 0 until a posted runnable in updateStateBt
     * or changeVolume reads it after layout, so touch handling that runs earlier scales against 0.
     */
    private int heightRlBrighness;

    /**
     * Launcher entry of the chosen music player, looked up by package name in updateStateBt. It is
     * null when no package is stored or no loaded app matches, and in that case the player button
     * opens the selection screen.
     */
    private App musicPlayer = null;

    /**
     * Each constructor delegates to initView, so the panel is built the same way whether it is
     * created in code or inflated from XML.
     */
    public ControlCenter(Context context) {
        super(context);
        initView();
    }

    public ControlCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ControlCenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then added with MATCH_PARENT params, so it
        // fills this view whatever the layout root declares.
        View viewRoot = inflate(getContext(), R.layout.view_control_center, null);
        addView(viewRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Binding has to happen before initListener, because every listener is attached to a bound
        // field.
        ButterKnife.bind(this, viewRoot);

        initData();
        initListener();

        // Fills the icons and starts the signal listener and battery receiver once at
        // construction, before the panel is first shown.
        updateStateBt();

        // Posted so it runs after the first layout pass, when ivRotation has a real height; read
        // any earlier, getHeight would return 0.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cast assumes llHome sits inside a LinearLayout; a mismatch throws, and
                    // the catch logs it.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llHome.getLayoutParams();
                    params.height = ivRotation.getHeight();
                    llHome.setLayoutParams(params);
                } catch (Exception e) {
                    Log.e("error set up view CC: " + e.getMessage());
                }
            }
        });
    }

    private void initData() {

    }

    /**
     * Slides the panel in (true) or out (false) by animating translationY. Showing is refused when
     * the control center is turned off in settings or the screen is not in portrait. If reading
     * that setting throws, the show goes ahead anyway. Hiding moves the panel up by its own
     * height, and when the animation ends it releases what updateStateBt registered.
     */
    public void visibleOrGone(boolean visible) {
        if (visible) {
            try {
                if (!AppSettings.get().isEnableControlCenter()) return;
            } catch (Exception ignored) {
            }

            if (getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            // State is refreshed on every show, so the icons match changes made while the panel
            // was hidden. This also starts the signal listener and battery receiver again after
            // the hide path removed them.
            updateStateBt();

            // Only translation is animated on this path; visibility is not changed here.
            animate().translationY(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        } else {
            // A target of -getHeight() moves the panel up by its full height. For example, a 2000
            // px panel ends at translationY -2000.
            animate().translationY(-getHeight()).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cleanup waits for the animation to end, so the panel stays drawn while it
                    // slides out.
                    setVisibility(View.INVISIBLE);
                    if (phoneStateListener != null) {
                        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                        // LISTEN_NONE stops the signal-strength callbacks that updateStateBt
                        // started.
                        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                    }
                    try {
                        // Unregistering throws when the receiver is not registered, for example
                        // when hide runs twice in a row, so that exception is swallowed.
                        getContext().unregisterReceiver(batteryReceiver);
                    } catch (Exception ignored) {
                    }

                    if (Home.launcher != null) {
                        // Lets the launcher activity restore its fullscreen state once the panel
                        // is gone.
                        Home.launcher.fullScreen();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    /**
     * Wires every tile. Tiles that open another screen start it with FLAG_ACTIVITY_NEW_TASK, so
     * the start also works from a non-activity context, and then hide the panel. Toggle tiles
     * change state in place and repaint their own icon without hiding.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        rlStatusBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                visibleOrGone(false);
                // The settings screen is started only if some activity resolves the intent, which
                // avoids ActivityNotFoundException without a try block.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            }
        });

        ivAirplane.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent;
                    // Opens the airplane-mode settings screen rather than changing the mode. A
                    // failed start is ignored, and the panel still hides.
                    intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception ignored) {
                }
                visibleOrGone(false);
            }
        });
        ivMobileData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent;
                    // The mobile-data tile opens the general wireless settings screen.
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception ignored) {
                }
                visibleOrGone(false);
            }
        });
        ivWifi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // The new state is the inverse of the current one. The icon is painted from
                    // that intended state, not read back from the manager.
                    boolean isWifiEnabled = !wifiManager.isWifiEnabled();
                    wifiManager.setWifiEnabled(isWifiEnabled);
                    if (isWifiEnabled) {
                        ivWifi.setImageResource(R.drawable.control_center_ic_wifi_on);
                        ivWifi.setBackgroundResource(R.drawable.control_center_bg_wifi_bluetooth_enable);
                    } else {
                        ivWifi.setImageResource(R.drawable.control_center_ic_wifi_off);
                        ivWifi.setBackgroundResource(R.drawable.control_center_bg_bt_circle);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        ivWifi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(i);
                } catch (Exception ignored) {
                }
                visibleOrGone(false);
                return false;
            }
        });
        ivBlueTooth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDefaultAdapter returns null on devices without bluetooth, and the tap then
                // does nothing.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) return;
                // The icon switches at once to the requested state, without waiting for the
                // adapter to report the change.
                if (bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.disable();
                    ivBlueTooth.setImageResource(R.drawable.control_center_ic_bluetooth_off);
                    ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_bt_circle);
                } else {
                    bluetoothAdapter.enable();
                    ivBlueTooth.setImageResource(R.drawable.control_center_ic_bluetooth_on);
                    ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_wifi_bluetooth_enable);
                }
            }
        });
        ivBlueTooth.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    Intent i = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(i);
                } catch (Exception ignored) {
                }
                visibleOrGone(false);
                return false;
            }
        });

        // Delegates to onOffFlash, which also handles the feature check and the permission
        // request.
        ivFlashLight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onOffFlash();
            }
        });

        ivLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Location is not toggled here; the tile opens the location source settings
                    // screen.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception ignored) {
                }
                visibleOrGone(false);
            }
        });

        ivBrightness.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // From Android M, writing system settings needs the user-granted
                    // WRITE_SETTINGS permission. Without it, the overlay request dialog is shown
                    // and the panel hides.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(getContext())) {
                            showDialogRequestWriteSettings("Auto Brightness Settings");
                            visibleOrGone(false);
                            return;
                        }
                    }

                    // A missing mode value reads as automatic, so the first tap on such a device
                    // switches to manual.
                    int brightnessMode = Settings.System.getInt(
                            getContext().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

                    int newMode = (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                            ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                            : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;

                    Settings.System.putInt(
                            getContext().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            newMode);

                    // The mode is read back after the write, so the icon shows what the system
                    // actually stored.
                    if (Settings.System.getInt(
                            getContext().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                            == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                        ivBrightness.setImageResource(R.drawable.control_center_ic_brighness_auto_on);
                    } else {
                        ivBrightness.setImageResource(R.drawable.control_center_ic_brighness_auto_off);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        ivBrightness.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception ignored) {
                }
                visibleOrGone(false);
                return false;
            }
        });
        ivCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Devices without a camera ignore the tap and the panel stays open.
                    if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        return;
                    }
                    // Without the CAMERA permission on M or later, the request goes through the
                    // launcher activity with request code 1255, which differs from the
                    // flashlight's 1254. With no launcher activity, the panel just hides.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (Home.launcher == null) {
                            visibleOrGone(false);
                            return;
                        }
                        ActivityCompat.requestPermissions(Home.launcher, new String[]{Manifest.permission.CAMERA}, 1255);

                        visibleOrGone(false);
                        return;
                    }
                    // ACTION_IMAGE_CAPTURE opens whichever camera app handles a still capture.
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(i);
                } catch (Exception ignored) {
                }
                visibleOrGone(false);
            }
        });
        ivAlarm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Unlike most tiles, a failure to open the alarm list is logged rather than
                    // silently ignored.
                    Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Log.e("error start alarm: " + e.getMessage());
                }
                visibleOrGone(false);
            }
        });
        ivCalendar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens an event editor for the calendar events content.
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setData(CalendarContract.Events.CONTENT_URI);
                    intent.setType("vnd.android.cursor.item/event");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception ignored) {
                }
                visibleOrGone(false);
            }
        });
        ivBattery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the system battery usage screen.
                    Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception ignored) {
                }
                visibleOrGone(false);
            }
        });
        ivCalculator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The calculator package comes from entry 11 of the default-apps list, and an
                    // empty entry skips launching. If getLaunchIntentForPackage returns null, the
                    // resulting exception is caught, nothing starts, and the panel still hides.
                    String packageCalculator = Definitions.packageNameDefaultApps.get(11);
                    if (!packageCalculator.equals("")) {
                        Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(packageCalculator);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(launchIntent);
                    }
                } catch (Exception ignored) {
                }
                visibleOrGone(false);
            }
        });

        ivMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ringer toggling, including the notification policy check, lives in changeSilent.
                changeSilent();
            }
        });

        ivRotation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation toggling, including the write-settings check, lives in
                // changeRotationSettings.
                changeRotationSettings();
            }
        });

        llHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                visibleOrGone(false);
                // Hides the panel first, then brings the home launcher forward.
                BaseUtils.startHomeLauncher(getContext());
            }
        });

        llSelectMusicPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen where the user picks which app the music tile launches.
                Intent intent = new Intent(getContext(), SelectMusicPlayer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                visibleOrGone(false);
            }
        });

        ivMusicPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no resolved player, the tap opens the selection screen instead of an app.
                if (musicPlayer == null) {
                    Intent intent = new Intent(getContext(), SelectMusicPlayer.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    Tool.startApp(getContext(), musicPlayer);
                }
                visibleOrGone(false);
            }
        });

        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses stop or play from whether any audio is playing, and sends a broadcast
                // with the matching command extra. Whether anything reacts depends on which
                // players listen for that action. The icon flips to the opposite state at once.
                AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (mAudioManager == null) return;
                if (mAudioManager.isMusicActive()) {
                    Intent i = new Intent("com.android.music.musicservicecommand");
                    i.putExtra("command", "stop");
                    getContext().getApplicationContext().sendBroadcast(i);

                    ivPlay.setImageResource(R.drawable.control_center_player_ic_play);
                } else {
                    Intent i = new Intent("com.android.music.musicservicecommand");
                    i.putExtra("command", "play");
                    getContext().getApplicationContext().sendBroadcast(i);

                    ivPlay.setImageResource(R.drawable.control_center_player_ic_pause);
                }
            }
        });
        ivPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous and next are sent only while audio is playing; otherwise the tap does
                // nothing.
                AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (mAudioManager == null) return;
                if (mAudioManager.isMusicActive()) {
                    Intent i = new Intent("com.android.music.musicservicecommand");
                    i.putExtra("command", "previous");
                    getContext().getApplicationContext().sendBroadcast(i);
                }
            }
        });
        ivNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (mAudioManager == null) return;
                if (mAudioManager.isMusicActive()) {
                    Intent i = new Intent("com.android.music.musicservicecommand");
                    i.putExtra("command", "next");
                    getContext().getApplicationContext().sendBroadcast(i);
                }
            }
        });

        // Drag slider for brightness. The touch Y inside cvBrightness is clamped to
        // 0..heightRlBrighness, and the fill grows from the bottom, so touching the top means full
        // brightness. Each DOWN and MOVE writes SCREEN_BRIGHTNESS on a 0..255 scale.
        cvBrightness.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Without write permission, each touch event starts the request service
                        // and returns false, leaving the event unhandled.
                        if (!Settings.System.canWrite(getContext())) {
                            showDialogRequestWriteSettings("Brightness Settings");
                            return false;
                        }
                    }
                } catch (Exception e) {
                    Log.e("error settings system: " + e.getMessage());
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        try {
                            float y = event.getY();
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) brightnessSelected.getLayoutParams();
                            if (y < 0) {
                                y = 0;
                            }
                            if (y > heightRlBrighness) {
                                y = heightRlBrighness;
                            }
                            // Y is measured from the top of the card, so the filled height is the
                            // distance from the touch point to the bottom edge.
                            params.height = heightRlBrighness - (int) y;
                            brightnessSelected.setLayoutParams(params);

                            // Example: height 400 and a touch at y 100 give a fill of 300 and a
                            // brightness of 255*300/400 = 191.25, stored as 191.
                            int brightness = (int) (255f * params.height / heightRlBrighness);
                            Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
                        } catch (Exception e) {
                            Log.e("error rlBrighness: " + e.getMessage());
                        }

                        break;
                }
                return true;
            }
        });

        // Uses the same drag mapping as brightness and the same full-scale height,
        // heightRlBrighness, which is the brightness card's height. The value goes to the music
        // stream while audio plays and to the system stream otherwise. Flags 0 set the volume
        // without showing the system volume UI.
        cvVolume.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        try {
                            float y = event.getY();
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) volumeSelected.getLayoutParams();
                            if (y < 0) {
                                y = 0;
                            }
                            if (y > heightRlBrighness) {
                                y = heightRlBrighness;
                            }
                            params.height = heightRlBrighness - (int) y;
                            volumeSelected.setLayoutParams(params);
                            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                            // With no audio service, the event is left unconsumed.
                            if (mAudioManager == null) return false;
                            if (mAudioManager.isMusicActive()) {
                                // Example: a music maximum of 15, height 400 and a fill of 200
                                // give 15*200/400 = 7.5, truncated to volume 7.
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                        (int) (((float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * params.height / heightRlBrighness),
                                        0);
                            } else {
                                mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                                        (int) (((float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)) * params.height / heightRlBrighness),
                                        0);
                            }
                        } catch (Exception e) {
                            Log.e("error rlVolume: " + e.getMessage());
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Repaints the volume fill from the current stream volume, using the inverse of the volume
     * slider's mapping. It is posted so the card has been measured, and it also refreshes
     * heightRlBrighness for the touch handlers.
     */
    public void changeVolume() {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    heightRlBrighness = cvBrightness.getHeight();
                    if (heightRlBrighness == -1) return;

                    AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    if (mAudioManager == null) return;
                    RelativeLayout.LayoutParams paramsVolume = (RelativeLayout.LayoutParams) volumeSelected.getLayoutParams();
                    if (mAudioManager.isMusicActive()) {
                        // Example: height 400 with volume 7 of 15 gives 400*7/15 = 186.7, stored
                        // as 186.
                        paramsVolume.height = (int) (((float) heightRlBrighness) * mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                    } else {
                        paramsVolume.height = (int) (((float) heightRlBrighness) * mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
                    }
                    volumeSelected.setLayoutParams(paramsVolume);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Reads current device state into every icon and label and starts the live status sources. It
     * runs at construction and on each show. Because the hide path stops the signal listener and
     * unregisters the receiver, each call starts them again.
     */
    @SuppressLint("WifiManagerLeak")
    public void updateStateBt() {
        if (phoneStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Signal-strength callbacks keep statusBar_ivSignal current while the panel is up.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
        try {
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // battery state at once and then every later change.
            getContext().registerReceiver(batteryReceiver, mIntentFilter);
        } catch (Exception ignored) {
        }

        if (isConnectedViaWifi()) {
            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // calculateSignalLevel maps the RSSI onto 0..3 here. For example, -50 dBm gives 3 and
            // the full-bar icon.
            int numberOfLevels = 4;
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
            switch (level) {
                case 0:
                    statusBar_ivWifi.setImageResource(R.drawable.ic_signal_wifi_0_bar_white_48dp);
                    break;
                case 1:
                    statusBar_ivWifi.setImageResource(R.drawable.ic_signal_wifi_1_bar_white_48dp);
                    break;
                case 2:
                    statusBar_ivWifi.setImageResource(R.drawable.ic_signal_wifi_2_bar_white_48dp);
                    break;
                case 3:
                    statusBar_ivWifi.setImageResource(R.drawable.ic_signal_wifi_3_bar_white_48dp);
                    break;
            }
        } else {
            // When the device is not connected over wifi, the empty wifi icon shows even if wifi
            // is turned on.
            statusBar_ivWifi.setImageResource(R.drawable.ic_signal_wifi_0_bar_white_48dp);
        }

        final TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String carrierName = tm.getNetworkOperatorName();
            // An empty operator name is replaced by the n_a string.
            if (TextUtils.isEmpty(carrierName)) {
                carrierName = getResources().getString(R.string.n_a);
                statusBar_tvNetwork.setText(carrierName);
            } else {
                statusBar_tvNetwork.setText(tm.getNetworkOperatorName());
            }
        }

        // An ACCELEROMETER_ROTATION value of 1 means auto-rotate is on, shown as unlocked on the
        // plain background. Any other value shows the lock on the highlighted background.
        if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            ivRotation.setImageResource(R.drawable.control_center_ic_rotate_unlock);
            ivRotation.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        } else {
            ivRotation.setImageResource(R.drawable.control_center_ic_rotate_lock);
            ivRotation.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
        }

        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Only RINGER_MODE_SILENT counts as muted; vibrate shows the tile as not silent.
        if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            ivMute.setImageResource(R.drawable.control_center_ic_silent_enable);
            ivMute.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
        } else {
            ivMute.setImageResource(R.drawable.control_center_ic_silent_disable);
            ivMute.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        }

        if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            ivBrightness.setImageResource(R.drawable.control_center_ic_brighness_auto_on);
        } else {
            ivBrightness.setImageResource(R.drawable.control_center_ic_brighness_auto_off);
        }

        // Airplane mode on gets the highlighted background and the active icon.
        if (getIsAirplanMode()) {
            ivAirplane.setBackgroundResource(R.drawable.control_center_bg_airplane_enable);
            ivAirplane.setImageResource(R.drawable.control_center_ic_airplane_active);
        } else {
            ivAirplane.setBackgroundResource(R.drawable.control_center_bg_bt_circle);
            ivAirplane.setImageResource(R.drawable.control_center_ic_airplane_deactive);
        }

        // This read uses the view context's WifiManager, while the wifi tile's click handler uses
        // the application context's.
        @SuppressLint("WifiManagerLeak") WifiManager wm = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        if (wm.isWifiEnabled()) {
            ivWifi.setImageResource(R.drawable.control_center_ic_wifi_on);
            ivWifi.setBackgroundResource(R.drawable.control_center_bg_wifi_bluetooth_enable);
        } else {
            ivWifi.setImageResource(R.drawable.control_center_ic_wifi_off);
            ivWifi.setBackgroundResource(R.drawable.control_center_bg_bt_circle);
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                ivBlueTooth.setImageResource(R.drawable.control_center_ic_bluetooth_on);
                ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_wifi_bluetooth_enable);
            } else {
                ivBlueTooth.setImageResource(R.drawable.control_center_ic_bluetooth_off);
                ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_bt_circle);
            }
        }

        // Only the GPS provider is checked. A read error leaves gps_enabled false, so the off icon
        // shows.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Log.e("gps_enabled: " + ex.getMessage());
        }
        if (gps_enabled) {
            ivLocation.setImageResource(R.drawable.control_center_ic_location_on);
        } else {
            ivLocation.setImageResource(R.drawable.control_center_ic_location_off);
        }

        // If no player is stored, entry 14 of the default-apps list becomes the stored player when
        // that entry exists and is not empty. The size check guards the index.
        try {
            if (AppSettings.get().getPackageMusicPlayer().equals("") && Definitions.packageNameDefaultApps.size() > 14 && !Definitions.packageNameDefaultApps.get(14).equals("")) {
                AppSettings.get().setPackageMusicPlayer(Definitions.packageNameDefaultApps.get(14));
            }
        } catch (Exception ignored) {
        }

        // music player
        try {
            if (AppSettings.get().getPackageMusicPlayer().equals("")) {
                ivMusicPlayer.setImageResource(R.drawable.control_center_ic_settings);
                tvLabelMusicPlayer.setText(getResources().getString(R.string.control_center_select_music_player_title));
            } else {
                // The player is looked up again on every refresh by matching the stored package
                // against the loaded app list. A package missing from that list falls back to the
                // settings icon and the selection title.
                musicPlayer = null;
                if (musicPlayer == null) {
                    List<App> apps = Setup.appLoader().getApps();
                    String packageName = AppSettings.get().getPackageMusicPlayer();
                    for (App app : apps) {
                        if (app.getPackageName().equals(packageName)) {
                            musicPlayer = app;
                            break;
                        }
                    }
                }
                if (musicPlayer == null) {
                    ivMusicPlayer.setImageResource(R.drawable.control_center_ic_settings);
                    tvLabelMusicPlayer.setText(getResources().getString(R.string.control_center_select_music_player_title));
                } else {
                    // The icon arrives through the IconDrawer callback at the platform
                    // app_icon_size dimension; onIconCleared leaves the current image in place.
                    musicPlayer.getIconProvider().loadIconIntoIconDrawer(new IconDrawer() {
                        @Override
                        public void onIconAvailable(Drawable icon, int tag) {
                            ivMusicPlayer.setImageDrawable(icon);
                        }

                        @Override
                        public void onIconCleared(Drawable icon, int tag) {
                        }
                    }, (int) getResources().getDimension(android.R.dimen.app_icon_size), 0);
                    tvLabelMusicPlayer.setText(musicPlayer.getLabel());

                    // The play button shows pause while any audio is active.
                    if (am.isMusicActive()) {
                        ivPlay.setImageResource(R.drawable.control_center_player_ic_pause);
                    } else {
                        ivPlay.setImageResource(R.drawable.control_center_player_ic_play);
                    }
                }
            }
        } catch (Exception ignored) {
        }


        // flash
        if (FlashlightManager.isFlashlightOn()) {
            ivFlashLight.setImageResource(R.drawable.control_center_ic_flash_on);
            ivFlashLight.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
        } else {
            ivFlashLight.setImageResource(R.drawable.control_center_ic_flash_off);
            ivFlashLight.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        }

        // The slider fills depend on the card's height, so this runs after layout. It also stores
        // that height in heightRlBrighness for the touch handlers.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    heightRlBrighness = cvBrightness.getHeight();
                    RelativeLayout.LayoutParams paramsVolume = (RelativeLayout.LayoutParams) volumeSelected.getLayoutParams();
                    AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    if (mAudioManager == null) return;
                    if (mAudioManager.isMusicActive()) {
                        paramsVolume.height = (int) (((float) heightRlBrighness) * mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                    } else {
                        paramsVolume.height = (int) (((float) heightRlBrighness) * mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
                    }
                    volumeSelected.setLayoutParams(paramsVolume);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) brightnessSelected.getLayoutParams();
                    // SCREEN_BRIGHTNESS runs from 0 to 255. For example, 128 with height 400 gives
                    // 400*128/255 = 200.8, stored as 200.
                    params.height = (int) (heightRlBrighness * (Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) / 255f));
                    brightnessSelected.setLayoutParams(params);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Returns true only when the wifi network info reports connected. A missing service or missing
     * network info lands in the catch and counts as not connected.
     */
    private boolean isConnectedViaWifi() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return mWifi.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the global AIRPLANE_MODE_ON flag; when the setting is absent, the default of 1 counts
     * as on.
     */
    private boolean getIsAirplanMode() {
        return Settings.Global.getInt(getContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1) == 1;
    }

    /**
     * Toggles the ringer between silent and normal. From Android N, changing the ringer this way
     * needs notification policy access, so without it the access settings screen opens and the
     * panel hides. Any mode other than silent, such as vibrate, goes to silent, and silent goes to
     * normal. The mode is read back to choose the icon.
     */
    private void changeSilent() {
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || notificationManager.isNotificationPolicyAccessGranted()) {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am == null) return;
            am.setRingerMode(am.getRingerMode() == AudioManager.RINGER_MODE_SILENT ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
            if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                ivMute.setImageResource(R.drawable.control_center_ic_silent_enable);
                ivMute.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
            } else {
                ivMute.setImageResource(R.drawable.control_center_ic_silent_disable);
                ivMute.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            visibleOrGone(false);
        }
    }

    /**
     * Flips the auto-rotate system setting and repaints the rotation tile. From Android M this
     * needs WRITE_SETTINGS permission; without it the request dialog is shown and the panel hides.
     */
    public void changeRotationSettings() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(getContext())) {
                    showDialogRequestWriteSettings("Rotation Settings");
                    visibleOrGone(false);
                    return;
                }
            }
        } catch (Exception ignored) {
        }

        try {
            // Writes 1 when the current value is 0, and 0 otherwise. An absent value counts as 0,
            // so the first toggle turns auto-rotate on.
            Settings.System.putInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
                    Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0
                            ? 1 : 0);
            if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                ivRotation.setImageResource(R.drawable.control_center_ic_rotate_unlock);
                ivRotation.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
            } else {
                ivRotation.setImageResource(R.drawable.control_center_ic_rotate_lock);
                ivRotation.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns the flashlight on or off and repaints its tile. Devices without a flash do nothing. On
     * M or later, the CAMERA permission is needed first.
     */
    public void onOffFlash() {
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Home.launcher == null) {
                visibleOrGone(false);
                return;
            }
            // The permission request uses code 1254, separate from the camera tile's 1255, and the
            // panel hides while the system dialog shows.
            ActivityCompat.requestPermissions(Home.launcher, new String[]{Manifest.permission.CAMERA}, 1254);

            visibleOrGone(false);
            return;
        }
        // The flash state comes from FlashlightManager, the same source updateStateBt paints the
        // tile from.
        if (FlashlightManager.isFlashlightOn()) {
            FlashlightManager.offFlashLight(getContext());
            ivFlashLight.setImageResource(R.drawable.control_center_ic_flash_off);
            ivFlashLight.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        } else {
            FlashlightManager.onFlashLight(getContext());
            ivFlashLight.setImageResource(R.drawable.control_center_ic_flash_on);
            ivFlashLight.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
        }
    }

    /**
     * Turns each signal report into one of five bar icons. On M and later, the 0..4 level is
     * mapped to sample ASU values that fall inside the thresholds below; earlier versions use the
     * raw GSM ASU. Example: level 3 gives 29, which is below 30 and at least 20, so the 3-bar icon
     * shows. Any other level gives -1 and the empty icon.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            try {
                int asu = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    switch (signalStrength.getLevel()) {
                        case 0:
                            asu = 2;
                            break;
                        case 1:
                            asu = 9;
                            break;
                        case 2:
                            asu = 19;
                            break;
                        case 3:
                            asu = 29;
                            break;
                        case 4:
                            asu = 39;
                            break;
                        default:
                            asu = -1;
                    }
                } else {
                    asu = signalStrength.getGsmSignalStrength();
                }
                // The bands are 30 and up, 20..29, 10..19, 3..9, and below 3, each with its own
                // icon.
                if (asu >= 30) {
                    statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_4_bar_white_48dp);
                } else if (asu < 30 && asu >= 20) {
                    statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_3_bar_white_48dp);
                } else if (asu < 20 && asu >= 10) {
                    statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_2_bar_white_48dp);
                } else if (asu < 10 && asu >= 3) {
                    statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_1_bar_white_48dp);
                } else if (asu < 3) {
                    statusBar_ivSignal.setImageResource(R.drawable.ic_signal_cellular_0_bar_white_48dp);
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Updates the battery percentage text and picks an icon by level, using steps at 100, 90, 80,
     * 60, 50, 40, 30 and 20. Each step has a separate charging variant, and a full battery counts
     * as charging.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action == Intent.ACTION_BATTERY_CHANGED) {
                    // -1 is the fallback when the extra is absent; it shows as -1% and falls into
                    // the lowest band.
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    statusBar_tvBattery.setText(level + "%");

                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                            status == BatteryManager.BATTERY_STATUS_FULL;
                    // Example: level 85 while not charging fails the 100 and 90 checks and passes
                    // 80, giving the 80 icon. Level 70 gives the 60 icon, since there is no 70
                    // step.
                    if (level == 100) {
                        if (isCharging) {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_charging_full_white_48dp);
                        } else {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_full_white_48dp);
                        }
                    } else if (level >= 90) {
                        if (isCharging) {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_charging_90_white_48dp);
                        } else {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_90_white_48dp);
                        }
                    } else if (level >= 80) {
                        if (isCharging) {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_charging_80_white_48dp);
                        } else {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_80_white_48dp);
                        }
                    } else if (level >= 60) {
                        if (isCharging) {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_charging_60_white_48dp);
                        } else {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_60_white_48dp);
                        }
                    } else if (level >= 50) {
                        if (isCharging) {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_charging_50_white_48dp);
                        } else {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_50_white_48dp);
                        }
                    } else if (level >= 40) {
                        if (isCharging) {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_charging_40_white_48dp);
                        } else {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_40_white_48dp);
                        }
                    } else if (level >= 30) {
                        if (isCharging) {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_charging_30_white_48dp);
                        } else {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_30_white_48dp);
                        }
                    } else if (level >= 20) {
                        if (isCharging) {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_charging_20_white_48dp);
                        } else {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_20_white_48dp);
                        }
                    } else {
                        // Below 20, charging reuses the 20 charging icon; otherwise the alert icon
                        // shows.
                        if (isCharging) {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_charging_20_white_48dp);
                        } else {
                            statusBar_ivBattery.setImageResource(R.drawable.ic_battery_alert_48dp);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * When the desktop is fullscreen, the immersive flags are reapplied on every focus change so
     * the system bars stay hidden. IMMERSIVE_STICKY lets the user reveal them briefly with a
     * swipe.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            if (AppSettings.get().isDesktopFullscreen())
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks OverlayService to draw the permission dialog. It passes a title and a message in which
     * the xxxxxx token is replaced by the given setting name, for example Rotation Settings.
     */
    private void showDialogRequestWriteSettings(String permissionName) {
        Intent intent = new Intent(getContext(), OverlayService.class);
        intent.setAction(OverlayService.ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION);
        intent.putExtra("title", getContext().getString(R.string.request_permission_title));
        intent.putExtra("msg", getContext().getString(R.string.request_permission_msg).replace("xxxxxx", permissionName));
        getContext().startService(intent);
    }

    /**
     * Sets ivBg to the part of the wallpaper that sits behind the panel. Fullscreen mode uses the
     * blurred wallpaper and shows layerBlur; otherwise the plain wallpaper is used and layerBlur
     * is hidden. Posted so ivBg has its measured size.
     */
    public void updateBg() {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap wentBitmap;
                    if (AppSettings.get().isDesktopFullscreen()) {
                        wentBitmap = com.ralrefen.openlauncher.App.get().wallpaperBitmapBlur;
                    } else {
                        wentBitmap = com.ralrefen.openlauncher.App.get().wallpaperBitmap;
                    }
                    if (layerBlur != null) {
                        if (AppSettings.get().isDesktopFullscreen()) {
                            layerBlur.setVisibility(View.VISIBLE);
                        } else {
                            layerBlur.setVisibility(View.GONE);
                        }
                    }
                    if (wentBitmap != null) {
                        // A wallpaper wider than the view is cropped to the view's width, at a
                        // horizontal offset that follows the current desktop page.
                        if (wentBitmap.getWidth() > ivBg.getWidth()) {
                            try {
                                int pages = com.ralrefen.openlauncher.core.activity.Home.launcher.desktop.getPages().size();

                                if (pages > 1) {
                                    // Each page step moves the crop by the extra width divided by
                                    // the number of gaps between pages. Example: a 2160 px bitmap,
                                    // a 1080 px view and 3 pages give 540 per page, so page 1
                                    // crops from x 540 and page 2 from x 1080, the right edge.
                                    int dtff = (wentBitmap.getWidth() - ivBg.getWidth())
                                            / (pages - 1);
                                    int pos = com.ralrefen.openlauncher.core.activity.Home.launcher.desktop.getCurrentItem();
                                    // The crop starts at the top safe inset so the background
                                    // lines up with what shows behind the status area. The height
                                    // is capped at what the bitmap holds below the inset.
                                    ivBg.setImageBitmap(Bitmap.createBitmap(
                                            wentBitmap, dtff * pos, AppSettings.get().getSafeInsetTop(),
                                            ivBg.getWidth(), Math.min(wentBitmap.getHeight() - AppSettings.get().getSafeInsetTop(), ivBg.getHeight())
                                    ));
                                } else {
                                    // With a single page, the crop starts at the left edge.
                                    ivBg.setImageBitmap(Bitmap.createBitmap(
                                            wentBitmap, 0, AppSettings.get().getSafeInsetTop(),
                                            ivBg.getWidth(), Math.min(wentBitmap.getHeight() - AppSettings.get().getSafeInsetTop(), ivBg.getHeight())
                                    ));
                                }
                            } catch (Exception e) {
                                Log.e("error set ivBg control center: " + e.getMessage());
                            }
                        } else if (wentBitmap.getWidth() == ivBg.getWidth()) {
                            ivBg.setImageBitmap(Bitmap.createBitmap(
                                    wentBitmap, 0, AppSettings.get().getSafeInsetTop(),
                                    ivBg.getWidth(), Math.min(wentBitmap.getHeight() - AppSettings.get().getSafeInsetTop(), ivBg.getHeight())
                            ));
                        } else {
                            // A narrower bitmap is shown whole and left to the ImageView's
                            // scaling.
                            ivBg.setImageBitmap(wentBitmap);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Handles drags on parts of the panel that no child view consumed. Dragging up moves the panel
     * with the finger, while dragging down pins it at 0 so it never goes below its resting place.
     * Release or cancel always hides the panel, so a short tap on empty space also closes it.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y1 = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float y2 = event.getRawY();
                // Example: a down at raw Y 800 and a move to 500 give deltaY -300, so the panel
                // follows the finger 300 px up.
                float deltaY = y2 - y1;

                if (deltaY > 0) {
                    setTranslationY(0);
                } else setTranslationY(deltaY);

                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                visibleOrGone(false);

                break;
        }
        return true;
    }
}
