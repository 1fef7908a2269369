/*
 * Finishes saving a pager image. On success it asks the media scanner to index the downloaded file
 * so it appears with other media, then shows a success toast; on failure it shows a
 * download-failed toast.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.details;

import android.content.Intent;
import android.net.Uri;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.FileCallback;
import com.norvavan.hoursekeeper.R;

import java.io.File;

class SaveImageCallback extends FileCallback {
    final SaveImageSelectListener parent;

    SaveImageCallback(final SaveImageSelectListener listener) {
        this.parent = listener;
    }

    @Override
    public void onSuccess(File file, int code, String msg) {
        Intent intent =new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        // The chain reaches the pager activity through the select and long-click listeners,
        // because sending a broadcast needs a Context.
        parent.parent.pagerAdapter.activity.sendBroadcast(intent);
        ToastUtil.show(R.string.download_success);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.show(R.string.download_fail);
    }
}
