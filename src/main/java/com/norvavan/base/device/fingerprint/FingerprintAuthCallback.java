/*
 * Adapts the support library's fingerprint authentication callback to a
 * FingerprintHelper.FingerprintCallback. Each of the four events is forwarded with its arguments
 * unchanged, and nothing happens when the wrapped callback is null.
 */
package com.norvavan.base.device.fingerprint;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

/* package */ final class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

    /**
     * Set once in the constructor and may be null; every override checks it before forwarding.
     */
    final FingerprintHelper.FingerprintCallback callback;

    /* package */ FingerprintAuthCallback(FingerprintHelper.FingerprintCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (callback != null) {
            callback.onAuthError(errMsgId, errString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (callback != null) {
            callback.onAuthFailed();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (callback != null) {
            callback.onAuthHelp(helpMsgId, helpString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // The result object is passed through as is, so the listener gets the same
        // AuthenticationResult instance.
        if (callback != null) {
            callback.onAuthSucceeded(result);
        }
    }

}
