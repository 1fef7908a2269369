/*
 * Turns a signed-in user's details and bound devices into push key/value tags and an alias, then
 * hands them to the base push builder. Callers fill in the push user id, user info and device list
 * through chained setters, then call sendParams. That method calls reset() first, adds the user
 * keys and one group of keys per device only when user info is set, adds the push user key, and
 * finally calls the superclass sendParams.
 */
package com.norvavan.hoursekeeper.library.jpush;

import android.app.Application;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.HashUtil;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.jpush.core.BaseJPushBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushTagBuilder extends BaseJPushBuilder {
    public final static String GENDER = "gender";
    public final static String PROVINCE = "province";
    public final static String CITY = "city";
    public final static String COUNTY = "county";
    public final static String ROLE = "role";
    public final static String MODEL_ROLE = "m_r";
    public final static String MODEL = "model";
    public final static String MODEL_VERSION = "m_v";
    public final static String PHONE = "phone";
    public final static String PUSH_USER_KEY = "p_u";
    public final static String MD_TOKEN = "mdToken";
    public final static String DEVICE = "device";
    /**
     * Starts as an empty string rather than null, so the push user key is sent by default even if
     * no id was set.
     */
    private String pushUserId = "";
    private UserInfo userInfo = null;
    private List<Device> devices = null;

    public PushTagBuilder(Application application) {
        super(application);
    }

    public PushTagBuilder setPushUserId(String pushUserId) {
        this.pushUserId = pushUserId;
        return this;
    }

    public PushTagBuilder setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    /**
     * Clears devices and user info but leaves pushUserId, so a later sendParams still sends the
     * push user key.
     */
    public PushTagBuilder clearAll() {
        this.devices = null;
        return setUserInfo((UserInfo) null);
    }

    public PushTagBuilder setDevices(List<Device> devices) {
        this.devices = devices;
        return this;
    }

    /**
     * When CollectionUtil reports the array as empty, the earlier device list is kept rather than
     * cleared.
     */
    public PushTagBuilder setDeviceArray(Device... devices) {
        if(CollectionUtil.isNotEmpty(devices)){
            this.setDevices(Arrays.asList(devices));
        }
        return this;
    }

    @Override
    public void sendParams() {
        reset();
        if (userInfo != null) {
            Map<String, Object> m;
            m = new HashMap<>();
            m.put(PushTagBuilder.GENDER, userInfo.getGender());
            m.put(PushTagBuilder.PHONE, userInfo.getPhone());
            // The access token is sent only as its MD5 hash under the mdToken key.
            m.put(PushTagBuilder.MD_TOKEN, HashUtil.md5(userInfo.getAccessToken()));
            this.putAll(m);
            this.setAlias(userInfo.getUserId());


            // Device keys are added only inside the user-info branch, so a device list set without
            // user info is never sent.
            if (CollectionUtil.isNotEmpty(devices)) {
                m = new HashMap<>();
                for (final Device device : devices) {
                    // Colons are stripped from the address. For example, address "AA:BB:CC" with
                    // role 2 gives key "role_AABBCC" mapped to 2.
                    m.put(PushTagBuilder.ROLE + "_" + device.getAddress().replaceAll(":", ""),
                            device.getLockUser().getRole());
                    // These keys carry empty values, so the data is in the key itself. Model "X1"
                    // at version "3" gives "m_v_X1_3". Devices that share a model produce the same
                    // key, and the HashMap keeps only one.
                    m.put(PushTagBuilder.MODEL_ROLE + "_" + device.getProductInfo().getModel() + "_" + device.getLockUser().getRole(),
                            "");
                    m.put(PushTagBuilder.MODEL + "_" + device.getProductInfo().getModel(),
                            "");
                    m.put(PushTagBuilder.MODEL_VERSION + "_" + device.getProductInfo().getModel() + "_" + device.getVersion(),
                            "");
                    m.put(PushTagBuilder.DEVICE + "_" + device.getDeviceId(), "");
                }
                this.putAll(m);
            }

        }
        // The push user key is skipped only when pushUserId was explicitly set to null.
        if (pushUserId != null) {
            put(PushTagBuilder.PUSH_USER_KEY, pushUserId);
        }
        super.sendParams();
    }
}
