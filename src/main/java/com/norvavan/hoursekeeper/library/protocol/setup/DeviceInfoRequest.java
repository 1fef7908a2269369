/*
 * Set up the same way as the bind request: a GET to url with the download directory dir and the
 * file name fileName. It reports through the given FileCallback.
 */
package com.norvavan.hoursekeeper.library.protocol.setup;

import com.norvavan.base.net.common.FileCallback;
import com.norvavan.base.net.request.GetRequest;

public class DeviceInfoRequest extends GetRequest {

    public DeviceInfoRequest(String url, String dir, String fileName, FileCallback callback) {
        super(callback);
        setDownloadDir(dir);
        setFileName(fileName);
        setUrl(url);
    }
}
