/*
 * Wraps the type3 lock's server calls as static helpers in the nested TYPE3 class. Each helper
 * builds a BaseRequest, fills its parameter map with fixed keys, wraps it in a request class that
 * names the operation, and calls send(). Results reach the caller only through the ResultCallback
 * passed in. Adding a device is the one chained flow: with a model set, it first registers the
 * lock through addLockToTelecom, then sends the add, and if the add fails it removes the lock
 * again with deleteDeviceToTelecom. The helpers keep no state between calls; some return the
 * RequestCall from send(), and others discard it.
 */
package com.norvavan.hoursekeeper.type3.protocol.http;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.hoursekeeper.library.prefs.AepPrefs;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type3.protocol.Response.AllowBluetoothResponse;
import com.norvavan.hoursekeeper.type3.protocol.Response.GetTempPasswordResp;
import com.norvavan.hoursekeeper.type3.protocol.Response.SignalAndPowerResp;
import com.norvavan.hoursekeeper.type3.protocol.params.DeviceAddParams;
import com.norvavan.hoursekeeper.type3.protocol.params.FastFingerprintParams;
import com.norvavan.hoursekeeper.type3.protocol.request.CheckAlarmPasswordRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.CheckOpenPasswordRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.DeviceAddRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.DeviceAddToTelecomRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.DeviceAllowBluetoothRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.DeviceCommandRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.DeviceDeleteRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.DeviceFCUsed;
import com.norvavan.hoursekeeper.type3.protocol.request.DeviceUnicomRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.DeviceWifiAndPowerRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.FastFingerprintChangeNRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.FastFingerprintDeleteRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.FastFingerprintRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.GetTempPasswordRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.SwitchTempPassRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.UpdateAlarmPasswordRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.UpdateOpenPasswordRequest;
import com.norvavan.hoursekeeper.type3.protocol.request.UserAllowRemoteRequest;
import com.norvavan.base.framework.util.StringUtil;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

/**
 * <p/>
 * description：   type3协议设备
 */
public class Type3ProtocolLockDevice extends ProtocolApi {
    /**
     * Static holder for the type3 helpers; its methods share nothing but the key names they send.
     */
    public static class TYPE3 {

        /**
         * 请求添加设备
         */
        public static void reqAddDevice(final DeviceAddParams params, final ResultCallback<Device> callback) {
            // The model entry picks the path. An empty or absent model means a plain add request;
            // any other value means the lock must first be registered with addLockToTelecom. The
            // cast requires the stored value to be a String.
            String model = (String) params.getRequestParams().get("model");
            if (StringUtil.isEmpty(model)) {
                // On the plain path, the inner callback only forwards success and failure to the
                // caller unchanged.
                new DeviceAddRequest(params, new ResultCallback<Device>() {
                    @Override
                    public void onSuccess(Device result, int code, String msg) {
                        callback.onSuccess(result, code, msg);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                }).send();
            } else {
                // Registration must succeed before the add request is sent; if it fails, the
                // caller gets that failure and no add request is made.
                addLockToTelecom(params, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result, int code, String msg) {
                        // The add request is sent with the same params object that registration
                        // read lockImei, model, env and type from.
                        new DeviceAddRequest(params, new ResultCallback<Device>() {
                            @Override
                            public void onSuccess(Device result, int code, String msg) {
                                callback.onSuccess(result, code, msg);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // When the add fails after a successful registration, the
                                // registration is undone using lockImei and env from the same
                                // params. The deviceId slot of that call gets an empty string.
                                String env = (String) params.getRequestParams().get("env");
                                deleteDeviceToTelecom("", (String) params.getRequestParams().get("lockImei"), env, new ResultCallback<Object>() {
                                    // Both rollback callbacks are empty, so the outcome of the
                                    // undo never reaches the caller.
                                    @Override
                                    public void onSuccess(Object result, int code, String msg) {

                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {

                                    }
                                });
                                // The caller learns of the add failure right away, with the add
                                // request's code and message, without waiting for the rollback to
                                // finish.
                                callback.onFailure(code, msg);
                            }
                        }).send();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
            }
        }

        /**
         * 获取开门键列表
         *
         * @param params
         * @param callback
         * @return
         */
        public static RequestCall getFastFingerprintList(FastFingerprintParams params, ResultCallback<List<Fingerprint>> callback) {
            // Returns the RequestCall from send() so the caller keeps a handle to the request; the
            // list of Fingerprint entries arrives through the callback.
            return new FastFingerprintRequest(params, callback).send();

        }

        /**
         * 删除开门键
         *
         * @param params
         * @param callback
         */
        public static RequestCall deleteFastFingerprint(FastFingerprintParams params, ResultCallback<Object> callback) {
            // This uses the same FastFingerprintParams type as the list call, so which entry is
            // deleted depends entirely on what the caller put into params.
            return new FastFingerprintDeleteRequest(params, callback).send();
        }

        /**
         * 重命名开门键
         *
         * @param fFkeyID
         * @param fFkeyName
         * @param callback
         * @return
         */
        public static RequestCall ChangeFastFingerprint(String fFkeyID, String fFkeyName, final ResultCallback<Object> callback) {
            // Only the id and the new keyName are sent; FastFingerprintChangeNRequest decides
            // where they go.
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.addParams("id", fFkeyID);//开门键ID
            baseRequest.addParams("keyName", fFkeyName);//开门键名字
            return new FastFingerprintChangeNRequest(baseRequest, callback).send();
        }

        /**
         * 远距离开锁
         *
         * @param lockImei
         * @param callback
         * @return
         */
        public static RequestCall farOpenDoor(String lockImei, final ResultCallback<Object> callback) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.addParams("deviceId", lockImei);
            // Both remote open helpers send commandType 1 with validTime 120. createTempPassword
            // sends commandType 2 through the same DeviceCommandRequest, so the number alone
            // selects the command.
            baseRequest.addParams("commandType", 1);
            baseRequest.addParams("validTime", 120);
            return new DeviceCommandRequest(baseRequest, callback).send();
        }

        /**
         * 联通开锁
         *
         * @param lockImei
         * @param isAyla
         * @param callback
         * @return
         */
        public static RequestCall farOpenDoorByUnicom(String lockImei, boolean isAyla, final ResultCallback<Object> callback) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.addParams("deviceId", lockImei);
            baseRequest.addParams("commandType", 1);
            baseRequest.addParams("validTime", 120);
            // These are the same parameters as farOpenDoor plus the isAyla flag, but they are sent
            // through DeviceUnicomRequest instead of DeviceCommandRequest.
            baseRequest.addParams("isAyla", isAyla);
            return new DeviceUnicomRequest(baseRequest, callback).send();
        }

        /**
         * 创建临时密码
         *
         * @param lockImei
         * @param tempPassWord
         * @param sDate
         * @param eDate
         * @param validTimes
         * @param startTime
         * @param endTime
         * @param ResultCallback
         * @return
         */
        public static RequestCall createTempPassword(String lockImei, String tempPassWord, String sDate, String eDate, int validTimes, String startTime, String endTime, final ResultCallback<Object> ResultCallback) {
            BaseRequest baseRequest = new BaseRequest();
            // Only startTime is null-checked. When it is non-null, sDate, eDate and endTime are
            // used too, so all four must be given together. Each bound is built by joining a
            // yyyy-MM-dd date and an HH:mm time with one space, parsing that with the pattern, and
            // formatting the result with formatShortTimestamp before adding it.
            if (startTime != null) {
                String startD = TextUtils2.formatShortTimestamp(DateFormatUtil.parse("yyyy-MM-dd HH:mm", sDate + " " + startTime), 0);
                String endD = TextUtils2.formatShortTimestamp(DateFormatUtil.parse("yyyy-MM-dd HH:mm", eDate + " " + endTime), 0);
                baseRequest.addParams("startTime", startD);
                baseRequest.addParams("endTime", endD);
            }
            // A count of zero or below leaves the times key out entirely; validTimes 3 sends times
            // = 3.
            if (validTimes > 0) {
                baseRequest.addParams("times", validTimes);
            }
            // These three keys are sent on every call, with or without a window or a count.
            baseRequest.addParams("deviceId", lockImei);
            baseRequest.addParams("commandType", 2);
            baseRequest.addParams("tempPassword", tempPassWord);
            return new DeviceCommandRequest(baseRequest, ResultCallback).send();
        }


        /**
         * 创建临时密码
         *
         * @param lockImei
         * @param isAyla
         * @param tempPassWord
         * @param sDate
         * @param eDate
         * @param validTimes
         * @param startTime
         * @param endTime
         * @param ResultCallback
         * @return
         */
        public static RequestCall createTempPasswordByUnicom(String lockImei, boolean isAyla, String tempPassWord, String sDate, String eDate, int validTimes, String startTime, String endTime, final ResultCallback<Object> ResultCallback) {
            BaseRequest baseRequest = new BaseRequest();
            // The window and count are built exactly as in createTempPassword, so a change to the
            // date handling has to be made in both places.
            if (startTime != null) {
                String startD = TextUtils2.formatShortTimestamp(DateFormatUtil.parse("yyyy-MM-dd HH:mm", sDate + " " + startTime), 0);
                String endD = TextUtils2.formatShortTimestamp(DateFormatUtil.parse("yyyy-MM-dd HH:mm", eDate + " " + endTime), 0);
                baseRequest.addParams("startTime", startD);
                baseRequest.addParams("endTime", endD);
            }
            if (validTimes > 0) {
                baseRequest.addParams("times", validTimes);
            }
            baseRequest.addParams("deviceId", lockImei);
            baseRequest.addParams("commandType", 2);
            baseRequest.addParams("tempPassword", tempPassWord);
            // Unlike createTempPassword, this adds isAyla and sends through DeviceUnicomRequest.
            baseRequest.addParams("isAyla", isAyla);
            return new DeviceUnicomRequest(baseRequest, ResultCallback).send();
        }

        /**
         * 告诉电信绑定锁
         *
         * @param addParams
         * @param callback
         */
        public static RequestCall addLockToTelecom(DeviceAddParams addParams, final ResultCallback<Object> callback) {
            BaseRequest baseRequest = new BaseRequest();
            // Reads lockImei, model, env and type from the add params and sends them as lockIMEI,
            // deviceType, env and productType. type goes through String.valueOf, so a non-String
            // value such as the Integer 3 becomes "3" and a missing one becomes "null". The other
            // three are cast and must be Strings.
            baseRequest.addParams("lockIMEI", (String) addParams.getRequestParams().get("lockImei"));
            baseRequest.addParams("deviceType", (String) addParams.getRequestParams().get("model"));
            baseRequest.addParams("env", (String) addParams.getRequestParams().get("env"));
            baseRequest.addParams("productType", String.valueOf(addParams.getRequestParams().get("type")));
            // isAEP comes from the stored AEP platform preference and userId from the
            // application's current user, so both reflect app state at the moment of the call
            // rather than anything in addParams.
            baseRequest.addParams("isAEP", AepPrefs.isAepPlatform(AntsApplication.getInstance2()));
            baseRequest.addParams("userId", AntsApplication.getUserInfo().getUserId());
            return new DeviceAddToTelecomRequest(baseRequest, callback).send();
        }

        /**
         * 获取临时密码
         *
         * @param id
         * @return
         */
        public static RequestCall getTempPassword(String id, final ResultCallback<GetTempPasswordResp> callback) {
            BaseRequest baseRequest = new BaseRequest();
            // Only the device id is sent; the reply is delivered to the callback as a
            // GetTempPasswordResp.
            baseRequest.addParams("deviceId", id);
            return new GetTempPasswordRequest(baseRequest, callback).send();
        }

        /**
         * 告诉电信删除锁
         *
         * @param imei
         * @param callback
         */
        public static void deleteDeviceToTelecom(String imei, final ResultCallback<Object> callback) {

            BaseRequest baseRequest = new BaseRequest();
            // This overload sends only deviceId, without the lockIMEI, env and isAEP keys the
            // four-argument overload adds, though both go through DeviceDeleteRequest.
            baseRequest.addParams("deviceId", imei);
            new DeviceDeleteRequest(baseRequest, callback).send();
        }

        /**
         * 告诉电信删除锁
         *
         * @param lockIMEI
         * @param callback
         */
        public static void deleteDeviceToTelecom(String imei, String lockIMEI, String env, final ResultCallback<Object> callback) {

            BaseRequest baseRequest = new BaseRequest();
            // reqAddDevice calls this overload as its rollback, passing an empty imei and taking
            // lockIMEI and env from the add params.
            baseRequest.addParams("deviceId", imei);
            baseRequest.addParams("lockIMEI", lockIMEI);
            baseRequest.addParams("env", env);
            baseRequest.addParams("isAEP", AepPrefs.isAepPlatform(AntsApplication.getInstance2()));
            new DeviceDeleteRequest(baseRequest, callback).send();
        }


        /**
         * 临时密码开关
         */
        public static void updateTempPassword(String id, Boolean isre, final ResultCallback<Object> callback) {
            BaseRequest baseRequest = new BaseRequest();
            // The boxed Boolean is passed as given under the tpss key, the same name
            // GetTempPasswordResp reads back.
            baseRequest.addParams("tpss", isre);
            baseRequest.addParams("deviceId", id);
            new SwitchTempPassRequest(baseRequest, callback).send();
        }

        /**
         * 个人是否允许远程开锁
         *
         * @param userId
         * @param deviceId
         * @param callback
         */
        public static void isAllowRemoteOpen(String userId, String deviceId, final ResultCallback<Object> callback) {
            BaseRequest baseRequest = new BaseRequest();
            // Sends only userId and deviceId. modifyAllowRemoteOpen uses the same
            // UserAllowRemoteRequest and differs only by the extra isAllow key.
            baseRequest.addParams("userId", userId);
            baseRequest.addParams("deviceId", deviceId);
            new UserAllowRemoteRequest(baseRequest, callback).send();
        }

        /**
         * 修改个人是否允许远程开锁
         *
         * @param userId
         * @param deviceId
         * @param requestIsAllowRemote
         * @param callback
         */
        public static void modifyAllowRemoteOpen(String userId, String deviceId, boolean requestIsAllowRemote, final ResultCallback<Object> callback) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.addParams("userId", userId);
            baseRequest.addParams("deviceId", deviceId);
            // Both remote-permission helpers return void and drop the RequestCall from send(), so
            // the caller gets no handle to the request.
            baseRequest.addParams("isAllow", requestIsAllowRemote);
            new UserAllowRemoteRequest(baseRequest, callback).send();

        }

        /**
         * 个人是否允许蓝牙开锁
         *
         * @param deviceId 设备ID
         * @param callback
         */
        public static void isAllowBluetooth(String deviceId, String userId, final ResultCallback<AllowBluetoothResponse> callback) {
            BaseRequest baseRequest = new BaseRequest();
            // The parameter order here is deviceId then userId, the reverse of isAllowRemoteOpen.
            // Both are Strings, so swapped arguments would still compile.
            baseRequest.addParams("deviceId", deviceId);
            baseRequest.addParams("userId", userId);
            new DeviceAllowBluetoothRequest(baseRequest, callback).send();
        }

        /**
         * 获取信号和电量
         *
         * @param deviceId 设备ID
         * @param callback
         */
        public static void getWifiAndPower(String deviceId, final ResultCallback<SignalAndPowerResp> callback) {
            BaseRequest baseRequest = new BaseRequest();
            // Only deviceId is sent; the readings come back as a SignalAndPowerResp.
            baseRequest.addParams("deviceId", deviceId);
            new DeviceWifiAndPowerRequest(baseRequest, callback).send();
        }


        /**
         * 获取设备已用卡数量
         *
         * @param deviceId 设备ID
         * @param callback
         */
        public static void getDeviceCardUsed(String deviceId, final ResultCallback<Object> callback) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.addParams("deviceId", deviceId);
            // keyType is fixed at 1 in this helper, so callers cannot ask about another key type
            // through it.
            baseRequest.addParams("keyType", 1);
            new DeviceFCUsed(baseRequest, callback).send();
        }


        /**
         * 检验报警密码
         *
         * @param deviceId      设备ID
         * @param alarmPassword 报警密码
         * @param callback
         */
        public static void checkAlarmPassword(String deviceId, String alarmPassword, final ResultCallback<Object> callback) {
            BaseRequest request = new BaseRequest();
            // The alarm check and the alarm update send the same two keys; only the request class
            // differs between them.
            request.addParams("deviceId", deviceId);
            request.addParams("alarmPassword", alarmPassword);
            new CheckAlarmPasswordRequest(request, callback).send();
        }

        /**
         * 修改报警密码
         *
         * @param deviceId         设备ID
         * @param modifyAlarmPwd 报警密码
         * @param callback
         */

        public static void updateAlarmPassword(String deviceId, String modifyAlarmPwd, final ResultCallback<Object> callback) {
            BaseRequest request = new BaseRequest();
            request.addParams("deviceId", deviceId);
            request.addParams("alarmPassword", modifyAlarmPwd);
            new UpdateAlarmPasswordRequest(request, callback).send();
        }

        /**
         * 修改开门密码
         *
         * @param deviceId         设备ID
         * @param newOpenPassword 新的开门密码
         * @param callback
         */
        public static void updateOpenPassword(String deviceId, String newOpenPassword, final ResultCallback<Object> callback) {
            BaseRequest request = new BaseRequest();
            request.addParams("deviceId", deviceId);
            // Both open-password helpers send their value under unlockPassword; only the request
            // class differs between update and check.
            request.addParams("unlockPassword", newOpenPassword);
            new UpdateOpenPasswordRequest(request, callback).send();
        }


        /**
         * 检验开门密码
         *
         * @param deviceId      设备ID
         * @param openPassword 开门密码
         * @param callback
         */
        public static void CheckOpenPassword(String deviceId, String openPassword, final ResultCallback<Object> callback) {
            BaseRequest request = new BaseRequest();
            request.addParams("deviceId", deviceId);
            request.addParams("unlockPassword", openPassword);
            new CheckOpenPasswordRequest(request, callback).send();
        }


    }


}
