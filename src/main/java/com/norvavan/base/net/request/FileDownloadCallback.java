/*
 * Adapts the download library's file callback to the FileCallback held by a GetRequest. It logs
 * each stage and forwards start, progress, end, failure and the saved file. The request's callback
 * field is read at each event, so a callback set after execute still gets later events, and a null
 * callback only stops the forwarding.
 */
package com.norvavan.base.net.request;

import com.norvavan.base.framework.util.Logger;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

class FileDownloadCallback extends FileCallBack {

    final GetRequest request;

    FileDownloadCallback(GetRequest request, String destFileDir, String destFileName) {
        // The library writes the response body to this directory and file name; GetRequest creates
        // the directory before the call starts.
        super(destFileDir, destFileName);
        this.request = request;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleFile((File) response, id);
    }

    @Override
    public void onBefore(Request request, int id) {
        Logger.info("onStart");
        if (this.request.callback != null) {
            this.request.callback.onStart(request, id);
        }
    }

    @Override
    public void onAfter(int id) {
        Logger.info("onAfter");
        if (this.request.callback != null) {
            this.request.callback.onAfter(id);
        }
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        if (this.request.callback != null) {
            this.request.callback.inProgress(progress, total, id);
        }
        Logger.info("progress:" + progress + " total:" + total + " " + "id:" + id);
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        Logger.error("请求失败(onFailure) ---> error:" + e.getMessage() + "  code:" + id);
        if (this.request.callback != null) {
            this.request.callback.onFailure(1, e.getMessage());
        }
    }

    public void handleFile(File file, int id) {
        Logger.info("请求成功(onResponse):" + file.getAbsolutePath());

        if (this.request.callback != null) {
            // Success reports code 10000, the same value PostResponseCallback treats as success,
            // with no message. Failures in onError use code 1 and the exception message.
            this.request.callback.onSuccess(file, 10000, null);
        }

    }

}
