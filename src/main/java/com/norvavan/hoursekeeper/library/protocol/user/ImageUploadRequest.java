/*
 * Uploads images to /update/image and parses the reply into a ResultBean of FeedbackImgs; one
 * constructor takes a single file, the other a list of files.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.FeedbackImgs;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

/**
 * 图片上传
 */

public class ImageUploadRequest extends ProtocolRequest<FeedbackImgs> {

    //构造方法
    public ImageUploadRequest(File imgs, ResultCallback<FeedbackImgs> callback) {
        super(callback);
        // A single file is attached under the name photoName.
        getParams().addFile("photoName", imgs);

}
    //构造方法
    public ImageUploadRequest(List<File>  file, ResultCallback<FeedbackImgs> callback){
        super(callback);
        // Each list file is attached in list order, all under the same name; an empty list
        // attaches nothing, and a null list throws NullPointerException at size().
        for (int i =0; i<file.size();i++){
            getParams().addFile("", file.get(i));
        }
        setCallback(callback);
    }


    @Override
    protected String getUrl() {
        return "/update/image";
    }

    @Override
    protected ResultBean<FeedbackImgs> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new ImageUploadTypeToken(this).getType());
    }


}
