// Stand-in for zxing-library (com.uuzuche.lib_zxing), which no registry serves: only the members this app calls,
// plus a getter of the torch state for tests.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/** Result keys, the scan callback, the fragment's layout argument and the torch switch. */
public class CodeUtils {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    static final String LAYOUT_ID = "layout_id";

    // The camera's torch is a device: its state is kept here.
    private static boolean lightOn;

    public static void setFragmentArgs(CaptureFragment fragment, int layoutId) {
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
    }

    public static void isLightEnable(boolean enable) {
        lightOn = enable;
    }

    public static boolean isLightOn() {
        return lightOn;
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
