// Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves:
// only the members this app calls, handing on to the real OkHttp 3.
// Not generic (unlike the original): the app overrides onResponse(Object,int).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Receives one request's events; every method but parseNetworkResponse runs on the main thread. */
public abstract class Callback {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    /** Turns a successful answer into the value given to onResponse; runs on a worker thread. */
    public abstract Object parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
