/*
 * Uploads temporary passwords for a lock to /device/lock/addTemporaryPwd, together with deviceId,
 * secretkey and tpss. Before adding the password string, the constructor reshapes it into
 * 16-character pieces joined by commas.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class AddTemporaryPwdRequest extends ProtocolRequest<Object> {

    public AddTemporaryPwdRequest(String deviceId,String secretkey,String temporaryPwd,Boolean tpss,ResultCallback<Object> cb) {
        super(cb);
        addParams("deviceId", deviceId);
        addParams("secretkey",secretkey);
        // tpss is a boxed Boolean, so it may be passed as null.
        addParams("tpss",tpss);

        // When isNotEmpty rejects the value, no temporaryPwd parameter is added at all.
        if (StringUtil.isNotEmpty(temporaryPwd)){
            // split into comma-separated 16-character chunks
            int size = temporaryPwd.length()/16;
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < size; i++){
                String pwd16 = temporaryPwd.substring(i*16,(i+1)*16);
                if(i>0){
                    sb.append(",");
                }
                sb.append(pwd16);
            }
            addParams("temporaryPwd",sb.toString());
        }

    }

    @Override
    protected String getUrl() {
        return "/device/lock/addTemporaryPwd";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new AddTemporaryPwdTypeToken(this).getType());
    }
}
