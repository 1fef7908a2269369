/*
 * Receives the string reply of a PostRequest and turns it into calls on that request's
 * ResultCallback, mapping each failure to a code and a localized message. Start and end events go
 * through the request's onStart and onAfter hooks, while progress goes straight to the callback. A
 * reply is parsed with the request's fromJson, then split by result code into success, token
 * expiry handled by the current screen, or a server error.
 */
package com.norvavan.base.net.request;

import com.norvavan.base.R;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.global.ActivityManager2;
import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.ui.BaseActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

class PostResponseCallback extends StringCallback {
    final PostRequest request;

    PostResponseCallback(PostRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onBefore(Request request, int id) {
        this.request.onStart(request, id);
    }

    @Override
    public void onAfter(int id) {
        this.request.onAfter(id);
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        if (this.request.mCallback != null) {
            this.request.mCallback.inProgress(progress, total, id);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        /**
         * 请求失败
         */
        if (e == null || e.getMessage() == null) {
            Logger.info("请求失败(onFailure) ---> error:网络异常  code:" + id);
            if (this.request.mCallback != null) {
                this.request.mCallback.onFailure(1, this.request.getString(R.string.net_state_error));
            }
        } else {
            Logger.info("请求失败(onFailure) ---> error:" + e.getMessage() + "  code:" + id);
            if (this.request.mCallback != null) {
                this.request.mCallback.onFailure(1, this.request.getString(R.string.net_request_error));
            }
        }
    }

    public void handleResponse(String response, int id) {
        /**
         * 展示返回数据
         */
        Logger.info("接口返回数据：" + response);

        ResultBean result = null;

        try {
            result = this.request.fromJson(response);
        } catch (Exception e) {
            // A parse exception ends handling here, with code 1 and the JSON error text.
            if (this.request.mCallback != null) {
                this.request.mCallback.onFailure(1, this.request.getString(R.string.net_json_error));
            }
            Logger.error("Json解析出错");
            return;
        }

        if (result != null) {
            // 10000 表示请求成功
            if (result.getCode() == 10000) {
                try {
                    if (this.request.mCallback != null) {
                        this.request.mCallback.onSuccess(result.getData(), result.getCode(), result.getMsg());
                    }
                } catch (ClassCastException e) {
                    if (this.request.mCallback != null) {
                        this.request.mCallback.onFailure(1, this.request.getString(R.string.net_response_not_match));
                    }
                    Logger.error("返回类型不匹配" + e.getMessage());
                }
            } else {
                // 14014 表示access token过期
                if (result.getCode() == 14014) {
                    // With code 14014 the current activity decides. If it requires login, it shows
                    // a logout prompt and the caller's callback gets no failure; otherwise the
                    // server code and message go to onFailure.
                    BaseActivity baseActivity = (BaseActivity) ActivityManager2.getInstance().getCurrentActivity();
                    if (baseActivity != null && baseActivity.isNeedLogin()) {
                        baseActivity.showLogout(this.request.getString(R.string.access_token_timeout));
                    } else {
                        if (this.request.mCallback != null) {
                            this.request.mCallback.onFailure(result.getCode(), result.getMsg());
                        }
                    }
                } else {
                    if (this.request.mCallback != null) {
                        this.request.mCallback.onFailure(result.getCode(), result.getMsg());
                    }
                }
                Logger.error(result.getMsg() + ":" + result.getCode());
            }
        } else {
            // A null result from fromJson is reported as an empty response with code 1.
            Logger.error("没有返回内容");
            if (this.request.mCallback != null) {
                this.request.mCallback.onFailure(1, this.request.getString(R.string.net_response_nothing));
            }
        }

    }

}
