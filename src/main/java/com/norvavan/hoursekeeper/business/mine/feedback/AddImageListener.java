/*
 * Click handler for the grid's trailing add cell; it opens the image picker through the adapter's
 * owning activity, which pre-selects the images already chosen.
 */
package com.norvavan.hoursekeeper.business.mine.feedback;

import android.view.View;

class AddImageListener implements View.OnClickListener {
    final FeedBackDetailActivity.ImageGridAdapter adapter;

    AddImageListener(FeedBackDetailActivity.ImageGridAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.pickImages();
    }
}
