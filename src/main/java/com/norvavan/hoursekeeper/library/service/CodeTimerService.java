/*
 * An Android Service whose onBind returns null, so it offers no binding interface; it overrides
 * nothing else.
 */
package com.norvavan.hoursekeeper.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class CodeTimerService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }
}
