/*
 * Two String key constants, one for a root flag and one for a Wi-Fi MAC value.
 */
package com.norvavan.base.framework.global;

public class DeviceKeys {

    public static final String KEY_IS_ROOT = "is_root";
    public static final String KEY_WIFI_MAC = "wifi_mac";

}
