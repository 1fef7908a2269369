/*
 * Runnable that clears Glide's disk cache on the thread that CacheManager.clearDiskCache starts
 * when it is called from the main looper.
 */
package com.norvavan.hoursekeeper.library.common;

import com.bumptech.glide.Glide;
import com.norvavan.hoursekeeper.library.app.AntsApplication;

class ClearDiskCacheTask implements Runnable {

    final CacheManager cacheManager;
    ClearDiskCacheTask(CacheManager manager){
        this.cacheManager = manager;
    }

    @Override
    public void run() {
        Glide.get(AntsApplication.getAppContext()).clearDiskCache();

    }
}
