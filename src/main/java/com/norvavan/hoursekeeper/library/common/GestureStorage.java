/*
 * Stores the gesture-lock password and its on/off switch in preferences, under keys that end with
 * the signed-in user's phone number, so each account on the device keeps its own values. Every
 * method therefore needs AntsApplication's user info to be present.
 */
package com.norvavan.hoursekeeper.library.common;

import android.content.Context;

import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.hoursekeeper.library.app.AntsApplication;

public class GestureStorage {

    public static final String GESTURE_PASSWORD_KEY = "gestrue_password"; // 手势锁密码
    public static final String OPEN_GESTURE_KEY = "open_gestrue"; // 是否开启手势锁

    public static String getGesturePassword(Context context) {
        String password = null;
        try {
            // Returns null when nothing was saved or when reading the key throws.
            password = PreferenceUtils.getString(context, GestureStorage.GESTURE_PASSWORD_KEY + AntsApplication.getUserInfo().getPhone(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return password;
    }

    public static void saveGesturePassword(Context context, String password) {
        PreferenceUtils.put(context, GESTURE_PASSWORD_KEY+ AntsApplication.getUserInfo().getPhone(), (Object) password);
    }


    public static void setGestureEnabled(Context context, boolean open){
        String userPhone =  AntsApplication.getUserInfo().getPhone();
        if(open){
            // The switch is stored as the text true or false, not as a boolean.
            PreferenceUtils.put(context, OPEN_GESTURE_KEY + userPhone, (Object) "true");
        }else{
            PreferenceUtils.put(context, OPEN_GESTURE_KEY + userPhone, (Object) "false");
        }

    }

    public static boolean isGestureEnabled(Context context){
        // Defaults to enabled for an account that has never set the switch.
        return PreferenceUtils.getString(context, OPEN_GESTURE_KEY + AntsApplication.getUserInfo().getPhone(), "true").equals("true");
    }


}
