/*
 * Shows a permission-help dialog with two step images and OK and Cancel buttons that report to a
 * DialogAppCallback. The dialog and its activity are kept in static fields shared by showDialog
 * and cancel, so each new call first closes any dialog still open. Creating, showing and
 * cancelling all run on the activity's UI thread.
 */
package com.ralrefen.openlauncher.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.iphone.ios13.launcherios13.R;

public class DialogPermission {
    public static final int TYPE_NOTIFICATION = 2;
    /**
     * Read and written only inside UI-thread runnables: set when the dialog is shown and cleared
     * by cancel.
     */
    private static AlertDialog dialog;
    private static Activity activity;

    public synchronized static void showDialog(final Activity a, final DialogAppCallback callback, int type) {
        // Everything below runs inside a catch-all, so a failure before the UI-thread post is
        // swallowed and neither callback runs.
        try {
            DialogPermission.activity = a;
            // This cancel and the later show both go through runOnUiThread, which runs at once on
            // the UI thread and queues in order otherwise. The old dialog is therefore closed
            // before the field is replaced.
            cancel();
            final AlertDialog.Builder builder = new AlertDialog.Builder(a);
            LayoutInflater inflater = a.getLayoutInflater();
            // Back and outside taps are disabled, so only the two buttons close the dialog.
            builder.setCancelable(false);
            View view = inflater.inflate(R.layout.dialog_permission_layout, null);
            ImageView img_step_1 = view.findViewById(R.id.dialog_permission_img_step_1);
            ImageView img_step_2 = view.findViewById(R.id.dialog_permission_img_step_2);
            Glide.with(a).load(R.drawable.dialog_permission_notification_step_1).into(img_step_1);
            Glide.with(a).load(R.drawable.dialog_permission_notification_step_2).into(img_step_2);

            builder.setView(view);

            builder.setPositiveButton(a.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is closed before the callback runs, so the callback can open
                    // another dialog while this one is already gone. A null callback is allowed.
                    cancel();
                    if (callback != null) callback.okDialog();
                }
            });
            builder.setNegativeButton(a.getString(com.ralrefen.openlauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancel();
                    if (callback != null) callback.cancelDialog();
                }
            });

            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog = builder.create();
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Before the first showDialog the activity is null, and the resulting exception is swallowed,
     * so nothing happens.
     */
    public static void cancel() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (dialog != null) dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog = null;
                }
            });
        } catch (Exception e) {
        }
    }
}
