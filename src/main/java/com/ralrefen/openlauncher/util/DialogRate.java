/*
 * Shows a five-star rating dialog that sends ratings of 4 or 5 to the store and lower ones to a
 * free-text feedback form posted to a server. Without allowDialog, the dialog appears only after a
 * wait that depends on the stored rating status, counted from a time saved in Settings, and each
 * button updates that status. The chosen rating lives in a static field shared by the star
 * listeners, the submit button and the feedback upload. After the dialog shows, a hand icon sweeps
 * across the stars twice to hint that they can be tapped.
 */
package com.ralrefen.openlauncher.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralrefen.openlauncher.App;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.alnolor.base.utils.Settings;
import com.iphone.ios13.launcherios13.R;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class DialogRate {
    /**
     * Waits in milliseconds, compared with the time elapsed since Settings.getTimeStartApp.
     * 3,600,000 is 1 hour for status 0, then 4, 12 and 24 hours for statuses 1, 2 and 3.
     */
    private static final int lanDau = 3600000;
    private static final int lanHai = 14400000;
    private static final int lanBa = 43200000;
    private static final int lanCuoi = 86400000;
    /**
     * When true, the status-0 wait is skipped. It changes only through setStartSettingsActivity.
     */
    private static boolean startSettingsActivity;
    /**
     * Current rating from 0 to 5, where 0 means no star was tapped. The background feedback upload
     * reads it again.
     */
    private static int allStar;
    public static boolean daLockScreen;

    /**
     * Has no effect unless daLockScreen is true at the time of the call.
     */
    public static void setStartSettingsActivity(boolean startSettingsActivity_) {
        if (daLockScreen) startSettingsActivity = startSettingsActivity_;
    }

    /**
     * With allowDialog true the wait is skipped and no button changes the stored status. The
     * submit button still routes by rating.
     */
    public static void show(final Activity activity, final boolean allowDialog) {
        if (!allowDialog) {
            if (Settings.getStatusDialogRate() == 0) {
                if (!startSettingsActivity && System.currentTimeMillis() - Settings.getTimeStartApp() < lanDau) {
                    return;
                }
            } else if (Settings.getStatusDialogRate() == 1) {
                if (System.currentTimeMillis() - Settings.getTimeStartApp() < lanHai) {
                    return;
                }
            } else if (Settings.getStatusDialogRate() == 2) {
                if (System.currentTimeMillis() - Settings.getTimeStartApp() < lanBa) {
                    return;
                }
            } else if (Settings.getStatusDialogRate() != 3
                    || System.currentTimeMillis() - Settings.getTimeStartApp() < lanCuoi) {
                // Any status outside 0 to 3, such as the 4 written by the never and submit
                // buttons, returns here. So does status 3 before 24 hours have passed. Example:
                // status 2 after 5 hours returns, and after 13 hours it shows.
                return;
            }
        }
        // Reset so that a rating from an earlier dialog never carries over.
        allStar = 0;
        // Restarting the clock makes the next automatic showing wait the full interval for
        // whatever status is stored by then.
        if (!allowDialog) Settings.setTimeStartApp(System.currentTimeMillis());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_rate, null);
        builder.setView(view);

        final ImageView star1 = view.findViewById(R.id.dialog_rate_star1);
        final ImageView star2 = view.findViewById(R.id.dialog_rate_star2);
        final ImageView star3 = view.findViewById(R.id.dialog_rate_star3);
        final ImageView star4 = view.findViewById(R.id.dialog_rate_star4);
        final ImageView star5 = view.findViewById(R.id.dialog_rate_star5);
        // Each star fills itself and every star before it, clears the rest, and records its
        // position as the rating.
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setImageResource(R.drawable.ic_star_selected_48dp);
                star2.setImageResource(R.drawable.ic_star_unselected_48dp);
                star3.setImageResource(R.drawable.ic_star_unselected_48dp);
                star4.setImageResource(R.drawable.ic_star_unselected_48dp);
                star5.setImageResource(R.drawable.ic_star_unselected_48dp);
                allStar = 1;
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setImageResource(R.drawable.ic_star_selected_48dp);
                star2.setImageResource(R.drawable.ic_star_selected_48dp);
                star3.setImageResource(R.drawable.ic_star_unselected_48dp);
                star4.setImageResource(R.drawable.ic_star_unselected_48dp);
                star5.setImageResource(R.drawable.ic_star_unselected_48dp);
                allStar = 2;
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setImageResource(R.drawable.ic_star_selected_48dp);
                star2.setImageResource(R.drawable.ic_star_selected_48dp);
                star3.setImageResource(R.drawable.ic_star_selected_48dp);
                star4.setImageResource(R.drawable.ic_star_unselected_48dp);
                star5.setImageResource(R.drawable.ic_star_unselected_48dp);
                allStar = 3;
            }
        });
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setImageResource(R.drawable.ic_star_selected_48dp);
                star2.setImageResource(R.drawable.ic_star_selected_48dp);
                star3.setImageResource(R.drawable.ic_star_selected_48dp);
                star4.setImageResource(R.drawable.ic_star_selected_48dp);
                star5.setImageResource(R.drawable.ic_star_unselected_48dp);
                allStar = 4;
            }
        });
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star1.setImageResource(R.drawable.ic_star_selected_48dp);
                star2.setImageResource(R.drawable.ic_star_selected_48dp);
                star3.setImageResource(R.drawable.ic_star_selected_48dp);
                star4.setImageResource(R.drawable.ic_star_selected_48dp);
                star5.setImageResource(R.drawable.ic_star_selected_48dp);
                allStar = 5;
            }
        });

        builder.setNegativeButton(activity.getString(R.string.dialog_rate_button_never), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Status 4 stops automatic showings, because the gate above accepts only 0 to 3.
                if (!allowDialog)
                    Settings.setStatusDialogRate(4);
            }
        });
        builder.setNeutralButton(activity.getString(R.string.dialog_rate_button_later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The next status is left to Settings.changeDialogStatusRate. The clock was
                // already restarted when the dialog opened.
                if (!allowDialog)
                    Settings.changeDialogStatusRate();
            }
        });
        builder.setPositiveButton(activity.getString(R.string.dialog_rate_button_submit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!allowDialog)
                    Settings.setStatusDialogRate(4);
                // Ratings of 4 or 5 open the store. Ratings of 0 to 3, including a submit with no
                // star tapped, open the feedback form.
                if (allStar >= 4) {
                    BaseUtils.gotoStore(activity);
                } else {
                    feedback(activity);
                }
            }
        });
        // Only the three buttons close the dialog.
        builder.setCancelable(false);
        builder.create().show();

        final LinearLayout ll_star = view.findViewById(R.id.dialog_rate_ll_star);
        final ImageView ic_hand = view.findViewById(R.id.dialog_rate_ic_hand);
        // Posting to the view runs the animation after the dialog has been laid out, so
        // ll_star.getWidth gives the row's real width as the sweep distance.
        ic_hand.post(new Runnable() {
            @Override
            public void run() {
                // The hand slides the full width of the star row over 1200 ms, after a 400 ms
                // delay.
                ic_hand.animate().translationX(ll_star.getWidth()).setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        // The elapsed fraction lights stars in steps of 0.2. At progress 0.5 stars
                        // 1 to 3 are filled, and star 5 lights from 0.8. Stars are only filled
                        // here and never cleared.
                        float progress = (float) animator.getCurrentPlayTime() / (float) animator.getDuration();
                        if (progress > 0f)
                            star1.setImageResource(R.drawable.ic_star_selected_48dp);

                        if (progress >= 0.2f)
                            star2.setImageResource(R.drawable.ic_star_selected_48dp);

                        if (progress >= 0.4f)
                            star3.setImageResource(R.drawable.ic_star_selected_48dp);

                        if (progress >= 0.6f)
                            star4.setImageResource(R.drawable.ic_star_selected_48dp);

                        if (progress >= 0.8f)
                            star5.setImageResource(R.drawable.ic_star_selected_48dp);
                    }
                }).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        ic_hand.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hides the hand, returns it to its start and clears every star, then runs
                        // the same sweep a second time.
                        ic_hand.setVisibility(View.INVISIBLE);
                        ic_hand.setTranslationX(0);
                        star1.setImageResource(R.drawable.ic_star_unselected_48dp);
                        star2.setImageResource(R.drawable.ic_star_unselected_48dp);
                        star3.setImageResource(R.drawable.ic_star_unselected_48dp);
                        star4.setImageResource(R.drawable.ic_star_unselected_48dp);
                        star5.setImageResource(R.drawable.ic_star_unselected_48dp);
                        ic_hand.animate().translationX(ll_star.getWidth()).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                ic_hand.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // After the second sweep everything is reset and no further run
                                // starts, so the hint plays exactly twice.
                                ic_hand.setVisibility(View.INVISIBLE);
                                ic_hand.setTranslationX(0);
                                star1.setImageResource(R.drawable.ic_star_unselected_48dp);
                                star2.setImageResource(R.drawable.ic_star_unselected_48dp);
                                star3.setImageResource(R.drawable.ic_star_unselected_48dp);
                                star4.setImageResource(R.drawable.ic_star_unselected_48dp);
                                star5.setImageResource(R.drawable.ic_star_unselected_48dp);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).setDuration(1200).setStartDelay(400).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).setDuration(1200).setStartDelay(400).start();
            }
        });


    }

    /**
     * Opens a second dialog that cannot be dismissed except by its buttons and that holds a text
     * field. Cancel does nothing.
     */
    private static void feedback(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_rate_feedback, null);
        builder.setView(view);
        final EditText et = view.findViewById(R.id.dialog_rate_feedback_et);
        builder.setNegativeButton(activity.getString(R.string.dialog_rate_button_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setPositiveButton(activity.getString(R.string.dialog_rate_button_submit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An empty message sends nothing and shows no toast.
                if (!et.getText().toString().isEmpty()) {
                    // OkHttp's execute blocks, so the upload runs on a new thread, because Android
                    // forbids network calls on the UI thread.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // The form fields are the device maker and model, the SDK level,
                                // the message, the app code string and the static rating as text.
                                MultipartBody formBody = new MultipartBody.Builder()
                                        .setType(MultipartBody.FORM)
                                        .addFormDataPart("phone_name", Build.MANUFACTURER + " - " + Build.MODEL)
                                        .addFormDataPart("os_version", Build.VERSION.SDK_INT + "")
                                        .addFormDataPart("message", et.getText().toString())
                                        .addFormDataPart("code", activity.getString(com.ralrefen.openlauncher.core.R.string.code_app))
                                        .addFormDataPart("star", allStar + "")
                                        .build();
                                Request request = new Request.Builder()
                                        .url("http://sdk.feedback-server.example/android/apps/feedback.php")
                                        .post(formBody)
                                        .build();
                                // A success is only logged, and an IOException is logged without
                                // telling the user.
                                Response response = App.get().getOkHttpClient().newCall(request).execute();
                                if (response.isSuccessful())
                                    Log.v("result feedback: " + response.body().string());
                                response.close();
                            } catch (IOException ex) {
                                Log.e("error post feedback: " + ex.getMessage());
                            }
                        }
                    }.start();
                    // The toast shows as soon as the thread starts, without waiting for the result
                    // of the upload.
                    Toast.makeText(activity, activity.getString(R.string.dialog_rate_feedback_toast), Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }
}
