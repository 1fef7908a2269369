package com.norvavan.base.framework.util;

import android.widget.EditText;

/**
 * Puts the cursor after the text already in a field, e.g. a prefilled name.
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    public static void moveCursorToEnd(EditText editText) {
        if (editText != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    public static void setCursorToEnd(EditText editText) {
        moveCursorToEnd(editText);
    }

    public static void setupInput(EditText editText) {
        moveCursorToEnd(editText);
    }
}
