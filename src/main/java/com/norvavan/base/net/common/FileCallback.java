/*
 * Abstract listener whose success handler receives a File; the start, progress and after hooks do
 * nothing by default, while subclasses must implement the failure and success handlers.
 */
package com.norvavan.base.net.common;

import java.io.File;

import okhttp3.Request;

public abstract class FileCallback {

    public void onStart(Request request, int id) {
    }


    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    /**
     * @param code 请求错误码
     * @param msg  请求错误信息
     */
    public abstract void onFailure(int code, String msg);

    public abstract void onSuccess(File response, int id, String msg);
}
