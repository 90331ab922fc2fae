package com.alnolor.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseUtils {

    /** Converts dp to whole pixels for the context's screen density. */
    public static int genpx(final Context context, final int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** Whether the app may draw over other apps; before API 23 this is granted at install. */
    public static boolean canDrawOverlays(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return android.provider.Settings.canDrawOverlays(context);
        }
        return true;
    }

    /** The home screen, as the system's HOME intent in a new task. */
    public static Intent getHomeLauncherIntent(final Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void startHomeLauncher(final Context context) {
        context.startActivity(getHomeLauncherIntent(context));
    }

    /** Formats a time in milliseconds with a SimpleDateFormat pattern, e.g. "kk:mm". */
    public static String getTime(final long time, final String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** The store page of this app. */
    public static void gotoStore(final Activity activity) {
        gotoStore(activity, activity.getPackageName());
    }

    /** The store page of a package: the store app if there is one, otherwise the web page. */
    public static void gotoStore(final Context context, final String packageName) {
        if (!startView(context, "market://details?id=" + packageName)) {
            startView(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /** Opens the address; when nothing can open it, nothing happens. */
    public static void gotoUrl(final Context context, final String url) {
        startView(context, url);
    }

    /** Starts a view of the address; false when nothing can open it. */
    private static boolean startView(final Context context, final String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Whether the bitmap's average luminance is in the dark half (sampled on a grid). */
    public static boolean isColorDarkNew(final Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int stepX = Math.max(1, width / 50);
        int stepY = Math.max(1, height / 50);
        double sum = 0;
        int count = 0;
        for (int x = 0; x < width; x += stepX) {
            for (int y = 0; y < height; y += stepY) {
                int pixel = bitmap.getPixel(x, y);
                sum += 0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel);
                count++;
            }
        }
        return count > 0 && sum / count < 128;
    }

    /** Strips diacritics ("café" gives "cafe", "đ" gives "d"), so text can be matched without accents. */
    public static String removeAccent(final String text) {
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replace('\u0111', 'd').replace('\u0110', 'D');
    }

    /** As removeAccent(String); with trim, surrounding spaces are dropped too (for typed queries). */
    public static String removeAccent(final String text, final boolean trim) {
        String result = removeAccent(text);
        return trim ? result.trim() : result;
    }

    public static void shareText(final Activity activity, final String subject, final String text,
                                 final String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    /** Two digits at least: 5 gives "05", 12 gives "12". */
    public static String standardNumber(final int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    public static void vibrate(final Context context, final int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
