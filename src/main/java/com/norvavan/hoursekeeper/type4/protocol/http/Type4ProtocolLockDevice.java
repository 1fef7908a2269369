/*
 * Exposes the type-4 lock calls as static methods. Each method packs its arguments into a
 * BaseRequest, or takes a prebuilt FastFingerprintParams, and pairs it with the caller's
 * ResultCallback in one ProtocolRequest subclass. It then calls send(). The request class fixes
 * the endpoint path and how the JSON reply is parsed. No state is shared between calls, since each
 * call builds a fresh request.
 */
package com.norvavan.hoursekeeper.type4.protocol.http;

import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.protocol.params.FastFingerprintParams;
import com.norvavan.hoursekeeper.type4.protocol.request.CheckAlarmPasswordRequest;
import com.norvavan.hoursekeeper.type4.protocol.request.CheckOpenPasswordRequest;
import com.norvavan.hoursekeeper.type4.protocol.request.DeviceFCUsed;
import com.norvavan.hoursekeeper.type4.protocol.request.FastFingerprintChangeNRequest;
import com.norvavan.hoursekeeper.type4.protocol.request.FastFingerprintDeleteRequest;
import com.norvavan.hoursekeeper.type4.protocol.request.FastFingerprintRequest;
import com.norvavan.hoursekeeper.type4.protocol.request.UpdateAlarmPasswordRequest;
import com.norvavan.hoursekeeper.type4.protocol.request.UpdateOpenPasswordRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

public class Type4ProtocolLockDevice extends ProtocolApi {
    public static class TYPE4 {

        /**
         * The params are sent as given, so deviceId and keyType are present only if setDeviceId
         * was called. This method and the delete and rename calls return send()'s RequestCall; the
         * five methods after them drop it.
         */
        public static RequestCall getFastFingerprintList(FastFingerprintParams base, ResultCallback<List<Fingerprint>> baseRequestCallback) {
            return new FastFingerprintRequest(base, baseRequestCallback).send();
        }

        /**
         * 删除快捷指纹
         */
        public static RequestCall deleteFastFingerprint(FastFingerprintParams base, ResultCallback<Object> baseRequestCallback) {
            // Sends the same params type as the list call; the entry is named through
            // setFingerprintId.
            return new FastFingerprintDeleteRequest(base, baseRequestCallback).send();
        }

        /**
         * 修改快捷指纹名称
         */
        public static RequestCall ChangeFastFingerprint(String id, String newName, ResultCallback<Object> baseRequestCallback) {
            // Uses a plain BaseRequest, not FastFingerprintParams, but writes the same "id" key
            // that setFingerprintId writes, with the new name under keyName.
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.addParams("id", id);
            baseRequest.addParams("keyName", newName);
            return new FastFingerprintChangeNRequest(baseRequest, baseRequestCallback).send();
        }

        /**
         * 获取设备的卡和指纹信息
         */
        public static void getDeviceCardUsed(String devId, ResultCallback<Object> baseRequestCallback) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.addParams("deviceId", devId);
            // keyType 1 is the same value FastFingerprintParams.setDeviceId adds.
            baseRequest.addParams("keyType", 1);
            new DeviceFCUsed(baseRequest, baseRequestCallback).send();
        }

        /**
         * 校验设备的报警密码
         */
        public static void checkAlarmPassword(String devId, String devicePassword, ResultCallback<Object> baseRequestCallback) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.addParams("deviceId", devId);
            // The alarm-password check and update send identical parameters; only the request
            // class, and so the endpoint, differs.
            baseRequest.addParams("alarmPassword", devicePassword);
            new CheckAlarmPasswordRequest(baseRequest, baseRequestCallback).send();
        }

        /**
         * 设置设备的报警密码
         */
        public static void updateAlarmPassword(String devId, String devicePassword, ResultCallback<Object> baseRequestCallback) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.addParams("deviceId", devId);
            baseRequest.addParams("alarmPassword", devicePassword);
            new UpdateAlarmPasswordRequest(baseRequest, baseRequestCallback).send();
        }

        /**
         * 修改电子锁的开锁密码
         */
        public static void updateOpenPassword(String devId, String devicePassword, ResultCallback<Object> baseRequestCallback) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.addParams("deviceId", devId);
            // Uses the same unlockPassword pair as CheckOpenPassword; only the endpoint differs.
            baseRequest.addParams("unlockPassword", devicePassword);
            new UpdateOpenPasswordRequest(baseRequest, baseRequestCallback).send();
        }

        /**
         * 校验设备的开锁密码
         */
        public static void CheckOpenPassword(String devId, String devicePassword, ResultCallback<Object> baseRequestCallback) {
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.addParams("deviceId", devId);
            baseRequest.addParams("unlockPassword", devicePassword);
            new CheckOpenPasswordRequest(baseRequest, baseRequestCallback).send();
        }

    }
}
