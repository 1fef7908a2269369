/*
 * Holds two Strings; setEnter and getEnter use the name field and setName and getName use the
 * enter field, so each pair returns what it set.
 */
package com.norvavan.base.modular;

/**
 * 主要xml文件读取出来的实体，然后进行转化
 */

public class ModelEntry {

    private String enter;
    private String name;

    public String getEnter() {
        return name;
    }

    public void setEnter(String enter) {
        this.name = enter;
    }

    public String getName() {
        return enter;
    }

    public void setName(String name) {
        this.enter = name;
    }
}
