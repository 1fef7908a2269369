/*
 * On a long press of a pager image, asks whether to save it. It keeps the dialog on the activity
 * and passes itself on, so the save step knows which image was pressed.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.details;

import android.view.View;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.dialog.UserMessageDialog;

class ImageLongClickListener implements View.OnLongClickListener {
    final ViewPagerActivity.ImagePagerAdapter pagerAdapter;
    final int position;

    ImageLongClickListener(final ViewPagerActivity.ImagePagerAdapter adapter, int index) {
        this.pagerAdapter = adapter;
        this.position = index;
    }

    @Override
    public boolean onLongClick(View v) {
        pagerAdapter.activity.dialog = new UserMessageDialog(pagerAdapter.activity, pagerAdapter.activity.getString(R.string.download_to_photo));
        pagerAdapter.activity.dialog.show(new SaveImageSelectListener(this));
        // Returning false reports the long press as not consumed.
        return false;
    }
}
