package com.norvavan.base.device.wifi;

import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Wi-Fi related helper methods.
 */
public class WifiHelper {

    /**
     * @return current connected WifiInfo object, or null if its SSID is empty.
     * @param application used to obtain the WifiManager.
     */
    public static WifiInfo getConnectedWifiInfo(Application application) {
        final WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (TextUtils.isEmpty(wifiInfo.getSSID())) {
            return null;
        } else {
            return wifiInfo;
        }
    }

    /**
     * @return scan results sorted by signal level, with duplicate SSIDs removed.
     * @param application used to obtain the WifiManager.
     */
    public static List<ScanResult> getSortedScanResults(Application application) {
        final WifiManager wm = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        final List<ScanResult> results = wm.getScanResults();
        // Order matters: deduplication keeps the first result per SSID, so sorting first decides
        // which one survives. The list from WifiManager is changed in place.
        sortBySignal(results);
        removeDuplicateSsids(results);
        return results;
    }

    private static void sortBySignal(List<ScanResult> results) {
        // Descending by level, so a -40 result sorts before a -80 one.
        Collections.sort(results, Collections.reverseOrder(new SignalStrengthComparator()));
    }

    private static void removeDuplicateSsids(List<ScanResult> results) {
        Set<String> s = new HashSet<String>();
        Iterator<ScanResult> iter = results.iterator();
        while (iter.hasNext()) {
            ScanResult e = iter.next();
            if (s.contains(e.SSID)) {
                iter.remove(); // avoid ConcurrentModificationException
            } else {
                s.add(e.SSID);
            }
        }
        s.clear();
    }

}
