/*
 * Click handler on the feedback hub that opens the feedback form, using REQUEST_DETAIL as the
 * request code so the hub can tell that result apart.
 */
package com.norvavan.hoursekeeper.business.mine.feedback;

import android.content.Intent;
import android.view.View;

class OpenDetailListener implements View.OnClickListener {
    final FeedbackActivity activity;

    OpenDetailListener(FeedbackActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FeedBackDetailActivity.class);
        activity.startActivityForResult(intent, FeedbackActivity.REQUEST_DETAIL);
    }
}
