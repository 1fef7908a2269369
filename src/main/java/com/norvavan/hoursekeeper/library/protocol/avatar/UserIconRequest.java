/*
 * Uploads a user avatar file to /user/setUserIcon and parses the reply into a ResultBean of
 * UserInfo.
 */
package com.norvavan.hoursekeeper.library.protocol.avatar;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

import java.io.File;

/**
 * 用户头像上传
 */

public class UserIconRequest extends ProtocolRequest<UserInfo> {

    //构造方法
    public UserIconRequest(ResultCallback<UserInfo> callback, File iconUrl) {
        super(callback);
        // The File is attached to the request params under the key photoName, after the superclass
        // constructor has set up the params.
        getParams().addFile("photoName", iconUrl);

        setCallback(callback);
    }

    @Override
    protected String getUrl() {
        return "/user/setUserIcon";
    }

    @Override
    protected ResultBean<UserInfo> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new UserIconTypeToken(this).getType());
    }
}
