package com.norvavan.jpush.core;

import android.app.Application;

/**
 * Base of the app's push-parameter builders: a subclass collects its fields into alias and tags
 * (put/putAll/setAlias) in sendParams, then calls super.sendParams(). Build it on the main thread,
 * since JpushParams binds its handler to the constructing thread's Looper.
 */
public abstract class BaseJPushBuilder extends JpushParams {

    public BaseJPushBuilder(Application application) {
        super(application);
    }
}
