/*
 * Turns the app's lock operations into cloud requests. Each method builds a fresh BaseRequest,
 * adds its arguments as named parameters, wraps it in an operation-specific request class and
 * calls send(); the reply goes to the caller's ResultCallback. Methods declared to return
 * RequestCall hand back what send() gives, and the void ones drop it. Remote opening and
 * temporary-password creation each come in three forms that send the same parameters through
 * DeviceCommandRequest, UnicomRequest or OneNetRequest. Adding a device is the only multi-step
 * flow: for models other than S607_MO or an empty one, it registers the lock with the telecom
 * platform first and deletes that registration again if the device add then fails.
 */
package com.norvavan.hoursekeeper.type5.protocol.http;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.device.OneNetRequest;
import com.norvavan.hoursekeeper.library.protocol.device.UnicomRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.protocol.Response.AllowBluetoothResponse;
import com.norvavan.hoursekeeper.type5.protocol.Response.GetTempPasswordResp;
import com.norvavan.hoursekeeper.type5.protocol.Response.SignalAndPowerResp;
import com.norvavan.hoursekeeper.type5.protocol.params.DeviceAddParams;
import com.norvavan.hoursekeeper.type5.protocol.params.FastFingerprintParams;
import com.norvavan.hoursekeeper.type5.protocol.request.CheckAlarmPasswordRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.DeviceAddRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.DeviceAddToTelecomRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.DeviceAllowBluetoothRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.DeviceCommandRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.DeviceDeleteRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.DeviceFCUsed;
import com.norvavan.hoursekeeper.type5.protocol.request.DeviceWifiAndPowerRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.FastFingerprintChangeNRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.FastFingerprintDeleteRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.FastFingerprintRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.GetTempPasswordRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.SwitchTempPassRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.UpdateAlarmPasswordRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.UpdateOpenPasswordRequest;
import com.norvavan.hoursekeeper.type5.protocol.request.UserAllowRemoteRequest;
import com.norvavan.base.framework.util.StringUtil;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Date;
import java.util.List;

/**
 * All operations are static methods of the nested TYPE5 class, and none of them reads or writes
 * state of this outer class.
 */
public class Type5ProtocolLockDevice extends ProtocolApi {
    /**
     * TYPE5 has no fields, so calls share no state. Apart from the chain inside reqAddDevice, they
     * need no particular order.
     */
    public static class TYPE5 {
        /**
         * Reports the DeviceAddRequest outcome to callback, or the telecom registration failure if
         * that step fails first. It returns nothing, so the caller gets no request handle.
         */
        public static void reqAddDevice(final DeviceAddParams params, final ResultCallback<Device> callback) {
            // An empty model, or a model exactly equal to S607_MO, skips the telecom platform. Any
            // other model, including s607_mo in a different case, takes the two-step path. model
            // is cast to String, so a non-String entry throws ClassCastException here.
            if (StringUtil.isEmpty((String) params.getRequestParams().get("model")) || ((String) params.getRequestParams().get("model")).equals("S607_MO")) {
                // Direct path: the wrapper only forwards result, code and msg to callback
                // unchanged.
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
                // Two-step path: the device add is sent only after telecom registration reports
                // success, so if registration fails, DeviceAddRequest is never sent.
                addLockToTelecom(params, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result, int code, String msg) {
                        new DeviceAddRequest(params, new ResultCallback<Device>() {
                            @Override
                            public void onSuccess(Device result, int code, String msg) {
                                callback.onSuccess(result, code, msg);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // Rollback after registration succeeded but the device add failed.
                                // The registration is deleted by lockImei and env, with an empty
                                // deviceId because no device came back. The outcome of this delete
                                // is ignored.
                                String env = (String) params.getRequestParams().get("env");
                                deleteDeviceToTelecom("", (String) params.getRequestParams().get("lockImei"),
                                        env, new ResultCallback<Object>() {
                                            @Override
                                            public void onSuccess(Object result, int code, String msg) {
                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {
                                            }
                                        });
                                // The failure is reported right after the delete is sent, without
                                // waiting for it. It carries the device add's code and msg, not
                                // the delete's.
                                callback.onFailure(code, msg);
                            }
                        }).send();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Registration failed, so no device add was sent and no rollback is
                        // needed; the failure goes straight to callback.
                        callback.onFailure(code, msg);
                    }
                });
            }
        }

        /**
         * 快速指纹开锁列表
         */
        public static RequestCall getFastFingerprintList(FastFingerprintParams params, ResultCallback<List<Fingerprint>> callback) {
            // Forwards params unchanged and returns the RequestCall from send(); unlike most
            // methods here, it builds no BaseRequest of its own.
            return new FastFingerprintRequest(params, callback).send();
        }

        /**
         * 删除快速开锁
         */
        public static RequestCall deleteFastFingerprint(FastFingerprintParams params, ResultCallback<Object> callback) {
            // Same pattern as the list call: params is forwarded as is and the RequestCall is
            // returned.
            return new FastFingerprintDeleteRequest(params, callback).send();
        }

        /**
         * 修改钥匙名称
         *
         * @param keyId 指纹记录id
         * @param keyName      指纹名字
         * @param callback 回调
         */
        public static RequestCall ChangeFastFingerprint(String keyId, String keyName, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            // The record id is sent under the key id.
            add.addParams("id", keyId);
            add.addParams("keyName", keyName);
            return new FastFingerprintChangeNRequest(add, callback).send();
        }

        /**
         * 远距离开锁
         *
         * @param deviceId 设备Id
         * @param callback 回调
         */
        public static RequestCall farOpenDoor(String deviceId, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            add.addParams("deviceId", deviceId);
            // commandType 1 is the parameter that differs from the commandType 2 that
            // createTempPassword sends through the same DeviceCommandRequest. validTime is fixed
            // at 120 for every remote open.
            add.addParams("commandType", 1);
            add.addParams("validTime", 120);
            return new DeviceCommandRequest(add, callback).send();
        }

        /**
         * 远距离开锁
         *
         * @param deviceId 设备Id
         * @param callback 回调
         */
        public static RequestCall farOpenDoorByUnicom(String deviceId, Boolean isAyla, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            add.addParams("deviceId", deviceId);
            add.addParams("commandType", 1);
            add.addParams("validTime", 120);
            // The same parameters as farOpenDoor plus the isAyla flag, sent through UnicomRequest
            // instead.
            add.addParams("isAyla", isAyla);
            return new UnicomRequest(add, callback).send();
        }

        /**
         * 远距离开锁
         *
         * @param deviceId 设备Id
         * @param callback 回调
         */
        public static RequestCall farOpenDoorByMobile(String deviceId, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            add.addParams("deviceId", deviceId);
            add.addParams("commandType", 1);
            add.addParams("validTime", 120);
            // The same three parameters as farOpenDoor, sent through OneNetRequest, with no isAyla
            // flag on this route.
            return new OneNetRequest(add, callback).send();
        }

        /**
         * 添加临时密码
         *
         * @param deviceId     设备id
         * @param tempPassword 临时密码
         * @param startDate    开始日期
         * @param endDate      结束日期
         * @param startTime    开始时间
         * @param endTime      结束时间
         * @param callback     回调
         */
        public static RequestCall createTempPassword(String deviceId, String tempPassword, String startDate, String endDate, int times,
                                                     String startTime, String endTime, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            // Only startTime is null-checked, yet endDate and endTime are joined and parsed as
            // well, so a caller giving a window supplies all four. For example, startDate in
            // yyyy-MM-dd form plus startTime 08:30 joined by a space gives one yyyy-MM-dd HH:mm
            // string.
            if (startTime != null) {
                Date start = DateFormatUtil.parse("yyyy-MM-dd HH:mm", startDate + " " + startTime);
                Date end = DateFormatUtil.parse("yyyy-MM-dd HH:mm", endDate + " " + endTime);
                // Both parsed dates are reformatted by TextUtils2.formatShortTimestamp with a
                // second argument of 0, and that formatted text is what gets sent, not the
                // caller's strings.
                String startTimeStamp = TextUtils2.formatShortTimestamp(start, 0);
                String endTimeStamp = TextUtils2.formatShortTimestamp(end, 0);
                add.addParams("startTime", startTimeStamp);
                add.addParams("endTime", endTimeStamp);
            }
            // times is sent only when positive, so 0 or a negative count leaves it out. The window
            // and the count are independent: a request may carry either, both or neither.
            if (times > 0) {
                add.addParams("times", times);
            }
            add.addParams("deviceId", deviceId);
            // deviceId, commandType 2 and tempPassword are always sent, whatever happened with the
            // window and the count.
            add.addParams("commandType", 2);
            add.addParams("tempPassword", tempPassword);
            return new DeviceCommandRequest(add, callback).send();
        }

        /**
         * 添加临时密码
         *
         * @param deviceId     设备id
         * @param tempPassword 临时密码
         * @param startDate    开始日期
         * @param endDate      结束日期
         * @param startTime    开始时间
         * @param endTime      结束时间
         * @param callback     回调
         */
        public static RequestCall createTempPasswordByUnicom(String deviceId, boolean isAyla, String tempPassword, String startDate, String endDate, int times,
                                                             String startTime, String endTime, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            // Same window and count handling as createTempPassword; only the isAyla flag and the
            // UnicomRequest route differ.
            if (startTime != null) {
                Date start = DateFormatUtil.parse("yyyy-MM-dd HH:mm", startDate + " " + startTime);
                Date end = DateFormatUtil.parse("yyyy-MM-dd HH:mm", endDate + " " + endTime);
                String startTimeStamp = TextUtils2.formatShortTimestamp(start, 0);
                String endTimeStamp = TextUtils2.formatShortTimestamp(end, 0);
                add.addParams("startTime", startTimeStamp);
                add.addParams("endTime", endTimeStamp);
            }
            if (times > 0) {
                add.addParams("times", times);
            }
            add.addParams("deviceId", deviceId);
            add.addParams("commandType", 2);
            add.addParams("tempPassword", tempPassword);
            add.addParams("isAyla", isAyla);
            return new UnicomRequest(add, callback).send();
        }

        /**
         * 添加临时密码
         *
         * @param deviceId     设备id
         * @param tempPassword 临时密码
         * @param startDate    开始日期
         * @param endDate      结束日期
         * @param startTime    开始时间
         * @param endTime      结束时间
         * @param callback     回调
         */
        public static RequestCall createTempPasswordByMobile(String deviceId, String tempPassword, String startDate, String endDate, int times,
                                                             String startTime, String endTime, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            // Same window and count handling as createTempPassword, sent through OneNetRequest
            // with no isAyla flag.
            if (startTime != null) {
                Date start = DateFormatUtil.parse("yyyy-MM-dd HH:mm", startDate + " " + startTime);
                Date end = DateFormatUtil.parse("yyyy-MM-dd HH:mm", endDate + " " + endTime);
                String startTimeStamp = TextUtils2.formatShortTimestamp(start, 0);
                String endTimeStamp = TextUtils2.formatShortTimestamp(end, 0);
                add.addParams("startTime", startTimeStamp);
                add.addParams("endTime", endTimeStamp);
            }
            if (times > 0) {
                add.addParams("times", times);
            }
            add.addParams("deviceId", deviceId);
            add.addParams("commandType", 2);
            add.addParams("tempPassword", tempPassword);
            return new OneNetRequest(add, callback).send();
        }

        /**
         * 将锁添加到电信平台
         */
        public static RequestCall addLockToTelecom(DeviceAddParams params, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            // Reads lockImei from the add params but sends it as lockIMEI, the key the rollback
            // delete in reqAddDevice also uses.
            add.addParams("lockIMEI", (String) params.getRequestParams().get("lockImei"));
            add.addParams("deviceType", (String) params.getRequestParams().get("model"));
            add.addParams("env", (String) params.getRequestParams().get("env"));
            // type goes through String.valueOf, so an Integer 3 becomes "3", and a missing entry
            // becomes the text null rather than a null value.
            add.addParams("productType", String.valueOf(params.getRequestParams().get("type")));
            // userId comes from the application's current user info, not from params.
            add.addParams("userId", AntsApplication.getUserInfo().getUserId());
            return new DeviceAddToTelecomRequest(add, callback).send();
        }

        /**
         * 获取临时密码
         *
         * @param deviceId 设备ID
         * @param callback 回调
         */
        public static RequestCall getTempPassword(String deviceId, ResultCallback<GetTempPasswordResp> callback) {
            BaseRequest add = new BaseRequest();
            // Only deviceId is sent, and the reply reaches callback typed as GetTempPasswordResp.
            add.addParams("deviceId", deviceId);
            return new GetTempPasswordRequest(add, callback).send();
        }

        /**
         * 从电信平台删除设备
         *
         * @param deviceId 设备ID
         * @param callback 回调
         */
        public static void deleteDeviceToTelecom(String deviceId, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            // This overload sends only deviceId, and the RequestCall from send() is dropped, so
            // callers get no handle to it.
            add.addParams("deviceId", deviceId);
            new DeviceDeleteRequest(add, callback).send();
        }

        /**
         * 从电信平台删除设备
         */
        public static void deleteDeviceToTelecom(String deviceId, String lockIMEI, String env, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            // deviceId may be empty, as in the rollback in reqAddDevice, where the lock is
            // identified by lockIMEI and env instead.
            add.addParams("deviceId", deviceId);
            add.addParams("lockIMEI", lockIMEI);
            add.addParams("env", env);
            new DeviceDeleteRequest(add, callback).send();
        }

        /**
         * 更改临时密码状态
         *
         * @param deviceId 设备ID
         * @param callback 回调
         */
        public static void updateTempPassword(String deviceId, Boolean switchTemp, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            // The switch value goes out under tpss, the same name as the field read back in
            // GetTempPasswordResp.
            add.addParams("tpss", switchTemp);
            add.addParams("deviceId", deviceId);
            new SwitchTempPassRequest(add, callback).send();
        }

        /**
         * 是否输入控锁权限
         *
         * @param userId   用户ID
         * @param deviceId 设备ID
         * @param callback 回调
         */
        public static void isAllowRemoteOpen(String userId, String deviceId, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            // Sends only userId and deviceId. modifyAllowRemoteOpen uses the same request class
            // and only adds isAllow, so whether that key is present is the only difference between
            // the query and the change.
            add.addParams("userId", userId);
            add.addParams("deviceId", deviceId);
            new UserAllowRemoteRequest(add, callback).send();
        }

        /**
         * 修改远程控锁权限
         *
         * @param userId   用户ID
         * @param deviceId 设备ID
         * @param callback 回调
         */
        public static void modifyAllowRemoteOpen(String userId, String deviceId, boolean isAllowRemote, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            add.addParams("userId", userId);
            add.addParams("deviceId", deviceId);
            // isAllowRemote is a primitive boolean, so isAllow is always sent, as either true or
            // false.
            add.addParams("isAllow", isAllowRemote);
            new UserAllowRemoteRequest(add, callback).send();
        }

        public static void isAllowBluetooth(String deviceId, String lockImei, ResultCallback<AllowBluetoothResponse> callback) {
            BaseRequest add = new BaseRequest();
            add.addParams("deviceId", deviceId);
            // The lockImei argument is sent under the key userId. No separate IMEI key is added,
            // and the reply arrives as an AllowBluetoothResponse.
            add.addParams("userId", lockImei);
            new DeviceAllowBluetoothRequest(add, callback).send();
        }

        public static void getWifiAndPower(String deviceId, ResultCallback<SignalAndPowerResp> callback) {
            BaseRequest add = new BaseRequest();
            // Only deviceId is sent, and the reply reaches callback typed as SignalAndPowerResp.
            add.addParams("deviceId", deviceId);
            new DeviceWifiAndPowerRequest(add, callback).send();
        }

        public static void getDeviceCardUsed(String deviceId, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            add.addParams("deviceId", deviceId);
            // keyType is fixed at 1 for every call; asking about any other value would need a new
            // parameter.
            add.addParams("keyType", 1);
            new DeviceFCUsed(add, callback).send();
        }

        public static void checkAlarmPassword(String deviceId, String alarmCode, ResultCallback<Object> callback) {
            BaseRequest add = new BaseRequest();
            // checkAlarmPassword and updateAlarmPassword send the same two keys, deviceId and
            // alarmPassword. Only the request class, CheckAlarmPasswordRequest or
            // UpdateAlarmPasswordRequest, differs.
            add.addParams("deviceId",deviceId);
            add.addParams("alarmPassword",alarmCode);
            new CheckAlarmPasswordRequest(add,callback).send();
        }

        public static void updateAlarmPassword(String deviceId, String alarmCode, ResultCallback<Object> callback) {
            BaseRequest add=new BaseRequest();
            add.addParams("deviceId", deviceId);
            add.addParams("alarmPassword", alarmCode);
            new UpdateAlarmPasswordRequest(add, callback).send();
        }

        public static void updateOpenPassword(String deviceId, String password, ResultCallback<Object> callback) {
            BaseRequest add=new BaseRequest();
            add.addParams("deviceId", deviceId);
            // The password is sent under unlockPassword, a different key from the alarmPassword
            // used by the two alarm methods above.
            add.addParams("unlockPassword", password);
            new UpdateOpenPasswordRequest(add, callback).send();
        }
    }
}
