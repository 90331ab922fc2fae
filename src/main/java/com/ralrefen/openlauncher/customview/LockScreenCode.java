/*
 * Shows a lock screen challenge and reports the result through a LockScreenCodeAction. refreshView
 * reads the saved security settings and shows one input: the PIN keyboard for style 0, the pattern
 * grid for style 1, or the fingerprint prompt for style 2. With security off, or style -1, it
 * hides every control. The PIN and pattern listeners compare the input with the single stored
 * passcode, and a match calls unLock on the action. For fingerprints, setupFinger generates a
 * keystore key, wraps a cipher built on it in a CryptoObject and starts authentication, keeping a
 * CancellationSignal that cancelFinger uses to stop it.
 */
package com.ralrefen.openlauncher.customview;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;
import com.ralrefen.openlauncher.core.customview.KeyBoardPINListener;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.ralrefen.openlauncher.core.util.FingerPrintHandler;
import com.ralrefen.openlauncher.core.util.FingerPrintHandlerListener;
import com.ralrefen.openlauncher.util.AppSettings;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.iphone.ios13.launcherios13.R;

import java.security.KeyStore;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class LockScreenCode extends RelativeLayout {
    @BindView(R.id.keyboard)
    KeyBoardPIN keyboard;
    @BindView(R.id.view_lock_screen_password_tvMsg)
    TextView tvMsg;
    @BindView(R.id.view_lock_screen_password_ivFinger)
    ImageView ivFinger;
    @BindView(R.id.view_lock_screen_password_tvBack)
    TextView tvBack;
    @BindView(R.id.view_lock_screen_password_patternLockView)
    PatternLockView patternLockView;

    /**
     * Receives unLock and onBack. It stays null until refreshView gets a non-null action, and
     * every callback checks for null, so input before then only gives feedback.
     */
    private LockScreenCodeAction lockScreenCodeAction = null;

    public LockScreenCode(Context context) {
        super(context);
        // Runs with no action and autoFinger false, so the controls follow the settings but
        // fingerprint listening is not started here.
        initView();
    }

    private void initView() {
        // Inflated with no parent and then added with MATCH_PARENT params, so the layout fills
        // this view.
        View view = inflate(getContext(), R.layout.view_lock_screen_code, null);
        addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Must run before refreshView and the listeners below, because they all use the bound
        // fields, which are null until binding.
        ButterKnife.bind(this, view);
        refreshView(null, false);

        keyboard.setKeyBoardPINListener(new KeyBoardPINListener() {
            @Override
            public void onDone(String pin) {
                if (pin.equals(AppSettings.get().getPassCodeLockScreen())) {
                    BaseUtils.vibrate(getContext(), 100);
                    // On a match the dots are reset before unLock, so the keyboard is empty if the
                    // view is shown again.
                    keyboard.resetDot(false);
                    if (lockScreenCodeAction != null) {
                        lockScreenCodeAction.unLock();
                    }
                } else {
                    BaseUtils.vibrate(getContext(), 400);
                    keyboard.resetDot(true);
                    // The message replaces the entry prompt and stays until the next refreshView
                    // sets the prompt again.
                    tvMsg.setText(getContext().getString(R.string.security_pin_incorrect));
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
                // patternToString turns the drawn dots into a string, which is compared with the
                // same stored passcode the PIN path uses. Which input can match therefore depends
                // on what was saved for the current style.
                if (PatternLockUtils.patternToString(patternLockView, pattern).equals(AppSettings.get().getPassCodeLockScreen())) {
                    BaseUtils.vibrate(getContext(), 100);
                    patternLockView.clearPattern();
                    if (lockScreenCodeAction != null) {
                        lockScreenCodeAction.unLock();
                    }
                } else {
                    BaseUtils.vibrate(getContext(), 400);
                    // A wrong pattern is left drawn in WRONG mode instead of being cleared.
                    patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    tvMsg.setText(getContext().getString(R.string.security_pattern_incorrect));
                }
            }

            @Override
            public void onCleared() {

            }
        });
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // refreshView makes the back text visible only in pattern style.
                if (lockScreenCodeAction != null) {
                    lockScreenCodeAction.onBack();
                }
            }
        });
    }

    /**
     * A non-null action replaces the stored one, and a null action keeps it. This happens before
     * any check, so the action is kept even when Setup is not ready. autoFinger only matters in
     * style 2. Example: refreshView(a, true) with style 2 stores a, shows the finger icon and
     * calls setupFinger, and its boolean result is discarded.
     */
    public void refreshView(LockScreenCodeAction action, boolean autoFinger) {
        if (action != null) {
            lockScreenCodeAction = action;
        }
        // Any exception in this block is swallowed, leaving the views in whatever state they had
        // reached.
        try {
            // Until Setup has an instance, nothing is read or changed.
            if (Setup.get() == null) return;
            // Style -1 counts as no security even when the switch is on, and both cases hide all
            // controls. Any style other than -1, 0, 1 or 2 only makes the message visible and
            // leaves the other views as they were.
            if (AppSettings.get().isLockScreenSecurityEnable() && AppSettings.get().getSecurityLockScreenStyle() != -1) {
                tvMsg.setVisibility(VISIBLE);
                // Style 0 is PIN entry: the keyboard is shown and the back text is hidden.
                if (AppSettings.get().getSecurityLockScreenStyle() == 0) {
                    keyboard.setVisibility(VISIBLE);
                    ivFinger.setVisibility(GONE);
                    tvMsg.setText(getContext().getString(R.string.security_pin_type));
                    tvBack.setVisibility(GONE);
                    patternLockView.setVisibility(GONE);
                } else if (AppSettings.get().getSecurityLockScreenStyle() == 1) {
                    keyboard.setVisibility(GONE);
                    ivFinger.setVisibility(GONE);
                    tvMsg.setText(getContext().getString(R.string.security_pattern_draw));
                    tvBack.setVisibility(VISIBLE);
                    patternLockView.setVisibility(VISIBLE);
                    patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    patternLockView.clearPattern();
                } else if (AppSettings.get().getSecurityLockScreenStyle() == 2) {
                    keyboard.setVisibility(GONE);
                    tvMsg.setText(getContext().getString(R.string.security_finger_unlock));
                    ivFinger.setVisibility(VISIBLE);
                    tvBack.setVisibility(GONE);
                    patternLockView.setVisibility(GONE);
                    // Without a usable sensor or an enrolled finger the screen stays locked.
                    if (autoFinger) {
                        setupFinger();
                    }
                }
            } else {
                this.keyboard.setVisibility(GONE);
                this.tvMsg.setVisibility(GONE);
                this.tvBack.setVisibility(GONE);
                this.ivFinger.setVisibility(GONE);
                this.patternLockView.setVisibility(GONE);
            }
        } catch (Exception ignored) {
        }
    }

    // fingerprint keyStore variables
    private KeyStore keyStore;
    /**
     * Alias under which generateKey stores the AES key in AndroidKeyStore and cipherInit reads it
     * back. Both must use this same name.
     */
    private static final String KEY_NAME = "AndroHub";
    /**
     * Created and initialized by cipherInit, then wrapped in a CryptoObject by setupFinger.
     */
    private Cipher cipher;
    /**
     * Set only when authentication starts and cleared by cancelFinger. Null means this view has no
     * listening in progress.
     */
    private CancellationSignal cancellationSignal;

    /**
     * Returns true only when authentication was started. It returns false below API 23, when
     * either manager is null, with no sensor, with no enrolled finger, or when the key or the
     * cipher fails. The key must be generated before cipherInit, because cipherInit uses the
     * keyStore field that generateKey assigns.
     */
    public boolean setupFinger() {
        Log.d("setupFinger lock screen");
        // FingerprintManager and KeyGenParameterSpec exist only from Android M on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;
        KeyguardManager keyguardManager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintManager fingerprintManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        if (keyguardManager != null && fingerprintManager != null) {
            if (!fingerprintManager.isHardwareDetected())
                return false;
            if (!fingerprintManager.hasEnrolledFingerprints())
                return false;
            if (!generateKey()) return false;
            if (cipherInit()) {
                // The key needs user authentication, so the cipher goes through the CryptoObject
                // and a fingerprint match makes it usable.
                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                FingerPrintHandler fingerPrintHandler = new FingerPrintHandler(getContext(), new FingerPrintHandlerListener() {
                    @Override
                    public void unLock() {
                        if (lockScreenCodeAction != null) {
                            lockScreenCodeAction.unLock();
                        }
                    }

                    @Override
                    public void failed(String msg) {
                        // Failure, error and help texts all replace the message line. Any
                        // exception from setText is swallowed.
                        try {
                            tvMsg.setText(msg);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        try {
                            tvMsg.setText(msg);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void help(String msg) {
                        try {
                            tvMsg.setText(msg);
                        } catch (Exception ignored) {
                        }
                    }
                });
                // Kept in the field so cancelFinger can stop this authentication later.
                cancellationSignal = new CancellationSignal();
                fingerPrintHandler.startAuth(fingerprintManager, cryptoObject, cancellationSignal);
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels the active authentication, if there is one, and drops the signal. Calling it again,
     * or before setupFinger, does nothing.
     */
    public void cancelFinger() {
        if (cancellationSignal != null) {
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            cancellationSignal = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean generateKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded before use, and it takes no input stream.
            keyStore.load(null);
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build()
            );
            keyGenerator.generateKey();
            return true;
        } catch (Exception e) {
            Log.e("error generateKey: " + e.getMessage());
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean cipherInit() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyStore.load(null);
            SecretKey secretKey = (SecretKey) keyStore.getKey(KEY_NAME, null);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return true;
        } catch (Exception e) {
            Log.e("error cipherInit: " + e.getMessage());
            return false;
        }
    }
}
