package com.norvavan.base.framework.util;

/**
 * Wi-Fi band from a ScanResult frequency in MHz.
 */
public final class FrequencyUtil {

    private FrequencyUtil() {
    }

    /** True for the 5 GHz band (4900 to 5900 MHz), e.g. 5180; false for 2412. */
    public static boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }
}
