/*
 * Runs a two-step PIN setup screen. KeyBoardPIN reports each four-digit entry through onDone, and
 * the first entry is held in currentPin. A second, identical entry enables the Done button. Done
 * writes the PIN and style 0 to either the lock-screen or the app-lock settings, chosen by
 * categoryId, then leaves the screen. Reset goes back to the first step by clearing currentPin and
 * greying out both buttons.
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

import com.ralrefen.openlauncher.core.R;
import com.ralrefen.openlauncher.core.customview.KeyBoardPIN;
import com.ralrefen.openlauncher.core.customview.KeyBoardPINListener;
import com.ralrefen.openlauncher.core.manager.Setup;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;

public class SettingsPINActivity extends AppCompatActivity {
    private KeyBoardPIN keyBoardPIN;
    private TextView tvMsg;
    private AppCompatButton btReset, btDone;

    /**
     * Empty means no first entry has been accepted yet; onDone and both buttons branch on this.
     */
    private String currentPin = "";
    /**
     * 0 selects the lock-screen passcode and style; any other value selects the app-lock ones.
     */
    private int categoryId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings_pin);

        keyBoardPIN = findViewById(R.id.activity_settings_pin_keyboard);
        tvMsg = findViewById(R.id.activity_settings_pin_tvMsg);
        btReset = findViewById(R.id.activity_settings_pin_btReset);
        btDone = findViewById(R.id.activity_settings_pin_btDone);
        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPin = "";
                // Both buttons go back to disabled, so Done cannot save a PIN from the abandoned
                // attempt.
                btReset.setEnabled(false);
                btDone.setEnabled(false);
                btReset.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.gray));
                btDone.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.gray));
                keyBoardPIN.resetDot(false);
                tvMsg.setText(getString(R.string.security_pin_type));
            }
        });

        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done is only enabled after a confirmed match, and this check also refuses to
                // save an empty PIN.
                if (!TextUtils.isEmpty(currentPin)) {
                    if (categoryId == 0) {
                        Setup.appSettings().setPassCodeLockScreen(currentPin);
                        // Style 0 marks a PIN, whereas the pattern screen writes 1.
                        Setup.appSettings().setSecurityLockScreenStyle(0);
                    } else {
                        Setup.appSettings().setPassAppLock(currentPin);
                        Setup.appSettings().setStyleAppLock(0);
                    }
                    onBackPressed();
                }
            }
        });

        keyBoardPIN.setKeyBoardPINListener(new KeyBoardPINListener() {
            @Override
            public void onDone(String pin) {
                Log.v("pin onDone");
                // First entry: store it, switch the prompt to confirmation, and clear the dots
                // without shaking.
                if (currentPin.equals("")) {
                    BaseUtils.vibrate(SettingsPINActivity.this, 100);
                    currentPin = pin;
                    tvMsg.setText(getString(R.string.security_pin_confirm));
                    btReset.setEnabled(true);
                    btReset.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.black));
                    keyBoardPIN.resetDot(false);
                } else if (currentPin.equals(pin)) {
                    BaseUtils.vibrate(SettingsPINActivity.this, 100);
                    tvMsg.setText(getString(R.string.security_pin_done));
                    btDone.setEnabled(true);
                    btDone.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.black));
                    keyBoardPIN.resetDot(false);
                } else {
                    BaseUtils.vibrate(SettingsPINActivity.this, 400);
                    tvMsg.setText(getString(R.string.security_pin_confirm_try_again));
                    btDone.setEnabled(false);
                    btDone.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.gray));
                    keyBoardPIN.resetDot(true);
                }
            }
        });
    }
}
