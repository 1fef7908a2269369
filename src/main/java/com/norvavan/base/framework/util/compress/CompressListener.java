package com.norvavan.base.framework.util.compress;

import java.io.File;

/**
 * Progress of one ImageCompressor run. onStart comes on the caller's thread, onSuccess and onError
 * on the main thread.
 */
public interface CompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable throwable);
}
