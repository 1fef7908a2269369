/*
 * When the save option is chosen, downloads the long-pressed image to a file named from the
 * current time in milliseconds plus a .jpg suffix.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.details;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.SelectListener;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;

class SaveImageSelectListener extends SelectListener {
    final ImageLongClickListener parent;

    SaveImageSelectListener(final ImageLongClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onSelect(View v, String name, int id) {
        String fileName = System.currentTimeMillis() + ".jpg";
        // The index stored by ImageLongClickListener selects which URL of the pager activity is
        // downloaded.
        RequestFactory.downloadFile(parent.pagerAdapter.activity.imageUrls[parent.position],
                fileName, new SaveImageCallback(this));
    }
}
