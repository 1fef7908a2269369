/*
 * Holds one model entry read from a faropen asset; only its name text is kept.
 */
package com.norvavan.hoursekeeper.business.faropen;

/**
 * model的定义
 */
public class FaropenModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
