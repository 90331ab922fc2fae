/*
 * Lets the user set the app-lock secret as either a numeric PIN or a drawn pattern, entered twice
 * to confirm. The two-step state lives in newPassword: an empty string means the first entry is
 * awaited, and a non-empty one means a confirmation is awaited. isPattern selects which input
 * widget is visible and so which listener drives the flow. A matching confirmation stores the
 * secret and its style (1 for pattern, 0 for PIN) through Setup.appSettings(). Reset returns to
 * step one, changeStyle switches mode and also clears the state, and Done stores again and leaves.
 * Buttons are enabled and recolored alongside that state: gray when disabled, black when enabled.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;
import com.ralrefen.openlauncher.core.customview.KeyBoardPINListener;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.alnolor.base.view.TextViewExt;
import com.iphone.ios13.launcherios13.R;

import java.util.List;

public class SettingsAppLockPass extends AppCompatActivity {
    /**
     * Starts false, so the flow begins in PIN mode; only changeStyle flips it.
     */
    private boolean isPattern = false;
    /**
     * Holds the first entry while it awaits confirmation; the empty string marks "no first entry
     * yet", and both listeners and Done branch on that.
     */
    private String newPassword = "";
    private App application;

    @BindView(R.id.activity_settings_app_lock_pass_tvChange)
    TextViewExt tvChange;
    @BindView(R.id.activity_settings_app_lock_pass_ivChange)
    ImageView ivChange;
    @BindView(R.id.activity_settings_pattern_tvMsg)
    TextViewExt tvMsg;
    @BindView(R.id.activity_settings_pattern_patternLockView)
    PatternLockView patternLockView;
    @BindView(R.id.activity_settings_app_lock_pass_btReset)
    AppCompatButton btReset;
    @BindView(R.id.activity_settings_app_lock_pass_btDone)
    AppCompatButton btDone;
    @BindView(R.id.activity_settings_pin_keyboard)
    KeyBoardPIN keyBoardPIN;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws; the fullscreen
        // flag hides the status bar for this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings_app_lock_pass);
        application = (App) getApplication();
        // Binding must follow setContentView so the @BindView ids exist in the inflated layout,
        // and must precede initView, which dereferences those fields.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        // The back arrow is looked up directly rather than bound; it only calls onBackPressed, so
        // a secret already stored by a confirmed entry stays stored.
        findViewById(R.id.activity_settings_app_lock_pass_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStyle();
            }
        });
        ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStyle();
            }
        });
        // Discards the first entry and clears whichever widget is active, returning to step one;
        // both buttons go disabled because nothing is pending.
        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPattern) {
                    newPassword = "";
                    patternLockView.clearPattern();
                    tvMsg.setText(getString(R.string.security_pattern_draw));
                } else {
                    newPassword = "";
                    keyBoardPIN.resetDot(false);
                    tvMsg.setText(getString(R.string.security_pin_type));
                }
                btReset.setEnabled(false);
                btDone.setEnabled(false);
                btReset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, com.alnolor.base.R.color.gray));
                btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, com.alnolor.base.R.color.gray));
            }
        });
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done is enabled only after a matching confirmation, so newPassword then holds
                // the confirmed secret; it is stored again with the style of the current mode
                // before leaving.
                if (!TextUtils.isEmpty(newPassword)) {
                    Setup.appSettings().setPassAppLock(newPassword);
                    // 1 = pattern, 0 = PIN
                    if (isPattern)
                        Setup.appSettings().setStyleAppLock(1);
                    else
                        Setup.appSettings().setStyleAppLock(0);
                    onBackPressed();
                }
            }
        });
        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                String pass = PatternLockUtils.patternToString(patternLockView, pattern);
                // Strings of length 0 or 1, such as a one-dot pattern, are rejected: the grid is
                // cleared and the state is left as it was.
                if (pass.length() <= 1) {
                    patternLockView.clearPattern();
                    return;
                }
                // First entry: remember it, prompt for confirmation, enable Reset, and clear the
                // grid for the second drawing.
                if (newPassword.equals("")) {
                    BaseUtils.vibrate(SettingsAppLockPass.this, 100);
                    newPassword = PatternLockUtils.patternToString(patternLockView, pattern);
                    tvMsg.setText(getString(R.string.security_pattern_confirm));
                    btReset.setEnabled(true);
                    btReset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, com.alnolor.base.R.color.black));
                    patternLockView.clearPattern();
                } else {
                    // Confirmation matched: the secret and style 1 are stored right away, so
                    // leaving by back instead of Done still keeps the new pattern.
                    if (pass.equals(newPassword)) {
                        BaseUtils.vibrate(SettingsAppLockPass.this, 100);
                        patternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                        tvMsg.setText(getString(R.string.security_pattern_done));
                        btDone.setEnabled(true);
                        btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, com.alnolor.base.R.color.black));
                        Setup.appSettings().setPassAppLock(newPassword);
                        Setup.appSettings().setStyleAppLock(1);
                    } else {
                        // On a mismatch newPassword is kept, so the user can draw again to confirm
                        // against the same first entry without restarting. The longer vibration
                        // (400 against 100) and WRONG mode mark the error, and Done is disabled.
                        BaseUtils.vibrate(SettingsAppLockPass.this, 400);
                        patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                        tvMsg.setText(getString(R.string.security_pattern_try_again));
                        btDone.setEnabled(false);
                        btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, com.alnolor.base.R.color.gray));
                    }
                }
            }

            @Override
            public void onCleared() {

            }
        });
        keyBoardPIN.setKeyBoardPINListener(new KeyBoardPINListener() {
            @Override
            public void onDone(String s) {
                Log.v("pin onDone");
                // Same two-step flow as the pattern listener, applied to the finished PIN s; there
                // is no length check here, so whatever KeyBoardPIN reports as done is accepted.
                if (newPassword.isEmpty()) {
                    BaseUtils.vibrate(SettingsAppLockPass.this, 100);
                    newPassword = s;
                    tvMsg.setText(getString(R.string.security_pin_confirm));
                    btReset.setEnabled(true);
                    btReset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, com.alnolor.base.R.color.black));
                    keyBoardPIN.resetDot(false);
                } else {
                    if (newPassword.equals(s)) {
                        BaseUtils.vibrate(SettingsAppLockPass.this, 100);
                        // On a match the message shows the done text followed by the PIN itself.
                        tvMsg.setText(getString(R.string.security_pin_done) + " " + newPassword);
                        btDone.setEnabled(true);
                        btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, com.alnolor.base.R.color.black));
                        keyBoardPIN.resetDot(false);
                        // Stored at once with style 0, so backing out after this keeps the PIN.
                        Setup.appSettings().setPassAppLock(newPassword);
                        Setup.appSettings().setStyleAppLock(0);
                    } else {
                        BaseUtils.vibrate(SettingsAppLockPass.this, 400);
                        tvMsg.setText(getString(R.string.security_pin_confirm_try_again));
                        btDone.setEnabled(false);
                        btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, com.alnolor.base.R.color.gray));
                        // newPassword is left unchanged, so the next PIN is again compared with
                        // the same first entry.
                        keyBoardPIN.resetDot(true);
                    }
                }
            }
        });
    }

    private void initListener() {
    }

    /**
     * Toggles the mode, shows one input widget and hides the other, relabels the toggle to offer
     * the opposite mode, and resets the prompt and buttons. For example, from the initial false it
     * shows the pattern grid and the toggle offers PIN. Clearing newPassword first means a first
     * entry made in one mode can never be confirmed in the other.
     */
    private void changeStyle() {
        newPassword = "";
        isPattern = !isPattern;
        if (isPattern) {
            tvChange.setText(getString(R.string.app_lock_settings_pass_change_pin));
            ivChange.setImageResource(R.drawable.app_lock_ic_pin);
            keyBoardPIN.setVisibility(View.GONE);
            patternLockView.setVisibility(View.VISIBLE);
            tvMsg.setText(getString(R.string.security_pattern_draw));
        } else {
            tvChange.setText(getString(R.string.app_lock_settings_pass_change_pattern));
            ivChange.setImageResource(R.drawable.app_lock_ic_pattern);
            keyBoardPIN.setVisibility(View.VISIBLE);
            patternLockView.setVisibility(View.GONE);
            tvMsg.setText(getString(R.string.security_pin_type));
        }
        btReset.setEnabled(false);
        btDone.setEnabled(false);
        btReset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, com.alnolor.base.R.color.gray));
        btDone.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, com.alnolor.base.R.color.gray));
    }
}
