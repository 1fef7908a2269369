/*
 * Carries one parsed push message: type is set at construction, while smallType stays 0 and data
 * stays null until their setters run.
 */
package com.norvavan.jpush.bean;

/**
 * 极光推送消息: the extras' "type" and "smallType" codes and the parsed "data" bean.
 */
public class JBaseBean {

    private int type;
    private int smallType;
    /**
     * Declared as Object, so a reader casts it according to type.
     */
    private Object data;

    public JBaseBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSmallType() {
        return smallType;
    }

    public void setSmallType(int smallType) {
        this.smallType = smallType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
