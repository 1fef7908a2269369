package com.norvavan.tools.download;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Downloads an image into Glide's disk cache, so a later Glide load of the same URL (e.g. the
 * fingerprint animation shown while enrolling) is served from the cache. Run it on a worker
 * thread: it blocks until the download ends. Reports the cached file, then, for a GIF, the
 * decoded GifDrawable; any failure goes to onDownLoadFailed.
 */
public class ImageDownloadTask implements Runnable {

    private static final long TIMEOUT_SECONDS = 60;

    private final Context context;
    private final String url;
    private final DownloadListener listener;

    public ImageDownloadTask(Context context, String url, DownloadListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        File file;
        try {
            file = Glide.with(context).downloadOnly().load(url).submit().get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            file = null;
        }
        if (file == null || !file.isFile()) {
            listener.onDownLoadFailed();
            return;
        }
        listener.onDownLoadSuccess(file);
        if (!isGif(file)) {
            return;
        }
        try {
            GifDrawable gif = Glide.with(context).asGif().load(file).submit().get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (gif != null) {
                listener.onDownLoadSuccess(gif);
            } else {
                listener.onDownLoadFailed();
            }
        } catch (Exception e) {
            listener.onDownLoadFailed();
        }
    }

    /** True when the file starts with the GIF signature "GIF8". */
    static boolean isGif(File file) {
        byte[] head = new byte[4];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int n = 0;
            while (n < head.length) {
                int r = in.read(head, n, head.length - n);
                if (r < 0) {
                    return false;
                }
                n += r;
            }
            return head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
