/*
 * Checks what the signed-in account may do on a lock device, based on the LockUser attached to the
 * Device. That user has a numeric role, where lower numbers rank higher, an optional time window
 * and a phone-unlock flag. Most checks show a MessageDialog on refusal when their boolean flag
 * asks for one, and return whether the action may proceed. verifyPasswordThen gates settings
 * behind a password. A per-device flag cached for five minutes skips the prompt; otherwise an
 * InputDialog hands the entry to PasswordConfirmListener, whose PasswordVerifyCallback sets that
 * same flag on success.
 */
package com.norvavan.hoursekeeper.library.common;

import android.app.Activity;
import android.text.InputType;
import android.text.format.DateUtils;

import com.norvavan.base.framework.global.GlobalMemoryCache;
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.hoursekeeper.library.R;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;

import java.util.Calendar;
import java.util.Date;

public class DevicePermissions {


    /**
     * 检测手机解锁权限
     * @return true:有权限
     */
    public static boolean checkPhoneUnlockAllowed(Activity activity, Device d, boolean showMsg){
        boolean permited = false;
        // A null device or a null LockUser counts as not allowed.
        if(d != null && d.getLockUser() != null && d.getLockUser().getAllowPhoneUnlock()){
            permited = true;
        }
        if(showMsg && !permited){
            new MessageDialog(activity).setSingleButton(true).setMessage(activity.getResources().getString(R.string.authority_not_allow_open_by_phone)).show();
        }

        return permited;
    }

    /**
     * 检测用户开锁时段权限
     */
    public static boolean checkTimeAuthority(Activity activity, Device d, boolean showDialog){
        boolean permited = false;
        // d must be non-null. A null LockUser is refused without reading any time fields.
        LockUser lockUser = d.getLockUser();
        if(lockUser != null){
            // Role 1, and users whose timed access is turned off, skip the window check entirely.
            if(lockUser.getRole() == 1 || !lockUser.getAgingEnable()){
                permited = true;
            }else {
                Date d2 = new Date();

                Calendar c2 = Calendar.getInstance();
                c2.setTime(d2);
                // Gives 0 for Sunday through 6 for Saturday. weekRepeat must contain that digit as
                // text for today to count.
                int week = c2.get(Calendar.DAY_OF_WEEK)-1;   //周日第一天

                long startOffset = DateFormatUtil.getTimeOfDayMillis(new Date(lockUser.getStartTime()));
                long endOffset = DateFormatUtil.getTimeOfDayMillis(new Date(lockUser.getEndTime()));

                // Date range check: now must fall between startDate plus the start time of day and
                // endDate plus the end time of day plus one extra minute, so the end minute itself
                // still passes.
                if(lockUser.getStartDate()+startOffset <= d2.getTime() &&
                        lockUser.getEndDate()+endOffset+ DateUtils.MINUTE_IN_MILLIS >= d2.getTime()
                        && lockUser.getWeekRepeat() != null && lockUser.getWeekRepeat().contains(String.valueOf(week))){


                    long cur = DateFormatUtil.getTimeOfDayMillis(d2);
                    if(startOffset == endOffset){  //起止时刻相同，全天有效
                        permited = true;
                    }else if(startOffset >= endOffset){   //周期跨天
                        if(cur >= startOffset || cur <= (endOffset + DateUtils.MINUTE_IN_MILLIS)){
                            permited = true;
                        }
                    }else{
                        // Example: start 08:00 and end 18:00 allow 08:00 through 18:01 inclusive.
                        if(cur >= startOffset && cur <= (endOffset + DateUtils.MINUTE_IN_MILLIS)){
                            permited = true;
                        }
                    }
                }
            }
        }
        if(showDialog && !permited){
            new MessageDialog(activity).setSingleButton(true)
                    .setMessage(activity.getResources().getString(R.string.authirity_have_no_time_auth))
                    .show();
        }

        return permited;
    }

    /**
     * 检测是否可以操作此用户
     */
    public static boolean checkCanOperateUser(Activity activity,  Device d, LockUser lockUser,boolean showTip){
        boolean permited = false;
        // A current role above 2 is refused with a dialog whatever the target. d, its LockUser and
        // lockUser must all be non-null.
        if(d.getLockUser().getRole() > 2){
            new MessageDialog(activity).setSingleButton(true)
                    .setMessage(activity.getResources().getString(R.string.authority_sorry_perate_higher_jurisdiction))
                    .show();
        }else{
            // Acting on oneself is allowed only when showTip is true; otherwise a dialog is shown
            // and false is returned.
            if(StringUtil.isEqual(AntsApplication.getUserInfo().getUserId(), lockUser.getUserId())){
                if(showTip){
                    permited = true;
                }else{
                    new MessageDialog(activity).setSingleButton(true)
                            .setMessage(activity.getResources().getString(R.string.authority_sorry_you_cant_perate_yourself))
                            .show();
                }
            }else if(lockUser.getRole() <= d.getLockUser().getRole()){
                // Reached when the target's role number is at or below the caller's. Example: a
                // caller with role 2 is refused for a target with role 2 and allowed for a target
                // with role 3.
                new MessageDialog(activity).setSingleButton(true)
                        .setMessage(activity.getResources().getString(R.string.authority_sorry_perate_higher_jurisdiction))
                        .show();
            }else{
                permited = true;
            }
        }
        return permited;
    }

    /**
     * 或得当前锁的当前用户是否是超级管理员
     * @param d ，role=1为超级管理员
     */
    public static boolean isSuperAdmin(Device d) {
        return (d != null && d.getLockUser() != null && d.getLockUser().getRole() == 1);
    }


    /**
     * 或得当前锁的当前用户是否是超级管理员,next的话，就做相关的处理
     * @param d role=1为超级管理员
     * @param isNext 这个参数为true时，就是方便中转页面，直接写
     */
    public static boolean checkSuperAdmin(Activity a, Device d, boolean isNext) {
        boolean f = false;
        // Unlike isSuperAdmin, a false result here shows a dialog when isNext is true.
        boolean b = (d != null && d.getLockUser() != null && d.getLockUser().getRole() == 1);
        if(b){
            f=true;
        }else if(isNext){
            f=false;
            new MessageDialog(a).setSingleButton(true).setMessage(a.getResources().getString(R.string.authority_not_super_admin)).show();
        }
        return f;
    }

    /**
     * 或得当前锁的当前用户是否是管理员
     * @param d role<3为管理员或超级管理员
     * @param isNext 这个参数为true时，就是方便中转页面，直接写.弹出提示对话框.
     */
    public static boolean checkAdmin(Activity a, Device d, boolean isNext) {
        boolean f = false;
        // Passes roles 1 and 2, whereas isAdmin accepts role 2 only.
        boolean b = (d != null && d.getLockUser() != null && d.getLockUser().getRole() < 3);
        if(b){
            f=true;
        }else if(isNext){
            f=false;
            new MessageDialog(a).setSingleButton(true).setMessage(a.getResources().getString(R.string.authority_not_admin)).show();
        }
        return f;
    }

    /**
     * 或得当前锁的当前用户是否是管理员
     * @param d role=2为管理员
     */
    public static boolean isAdmin(Device d) {
        return (d != null && d.getLockUser() != null && d.getLockUser().getRole() == 2);
    }

    /**
     * 或得当前锁的当前用户是否是普通人员
     * @param d role=3为普通用户
     */
    public static boolean isNormalUser(Device d) {
        return (d != null && d.getLockUser() != null && d.getLockUser().getRole() == 3);
    }


    /**
     * 检查目前操作的用户，不是当前账户
     * @param isNext 这个参数为true时，就是方便中转页面，直接写.弹出提示对话框.
     */
    public static boolean checkNotSelf(Activity a, LockUser u, boolean isNext) {
        // A null user counts as not self, so true is returned.
        boolean f = true;
        //如果这个用户相同的，则返回false.
        if(null!=u && StringUtil.isEqual(AntsApplication.getUserInfo().getUserId(), u.getUserId())){
            f=false; //这种情况，是自己在修改自己的权限
            if(isNext){
                new MessageDialog(a).setSingleButton(true).setMessage(a.getResources().getString(R.string.authority_not_allow_self)).show();
            }
        }
        return f;
    }

    /**
     * u是否是自己
     */
    public static boolean isSelf(LockUser u){
        return null!=u?StringUtil.isEqual(u.getUserId(), AntsApplication.getUserInfo().getUserId()):false;
    }

    public static void verifyPasswordThen(Activity activity, Device device, ResultCallback callback){
        // 如果输入过密码且没超过一定时间则直接回调成功，并延长有效期
        Object iSetting = GlobalMemoryCache.get("key_setting_password" + device.getDeviceId());
        // The flag exists only until its five-minute expiry, set below or by
        // PasswordVerifyCallback, runs out. The key is per device id.
        if(iSetting != null && (boolean)iSetting){
            // The cached path reports success with empty data, request code 10000 and a null
            // result code, then restarts the five-minute window.
            callback.onSuccess("", 10000, null);
            GlobalMemoryCache.putWithExpiry("key_setting_password" + device.getDeviceId(), true, DateUtils.MINUTE_IN_MILLIS*5);
        }else{
            new InputDialog(activity)
                .setTitle(activity.getString(R.string.common_please_enter_pwd))
                .setHint(activity.getString(R.string.common_please_enter_pwd))
                .setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setListener(new PasswordConfirmListener(activity, callback, device))
                .show();
        }
    }

    public static boolean isOwner(LockUser  lockUser){
        // The same role 1 test as isSuperAdmin, applied to a LockUser directly; null gives false.
        return lockUser !=null ? lockUser.getRole() == 1 : false;
    }

    /**
     * Supplies an empty onFailure so subclasses need to handle only success. On a failed password
     * PasswordVerifyCallback still shows the server message.
     */
    public abstract static class ResultCallback extends com.norvavan.base.net.common.ResultCallback{

        @Override public void onFailure(int code, String msg) {

        }
    }
}
