/*
 * Decides at launch whether the launcher can start directly or must first lead the user through
 * missing system permissions. checkPermission reports the first missing step: overlay drawing,
 * then notification access, or none. When all steps are granted at creation it opens the home
 * screen and closes; otherwise it inflates the permission layout, binds views and requests storage
 * access. Each onResume waits a second, re-runs the check and either moves on to theme selection
 * or cross-fades the panel to describe the newly missing step, with currentState remembering which
 * step is shown.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.settings.SelectThemeActivity;
import com.ralrefen.openlauncher.customview.PermissionHelp;
import com.ralrefen.openlauncher.util.NotificationEnabledUtil;
import com.ralrefen.openlauncher.util.SettingsExt;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

public class PermissionActivity extends AppCompatActivity {
    @BindView(R.id.activity_permission_rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.activity_permission_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_permission_ivHelp)
    ImageView ivHelp;
    @BindView(R.id.activity_permission_ivHelp1)
    ImageView ivHelp1;
    @BindView(R.id.activity_permission_tvMsg)
    TextViewExt tvMsg;
    @BindView(R.id.activity_permission_tvOk)
    TextViewExt tvOk;
    @BindView(R.id.activity_permission_pb)
    ProgressBar pb;
    /**
     * Last step shown: -1 before any, otherwise a value returned by checkPermission (1 overlay, 2
     * notification access).
     */
    private int currentState = -1;
    /**
     * Fade duration in milliseconds, used for both fade-out and fade-in.
     */
    private final int DURATION_ANIMATION = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //check permission all
        if (checkPermission() == 0) {
            //start home
            startHome();
            // Finishing after starting home keeps this screen out of the back stack.
            finish();
        } else {
            // The layout and bindings are only created on this branch, so views stay null when the
            // activity goes straight home.
            setContentView(R.layout.activity_permission);
            // bind UI
            ButterKnife.bind(this);
            //check permission storage
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Runtime permission checks exist from API 23; access is requested when either the
                // write or the read storage permission is missing.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1253);
                }
            }
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pb is null when onCreate took the finish branch, and returning here avoids touching
        // unbound views.
        if (pb == null) {
            return;
        }
        pb.setVisibility(View.VISIBLE);
        // The one-second delay lets the check run after the user comes back from a settings
        // screen, with the spinner shown meanwhile.
        pb.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once everything is granted, this path opens theme selection instead of the home
                // screen that onCreate would open.
                if (checkPermission() == 0) {
                    Intent intent = new Intent(PermissionActivity.this, SelectThemeActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                } else {
                    try {
                        pb.setVisibility(View.GONE);
                        // The panel is redrawn only when the missing step changed; for example
                        // after overlay access is granted the state goes 1 to 2, the panel fades
                        // out over 600 ms, initUI shows the notification text, and it fades back
                        // in over 600 ms.
                        if (currentState != checkPermission()) {
                            currentState = checkPermission();
                            // A fully transparent panel has nothing to fade out, so the text is
                            // set and it fades straight in.
                            if (rlAll.getAlpha() == 0) {
                                initUI();
                                // ViewPropertyAnimator keeps a listener across animations, so it
                                // is cleared here to stop the fade-out callback from firing again.
                                rlAll.animate().setDuration(DURATION_ANIMATION).alpha(1).setListener(null).start();
                            } else {
                                rlAll.animate().setDuration(DURATION_ANIMATION).alpha(0).setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        initUI();
                                        rlAll.animate().setDuration(DURATION_ANIMATION).alpha(1).setListener(null).start();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                }).start();
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }, 1000);
    }

    /**
     * Steps are checked in order and the first missing one is returned, so the user is walked
     * through one permission at a time; 0 means none missing. Overlay drawing is checked only from
     * API 23, notification access only from API 21.
     */
    private int checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //check draw view
            if (!Settings.canDrawOverlays(this)) {
                return 1;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //check notification listener
            if (!NotificationEnabledUtil.isServicePermission(PermissionActivity.this)) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Only states 1 and 2 change the panel; any other value leaves text, images and the button
     * handler as they were.
     */
    private void initUI() {
        switch (currentState) {
            case 1:
                tvTitle.setText(getString(R.string.permision_activity_draw_title));
                ivHelp.setImageResource(R.drawable.permission_draw);
                ivHelp1.setImageResource(R.drawable.permission_draw_1);
                tvMsg.setText(getString(R.string.permision_activity_draw_msg));
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + PermissionActivity.this.getPackageName()));
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                // No result handling is needed here because onResume re-runs the
                                // check when the user returns from settings.
                                startActivityForResult(intent, 1252);
                            }
                        }
                    }
                });
                break;
            case 2:
                tvTitle.setText(getString(R.string.permision_activity_notification_title));
                ivHelp.setImageResource(R.drawable.permission_notification);
                ivHelp1.setImageResource(R.drawable.permission_notification_1);
                tvMsg.setText(getString(R.string.permision_activity_notification_msg));
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                // The help view is shown before the settings screen opens, and
                                // only when a settings activity exists for the intent.
                                new PermissionHelp(PermissionActivity.this).show();
                                startActivity(intent);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Records the first splash setting, then asks the base utilities to open the home launcher; if
     * that throws, Home is started directly as a new task without a transition animation.
     */
    @SuppressLint("WrongConstant")
    private void startHome() {
        //set splash
        SettingsExt.setFirstSplash();

        //start home
        try {
            BaseUtils.startHomeLauncher(this);
        } catch (Exception e) {
            Intent intent = new Intent(this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
