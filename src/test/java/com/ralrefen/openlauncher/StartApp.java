package com.ralrefen.openlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as a user does, on a phone with a few apps: the launcher intent as the manifest
 * resolves it, the first-run screens (permissions, theme), then the home screen. Each screen's
 * texts are printed and its picture is written to target/start-app/. Not part of the normal test
 * run (Surefire's default includes skip this name); the README's command runs it:
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartApp {
    private final App app = App.get();
    private final File out = new File("target/start-app");
    private Bitmap wallpaper;

    @Test
    public void start() throws Exception {
        installApps();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // The windows are transparent over the system wallpaper; the pictures put one of the app's
        // own wallpapers behind them.
        wallpaper = BitmapFactory.decodeResource(app.getResources(), R.drawable.wallpaper_3_orange);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        System.out.println("The launcher intent resolves to " + info.activityInfo.name);

        // First run: the home screen hands over to the permission screen.
        ActivityController<? extends Activity> screen = start(launcher);
        show(screen.get(), "1-permission");

        // The user allows display over other apps and notification access, and comes back. Storage
        // stays denied: with it the launcher reads the system wallpaper, which Robolectric's
        // WallpaperManager on SDK 35 cannot give (it needs a class of SDK 36).
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationServiceCustom.class.getName());
        screen.pause().resume();
        idle();
        screen = start(shadowOf(screen.get()).getNextStartedActivity());
        show(screen.get(), "2-theme");

        // Start: the theme is kept and the home screen comes, as it will on every start from now on.
        screen.get().findViewById(R.id.tvStart).performClick();
        screen = start(shadowOf(screen.get()).getNextStartedActivity());
        show(screen.get(), "3-home");
    }

    /** A few launchable apps, each with a coloured icon; the first four are dock apps. */
    private void installApps() {
        String[][] apps = {
                {"com.google.android.dialer", "Phone", "#43A047"},
                {"com.google.android.apps.messaging", "Messages", "#1E88E5"},
                {"com.android.chrome", "Chrome", "#FDD835"},
                {"com.google.android.GoogleCamera", "Camera", "#546E7A"},
                {"org.example.photos", "Photos", "#E53935"},
                {"org.example.weather", "Weather", "#29B6F6"},
                {"org.example.music", "Music", "#D81B60"},
                {"org.example.mail", "Mail", "#3949AB"},
                {"org.example.notes", "Notes", "#FFB300"},
                {"org.example.cafe", "Café", "#6D4C41"},
        };
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        for (String[] a : apps) {
            ComponentName component = new ComponentName(a[0], a[0] + ".Main");
            pm.addActivityIfNotPresent(component).nonLocalizedLabel = a[1];
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
            GradientDrawable icon = new GradientDrawable();
            icon.setColor(Color.parseColor(a[2]));
            icon.setCornerRadius(24);
            icon.setSize(96, 96);
            pm.addActivityIcon(component, icon);
        }
    }

    /**
     * Starts the activity the intent resolves to, as the system does; one that finishes at once
     * passes the user on to the activity it started.
     */
    private ActivityController<? extends Activity> start(Intent intent) throws Exception {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        System.out.println("Started " + type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (controller.get().isFinishing()) return start(shadowOf(controller.get()).getNextStartedActivity());
        controller.start().postCreate(null).resume().visible();
        idle();
        return controller;
    }

    /** Lets posted work, delays and background tasks (wallpaper check) finish. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
    }

    /** Prints the texts on the screen and writes its picture, the window over the wallpaper. */
    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== Screen " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(wallpaper, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        root.draw(canvas);
        out.mkdirs();
        File file = new File(out, name + ".png");
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
