/*
 * Runs shortly after a successful feedback submission: it closes the loading dialog and then
 * leaves the form through back navigation.
 */
package com.norvavan.hoursekeeper.business.mine.feedback;

class DismissRunnable implements Runnable {
    final SubmitCallback callback;

    DismissRunnable(SubmitCallback c) {
        callback = c;
    }

    @Override
    public void run() {
        callback.activity.progress.dismissAll();
        callback.activity.onBackPressed();
    }
}
