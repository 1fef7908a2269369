/*
 * Static accessors over GlobalMemoryCache for the device list, the device and lock user currently
 * being set up, and the lock-user list, each under its own key constant. Saves use putPermanent,
 * so entries stay until a clear method removes them, unlike the expiring password flag in
 * DevicePermissions. Getters return null when nothing was saved and cast without checking, so a
 * wrong type stored under a key fails at the caller.
 */
package com.norvavan.hoursekeeper.library.common;

import com.norvavan.base.framework.global.GlobalMemoryCache;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;

import java.util.List;

public class DeviceStorage {

    public static final String KEY_DEVICE_LIST  = "key_device_list";
    public static final String KEY_SETTING_DEVICE = "key_setting_device";
    public static final String KEY_LOCKUSER_LIST = "key_lockUser_list";
    public static final String KEY_SETTING_DEVICE_USER = "key_setting_device_user";


    public static List<Device> getDeviceList(){
        return (List<Device>) GlobalMemoryCache.get(KEY_DEVICE_LIST);
    }

    public static void saveDeviceList(List<Device> deviceList){
        GlobalMemoryCache.putPermanent(KEY_DEVICE_LIST, deviceList);
    }

    /**
     * Linear scan that returns the first device whose address equals the argument. address must be
     * non-null. Returns null when no list is stored or nothing matches.
     */
    public static Device findDeviceByAddress(String address){
        List<Device> deviceList = (List<Device>) GlobalMemoryCache.get(KEY_DEVICE_LIST);
        if(deviceList != null){
            for(int i=0; i<deviceList.size(); i++){
                Device d = deviceList.get(i);
                if(address.equals(d.getAddress())){
                    return d;
                }
            }
        }

        return null;
    }


    public static Device getSettingDevice(){
        Object device = GlobalMemoryCache.get(KEY_SETTING_DEVICE);
        return device == null ? null : (Device) device;
    }

    public static void saveSettingDevice(Device device){
        GlobalMemoryCache.putPermanent(KEY_SETTING_DEVICE, device);
    }
    public static void clearSettingDevice(){
        GlobalMemoryCache.remove(KEY_SETTING_DEVICE);
    }



    public static void saveLockUserList(List<LockUser> userList){
        GlobalMemoryCache.putPermanent(KEY_LOCKUSER_LIST, userList);
    }
    public static List<LockUser> getLockUserList(){
        Object userList = GlobalMemoryCache.get(KEY_LOCKUSER_LIST);
        return userList == null ? null : (List<LockUser>) userList;
    }
    public static void clearLockUserList(){
        GlobalMemoryCache.remove(KEY_LOCKUSER_LIST);
    }



    public static LockUser getSettingDeviceUser(){
        Object lockUser = GlobalMemoryCache.get(KEY_SETTING_DEVICE_USER);
        return lockUser == null ? null : (LockUser) lockUser;
    }
    public static void saveSettingDeviceUser(LockUser lockUser){
        GlobalMemoryCache.putPermanent(KEY_SETTING_DEVICE_USER, lockUser);
    }
    public static void clearSettingDeviceUser(){
        GlobalMemoryCache.remove(KEY_SETTING_DEVICE_USER);
    }

}
