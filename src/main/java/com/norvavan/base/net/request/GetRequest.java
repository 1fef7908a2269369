/*
 * Builds and starts a GET call that downloads a file into downloadDir under fileName. It adds the
 * stored headers plus a sign header computed from the secret key, the headers and the request
 * parameters. Callers must set url, downloadDir and fileName before execute. Results arrive
 * through FileDownloadCallback, which forwards them to the FileCallback field. If the builder
 * fails, the callback gets code 1 and execute returns null instead of a call.
 */
package com.norvavan.base.net.request;

import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.net.common.FileCallback;
import com.norvavan.base.net.common.HttpSecretKeyUtil;
import com.norvavan.base.net.common.SignUtil;
import com.norvavan.base.net.params.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.Map;

/**
 * 封装Get文件请求接口
 */
public abstract class GetRequest {

    private String url;
    private String downloadDir;
    private String fileName;
    protected FileCallback callback;
    protected RequestParams params;

    public GetRequest() {
        params = new RequestParams();
    }

    /**
     * Chains to the no-argument constructor so params starts as an empty RequestParams; the
     * two-argument form takes params as given instead.
     */
    public GetRequest(FileCallback callback) {
        this();
        this.callback = callback;
    }

    public GetRequest(RequestParams params, FileCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    public RequestCall execute() {
        Logger.info("接口地址：" + getUrl());

        GetBuilder getBuilder = OkHttpUtils.get().url(getUrl());

        Map<String, String> headers = this.params.getHeaderParams();
        // Request parameters are only passed to the signature below; this method adds none of them
        // to the GET builder.
        Map<String, String> parames = this.params.getRequestParams();
        Logger.info("===========POST HEADER===========");
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            Logger.info(entry.getKey() + ":" + entry.getValue());
            getBuilder.addHeader(entry.getKey(), entry.getValue() + "");
        }
        String sign = SignUtil.sign(HttpSecretKeyUtil.getSecretKey(), headers, parames);
        Logger.info("sign:" + sign);
        // The sign header is added after the loop and is never put into the headers map, so the
        // signature covers only the caller's headers.
        getBuilder.addHeader("sign", sign);

        RequestCall getCall = null;
        try {
            getCall = getBuilder.build();
        } catch (Exception e) {
            Logger.error("请求创建失败(getBuilder.build()) ---> error:" + e.getMessage());
            if (callback != null) {
                callback.onFailure(1, e.getMessage());
            }
            return null;
        }

        // The directory is created before execute so the download callback has a place to write
        // the file; mkdirs also creates any missing parent folders.
        File dirFile = new File(downloadDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        getCall.execute(new FileDownloadCallback(this, downloadDir, fileName));

        return getCall;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addHeader(String key, String value) {
        params.addHeader(key, value);
    }

    public RequestParams getParams() {
        return params;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public FileCallback getCallback() {
        return callback;
    }

    public void setCallback(FileCallback callback) {
        this.callback = callback;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
