/*
 * Runs a fingerprint scan through the platform FingerprintManager and turns its callbacks into
 * calls on a FingerPrintHandlerListener. Nothing happens until startAuth is called; it registers
 * this object as the callback, so the platform later invokes the four overrides below. Each
 * override logs the event and, if a listener was given, forwards it with the message converted to
 * a String. The scan is cancelled through the CancellationSignal that the caller passes in.
 */
package com.ralrefen.openlauncher.core.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.core.app.ActivityCompat;

import com.ralrefen.openlauncher.core.R;
import com.alnolor.base.utils.Log;

/**
 * FingerprintManager exists only from API 23, and the annotation does not guard at runtime, so
 * callers must check the device version before using this class.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerPrintHandler extends FingerprintManager.AuthenticationCallback {
    private Context context;
    private FingerPrintHandlerListener fingerPrintHandlerListener;

    public FingerPrintHandler(Context context, FingerPrintHandlerListener fingerPrintHandlerListener) {
        this.context = context;
        this.fingerPrintHandlerListener = fingerPrintHandlerListener;
    }

    public void startAuth(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject, CancellationSignal cancellationSignal) {
        // Without the fingerprint permission the method returns silently and no listener callback
        // fires, so the caller gets no signal that scanning never started.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Passing this as the callback ties the overrides below to this scan, and the crypto
        // object may be null when no cryptographic operation is needed.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        Log.d("onAuthenticationError: " + errMsgId + " " + errString);
        // The listener is optional; when it is null, events are only logged.
        if (fingerPrintHandlerListener != null) {
            fingerPrintHandlerListener.error(errMsgId, errString.toString());
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Log.d("onAuthenticationHelp: " + helpString);
        if (fingerPrintHandlerListener != null) {
            fingerPrintHandlerListener.help(helpString.toString());
        }
    }

    @Override
    public void onAuthenticationFailed() {
        Log.d("Fingerprint Authentication failed.");
        if (fingerPrintHandlerListener != null) {
            // A failed match comes with no platform text, so a message from this app's resources
            // is sent instead.
            fingerPrintHandlerListener.failed(context.getString(R.string.security_finger_failed));
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Log.d("Fingerprint Authentication successful.");
        if (fingerPrintHandlerListener != null) {
            // Success passes no result data onward, and the crypto object held in the result is
            // not forwarded.
            fingerPrintHandlerListener.unLock();
        }
    }
}
