/*
 * Delete-button handler for one grid image: it removes the path at the stored index and tells the
 * adapter to redraw, so the grid count and later positions shift down by one.
 */
package com.norvavan.hoursekeeper.business.mine.feedback;

import android.view.View;

class RemoveImageListener implements View.OnClickListener {
    final FeedBackDetailActivity.ImageGridAdapter adapter;
    final int position;

    RemoveImageListener(FeedBackDetailActivity.ImageGridAdapter a, int p) {
        adapter = a;
        position = p;
    }

    @Override
    public void onClick(View v) {
        // remove(int) removes by index, not by value.
        adapter.activity.imagePaths.remove(position);
        adapter.activity.imageAdapter.notifyDataSetChanged();
    }
}
