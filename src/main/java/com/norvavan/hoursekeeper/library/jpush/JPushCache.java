/*
 * Keeps one push payload in the global memory cache under a single fixed key, so callers can store
 * it permanently, read it back cast to JBaseBean, or remove it.
 */
package com.norvavan.hoursekeeper.library.jpush;

import com.norvavan.base.framework.global.GlobalMemoryCache;
import com.norvavan.jpush.bean.JBaseBean;

public class JPushCache {
    public final static String DATA_KEY = "key_jpush_data";

    public static JBaseBean getCachedData() {
        final Object data = GlobalMemoryCache.get(DATA_KEY);
        return data == null ? null : (JBaseBean) data;
    }

    public static void saveData(JBaseBean data) {
        GlobalMemoryCache.putPermanent(DATA_KEY, data);
    }

    public static void clearData() {
        GlobalMemoryCache.remove(DATA_KEY);
    }
}
