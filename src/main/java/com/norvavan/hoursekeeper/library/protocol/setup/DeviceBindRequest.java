/*
 * A GET request to the given url, with the download directory and file name set from dir and
 * fileName. It reports through the FileCallback handed to the base constructor.
 */
package com.norvavan.hoursekeeper.library.protocol.setup;

import com.norvavan.base.net.common.FileCallback;
import com.norvavan.base.net.request.GetRequest;

public class DeviceBindRequest extends GetRequest {

    public DeviceBindRequest(String url, String dir, String fileName, FileCallback callback) {
        super(callback);
        setDownloadDir(dir);
        setFileName(fileName);
        setUrl(url);
    }
}
