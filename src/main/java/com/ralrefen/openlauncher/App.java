/*
 * Application entry point for the launcher. It installs multidex before anything else, exposes
 * itself as a static singleton and activates Facebook app-event logging. On first run it picks a
 * desktop row count from the screen's aspect ratio, then starts a timer that posts a periodic tick
 * on the EventBus. putEvents forwards events to the Facebook logger when the base class accepts
 * them.
 */
package com.ralrefen.openlauncher;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.ralrefen.openlauncher.core.MainApplication;
import com.ralrefen.openlauncher.manager.EventBusEventItem;
import com.ralrefen.openlauncher.util.AppSettings;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.alnolor.base.utils.Log;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class App extends MainApplication {
    private Timer mTimer;
    private TimerTask mTimerTask;

    private AppEventsLogger logger = null;

    private static App instance;

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the row-count block below calls get().
        instance = this;
        Log.v("isInitialized: "+FacebookSdk.isInitialized());
        AppEventsLogger.activateApp(this);
        logger = AppEventsLogger.newLogger(this);

        // -1 means no row count is stored yet. For example, 1080×2160 gives ratio 2.0 and 6 rows,
        // while 1080×1920 gives about 1.78 and 5 rows.
        if (AppSettings.get().getInt(com.iphone.ios13.launcherios13.R.string.pref_key__desktop_rows, -1) == -1) {
            float ratio = (float) get().getHeightPixelsReal() / get().getWidthPixelsReal();
            if (ratio >= 2.0f)
                AppSettings.get().setDesktopRowCount(6);
            else
                AppSettings.get().setDesktopRowCount(5);
        }

        startTimer();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate loads classes from secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public boolean putEvents(String event) {
        if (super.putEvents(event)) {
            // logger is null only before onCreate sets it; an event the base class accepts at that
            // point is reported as not logged.
            if (logger == null) {return false;}

            logger.logEvent(event);
            return true;
        }

        return false;
    }

    // Posts a periodic tick event on the EventBus every 10 seconds
    private void startTimer() {
        try {
            // Cancelling any earlier task and timer leaves only one tick running if this is called
            // again.
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = null;
        } catch (Exception ignored) {
        }
        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = null;
        } catch (Exception ignored) {
        }

        mTimer = new Timer();

        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventBusEventItem("action_tik_tok"));
            }
        };

        // The first tick comes after 1 second and then every 10 seconds, posted from the Timer's
        // background thread.
        mTimer.schedule(mTimerTask, 1000, 10000);
    }


}
