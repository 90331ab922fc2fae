/*
 * Runs a two-step pattern setup screen around a PatternLockView. The first completed pattern is
 * turned into a string and held in newPassword, and a second, identical pattern enables the Done
 * button. Done saves that string with style 1 to the lock-screen or app-lock settings, chosen by
 * categoryId, then leaves the screen. Redraw clears newPassword and the drawn pattern, disables
 * both buttons and starts over.
 */
package com.ralrefen.openlauncher.core.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ralrefen.openlauncher.core.R;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.alnolor.base.utils.BaseUtils;

import java.util.List;

public class SettingsPatternActivity extends AppCompatActivity {
    private PatternLockView patternLockView;
    private AppCompatButton btRedraw, btDone;
    private TextView tvMsg;

    /**
     * String form of the first pattern; empty means the first drawing has not been accepted yet.
     */
    private String newPassword = "";
    /**
     * 0 selects the lock-screen passcode and style; any other value selects the app-lock ones.
     */
    private int categoryId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings_pattern);

        patternLockView = findViewById(R.id.activity_settings_pattern_patternLockView);
        tvMsg = findViewById(R.id.activity_settings_pattern_tvMsg);
        btRedraw = findViewById(R.id.activity_settings_pattern_btRedraw);
        btDone = findViewById(R.id.activity_settings_pattern_btDone);

        btRedraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying this sends the next completed pattern down the first-drawing branch
                // again.
                newPassword = "";
                btRedraw.setEnabled(false);
                btDone.setEnabled(false);
                btRedraw.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.gray));
                btDone.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.gray));
                patternLockView.clearPattern();
                tvMsg.setText(getString(R.string.security_pattern_draw));
            }
        });

        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(newPassword)) {
                    if (categoryId == 0) {
                        Setup.appSettings().setPassCodeLockScreen(newPassword);
                        // Style 1 marks a pattern, whereas the PIN screen writes 0.
                        Setup.appSettings().setSecurityLockScreenStyle(1);
                    } else {
                        Setup.appSettings().setPassAppLock(newPassword);
                        Setup.appSettings().setStyleAppLock(1);
                    }
                    onBackPressed();
                }
            }
        });

        // Only onComplete drives the flow; the start, progress and clear callbacks are left empty.
        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(final List<PatternLockView.Dot> pattern) {
                // PatternLockUtils encodes the dots in the order they were drawn, so the same dots
                // in another order give a different string.
                String patString = PatternLockUtils.patternToString(patternLockView, pattern);
                // Strings of zero or one character are dropped and the view is cleared without
                // touching newPassword or the buttons, so touching a single dot does not count as
                // an entry.
                if (patString.length() <= 1) {
                    patternLockView.clearPattern();
                    return;
                }
                if (newPassword.equals("")) {
                    BaseUtils.vibrate(SettingsPatternActivity.this, 100);
                    // Holds the same value as patString and becomes the pattern the next drawing
                    // must match.
                    newPassword = PatternLockUtils.patternToString(patternLockView, pattern);
                    tvMsg.setText(getString(R.string.security_pattern_confirm));
                    btRedraw.setEnabled(true);
                    btRedraw.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.black));
                    // Only this branch clears the view, leaving it empty for the confirmation
                    // drawing.
                    patternLockView.clearPattern();
                } else if (patString.equals(newPassword)) {
                    BaseUtils.vibrate(SettingsPatternActivity.this, 100);
                    patternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                    tvMsg.setText(getString(R.string.security_pattern_done));
                    btDone.setEnabled(true);
                    btDone.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.black));
                } else {
                    BaseUtils.vibrate(SettingsPatternActivity.this, 400);
                    patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    tvMsg.setText(getString(R.string.security_pattern_try_again));
                    btDone.setEnabled(false);
                    btDone.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.gray));
                }
            }

            @Override
            public void onCleared() {

            }
        });
    }
}
