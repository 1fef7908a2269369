/*
 * Orders Wi-Fi scan results by signal level, weakest first, by subtracting levels.
 */
package com.norvavan.base.device.wifi;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/* package */ final class SignalStrengthComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareLevel((ScanResult) o1, (ScanResult) o2);
    }

    public int compareLevel(final ScanResult r1, final ScanResult r2) {
        // Example: -80 minus -40 is -40, so -80 sorts first.
        return r1.level - r2.level;
    }

}
