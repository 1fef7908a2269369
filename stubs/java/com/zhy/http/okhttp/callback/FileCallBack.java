// Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves:
// only the members this app calls, handing on to the real OkHttp 3.
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the answer body to destFileDir/destFileName, reporting inProgress (0..1 of the
 * Content-Length) on the main thread, and delivers the File to onResponse.
 */
public abstract class FileCallBack extends Callback {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public Object parseNetworkResponse(Response response, final int id) throws Exception {
        ResponseBody body = response.body();
        final long total = body.contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create directory " + dir);
        }
        File file = new File(dir, destFileName);
        long sum = 0;
        int lastPermille = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                sum += n;
                if (total > 0) {
                    int permille = (int) (sum * 1000 / total);
                    if (permille != lastPermille) {
                        lastPermille = permille;
                        postProgress(sum * 1.0f / total, total, id);
                    }
                }
            }
            out.flush();
        }
        if (total <= 0) {
            postProgress(1.0f, sum, id);
        }
        return file;
    }

    private void postProgress(final float progress, final long total, final int id) {
        OkHttpUtils.runOnMain(() -> inProgress(progress, total, id));
    }
}
