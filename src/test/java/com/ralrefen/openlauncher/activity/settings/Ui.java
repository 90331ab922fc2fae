package com.ralrefen.openlauncher.activity.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

/** Small helpers the settings tests share. */
public final class Ui {

    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest dialog; its listener runs from the main looper. */
    public static void press(int button) {
        latestDialog().getButton(button).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last service intent the activity sent, dropping the earlier ones. */
    public static Intent lastService(Activity activity) {
        Intent intent, last = null;
        while ((intent = shadowOf(activity).getNextStartedService()) != null) last = intent;
        return last;
    }

    /** Every view of the given class under root, depth first. */
    public static <T extends View> java.util.List<T> findAll(View root, Class<T> type, java.util.List<T> into) {
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                findAll(((ViewGroup) root).getChildAt(i), type, into);
        return into;
    }
}
