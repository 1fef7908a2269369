// Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves:
// only the members this app calls, handing on to the real OkHttp 3.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request. execute sends it asynchronously on the client given to
 * OkHttpUtils.initClient and delivers onBefore, then onResponse or onError, then onAfter, on the
 * Android main thread. A non-2xx answer and a cancelled call are errors.
 */
public class RequestCall {

    private final Request request;
    private final int id;
    private Call call;
    private boolean canceled;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public void execute(final Callback callback) {
        final Call newCall = OkHttpUtils.getOkHttpClient().newCall(request);
        synchronized (this) {
            call = newCall;
            if (canceled) {
                newCall.cancel();
            }
        }
        if (callback != null) {
            OkHttpUtils.runOnMain(() -> callback.onBefore(request, id));
        }
        newCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(callback, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        fail(callback, c, new IOException("Canceled"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        fail(callback, c, new IOException("HTTP " + response.code() + " "
                                + response.message() + " from " + request.url()));
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMain(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    fail(callback, c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final Callback callback, final Call c, final Exception e) {
        if (callback == null) {
            return;
        }
        OkHttpUtils.runOnMain(() -> {
            callback.onError(c, e, id);
            callback.onAfter(id);
        });
    }

    /** Cancels the call; the callback then gets onError and onAfter. Also works before execute. */
    public void cancel() {
        Call current;
        synchronized (this) {
            canceled = true;
            current = call;
        }
        if (current != null) {
            current.cancel();
        }
    }
}
