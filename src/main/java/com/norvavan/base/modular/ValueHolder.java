/*
 * Generic mutable pair of a typed value and a String name, plus one public String constant.
 */
package com.norvavan.base.modular;

public class ValueHolder<T> {

    public static final String MAIN_FRAGMENT_TAG = "MainHomeViewpagerFragment";

    private T value;
    private String name;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
