/*
 * Turns each app-to-server operation into one request object from the protocol packages and sends
 * it, usually handing back the RequestCall that send() yields. Nested static classes group the
 * calls: ManageApi covers device lists, temporary passwords and lock switches, LockApi with
 * CardApi and FingerprintApi covers lock users, cards and fingerprints, and DeviceApi with
 * AlarmApi covers network settings, unlock records, versions and alarm persons. The class holds no
 * mutable fields, so calls share no state here. Results reach the caller through the
 * ResultCallback passed in, whose type parameter is the bean the server reply is read into.
 */
package com.norvavan.hoursekeeper.library.protocol.request;

import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.alarm.AddAlarmPersonRequest;
import com.norvavan.hoursekeeper.library.protocol.alarm.AlarmPersonListRequest;
import com.norvavan.hoursekeeper.library.protocol.alarm.DeleteAlarmPersonRequest;
import com.norvavan.hoursekeeper.library.protocol.alarm.SetUnlockAlarmRequest;
import com.norvavan.hoursekeeper.library.protocol.app.LockStatusRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.AlarmPerson;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.DeviceVersionInfo;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.bean.TempPsd;
import com.norvavan.hoursekeeper.library.protocol.bean.TempPsdSize;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.library.protocol.bean.WifiInfo;
import com.norvavan.hoursekeeper.library.protocol.card.AddCardRequest;
import com.norvavan.hoursekeeper.library.protocol.card.CardListRequest;
import com.norvavan.hoursekeeper.library.protocol.card.DeleteCardRequest;
import com.norvavan.hoursekeeper.library.protocol.card.UpdateCardRequest;
import com.norvavan.hoursekeeper.library.protocol.device.AddLockRequest;
import com.norvavan.hoursekeeper.library.protocol.device.AddTemporaryPwdRequest;
import com.norvavan.hoursekeeper.library.protocol.device.DeviceListRequest;
import com.norvavan.hoursekeeper.library.protocol.device.NbudpRequest;
import com.norvavan.hoursekeeper.library.protocol.device.QueryFingerImageRequest;
import com.norvavan.hoursekeeper.library.protocol.device.SendTempPwdRequest;
import com.norvavan.hoursekeeper.library.protocol.device.TempPsdSizeRequest;
import com.norvavan.hoursekeeper.library.protocol.device.UpdateLockRequest;
import com.norvavan.hoursekeeper.library.protocol.device.VerificationRegistrationRequest;
import com.norvavan.hoursekeeper.library.protocol.device2.DeviceDestroyRequest;
import com.norvavan.hoursekeeper.library.protocol.device2.DeviceLockInfoRequest;
import com.norvavan.hoursekeeper.library.protocol.device2.DeviceVersionCheckRequest;
import com.norvavan.hoursekeeper.library.protocol.device2.LockNetworkFindRequest;
import com.norvavan.hoursekeeper.library.protocol.device2.LockNetworkSetRequest;
import com.norvavan.hoursekeeper.library.protocol.device2.LockRelationUpdateRequest;
import com.norvavan.hoursekeeper.library.protocol.device2.UnlockRecordAddRequest;
import com.norvavan.hoursekeeper.library.protocol.device2.UnlockRecordDeleteRequest;
import com.norvavan.hoursekeeper.library.protocol.device2.UnlockRecordsRequest;
import com.norvavan.hoursekeeper.library.protocol.fingerprint.AddFingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.fingerprint.CheckFingerOrCardUsedRequest;
import com.norvavan.hoursekeeper.library.protocol.fingerprint.DeleteFingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.fingerprint.FingerprintListRequest;
import com.norvavan.hoursekeeper.library.protocol.fingerprint.UpdateFingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.lock.LockAgingSetRequest;
import com.norvavan.hoursekeeper.library.protocol.lock.LockFocusSetRequest;
import com.norvavan.hoursekeeper.library.protocol.lock.LockRelationPhoneUpdateRequest;
import com.norvavan.hoursekeeper.library.protocol.lock.LockUnlockMethodSetRequest;
import com.norvavan.hoursekeeper.library.protocol.lock.LockUserAddRequest;
import com.norvavan.hoursekeeper.library.protocol.lock.LockUserDeleteRequest;
import com.norvavan.hoursekeeper.library.protocol.lock.LockUserDetailRequest;
import com.norvavan.hoursekeeper.library.protocol.lock.LockUserListRequest;
import com.norvavan.hoursekeeper.library.protocol.lock.LockUserRelationUpdateRequest;
import com.norvavan.hoursekeeper.library.protocol.lock.LockUserVisibilityRequest;
import com.norvavan.hoursekeeper.library.protocol.model.AccessScheduleRequest;
import com.norvavan.hoursekeeper.library.protocol.model.CardRequest;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceConfigRequest;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceInfoRequest;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceSwitchRequest;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

/**
 * app与服务器之间的协议
 */
public class ProtocolApi {

    /**
     * 管理接口
     */
    public static class ManageApi {

        /**
         * 查询设备列表
         */
        public static RequestCall listDevices(String userId, ResultCallback<List<Device>> callback) {
            // The RequestCall returned by send() is passed back so the caller can keep a handle on
            // the call, and the list arrives in the callback as List<Device>.
            return new DeviceListRequest(userId, callback).send();
        }

        /**
         * 获取临时密码数量
         */
        public static RequestCall getTempPsdSize(String userId, ResultCallback<TempPsdSize> callback) {
            // Only the user id is sent, and the reply is read as a TempPsdSize rather than a list.
            return new TempPsdSizeRequest(userId, callback).send();
        }

        /**
         * 查询临时密码
         */
        public static RequestCall getTempPsd(String userId, String deviceId, ResultCallback<TempPsd> callback) {
            // The query is sent through SendTempPwdRequest with both ids, and the reply is read as
            // a single TempPsd.
            return new SendTempPwdRequest(userId, deviceId, callback).send();
        }

        /**
         * 设置临时密码
         */
        public static RequestCall setTempPsd(String userId, String deviceId, String keyNum, Boolean access, ResultCallback<Object> callback) {
            // access is a boxed Boolean handed on unchanged, so a null reaches the request as
            // null; the reply is untyped (Object).
            return new AddTemporaryPwdRequest(userId, deviceId, keyNum, access, callback).send();
        }

        /**
         * 根据设备信息获取设备
         */
        public static RequestCall getDeviceByBean(DeviceInfoRequest deviceInfoBean, ResultCallback<Device> callback) {
            // Unlike listDevices, all inputs travel inside one DeviceInfoRequest bean that
            // AddLockRequest sends, and the reply comes back as one Device.
            return new AddLockRequest(deviceInfoBean, callback).send();
        }

        public static RequestCall setPasswordTime(String channel, Integer time, ResultCallback<Object> callback) {
            // Only the power and the device id (channel) are set. The setters below use the same
            // request class the same way, each with one field plus the device id.
            DeviceSwitchRequest bean = new DeviceSwitchRequest();
            bean.setPower(time);
            bean.setDeviceId(channel);
            // Sent through UpdateLockRequest; the other fields of this new bean are not set
            // anywhere in this method.
            return new UpdateLockRequest(bean, callback).send();
        }

        /**
         * A new bean per call means flags from earlier calls are never carried over; here flag is
         * stored in recordEnable.
         */
        public static RequestCall setEnabledFlag(String channel, boolean flag, ResultCallback<Object> callback) {
            DeviceSwitchRequest bean = new DeviceSwitchRequest();
            bean.setRecordEnable(flag);
            bean.setDeviceId(channel);
            return new UpdateLockRequest(bean, callback).send();
        }

        /**
         * Both booleans go in one request, flag into alarmEnable and silenceAlarm into fireAlarm,
         * so one UpdateLockRequest carries both values.
         */
        public static RequestCall setFlags(String channel, boolean flag, boolean silenceAlarm, ResultCallback<Object> callback) {
            DeviceSwitchRequest bean = new DeviceSwitchRequest();
            bean.setAlarmEnable(flag);
            bean.setFireAlarm(silenceAlarm);
            bean.setDeviceId(channel);
            return new UpdateLockRequest(bean, callback).send();
        }

        /**
         * name is stored in the bean's newOwnerId field before the update is sent.
         */
        public static RequestCall setPasswordName(String channel, String name, ResultCallback<Object> callback) {
            DeviceSwitchRequest bean = new DeviceSwitchRequest();
            bean.setNewOwnerId(name);
            bean.setDeviceId(channel);
            return new UpdateLockRequest(bean, callback).send();
        }

        /**
         * note is carried in the bean's version field.
         */
        public static RequestCall setNote(String channel, String note, ResultCallback<Object> callback) {
            DeviceSwitchRequest bean = new DeviceSwitchRequest();
            bean.setVersion(note);
            bean.setDeviceId(channel);
            return new UpdateLockRequest(bean, callback).send();
        }

        /**
         * Sends a bean holding only the device id, but through NbudpRequest rather than
         * UpdateLockRequest like the setters above.
         */
        public static RequestCall setLockSettings(String channel, ResultCallback<Object> callback) {
            DeviceSwitchRequest req = new DeviceSwitchRequest();
            req.setDeviceId(channel);
            return new NbudpRequest(req, callback).send();
        }

        /**
         * Builds a generic BaseRequest with the named params "address" and "lockIMEI" instead of a
         * typed bean, and sends it via VerificationRegistrationRequest; the reply is a raw String.
         */
        public static RequestCall getLockInfo(String address, String lockIMEI, ResultCallback<String> callback) {
            BaseRequest req = new BaseRequest();
            req.addParams("address", address);
            req.addParams("lockIMEI", lockIMEI);
            return new VerificationRegistrationRequest(req, callback).send();
        }

        /**
         * Returns void, so the RequestCall from send() is dropped and the caller gets no handle on
         * the call; url is sent under the "deviceId" key and the result arrives as an Integer.
         */
        public static void countUsers(String url, ResultCallback<Integer> mCallback) {
            BaseRequest requestBean = new BaseRequest();
            requestBean.addParams("deviceId", url);
            new LockStatusRequest(requestBean, mCallback).send();
        }

        /**
         * 根据型号查询
         */
        public static void queryModel(String deviceName, ResultCallback<String> mCallback) {
            // Also void; deviceName is sent under the "model" key, and the reply is a raw String.
            BaseRequest requestBean = new BaseRequest();
            requestBean.addParams("model", deviceName);
            new QueryFingerImageRequest(requestBean, mCallback).send();
        }

        /**
         * Void like the two methods above; url goes under "deviceId" and the int type under
         * "type", both in one BaseRequest sent via CheckFingerOrCardUsedRequest.
         */
        public static void sendRecordType(String url, int type, ResultCallback<Object> mCallback) {
            BaseRequest requestBean = new BaseRequest();
            requestBean.addParams("deviceId", url);
            requestBean.addParams("type", type);
            new CheckFingerOrCardUsedRequest(requestBean, mCallback).send();
        }
    }

    /**
     * 门锁接口
     */
    public static class LockApi {
        /**
         * Each LockApi method hands its arguments to one request class and returns that request's
         * RequestCall; here the whole LockUserRequest goes through LockUserAddRequest and the
         * reply is read as a LockUser.
         */
        public static RequestCall getLockUser(LockUserRequest requestBean, ResultCallback<LockUser> callback) {
            return new LockUserAddRequest(requestBean, callback).send();
        }

        public static RequestCall setLockFlag(String userId, String deviceId, boolean flag, ResultCallback<Object> callback) {
            // The boolean travels with the user and device ids through LockFocusSetRequest, in
            // that order.
            return new LockFocusSetRequest(userId, deviceId, flag, callback).send();
        }

        public static RequestCall sendCommand(AccessScheduleRequest requestBean, ResultCallback<Object> callback) {
            // The AccessScheduleRequest bean is handed unchanged to LockAgingSetRequest.
            return new LockAgingSetRequest(requestBean, callback).send();
        }

        public static RequestCall deleteUser(String userId, String deviceId, ResultCallback<Object> callback) {
            // Both ids are passed in order to LockUserDeleteRequest; the reply is untyped.
            return new LockUserDeleteRequest(userId, deviceId, callback).send();
        }

        public static RequestCall listLockUsers(String userId, ResultCallback<List<LockUser>> callback) {
            // Only the user id is sent, and the reply is read as a List<LockUser>.
            return new LockUserListRequest(userId, callback).send();
        }

        public static RequestCall findLockUser(String userId, String deviceId, String userId1, ResultCallback<LockUser> callback) {
            // Arguments are positional: the first and third are both user ids and reach
            // LockUserDetailRequest in the order given, with deviceId between them.
            return new LockUserDetailRequest(userId, deviceId, userId1, callback).send();
        }

        public static RequestCall updateLockUsers(String userId, String userId1, List<String> validityPeriod, ResultCallback<Object> callback) {
            // The validityPeriod list is passed with the two ids to LockUnlockMethodSetRequest as
            // is.
            return new LockUnlockMethodSetRequest(userId, userId1, validityPeriod, callback).send();
        }

        public static RequestCall resetLock(LockUserRequest requestBean, ResultCallback<Object> callback) {
            // Takes the same LockUserRequest bean type as getLockUser and setLockNotify, but sends
            // it through LockUserRelationUpdateRequest.
            return new LockUserRelationUpdateRequest(requestBean, callback).send();
        }

        public static RequestCall setLockNotify(LockUserRequest requestBean, ResultCallback<Object> callback) {
            // Same bean type again, sent through LockRelationPhoneUpdateRequest.
            return new LockRelationPhoneUpdateRequest(requestBean, callback).send();
        }

        public static RequestCall queryLockInfo(String url, String type, ResultCallback<String> mCallback) {
            BaseRequest req = new BaseRequest();
            req.addParams("userId", url);
            req.addParams("deviceId", type);
            // url is sent under the "userId" key and type under "deviceId", then both go through
            // LockUserVisibilityRequest.
            return new LockUserVisibilityRequest(req, mCallback).send();
        }

        /**
         * 卡片接口
         */
        public static class CardApi {
            public static RequestCall getCard(CardRequest requestBean, ResultCallback<CardBean> callback) {
                // The CardRequest bean goes through AddCardRequest and the reply is read as a
                // CardBean, whereas addCard sends the same bean type via UpdateCardRequest with an
                // untyped reply.
                return new AddCardRequest(requestBean, callback).send();
            }

            public static RequestCall listCards(String userId, String userId1, ResultCallback<List<CardBean>> callback) {
                // Two string ids are passed positionally to CardListRequest, and the reply is a
                // List<CardBean>.
                return new CardListRequest(userId, userId1, callback).send();
            }

            public static RequestCall addCard(CardRequest cardRequest, ResultCallback<Object> callback) {
                return new UpdateCardRequest(cardRequest, callback).send();
            }

            public static RequestCall removeCard(String userId, String userId1, ResultCallback<Object> callback) {
                // Both ids go to DeleteCardRequest in the order given.
                return new DeleteCardRequest(userId, userId1, callback).send();
            }
        }

        /**
         * 指纹接口
         */
        public static class FingerprintApi {
            public static RequestCall getFingerprint(FingerprintRequest requestBean, ResultCallback<Fingerprint> callback) {
                // Mirrors CardApi: the bean goes through AddFingerprintRequest and the reply is
                // read as a Fingerprint.
                return new AddFingerprintRequest(requestBean, callback).send();
            }

            public static RequestCall deleteFingerprint(String userId, ResultCallback<Object> callback) {
                // Only one id is sent, unlike the two-id list call below.
                return new DeleteFingerprintRequest(userId, callback).send();
            }

            public static RequestCall listFingerprints(String userId, String userId1, ResultCallback<List<Fingerprint>> callback) {
                // Two ids are passed positionally, and the reply is a List<Fingerprint>.
                return new FingerprintListRequest(userId, userId1, callback).send();
            }

            public static RequestCall addFingerprint(FingerprintRequest fingerprintRequest, ResultCallback<Object> callback) {
                // Sends the bean through UpdateFingerprintRequest; the reply is untyped.
                return new UpdateFingerprintRequest(fingerprintRequest, callback).send();
            }
        }
    }

    /**
     * 设备接口
     */
    public static class DeviceApi {
        /**
         * 获取Wifi信息
         */
        public static RequestCall getWifiInfo(String userId, ResultCallback<WifiInfo> callback) {
            // Only the user id is sent, and the reply is read as a WifiInfo.
            return new LockNetworkFindRequest(userId, callback).send();
        }

        public static RequestCall setWifi(String userId, String deviceId, String powerNum, Boolean userNum, ResultCallback<Object> callback) {
            // powerNum (String) and userNum (Boolean) are passed positionally after the two ids.
            return new LockNetworkSetRequest(userId, deviceId, powerNum, userNum, callback).send();
        }

        public static RequestCall setWifiEnabled(String userId, Boolean enable, ResultCallback<Object> callback) {
            // Uses another LockNetworkSetRequest constructor: the user id, the enable value, and a
            // fixed true as the third argument that callers cannot change.
            return new LockNetworkSetRequest(userId, enable, true, callback).send();
        }

        public static RequestCall bindDevice(DeviceConfigRequest requestBean, ResultCallback<Object> callback) {
            // The DeviceConfigRequest bean is sent unchanged through LockRelationUpdateRequest.
            return new LockRelationUpdateRequest(requestBean, callback).send();
        }

        public static RequestCall resetDevice(String userId, ResultCallback<Object> callback) {
            // Only the user id is given to DeviceDestroyRequest; the reply is untyped.
            return new DeviceDestroyRequest(userId, callback).send();
        }

        /**
         * 获取设备
         */
        public static RequestCall getDevice(String userId, ResultCallback<Device> callback) {
            // Only the user id is sent, and the reply is read as a single Device.
            return new DeviceLockInfoRequest(userId, callback).send();
        }

        public static RequestCall setDeviceName(String userId, String userId1, Integer bytesFromTimeMillis, String userId2, ResultCallback<Object> callback) {
            // All four values go to UnlockRecordAddRequest in the order received.
            return new UnlockRecordAddRequest(userId, userId1, bytesFromTimeMillis, userId2, callback).send();
        }

        public static RequestCall listUnlockRecords(String userId, Integer userId1, Integer recordId, Long userId2, Long userId3, String recordId1, Integer dateStart, Integer endDate, ResultCallback<List<UnlockRecord>> callback) {
            // Eight caller values plus two fixed ones are sent: null in seventh place and 2 in
            // eighth, just before dateStart and endDate, so callers cannot change those two.
            return new UnlockRecordsRequest(userId, userId1, recordId, userId2, userId3, recordId1, null, 2, dateStart, endDate, callback).send();
        }

        public static RequestCall clearDevice(String channel, ResultCallback<Object> callback) {
            // The channel is the only argument given to UnlockRecordDeleteRequest.
            return new UnlockRecordDeleteRequest(channel, callback).send();
        }

        /**
         * 检测设备升级
         */
        public static RequestCall getVersionInfo(String channel, ResultCallback<DeviceVersionInfo> callback) {
            // The channel is sent alone, and the reply is read as a DeviceVersionInfo.
            return new DeviceVersionCheckRequest(channel, callback).send();
        }

        public static final int MODE_NONE = 0;
        public static final int MODE_LIMIT = 7;

        public static class AlarmApi {

            public static RequestCall setAlarmEnabled(String userId, boolean flag, ResultCallback<Object> callback) {
                // The boolean goes with the user id to SetUnlockAlarmRequest.
                return new SetUnlockAlarmRequest(userId, flag, callback).send();
            }

            public static RequestCall addAlarm(String userId, String deviceId, String imgUrl, ResultCallback<Object> callback) {
                // imgUrl is passed as the third argument after the two ids.
                return new AddAlarmPersonRequest(userId, deviceId, imgUrl, callback).send();
            }

            public static RequestCall deleteAlarm(String userId, ResultCallback<Object> callback) {
                // Builds the same DeleteAlarmPersonRequest from the same single argument as
                // clearAlarm, so the two calls send identical requests.
                return new DeleteAlarmPersonRequest(userId, callback).send();
            }

            public static RequestCall listAlarmPersons(String userId, ResultCallback<List<AlarmPerson>> callback) {
                // Only the user id is sent, and the reply is read as a List<AlarmPerson>.
                return new AlarmPersonListRequest(userId, callback).send();
            }

            public static RequestCall clearAlarm(String userId, ResultCallback<Object> callback) {
                return new DeleteAlarmPersonRequest(userId, callback).send();
            }


            public static RequestCall listAlarmFingerprints(String userId, ResultCallback<List<Fingerprint>> callback) {
                // Written with the full package name because the imported FingerprintListRequest
                // from the fingerprint package has the same simple name; this alarm one takes only
                // the user id.
                return new com.norvavan.hoursekeeper.library.protocol.alarm.FingerprintListRequest(userId, callback).send();
            }
        }
    }
}
