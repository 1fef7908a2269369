package com.norvavan.tools.download;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;

/**
 * Results of an {@link ImageDownloadTask}. The calls come on the task's own thread.
 */
public interface DownloadListener {

    /** The image is downloaded; file is its copy in Glide's disk cache. */
    void onDownLoadSuccess(File file);

    /** The downloaded image is a GIF, decoded into an animatable drawable. */
    void onDownLoadSuccess(GifDrawable drawable);

    /** The download (or the decoding of a downloaded GIF) failed. */
    void onDownLoadFailed();
}
