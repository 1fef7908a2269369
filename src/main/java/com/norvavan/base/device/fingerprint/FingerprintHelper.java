package com.norvavan.base.device.fingerprint;

import android.app.KeyguardManager;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.norvavan.base.framework.global.GlobalApplication;

/**
 * Helper for device fingerprint manipulation.
 */
public class FingerprintHelper {

    /**
     * Holds only the signal of the most recent startAuthentication call; cancelAuthentication
     * cannot reach earlier ones.
     */
    public static CancellationSignal cancelSignal;

    public interface FingerprintCallback {
        void onHardwareUnavailable();

        void onKeyguardNotSecure();

        void onNoFingerprintEnrolled();

        void onAuthSucceeded(FingerprintManagerCompat.AuthenticationResult result);

        void onAuthError(int errMsgId, CharSequence errString);

        void onAuthFailed();

        void onAuthHelp(int helpMsgId, CharSequence helpString);

        void onAuthStarted();
    }

    /**
     * @param callback: may be null if you do not want to be notified about fingerprint authentication event.
     */
    public static void startAuthentication(FingerprintCallback callback) {
        // Checks run in order: hardware, secure keyguard, enrolled fingerprints. The first that
        // fails fires its one callback and nothing else. GlobalApplication must already be
        // created, since getInstance() is read here.
        FingerprintManagerCompat compat = FingerprintManagerCompat.from(GlobalApplication.getInstance());

        // be sure current device has fingerprint bio-metrics
        if (!compat.isHardwareDetected()) {
            if (callback != null) {
                callback.onHardwareUnavailable();
            }
            return;
        }
        // be sure keyguard is secure
        KeyguardManager keyguardManager = (KeyguardManager) GlobalApplication.getInstance().getSystemService(GlobalApplication.getInstance().KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            if (callback != null) {
                callback.onKeyguardNotSecure();
            }
            return;
        }
        // be sure user has enrolled fingerprints
        if (!compat.hasEnrolledFingerprints()) {
            if (callback != null) {
                callback.onNoFingerprintEnrolled();
            }
            return;
        }
        // everything is fine, start fingerprint authentication.
        if (callback != null) {
            // Fires before authenticate is called, so it reports the request, not an accepted
            // scan.
            callback.onAuthStarted();
        }
        cancelSignal = new CancellationSignal();
        // No CryptoObject is bound and flags are 0, so the result carries no crypto object.
        compat.authenticate(null, 0, cancelSignal, new FingerprintAuthCallback(callback), null);
    }

    /**
     * cancel the fingerprint authentication operation.
     */
    public static void cancelAuthentication() {
        if (cancelSignal != null) {
            cancelSignal.cancel();
        }
    }

}
