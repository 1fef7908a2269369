/*
 * Generic listener whose success handler receives a value of type T; the start, progress and after
 * hooks do nothing by default, and subclasses must implement failure and success.
 */
package com.norvavan.base.net.common;

import okhttp3.Request;

public abstract class ResultCallback<T> {

  public void onStart(Request request, int id) {
  }

  public void onAfter(int id) {
  }

  public void inProgress(float progress, long total,
      int id) {
  }


  /**
   * @param code 请求错误码
   * @param msg 请求错误信息
   */
  public abstract void onFailure(int code, String msg);

  public abstract void onSuccess(T response, int id, String msg);
}
