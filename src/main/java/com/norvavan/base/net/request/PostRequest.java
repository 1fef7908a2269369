/*
 * Base for typed POST form requests: a subclass names the endpoint path and turns the response
 * JSON into a ResultBean, while this class collects headers, form fields and files in a
 * RequestParams and sends them. send joins the base URL and the path, adds a language field, signs
 * the headers and fields with the secret key, attaches the files and starts the call with a
 * PostResponseCallback. That callback parses the reply through fromJson and reaches the caller's
 * ResultCallback and the onStart and onAfter hooks here, which subclasses may override.
 */
package com.norvavan.base.net.request;

import android.content.Context;
import android.support.annotation.StringRes;

import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.global.GlobalApplication;
import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.base.net.common.HttpSecretKeyUtil;
import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.net.common.SignUtil;
import com.norvavan.base.net.params.RequestParams;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 请求Request
 */
public abstract class PostRequest<T> {
    /**
     * Taken from the application instance when the request is created; getString uses it so the
     * response callback can resolve its error texts.
     */
    protected Context mContext = GlobalApplication.getInstance();
    protected ResultCallback<T> mCallback;
    protected RequestParams mParams;
    protected RequestCall mRequestCall;

    public PostRequest() {
        mParams = new RequestParams();
    }

    public PostRequest(RequestParams params, ResultCallback<T> callback) {
        this.mCallback = callback;
        this.mParams = params;
    }

    /**
     * Runs the no-argument constructor first so mParams is a fresh, empty RequestParams; the
     * two-argument form uses the given params as they are.
     */
    public PostRequest(ResultCallback<T> callback) {
        this();
        this.mCallback = callback;
    }

    public String getString(@StringRes int strId) {
        return mContext.getString(strId);
    }

    /**
     * 发出请求
     */
    public RequestCall send() {
        Logger.info("接口地址：" + getBaseUrl() + getUrl());
        PostFormBuilder builder =
                OkHttpUtils.post().url(getBaseUrl() + getUrl());
        Map<String, String> header = this.mParams.getHeaderParams();
        Map<String, String> requestParam = this.mParams.getRequestParams();
        List<RequestParams.FileParam> fileParams = this.mParams.getFileParams();

        // Added to the shared parameter map before signing, so the signature covers it. The value
        // is written into mParams itself, so a second send overwrites the same key.
        requestParam.put("languageType", GlobalApplication.getInstance().getLanguage());

        Logger.info("===========POST HEADER===========");
        for (Map.Entry<String, String> entry : header.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue() + "");
        }
        Logger.info(new Gson().toJson(header));
        // The signature is computed from the header and parameter maps, and the sign header itself
        // is only added to the builder, never to those maps.
        builder.addHeader("sign", SignUtil.sign(HttpSecretKeyUtil.getSecretKey(), header, requestParam));

        Logger.info("===========POST BODY===========");
        for (Map.Entry<String, String> entry : requestParam.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue() + "");
        }
        Logger.info(new Gson().toJson(requestParam));

        Logger.info("===========POST FILES===========");
        if (fileParams != null) {
            for (RequestParams.FileParam param : fileParams) {
                Logger.info(param.getKey() + ":" + param.getFile().getName());
                // Each file part uses the file's own name as its upload file name, and every file
                // added under one key becomes a separate part.
                builder.addFile(param.getKey(), param.getFile().getName(), param.getFile());
            }
        }
        mRequestCall = builder.build();
        // The built call is kept in mRequestCall and also returned, so a caller can hold on to it
        // after sending.
        mRequestCall.execute(new PostResponseCallback(this));
        return mRequestCall;
    }


    /**
     * 解析json字符串
     *
     * @param json json
     * @return 返回数据
     * @throws Exception 解析抛出的异常
     */
    protected abstract ResultBean<T> fromJson(String json) throws Exception;

    /**
     * 请求开始
     */
    protected void onStart(Request request, int id) {
        if (mCallback != null) {
            mCallback.onStart(request, id);
        }
    }

    /**
     * 请求结束
     */
    protected void onAfter(int id) {
        if (mCallback != null) {
            mCallback.onAfter(id);
        }
    }


    /**
     * 获得基础的url, 重写这个方法的话会自定义url
     *
     * @return 基础url
     */
    protected String getBaseUrl() {
        return ServerConfig.getBaseUrl();
    }

    /**
     * 返回具体的url
     *
     * @return 具体的url
     */
    protected abstract String getUrl();

    public void addParams(String key, String value) {
        mParams.addParams(key, value);
    }

    public void addParams(String key, Boolean value) {
        mParams.addParams(key, value);
    }

    public void addParams(String key, Number value) {
        mParams.addParams(key, value);
    }

    public void addHeader(String key, String value) {
        mParams.addHeader(key, value);
    }

    public void addFiles(String key, File... files) {
        List<File> list = Arrays.asList(files);
        mParams.addFiles(key, list);
    }

    public RequestParams getParams() {
        return mParams;
    }

    public void setParams(RequestParams params) {
        mParams = params;
    }

    public ResultCallback<T> getCallback() {
        return mCallback;
    }

    public void setCallback(ResultCallback<T> callback) {
        mCallback = callback;
    }
}
