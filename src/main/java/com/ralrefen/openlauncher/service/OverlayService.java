/*
 * Runs a set of floating windows above other apps through WindowManager: a bottom home bar, a thin
 * top strip whose drag pulls down a control panel or a notification panel, the taithoView, several
 * help and dialog overlays, and a lock screen. onStartCommand turns each intent action into one
 * draw method, and an intent with no action rebuilds the base windows and registers a receiver for
 * screen on, screen off and battery broadcasts. Each draw method first removes its old view,
 * builds layout params with the window type chosen by SDK level, and posts a runnable that removes
 * and then adds the view after a short delay. The views, the lazily fetched windowManager and
 * orientationCurrent are shared fields, and orientationCurrent keeps the strip, the panels and the
 * taithoView to portrait. The static overlayService lets other code call onPause, onResume and the
 * notification methods on the running instance.
 */
package com.ralrefen.openlauncher.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.customview.ControlCenter;
import com.ralrefen.openlauncher.customview.DefaultLauncherHelp;
import com.ralrefen.openlauncher.customview.DefaultLauncherHelpExt;
import com.ralrefen.openlauncher.customview.DialogRequestDefault;
import com.ralrefen.openlauncher.customview.DialogText;
import com.ralrefen.openlauncher.customview.DialogTextListener;
import com.ralrefen.openlauncher.customview.HomeBarNew;
import com.ralrefen.openlauncher.customview.LockScreenNew;
import com.ralrefen.openlauncher.customview.LockScreenNewListener;
import com.ralrefen.openlauncher.customview.NotificationCenter;
import com.ralrefen.openlauncher.manager.EventBusEventItem;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.DialogRate;
import com.ralrefen.openlauncher.util.DialogRequestDefaultLauncher;
import com.alnolor.base.utils.BaseUtils;
import com.iphone.ios13.launcherios13.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Used only as a started service, since onBind returns null. Every floating view is held in a
 * field so that its draw and remove methods, the delayed add runnables and the touch listener all
 * work on the same instance.
 */
public class OverlayService extends Service {
    @SuppressLint("StaticFieldLeak")
    public static OverlayService overlayService;
    /**
     * Null when control panels are disabled, when the orientation is not portrait, or after
     * removeCenter. The strip's touch listener and onPause check for null before using it.
     */
    public ControlCenter controlCenter;
    /**
     * Follows the same null rules as controlCenter. addNotification and removeNotification forward
     * to it only while it exists.
     */
    public NotificationCenter notificationCenter;
    /**
     * Created by drawHomeBar only when the home bar setting is on. It is hidden by timers, by
     * onResume and by addLockScreen, and shown again by onPause and unLockScreen.
     */
    public HomeBarNew homeBar;
    /**
     * These action strings are compared with equals in onStartCommand, and each one selects a
     * single draw or remove method.
     */
    public static String ACION_DRAW_HOME_BAR = "ACTION_DRAW_HOME_BAR";
    public static String ACION_DRAW_CONTROL_CENTER = "ACTION_DRAW_CONTROL_CENTER";
    public static String ACION_DRAW_TAI_THO = "ACTION_DRAW_TAI_THO";
    public static String ACION_SHOW_DEFAULT_LAUNCHER_HELP = "ACTION_SHOW_DEFAULT_LAUNCHER_HELP";
    public static String ACION_SHOW_DEFAULT_LAUNCHER_HELP1 = "ACTION_SHOW_DEFAULT_LAUNCHER_HELP1";
    public static String ACION_SHOW_DEFAULT_LAUNCHER_HELP2 = "ACTION_SHOW_DEFAULT_LAUNCHER_HELP2";
    public static String ACION_SHOW_ACCESSIBILITY_HELP = "ACTION_SHOW_ACCESSIBILITY_HELP";
    public static String ACION_REQUEST_DEFAULT_LAUNCHER = "ACTION_REQUEST_DEFAULT_LAUNCHER";
    public static String ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION = "ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION";
    public static String ACION_REMOVE_ALL_EXT = "ACION_REMOVE_ALL_EXT";
    /**
     * Shown at the top by drawDefaultLauncher and taken off by removeAllExt four seconds after it
     * is attached.
     */
    private DefaultLauncherHelp defaultLauncherHelp;
    /**
     * Shown at the bottom by drawDefaultLauncherExt with a type from 1 to 3, and taken off by
     * removeAllExt five seconds after it is attached.
     */
    private DefaultLauncherHelpExt defaultLauncherHelpExt;
    /**
     * Gesture state for the strip. x1 and y1 are stored on ACTION_DOWN in the strip's own
     * coordinates, and maxY is the largest raw Y seen during the moves that follow.
     */
    private float x1;
    private float y1;
    private float maxY;
    /**
     * Full-width transparent strip at the top of the screen that receives the pull-down gesture.
     * It is not focusable, and its height comes from BaseUtils.genpx(this, 16).
     */
    private View centerExt;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, which is
     * the main thread, so every posted add runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Assigned in onStartCommand. Every other path fetches it again when it is still null, so it
     * works whichever entry point runs first.
     */
    private WindowManager windowManager;
    /**
     * Non-null only between drawTaiTho and removeTaiTho. Its layout params are set before the add
     * runnable reads them.
     */
    private View taithoView = null;
    /**
     * Created on the first addLockScreen call. unLockScreen later hides it with GONE instead of
     * removing it, so the same view is reused until onDestroy.
     */
    private LockScreenNew lockScreenNew = null;
    /**
     * Held as one instance so that removeCallbacks can cancel a pending hide before a new timer is
     * posted. The null check covers removeHomeBar clearing the field between the post and the run.
     */
    private Runnable runnableHideHomeBar = new Runnable() {
        @Override
        public void run() {
            if (homeBar != null)
                homeBar.gone();
        }
    };
    /**
     * Starts as portrait and changes only in onConfigurationChanged. drawTaiTho and drawCenter
     * return early unless it is portrait.
     */
    private int orientationCurrent = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Detaches the view first, ignoring the error when it is not attached, because addView throws
     * if the same view is already in a window. Running it twice therefore leaves exactly one
     * window.
     */
    private Runnable runnableAddTaiThoView = new Runnable() {

        @Override
        public void run() {
            if (taithoView == null)
                return;
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            try {
                windowManager.removeView(taithoView);
            } catch (Exception e) {
            }
            windowManager.addView(taithoView, taithoView.getLayoutParams());
        }
    };

    /**
     * Public hook that reverses onResume. It shows the strip, restarts the home bar's auto-hide
     * timer and closes both panels.
     */
    public void onPause() {
        if (centerExt != null && centerExt.getVisibility() != View.VISIBLE) {
            centerExt.setVisibility(View.VISIBLE);
        }
        if (homeBar != null) {
            try {
                // Drops any pending hide so the new timer starts fresh. Without this, an earlier 3
                // s hide could fire in the middle of a 15 s showing.
                homeBar.removeCallbacks(runnableHideHomeBar);
            } catch (Exception e) {
            }
            // homeBarTimeShow 0 leaves the bar as it is, and 4 shows it with no hide timer. For
            // the others, 2 gives 10000 ms, 3 gives 15000 ms and any other value keeps 3000 ms.
            // For example, setting 3 shows the bar and hides it 15 s later.
            if (AppSettings.get().homeBarTimeShow() != 0) {
                homeBar.show();
                if (AppSettings.get().homeBarTimeShow() != 4) {
                    int sec = 3000;
                    switch (AppSettings.get().homeBarTimeShow()) {
                        case 2:
                            sec = 10000;
                            break;
                        case 3:
                            sec = 15000;
                            break;

                    }
                    // The hide runnable is posted on the bar's own message queue, so the
                    // removeCallbacks call above on that same view can cancel it.
                    homeBar.postDelayed(runnableHideHomeBar, sec);
                }
            }
        }

        if (controlCenter != null) {
            controlCenter.visibleOrGone(false);
        }
        if (notificationCenter != null) {
            notificationCenter.visibleOrGone(false);
        }
    }

    /**
     * Public hook that reverses onPause. It hides the strip and the home bar, and it leaves the
     * panels as they are.
     */
    public void onResume() {
        if (centerExt != null && centerExt.getVisibility() != View.GONE) {
            centerExt.setVisibility(View.GONE);
        }
        if (homeBar != null) {
            homeBar.gone();
        }
    }

    /**
     * Attaches the strip first and then the two panels, each with the remove-then-add pattern.
     * Each panel goes in INVISIBLE and is then moved up by its full height, so the first drag
     * starts from fully hidden.
     */
    private Runnable runnableAddCenter = new Runnable() {

        @Override
        public void run() {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (centerExt != null) {
                try {
                    windowManager.removeView(centerExt);
                } catch (Exception e) {
                }
                windowManager.addView(centerExt, centerExt.getLayoutParams());
            }
            if (controlCenter != null) {
                try {
                    windowManager.removeView(controlCenter);
                } catch (Exception e) {
                }
                // Kept invisible so the panel does not flash at its resting position during the
                // moment before its translation is applied.
                controlCenter.setVisibility(View.INVISIBLE);
                windowManager.addView(controlCenter, controlCenter.getLayoutParams());
                // Posted so that getHeight reads the laid-out height. Read right after addView it
                // would still be 0, and the panel would sit fully on screen.
                controlCenter.post(new Runnable() {
                    @Override
                    public void run() {
                        if (controlCenter != null)
                            controlCenter.setTranslationY(-controlCenter.getHeight());
                    }
                });
            }
            if (notificationCenter != null) {
                try {
                    windowManager.removeView(notificationCenter);
                } catch (Exception e) {
                }
                notificationCenter.setVisibility(View.INVISIBLE);
                windowManager.addView(notificationCenter, notificationCenter.getLayoutParams());
                notificationCenter.post(new Runnable() {
                    @Override
                    public void run() {
                        if (notificationCenter != null)
                            notificationCenter.setTranslationY(-notificationCenter.getHeight());
                    }
                });
            }
        }
    };
    /**
     * After attaching the bar, it picks how long the bar stays. In landscape it hides after 3 s.
     * On the very first show it stays 60 s and the flag is cleared so this runs once. Otherwise it
     * uses the same homeBarTimeShow timing as onPause.
     */
    private Runnable runnableAddHomeBar = new Runnable() {

        @Override
        public void run() {
            if (homeBar == null)
                return;
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            try {
                windowManager.removeView(homeBar);
            } catch (Exception e) {
            }
            windowManager.addView(homeBar, homeBar.getLayoutParams());
            if (orientationCurrent == Configuration.ORIENTATION_LANDSCAPE) {
                homeBar.postDelayed(runnableHideHomeBar, 3000);
            } else if (AppSettings.get().firstShowHomeBar()) {
                homeBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The bar is hidden only when the strip is GONE, which is the state
                            // onResume sets. If centerExt is null, the exception is caught and the
                            // bar stays visible.
                            if (centerExt.getVisibility() == View.GONE)
                                homeBar.gone();
                        } catch (Exception e) {
                        }
                    }
                }, 60000);
                AppSettings.get().setFirstShowHomeBar(false);
            } else if (AppSettings.get().homeBarTimeShow() != 0) {
                homeBar.show();
                if (AppSettings.get().homeBarTimeShow() != 4) {
                    int sec = 3000;
                    switch (AppSettings.get().homeBarTimeShow()) {
                        case 2:
                            sec = 10000;
                            break;
                        case 3:
                            sec = 15000;
                            break;

                    }
                    homeBar.postDelayed(runnableHideHomeBar, sec);
                }
            }

        }
    };

    /**
     * After attaching the help view, it schedules removeAllExt 4000 ms later. That call also
     * removes any other ext overlay present at that moment.
     */
    private Runnable runnableAddDefaultLauncherHelp = new Runnable() {

        @Override
        public void run() {
            if (defaultLauncherHelp == null)
                return;
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            try {
                windowManager.removeView(defaultLauncherHelp);
            } catch (Exception e) {
            }
            windowManager.addView(defaultLauncherHelp, defaultLauncherHelp.getLayoutParams());
            defaultLauncherHelp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeAllExt();
                }
            }, 4000);
        }
    };
    /**
     * Works like the runnable above but with a 5000 ms lifetime. It reads the view that
     * drawDefaultLauncherExt has already configured.
     */
    private Runnable runnableAddDefaultLauncherHelpExt = new Runnable() {

        @Override
        public void run() {
            if (defaultLauncherHelpExt == null)
                return;
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            try {
                windowManager.removeView(defaultLauncherHelpExt);
            } catch (Exception e) {
            }
            windowManager.addView(defaultLauncherHelpExt, defaultLauncherHelpExt.getLayoutParams());
            defaultLauncherHelpExt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeAllExt();
                }
            }, 5000);
        }
    };
    /**
     * Full-screen overlay with no automatic removal. It stays until something calls removeAllExt.
     */
    private DialogRequestDefault dialogRequestDefault = null;

    /**
     * Attaches the request overlay with the remove-then-add pattern. No removal timer is scheduled
     * here.
     */
    private Runnable runnableAddDialogRequestDefault = new Runnable() {

        @Override
        public void run() {
            if (dialogRequestDefault == null)
                return;
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            try {
                windowManager.removeView(dialogRequestDefault);
            } catch (Exception e) {
            }
            windowManager.addView(dialogRequestDefault, dialogRequestDefault.getLayoutParams());
        }
    };
    /**
     * Its own Yes and No buttons remove it through removeAllExt.
     */
    private DialogText dialogWriteSettingsPermission = null;
    /**
     * Attaches the text dialog. drawDialogWriteSettings posts it with no delay, unlike the other
     * overlays.
     */
    private Runnable runnableAddDialogWriteSettingsPermission = new Runnable() {

        @Override
        public void run() {
            if (dialogWriteSettingsPermission == null)
                return;
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            try {
                windowManager.removeView(dialogWriteSettingsPermission);
            } catch (Exception e) {
            }
            windowManager.addView(dialogWriteSettingsPermission, dialogWriteSettingsPermission.getLayoutParams());
        }
    };

    /**
     * Holds the last ACTION_BATTERY_CHANGED intent the receiver saw, and stays null until one
     * arrives. It is passed to the lock screen whenever that screen is shown or refreshed.
     */
    private Intent defaultIntentBattery = null;
    /**
     * Registered in the no-action branch of onStartCommand. Any earlier instance is unregistered
     * first, and onDestroy unregisters it again.
     */
    private BroadcastReceiverExt broadcastReceiverExt;
    /**
     * Built once in addLockScreen and reused. Its subscription is switched between signal plus
     * call state and LISTEN_NONE.
     */
    private PhoneStateListener phoneStateListener = null;
    /**
     * Stays 0 until the first signal callback arrives. It then holds the mapped value that is
     * handed to the lock screen.
     */
    private int signalStrengthLevel = 0;

    /**
     * Registers with EventBus so onMessageEvent can receive events. The isRegistered check matters
     * because EventBus throws when the same subscriber registers twice.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        overlayService = this;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Starts work only when the app may draw overlays. A named action draws or removes a single
     * overlay. A null action rebuilds the taithoView, the strip and panels, and the home bar, then
     * re-registers the screen and battery receiver.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!BaseUtils.canDrawOverlays(this)) {
            // Stops the service and returns START_NOT_STICKY, so the system does not restart a
            // service that cannot add windows.
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        Log.v("AlnoLor", "onStartCommand OverlayService");
        overlayService = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (intent.getAction() != null) {
            // Removes the help and dialog overlays, then asks the launcher activity, if one
            // exists, to go back to full screen.
            if (intent.getAction().equals(ACION_REMOVE_ALL_EXT)) {
                removeAllExt();

                if (Home.launcher != null)
                    Home.launcher.fullScreen();
            } else if (intent.getAction().equals(ACION_SHOW_DEFAULT_LAUNCHER_HELP)) {
                drawDefaultLauncher();
            } else if (intent.getAction().equals(ACION_SHOW_DEFAULT_LAUNCHER_HELP1)) {
                // Types 1 and 2 come from the two help actions, and type 3 comes from the
                // accessibility help action.
                drawDefaultLauncherExt(1);
            } else if (intent.getAction().equals(ACION_SHOW_DEFAULT_LAUNCHER_HELP2)) {
                drawDefaultLauncherExt(2);
            } else if (intent.getAction().equals(ACION_SHOW_ACCESSIBILITY_HELP)) {
                drawDefaultLauncherExt(3);
            } else if (intent.getAction().equals(ACION_DRAW_TAI_THO)) {
                drawTaiTho();
            } else if (intent.getAction().equals(ACION_DRAW_CONTROL_CENTER)) {
                // Passes true, so the strip starts visible. The no-action branch below passes
                // false instead.
                drawCenter(true);
            } else if (intent.getAction().equals(ACION_DRAW_HOME_BAR)) {
                drawHomeBar();
            } else if (intent.getAction().equals(ACION_REQUEST_DEFAULT_LAUNCHER)) {
                drawRequestDefault();
            } else if (intent.getAction().equals(ACION_DRAW_REQUEST_WRITE_SYSTEM_PERMISSION)) {
                // The style extra defaults to 1, which later opens the write-settings screen. Any
                // other value opens accessibility settings instead.
                drawDialogWriteSettings(intent.getExtras().getString("title"), intent.getExtras().getString("msg"), intent.getExtras().getInt("style", 1));
            }
        } else {
            // Detaches everything from any earlier start before building new views, so repeated
            // starts never stack duplicate windows.
            removeAll();
            drawTaiTho();
            drawCenter(false);
            drawHomeBar();

            try {
                // Unregisters an existing receiver so that repeated starts keep a single
                // registration. If unregistering fails, the error is ignored and a new receiver is
                // still registered.
                if (broadcastReceiverExt != null) {
                    unregisterReceiver(broadcastReceiverExt);
                    broadcastReceiverExt = null;
                }
            } catch (Exception ignored) {
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            broadcastReceiverExt = new BroadcastReceiverExt();
            registerReceiver(broadcastReceiverExt, intentFilter);

        }


        // If the process is killed, the system restarts the service and delivers the last intent
        // again.
        return START_REDELIVER_INTENT;
    }

    /**
     * Records the new orientation and tears down every overlay, including any help or dialog,
     * which is not rebuilt. Landscape gets only the home bar and also hides the lock screen.
     * Portrait redraws the home bar, the taithoView and a visible strip with its panels.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationCurrent = newConfig.orientation;
        removeAll();
        if (orientationCurrent == Configuration.ORIENTATION_LANDSCAPE) {
            drawHomeBar();
            unLockScreen();
        } else {
            drawHomeBar();
            drawTaiTho();
            drawCenter(true);
        }
    }

    /**
     * Removes everything except the lock screen, which is handled in unLockScreen and onDestroy.
     */
    private void removeAll() {
        removeTaiTho();
        removeCenter();
        removeHomeBar();
        removeAllExt();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets the view GONE and detaches it. It then clears the field so the next drawTaiTho builds a
     * new view.
     */
    private void removeTaiTho() {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (taithoView != null) {
                taithoView.setVisibility(View.GONE);
                windowManager.removeView(taithoView);
                taithoView = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Drawn only when isEnableAnnoying is on and the orientation is portrait. The window is half
     * the screen wide, so a 1080 px screen gives a 540 px window, and it is centred at the top.
     * Not-focusable and not-touch-modal let touches outside it reach the windows behind.
     */
    private void drawTaiTho() {
        try {
            removeTaiTho();
            if (!AppSettings.get().isEnableAnnoying())
                return;
            if (orientationCurrent != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            taithoView = View.inflate(getApplicationContext(), R.layout.ip_ox11, null);
            WindowManager.LayoutParams mParams;
            // TYPE_APPLICATION_OVERLAY from O onward, TYPE_PHONE from LOLLIPOP, and
            // TYPE_SYSTEM_OVERLAY on anything older.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams = new WindowManager.LayoutParams(
                        (int) (App.get().getWidthPixels() / 2f),
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mParams = new WindowManager.LayoutParams(
                        (int) (App.get().getWidthPixels() / 2f),
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT);
            } else {
                mParams = new WindowManager.LayoutParams(
                        (int) (App.get().getWidthPixels() / 2f),
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT);
            }
            mParams.gravity = Gravity.TOP | Gravity.CENTER;
            taithoView.setLayoutParams(mParams);
            // Cancels any add that is still pending, so that rapid redraws within 800 ms attach
            // only the newest view.
            handler.removeCallbacks(runnableAddTaiThoView);
            handler.postDelayed(runnableAddTaiThoView, 800);
        } catch (Exception e) {
            Log.e("AlnoLor", "error draw tai tho: " + e.getMessage());
        }
    }

    /**
     * Sets the two panels and the strip GONE, detaches them, and clears their fields. All three
     * steps share a single try block.
     */
    private void removeCenter() {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (controlCenter != null) {
                controlCenter.setVisibility(View.GONE);
                windowManager.removeView(controlCenter);
                controlCenter = null;
            }
            if (notificationCenter != null) {
                notificationCenter.setVisibility(View.GONE);
                windowManager.removeView(notificationCenter);
                notificationCenter = null;
            }
            if (centerExt != null) {
                centerExt.setVisibility(View.GONE);
                windowManager.removeView(centerExt);
                centerExt = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds each panel whose setting is on, plus the strip, which is built whenever at least one
     * panel is enabled. The panels fill the screen and lack FLAG_NOT_FOCUSABLE, so they can take
     * input once they are shown. The visible argument only sets the strip's starting visibility.
     */
    private void drawCenter(boolean visible) {
        try {
            removeCenter();
            if (orientationCurrent != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            if (!AppSettings.get().isEnableControlCenter() && !AppSettings.get().isEnableNotificationCenter())
                return;
            if (AppSettings.get().isEnableControlCenter()) {
                controlCenter = new ControlCenter(getApplicationContext());
                WindowManager.LayoutParams mParams;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                            PixelFormat.TRANSLUCENT);
                } else {
                    mParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                            PixelFormat.TRANSLUCENT);
                }
                controlCenter.setLayoutParams(mParams);
            }
            if (AppSettings.get().isEnableNotificationCenter()) {
                notificationCenter = new NotificationCenter(getApplicationContext());
                WindowManager.LayoutParams mParams;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                            PixelFormat.TRANSLUCENT);
                } else {
                    mParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                            PixelFormat.TRANSLUCENT);
                }
                notificationCenter.setLayoutParams(mParams);
            }

            // Built with the service context, unlike the panels, which use the application
            // context.
            centerExt = new View(this);
            WindowManager.LayoutParams mParams;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        BaseUtils.genpx(this, 16), WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            } else {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        BaseUtils.genpx(this, 16), WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            }
            mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            centerExt.setBackgroundColor(Color.TRANSPARENT);
            centerExt.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (centerExt == null)
                        return false;
                    // x1 is set only on down, so the half of the strip where the finger first
                    // touched decides which panel the whole gesture drives.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            x1 = event.getX();
                            y1 = event.getY();
                            maxY = 0;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // dy is how far the finger has travelled down. For example, y1 = 10
                            // and a raw y of 410 give dy = 400, so a 1000 px panel sits at
                            // translationY -600 with 400 px showing.
                            float y2 = event.getRawY();
                            float dy = y2 - y1;
                            // maxY records the lowest point reached in this gesture; it is reset
                            // when a gesture starts.
                            if (maxY < y2) {
                                maxY = y2;
                            }
                            // right half of the strip pulls the control center, left half the notification center
                            if (x1 > centerExt.getWidth() / 2.0F) {
                                if (controlCenter != null) {
                                    if (controlCenter.getVisibility() != View.VISIBLE) {
                                        // The background is refreshed only on the move that first
                                        // reveals the panel, and not on every move.
                                        controlCenter.updateBg();
                                        controlCenter.setVisibility(View.VISIBLE);
                                    }
                                    controlCenter.setTranslationY(-controlCenter.getHeight() + dy);
                                }
                            } else {
                                if (notificationCenter != null) {
                                    if (notificationCenter.getVisibility() != View.VISIBLE) {
                                        notificationCenter.updateBg();
                                        notificationCenter.setVisibility(View.VISIBLE);
                                    }
                                    notificationCenter.setTranslationY(-notificationCenter.getHeight() + dy);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // A panel stays open when its translation is above minus four-fifths
                            // of its height and the finger rose less than an eighth of that height
                            // from its lowest point. For example, with height 1000, a translation
                            // of -600 is above -800, and maxY 500 minus up Y 450 gives 50, below
                            // 125, so it opens. The untouched panel is still at -1000, so it is
                            // closed.
                            if (controlCenter != null) {
                                if ((controlCenter.getTranslationY() > -(float) controlCenter.getHeight() * 4 / 5) && (maxY - event.getY() < (float) controlCenter.getHeight() / 8)) {
                                    controlCenter.visibleOrGone(true);
                                } else {
                                    controlCenter.visibleOrGone(false);
                                }
                            }
                            if (notificationCenter != null) {
                                if ((notificationCenter.getTranslationY() > -(float) notificationCenter.getHeight() * 4 / 5) && (maxY - event.getY() < (float) notificationCenter.getHeight() / 8)) {
                                    notificationCenter.visibleOrGone(true);
                                } else {
                                    notificationCenter.visibleOrGone(false);
                                }
                            }
                            break;
                    }
                    // Consumes every event, because a listener that returned false on ACTION_DOWN
                    // would receive none of the moves or the release that follow.
                    return true;
                }
            });
            centerExt.setLayoutParams(mParams);
            if (visible) {
                centerExt.setVisibility(View.VISIBLE);
            } else {
                centerExt.setVisibility(View.GONE);
            }
            // The strip and panels are attached after 1200 ms, while the other overlays use 800
            // ms. A redraw within that time replaces the pending add.
            handler.removeCallbacks(runnableAddCenter);
            handler.postDelayed(runnableAddCenter, 1200);
        } catch (Exception e) {
            Log.e("AlnoLor", "error draw CC: " + e.getMessage());
        }
    }

    /**
     * Hides and detaches the home bar, then clears the field so drawHomeBar and the timers see it
     * as absent.
     */
    private void removeHomeBar() {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (homeBar != null) {
                homeBar.setVisibility(View.GONE);
                windowManager.removeView(homeBar);
                homeBar = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the centre views, the home bar is built in either orientation: bottom gravity, full
     * width, wrapped height and not focusable. How long it stays visible is decided in
     * runnableAddHomeBar once it is attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void drawHomeBar() {
        try {
            removeHomeBar();
            if (!AppSettings.get().isEnableHomeBar())
                return;

            homeBar = new HomeBarNew(this);
            WindowManager.LayoutParams mParams;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            } else {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            }
            mParams.gravity = Gravity.BOTTOM;
            homeBar.setLayoutParams(mParams);
            handler.removeCallbacks(runnableAddHomeBar);
            handler.postDelayed(runnableAddHomeBar, 800);
        } catch (Exception e) {
        }
    }

    /**
     * Takes off the four help and dialog overlays and clears their fields. Every ext draw method
     * calls it first, so a new overlay replaces the one shown before it.
     */
    private void removeAllExt() {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (defaultLauncherHelp != null) {
                defaultLauncherHelp.setVisibility(View.GONE);
                windowManager.removeView(defaultLauncherHelp);
                defaultLauncherHelp = null;
            }
            if (defaultLauncherHelpExt != null) {
                defaultLauncherHelpExt.setVisibility(View.GONE);
                windowManager.removeView(defaultLauncherHelpExt);
                defaultLauncherHelpExt = null;
            }
            if (dialogRequestDefault != null) {
                dialogRequestDefault.setVisibility(View.GONE);
                windowManager.removeView(dialogRequestDefault);
                dialogRequestDefault = null;
            }
            if (dialogWriteSettingsPermission != null) {
                dialogWriteSettingsPermission.setVisibility(View.GONE);
                windowManager.removeView(dialogWriteSettingsPermission);
                dialogWriteSettingsPermission = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shown at the top and attached after 800 ms. runnableAddDefaultLauncherHelp removes it again
     * 4 s later.
     */
    private void drawDefaultLauncher() {
        try {
            removeAllExt();
            defaultLauncherHelp = new DefaultLauncherHelp(this);
            WindowManager.LayoutParams mParams;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            } else {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            }
            mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            defaultLauncherHelp.setLayoutParams(mParams);
            handler.removeCallbacks(runnableAddDefaultLauncherHelp);
            handler.postDelayed(runnableAddDefaultLauncherHelp, 800);
        } catch (Exception e) {
        }
    }

    /**
     * setUp(type) runs before the view is attached, so its content is ready when it appears at the
     * bottom 800 ms later.
     */
    private void drawDefaultLauncherExt(int type) {
        try {
            removeAllExt();
            defaultLauncherHelpExt = new DefaultLauncherHelpExt(this);
            defaultLauncherHelpExt.setUp(type);
            WindowManager.LayoutParams mParams;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            } else {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            }
            mParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            defaultLauncherHelpExt.setLayoutParams(mParams);
            handler.removeCallbacks(runnableAddDefaultLauncherHelpExt);
            handler.postDelayed(runnableAddDefaultLauncherHelpExt, 800);
        } catch (Exception e) {
        }
    }

    /**
     * The request is shown at most three times across runs, because the counter is stored in
     * AppSettings, checked first and incremented once the add is scheduled. For example, a count
     * of 2 passes, becomes 3, and every later call returns early.
     */
    private void drawRequestDefault() {
        try {
            removeAllExt();
            if (AppSettings.get().countDialogDefaultRequest() >= 3) { //  không hiện nữa
                return;
            }
            dialogRequestDefault = new DialogRequestDefault(this);
            WindowManager.LayoutParams mParams;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            } else {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            }
            dialogRequestDefault.setLayoutParams(mParams);
            handler.removeCallbacks(runnableAddDialogRequestDefault);
            // Waits 2000 ms, the longest delay of any overlay here, before attaching the
            // full-screen request.
            handler.postDelayed(runnableAddDialogRequestDefault, 2000);
            AppSettings.get().addDialogDefaultRequest();
        } catch (Exception e) {
        }
    }

    /**
     * The title and message come from the intent extras. Both buttons remove the dialog first.
     * Style 1 opens this app's write-settings page, and any other style opens accessibility
     * settings and then shows help type 3.
     */
    private void drawDialogWriteSettings(String title, String msg, int style) {
        try {
            removeAllExt();
            dialogWriteSettingsPermission = new DialogText(this);
            dialogWriteSettingsPermission.setContent(title, msg);
            dialogWriteSettingsPermission.setDialogTextListener(new DialogTextListener() {
                @Override
                public void onClickNo() {
                    removeAllExt();
                }

                @Override
                public void onClickYes() {
                    removeAllExt();
                    if (style == 1) {
                        // The package: URI points the settings screen at this app's own entry.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + getPackageName()));
                        // NEW_TASK is needed because the activity is started from a Service
                        // context rather than an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Starts the activity only when something can handle the intent, which
                        // avoids ActivityNotFoundException on devices without that screen.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                        // The hint overlay is scheduled after startActivity, so it appears 800 ms
                        // later on top of the settings screen.
                        drawDefaultLauncherExt(3);
                    }
                }
            });
            WindowManager.LayoutParams mParams;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Only FLAG_WATCH_OUTSIDE_TOUCH is set, so this dialog can take focus and is
                // touch-modal, unlike the other help overlays.
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT);
            } else {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT);
            }
            dialogWriteSettingsPermission.setLayoutParams(mParams);
            handler.removeCallbacks(runnableAddDialogWriteSettingsPermission);
            handler.post(runnableAddDialogWriteSettingsPermission);
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onDestroy() {
        // Views must come off the WindowManager before the service dies, or their windows stay
        // attached to a dead context; pending adds are dropped so none comes back afterwards.
        handler.removeCallbacksAndMessages(null);
        removeAll();
        // The lock screen is not covered by removeAll, so it is detached here separately, after
        // cancelFinger.
        if (lockScreenNew != null) {
            lockScreenNew.cancelFinger();
            try {
                windowManager.removeView(lockScreenNew);
            } catch (Exception ignored) {
            }
            lockScreenNew = null;
        }
        // LISTEN_NONE stops the signal and call callbacks that would otherwise keep reaching this
        // instance.
        if (phoneStateListener != null) {
            ((TelephonyManager) getApplication().getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        try {
            if (broadcastReceiverExt != null) {
                unregisterReceiver(broadcastReceiverExt);
            }
            broadcastReceiverExt = null;
        } catch (Exception ignored) {
        }
        // Cleared so that static callers stop reaching this instance once it is destroyed.
        overlayService = null;
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * On the first call it creates the lock screen and attaches it after 800 ms, then starts
     * telephony listening. Later calls show the existing view again only when open is true or the
     * screen is off. The home bar is hidden in both cases, and the telephony listener is built
     * only once.
     */
    private void addLockScreen(boolean open) {
        if (!BaseUtils.canDrawOverlays(this)) {
            stopSelf();
            return;
        }
        if (homeBar != null)
            homeBar.setVisibility(View.GONE);
        if (phoneStateListener == null) {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    super.onSignalStrengthsChanged(signalStrength);
                    try {
                        // Below M the raw value from getGsmSignalStrength is stored. From M the 0
                        // to 4 level is mapped: 0 to 2, 1 to 9, 2 to 19, 3 to 29 and 4 to 39, and
                        // any other level to -1. For example, level 3 gives 29.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            signalStrengthLevel = signalStrength.getGsmSignalStrength();
                        } else {
                            //Number between 0 and 4
                            switch (signalStrength.getLevel()) {
                                case 0:
                                    signalStrengthLevel = 2;
                                    break;
                                case 1:
                                    signalStrengthLevel = 9;
                                    break;
                                case 2:
                                    signalStrengthLevel = 19;
                                    break;
                                case 3:
                                    signalStrengthLevel = 29;
                                    break;
                                case 4:
                                    signalStrengthLevel = 39;
                                    break;
                                default:
                                    signalStrengthLevel = -1;
                                    break;
                            }
                        }
                        // The value is pushed only while the lock screen is on screen. Otherwise
                        // it waits in signalStrengthLevel for the next update call.
                        if (lockScreenNew != null && lockScreenNew.isShown()) {
                            lockScreenNew.updateSignalStrength(signalStrengthLevel);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    // A ringing or active call hides the lock screen. Returning to idle calls
                    // addLockScreen(true), which shows it again when the lock screen setting is
                    // on.
                    switch (state) {
                        case TelephonyManager.CALL_STATE_IDLE:
                            com.alnolor.base.utils.Log.i("TelephonyManager.CALL_STATE_IDLE");
                            if (AppSettings.get().isLockScreenEnable()) {
                                addLockScreen(true);
                            }
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            com.alnolor.base.utils.Log.i("TelephonyManager.CALL_STATE_OFFHOOK");
                            try {
                                if (lockScreenNew != null)
                                    lockScreenNew.setVisibility(View.GONE);
                            } catch (Exception e) {
                                Log.e("AlnoLor", "error unlock screen: " + e.getMessage());
                            }
                            break;
                        case TelephonyManager.CALL_STATE_RINGING:
                            com.alnolor.base.utils.Log.i("TelephonyManager.CALL_STATE_RINGING");
                            try {
                                if (lockScreenNew != null)
                                    lockScreenNew.setVisibility(View.GONE);
                            } catch (Exception e) {
                                Log.e("AlnoLor", "error unlock screen: " + e.getMessage());
                            }
                            break;
                    }
                    super.onCallStateChanged(state, incomingNumber);
                }
            };
        }
        // FLAG_LAYOUT_IN_SCREEN places the window in the full screen area. Below O the type is
        // TYPE_SYSTEM_ERROR.
        if (lockScreenNew == null) {
            lockScreenNew = new LockScreenNew(getApplicationContext(), new LockScreenNewListener() {
                @Override
                public void unLock() {
                    unLockScreen();
                }
            });
            WindowManager.LayoutParams mParams;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            } else {
                mParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            }
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            lockScreenNew.setLayoutParams(mParams);
            // The delayed add uses the remove-then-add pattern. It then fills the view with the
            // stored signal and battery values and subscribes to signal and call state only once
            // the view is attached.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (windowManager == null) {
                        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    }
                    try {
                        windowManager.removeView(lockScreenNew);
                    } catch (Exception e) {
                    }
                    windowManager.addView(lockScreenNew, lockScreenNew.getLayoutParams());
                    lockScreenNew.update(signalStrengthLevel, defaultIntentBattery);
                    lockScreenNew.cancelFinger();
                    TelephonyManager telephonyManager =
                            ((TelephonyManager) getApplication().getSystemService(TELEPHONY_SERVICE));
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CALL_STATE);
                }
            }, 800);
        } else {
            // The receiver calls with open false, and only after confirming that the screen is
            // off. The call-idle path passes true and always re-shows the view.
            if (open || !isScreenOn(getApplication())) {
                // Telephony listening is restarted only when the view was hidden, because
                // unLockScreen turned it off at that point.
                if (lockScreenNew.getVisibility() != View.VISIBLE) {
                    lockScreenNew.setVisibility(View.VISIBLE);
                    TelephonyManager telephonyManager =
                            ((TelephonyManager) getApplication().getSystemService(TELEPHONY_SERVICE));
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CALL_STATE);
                }
                lockScreenNew.update(signalStrengthLevel, defaultIntentBattery);
                lockScreenNew.cancelFinger();
                // Puts the lock screen back to its starting state with no animation each time it
                // is re-shown.
                lockScreenNew.resetLockScreenWithOutAnimation();
            }
        }
        // Asks the launcher activity, if one exists, to close its keyboard before the lock screen
        // covers it.
        if (Home.launcher != null)
            Home.launcher.hideKeyboard();
    }

    /**
     * Called by the lock screen's own listener and by a change to landscape. The view stays
     * attached but GONE, telephony callbacks stop, and the home bar and the launcher's full screen
     * are restored.
     */
    private void unLockScreen() {
        if (homeBar != null)
            homeBar.setVisibility(View.VISIBLE);
        try {
            if (lockScreenNew != null)
                lockScreenNew.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("AlnoLor", "error unlock screen: " + e.getMessage());
        }
        if (phoneStateListener != null) {
            try {
                TelephonyManager telephonyManager =
                        ((TelephonyManager) getApplication().getSystemService(TELEPHONY_SERVICE));
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
            }
        }
        if (Home.launcher != null)
            Home.launcher.fullScreen();
    }

    /**
     * A battery intent is stored and pushed to a visible lock screen. A screen on or off broadcast
     * sets DialogRate.daLockScreen, and only screen off, with the lock screen setting on and
     * PowerManager reporting the screen off, adds the lock screen.
     */
    private class BroadcastReceiverExt extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                defaultIntentBattery = intent;
                if (lockScreenNew != null && lockScreenNew.getVisibility() == View.VISIBLE) {
                    lockScreenNew.updateBattery(intent);
                }
                return;
            }
            // Set for both the screen on and the screen off broadcast, before the lock screen
            // check.
            DialogRate.daLockScreen = true;
            Log.d("AlnoLor", "action on/off: " + intent.getAction());
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF) && AppSettings.get().isLockScreenEnable() && !isScreenOn(context)) {
                addLockScreen(false);
            }
        }
    }

    /**
     * Below KITKAT_WATCH it uses PowerManager.isScreenOn, and from then on it uses isInteractive.
     */
    private boolean isScreenOn(Context context) {
        PowerManager pm;
        pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH ? pm.isScreenOn() : pm.isInteractive();
    }

    /**
     * Meant to be called through overlayService. A notification goes to the lock screen only while
     * that screen is visible, and to the notification panel whenever it exists. Errors are logged
     * and never thrown to the caller.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void addNotification(StatusBarNotification sbn) {
        try {
            if (lockScreenNew != null && lockScreenNew.getVisibility() == View.VISIBLE) {
                lockScreenNew.addNotification(sbn);
            }
            if (notificationCenter != null) {
                notificationCenter.addNotification(sbn);
            }
        } catch (Exception e) {
            Log.e("AlnoLor", "error chatheadservice addNotification: " + e.getMessage());
        }
    }

    /**
     * Mirrors addNotification for removals, with the same visibility and null checks.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void removeNotification(StatusBarNotification sbn) {
        try {
            if (lockScreenNew != null && lockScreenNew.getVisibility() == View.VISIBLE) {
                lockScreenNew.removeNotification(sbn);
            }
            if (notificationCenter != null) {
                notificationCenter.removeNotification(sbn);
            }
        } catch (Exception e) {
            Log.e("AlnoLor", "error chatheadservice removeNotification: " + e.getMessage());
        }
    }

    /**
     * EventBus delivers this on the main thread. On action_tik_tok with the screen on, it
     * refreshes the lock screen and returns while that screen is visible. Otherwise it calls
     * DialogRequestDefaultLauncher.check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEventItem event) {
        if (event.getAction().equals("action_tik_tok")) {
            if (overlayService != null && isScreenOn(getApplicationContext())) {
                if (lockScreenNew != null) {
                    lockScreenNew.update();
                    if (lockScreenNew.getVisibility() == View.VISIBLE) {
                        return;
                    }
                }
                DialogRequestDefaultLauncher.check(this, false);
            }
        }
    }

}
