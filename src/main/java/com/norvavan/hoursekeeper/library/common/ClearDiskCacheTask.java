package com.norvavan.hoursekeeper.library.common;

import com.a.a.c_2;
import com.norvavan.hoursekeeper.library.app.AntsApplication;

class ClearDiskCacheTask implements Runnable {

    final CacheManager cacheManager;
    ClearDiskCacheTask(CacheManager manager){
        this.cacheManager = manager;
    }

    @Override
    public void run() {
        c_2.b(AntsApplication.getAppContext()).h();

    }
}
