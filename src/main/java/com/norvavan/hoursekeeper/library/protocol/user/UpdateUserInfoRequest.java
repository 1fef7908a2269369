/*
 * Sends user profile data to /user/userInfo/update and parses the reply into a ResultBean of
 * UserInfo.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.hoursekeeper.library.protocol.model.UserInfoRequest;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class UpdateUserInfoRequest extends ProtocolRequest<UserInfo> {

    public UpdateUserInfoRequest(UserInfoRequest mUserInfoRequest, ResultCallback<UserInfo> callback) {
        // The UserInfoRequest model goes to the superclass together with the callback; this class
        // adds no params itself.
        super(mUserInfoRequest, callback);
    }

    @Override
    protected String getUrl() {
        return "/user/userInfo/update";
    }

    @Override
    protected ResultBean<UserInfo> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new UpdateUserInfoTypeToken(this).getType());
    }
}
