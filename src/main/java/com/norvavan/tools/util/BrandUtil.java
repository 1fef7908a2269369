package com.norvavan.tools.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * What a lock's brand (ProductInfo.getBrand(), from the lock's QR code) allows.
 */
public final class BrandUtil {

    /**
     * Brands whose locks can be unbound through the server alone, without reaching the lock over
     * Bluetooth: the house brand. Compared case-insensitively.
     */
    static final Set<String> UNBIND_BRANDS = new HashSet<>(Arrays.asList("norvavan"));

    private BrandUtil() {
    }

    /**
     * True when the brand supports unbinding over the network: lock settings then show the unbind
     * row to users who are not the super admin, and lock detail offers a server-only unbind next
     * to the Bluetooth reset. Null or empty brand: false.
     */
    public static boolean isUnbindSupported(String brand) {
        if (brand == null) {
            return false;
        }
        String key = brand.trim().toLowerCase(Locale.ROOT);
        return !key.isEmpty() && UNBIND_BRANDS.contains(key);
    }
}
