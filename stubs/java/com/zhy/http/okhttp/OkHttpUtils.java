// Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves:
// only the members this app calls, handing on to the real OkHttp 3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/** Holds the shared OkHttpClient and the main-thread handler that callbacks are delivered on. */
public class OkHttpUtils {

    private static volatile OkHttpClient client;
    private static volatile Handler mainHandler;

    private OkHttpUtils() {
    }

    /** Sets the client every later request is sent on. */
    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** The client set by initClient, or a default client when none was set. */
    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** Runs the task on the Android main thread: at once when already there, else posted to it. */
    public static void runOnMain(Runnable task) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            task.run();
            return;
        }
        if (mainHandler == null) {
            synchronized (OkHttpUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(main);
                }
            }
        }
        mainHandler.post(task);
    }
}
