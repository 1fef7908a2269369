/*
 * Wraps one string, set by the constructor and read through getText.
 */
package com.norvavan.hoursekeeper.business.main.event;

public class TextHolder {

    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
