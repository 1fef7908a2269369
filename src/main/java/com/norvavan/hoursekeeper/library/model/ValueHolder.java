/*
 * Mutable holder for a text, a label and an enabled flag. The fields are package-private, so
 * classes in this package can bypass the setters; until set, the strings are null and enabled is
 * false.
 */
package com.norvavan.hoursekeeper.library.model;

public class ValueHolder {
    String text;
    String label;
    boolean enabled;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
