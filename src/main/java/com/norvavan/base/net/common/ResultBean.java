package com.norvavan.base.net.common;

/**
 * Server reply envelope {code, msg, data}; code 10000 means success. Read by Gson through each
 * request's TypeToken, so data takes the request's type.
 */
public class ResultBean<T> {

    private int code;

    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
