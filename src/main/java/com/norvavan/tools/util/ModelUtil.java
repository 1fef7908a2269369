package com.norvavan.tools.util;

import java.util.Locale;

/**
 * Which NB-IoT carrier platform a lock model (ProductInfo.getModel(), e.g. "S607_MO") is on. The
 * carrier is the code after the model's last '_':
 * <ul>
 * <li>{@code MO}: China Mobile (OneNet);</li>
 * <li>{@code LT}: China Unicom on Unicom's own platform; {@code LTA}: China Unicom through the
 * Ayla platform;</li>
 * <li>anything else: China Telecom (CTWing/AEP), the default route.</li>
 * </ul>
 */
public final class ModelUtil {

    static final String MOBILE = "MO";
    static final String UNICOM = "LT";
    static final String UNICOM_AYLA = "LTA";

    private ModelUtil() {
    }

    /** The carrier code of the model, upper case; "" when the model has none. */
    static String carrierCode(String model) {
        if (model == null) {
            return "";
        }
        int i = model.lastIndexOf('_');
        return i < 0 ? "" : model.substring(i + 1).trim().toUpperCase(Locale.ROOT);
    }

    /** True for a China Mobile (OneNet) model. */
    public static boolean isMobileModel(String model) {
        return MOBILE.equals(carrierCode(model));
    }

    /** True for a China Unicom model (either Unicom platform). */
    public static boolean isUnicomModel(String model) {
        String code = carrierCode(model);
        return UNICOM.equals(code) || UNICOM_AYLA.equals(code);
    }

    /** The isAyla flag the Unicom requests carry: true when the Unicom model is on Ayla. */
    public static boolean getUnicomCode(String model) {
        return UNICOM_AYLA.equals(carrierCode(model));
    }

    /**
     * True for a lock that was never registered on the telecom platform (no model, or a China
     * Mobile model): deleting it needs only the server reset, no telecom delete first.
     */
    public static boolean isLocalModel(String model) {
        return model == null || model.trim().isEmpty() || isMobileModel(model);
    }
}
