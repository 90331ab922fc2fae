/*
 * Reads the target component from the intent extras and, depending on the style setting, shows
 * either the pattern view or the PIN keyboard. Each entry is compared with the single stored
 * app-lock value. A fingerprint scan, when enabled, runs between onResume and onPause under a
 * CancellationSignal kept in a field. All three success paths (PIN, pattern, fingerprint) lead to
 * openApp, which starts the target and finishes this screen.
 */
package com.ralrefen.openlauncher.core.activity;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ralrefen.openlauncher.core.R;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;
import com.ralrefen.openlauncher.core.customview.KeyBoardPINListener;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.util.FingerPrintHandler;
import com.ralrefen.openlauncher.core.util.FingerPrintHandlerListener;
import com.ralrefen.openlauncher.util.BiometricUtils;
import com.alnolor.base.utils.BaseUtils;

import java.util.List;

/**
 * Asks for the app-lock secret (style 1: pattern, otherwise PIN; also the fingerprint when the user
 * chose it) and, when it is right, starts the activity named by the packageName and className
 * extras. A wrong entry keeps this screen.
 */
public class AppLockPassActivity extends AppCompatActivity {
    private TextView tvMsg;
    private KeyBoardPIN keyBoardPIN;
    private PatternLockView patternLockView;
    /**
     * Taken from the extras in onCreate and used only by openApp to build the explicit intent.
     */
    private String packageName, className;
    /**
     * Computed once in onCreate. It decides both whether the finger icon shows and whether
     * onResume starts a scan.
     */
    private boolean useFinger;
    /**
     * Non-null only while a scan started in onResume is running.
     */
    private CancellationSignal cancellationSignal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why it sits on this line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_lock_pass);
        packageName = getIntent().getStringExtra("packageName");
        className = getIntent().getStringExtra("className");

        tvMsg = findViewById(R.id.activity_app_lock_pass_tvMsg);
        keyBoardPIN = findViewById(R.id.activity_app_lock_pass_keyboard);
        patternLockView = findViewById(R.id.activity_app_lock_pass_patternLockView);
        // Only style 1 gives the pattern. Every other value, including 0, falls through to the PIN
        // keyboard.
        if (Setup.appSettings().getStyleAppLock() == 1) {
            keyBoardPIN.setVisibility(View.GONE);
            patternLockView.setVisibility(View.VISIBLE);
            tvMsg.setText(getString(R.string.security_pattern_draw));
        } else {
            keyBoardPIN.setVisibility(View.VISIBLE);
            patternLockView.setVisibility(View.GONE);
            tvMsg.setText(getString(R.string.security_pin_type));
        }
        // All four conditions must hold: the preference equals 1, and the SDK, hardware and
        // availability checks pass. The && chain stops at the first false, so with the preference
        // off, the device is never queried.
        useFinger = Setup.appSettings().getInt(R.string.pref_key__app_lock_using_fingerprint, 0) == 1
                && BiometricUtils.isSdkVersionSupported() && BiometricUtils.isHardwareSupported(this)
                && BiometricUtils.isFingerprintAvailable(this);
        findViewById(R.id.activity_app_lock_pass_ivFinger).setVisibility(useFinger ? View.VISIBLE : View.GONE);

        keyBoardPIN.setKeyBoardPINListener(new KeyBoardPINListener() {
            @Override
            public void onDone(String pin) {
                // An exact string match against the same stored value that the pattern branch
                // compares with.
                if (pin.equals(Setup.appSettings().getPassAppLock())) {
                    openApp();
                } else {
                    // On a wrong PIN, the device vibrates, the message changes and the keyboard's
                    // dots are reset for a new try. The activity stays open.
                    BaseUtils.vibrate(AppLockPassActivity.this, 400);
                    tvMsg.setText(getString(R.string.security_pin_incorrect));
                    keyBoardPIN.resetDot(true);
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
                // patternToString turns the drawn dots into a string using this view, and that
                // string must equal the stored value exactly.
                if (PatternLockUtils.patternToString(patternLockView, pattern).equals(Setup.appSettings().getPassAppLock())) {
                    openApp();
                } else {
                    BaseUtils.vibrate(AppLockPassActivity.this, 400);
                    patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    tvMsg.setText(getString(R.string.security_pattern_incorrect));
                }
            }

            @Override
            public void onCleared() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When useFinger is false, no signal is created, so the null check in onPause skips the
        // cancel.
        if (useFinger) {
            // The fingerprint is listened for only while this screen is in front.
            cancellationSignal = new CancellationSignal();
            // The failed, error and help callbacks only put the message in tvMsg. Only unLock goes
            // on to openApp.
            new FingerPrintHandler(this, new FingerPrintHandlerListener() {
                @Override
                public void failed(String message) {
                    tvMsg.setText(message);
                }

                @Override
                public void error(int errorCode, String message) {
                    tvMsg.setText(message);
                }

                @Override
                public void help(String message) {
                    tvMsg.setText(message);
                }

                @Override
                public void unLock() {
                    openApp();
                }
            }).startAuth((FingerprintManager) getSystemService(FINGERPRINT_SERVICE), null, cancellationSignal);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops the scan, so no unLock can arrive while the screen is not in front. The
        // field is cleared so the next onResume builds a fresh signal.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * Builds an explicit intent from the extras. finish() removes this screen, so Back from the
     * opened app does not return to the lock.
     */
    private void openApp() {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        startActivity(intent);
        finish();
    }
}
