/*
 * Opens the full-screen image pager on the tapped image. It sends every image URL as a string
 * array under imageList and the tapped index under tag, the keys ViewPagerActivity reads.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.details;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final FeedbackResponseDetailsActivity activity;

    ImageItemClickListener(FeedbackResponseDetailsActivity feedbackResponseDetailsActivity) {
        this.activity = feedbackResponseDetailsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ViewPagerActivity.class);
        // The extra is a String array, so the list is copied element by element in order, keeping
        // each index equal to its grid position.
        String[] imgUrlStr =new String[activity.imageUrls.size()];

        for(int i = 0; i < activity.imageUrls.size(); i++) {
            imgUrlStr[i] = activity.imageUrls.get(i);
        }

        intent.putExtra("tag", position);
        intent.putExtra("imageList", imgUrlStr);

        activity.startActivity(intent);
    }
}
