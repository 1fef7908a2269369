/*
 * Builds parameter sets for type 2 lock operations and sends each one through its own request
 * class, with results reported through the caller's ResultCallback. Adding and deleting each run
 * as two chained calls. reqAddDevice1 first sends DeviceAddToTelecomRequest and posts the full
 * DeviceAddRequest only if that succeeds. deleteDevice sends DeviceDeleteRequest and hands off to
 * ProtocolApi.DeviceApi.resetDevice only if that succeeds. The other methods are single requests
 * keyed by an id, and each method builds a fresh BaseRequest, so no state is shared between calls.
 */
package com.norvavan.hoursekeeper.type2.protocol.http;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.prefs.AepPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.protocol.params.DeviceAddParams;
import com.norvavan.hoursekeeper.type2.protocol.request.DeviceAddRequest;
import com.norvavan.hoursekeeper.type2.protocol.request.DeviceAddToTelecomRequest;
import com.norvavan.hoursekeeper.type2.protocol.request.DeviceCommandRequest;
import com.norvavan.hoursekeeper.type2.protocol.request.DeviceDeleteRequest;
import com.norvavan.hoursekeeper.type2.protocol.request.DeviceFCUsed;
import com.norvavan.hoursekeeper.type2.protocol.request.DeviceKeyChangeRequest;
import com.norvavan.hoursekeeper.type2.protocol.request.DeviceKeyList;
import com.norvavan.hoursekeeper.type2.protocol.request.DeviceOpenFarRequest;
import com.norvavan.hoursekeeper.type2.protocol.request.DeviceWifiAndPowerRequest;
import com.norvavan.hoursekeeper.type2.protocol.response.CanOpenFar;
import com.norvavan.hoursekeeper.type2.protocol.response.LockKeyResp;
import com.norvavan.hoursekeeper.type2.protocol.response.SignalAndPowerResp;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Request;

public class Type2ProtocolLockDevice extends ProtocolApi {
	
	/**
	 * Holds only static calls; the methods that return RequestCall let the caller keep the call,
	 * while the void ones drop it after send.
	 */
	public static class TYPE2 {
		
		private static RequestCall addLockToTelecom(BaseRequest protocolParams, ResultCallback<Object> resultCallback) {
			return new DeviceAddToTelecomRequest(protocolParams, resultCallback).send();
		}
		
		/**
		 * Second step of reqAddDevice1: it fills DeviceAddParams with fixed values (power "100",
		 * 200 fingerprints, phones and cards allowed, one of each used) and sends it. The IMEI
		 * fills both address and IMEI, no location code is set, and env stays unset when appEvn is
		 * null.
		 */
		static RequestCall doDeviceAddRequest(
				final String appEvn,
				String deviceName,
				String brand,
				String productName,
				String model,
				String imei,
				String locationAddress,
				ResultCallback<Device> resultCallback) {
			DeviceAddParams params = new DeviceAddParams();
			if (appEvn != null) {
				params.setAppEvn(appEvn);
			}
			params.setPower("100");
			params.setFingerUsed(1);
			params.setFingerAllowed(200);
			params.setPhoneUsed(1);
			params.setPhoneAllowed(200);
			params.setCardUsed(1);
			params.setCardAllowed(200);
			params.setVersion("A0.1.063_20171211");
			params.setDeviceName(deviceName);
			params.setChannelCode("YOUR_CHANNEL_CODE");
			params.setModel(model);
			params.setAddress(imei);
			params.setType(2);
			params.setProductName(productName);
			params.setBrand(brand);
			params.setTimeZone(DateFormatUtil.getTimeZone());
			params.setIMEI(imei);
			params.setLocationAddress(locationAddress);
			return new DeviceAddRequest(params, resultCallback).send();
		}
		
		/**
		 * 添加设备
		 */
		public static RequestCall reqAddDevice(String deviceName, String brand, String productName,
		                                       String model, String address, String locationAddress,
		                                       String locationCode, ResultCallback<Device> resultCallback) {
			// Its defaults differ from doDeviceAddRequest: power is "81", 150 phones are allowed
			// instead of 200, a location code is sent, and no env is set.
			DeviceAddParams params = new DeviceAddParams();
			params.setPower("81");
			params.setFingerUsed(1);
			params.setFingerAllowed(200);
			params.setPhoneUsed(1);
			params.setPhoneAllowed(150);
			params.setCardUsed(1);
			params.setCardAllowed(200);
			params.setVersion("A0.1.063_20171211");
			params.setDeviceName(deviceName);
			params.setChannelCode("YOUR_CHANNEL_CODE");
			params.setModel(model);
			params.setAddress(address);
			params.setType(2);
			params.setProductName(productName);
			params.setBrand(brand);
			params.setTimeZone(DateFormatUtil.getTimeZone());
			// The address argument is also sent as the IMEI.
			params.setIMEI(address);
			params.setLocationAddress(locationAddress);
			params.setLocationCode(locationCode);
			return new DeviceAddRequest(params, resultCallback).send();
		}
		
		/**
		 * 添加设备
		 */
		public static void reqAddDevice1(final String appEnv, final String deviceName, final String brand, final String productName,
		                                 final String model, final String imei,
		                                 final String address, final ResultCallback<Device> resultCallback) {
			// The registration step sends the IMEI and model under the server's parameter names,
			// with productType fixed to "2" to match setType(2) in the add request.
			BaseRequest protocolParams = new BaseRequest();
			protocolParams.addParams("lockIMEI", imei);
			protocolParams.addParams("deviceType", model);
			protocolParams.addParams("productType", "2");
			if (appEnv != null) {
				protocolParams.addParams("env", appEnv);
			}
			// The AEP flag is read from stored preferences on every call rather than held here.
			boolean isAepPlatform = AepPrefs.isAepPlatform(AntsApplication.getInstance2());
			protocolParams.addParams("isAEP", isAepPlatform);
			protocolParams.addParams("userId", AntsApplication.getUserInfo().getUserId());
			// The add request follows only on success, and address is passed through as
			// locationAddress, not as address; onAfter on that path is left to DeviceAddRequest.
			addLockToTelecom(protocolParams, new ResultCallback<Object>() {
				@Override
				public void onSuccess(Object bean, int requestId, String msg) {
					//调用中电信接口成功
					doDeviceAddRequest(appEnv, deviceName, brand, productName,
							model, imei, address, resultCallback);
				}
				
				// For code 20424 the caller gets a toast and onAfter but never onFailure. Any
				// other failure reaches onFailure as code 1111 with the server message, while
				// onAfter still receives the requestId that came back.
				@Override
				public void onFailure(int requestId, String message) {
					//中电信接口失败
					// 20424: the lock has already been added
					if (requestId == 20424) {
						ToastUtil.showToast(R.string.public_lock_is_added);
						resultCallback.onAfter(requestId);
					} else {
						resultCallback.onFailure(1111, message);
						resultCallback.onAfter(requestId);
					}
				}
			});
		}
		
		
		/**
		 * commandType 1 and validTime 30 are fixed here, so callers choose only the device.
		 */
		public static RequestCall farOpenDoorAndValidTime(String deviceId, ResultCallback<Object> call) {
			BaseRequest protocolParams = new BaseRequest();
			protocolParams.addParams("deviceId", deviceId);
			protocolParams.addParams("commandType", 1);
			protocolParams.addParams("validTime", 30);
			return new DeviceCommandRequest(protocolParams, call).send();
		}
		
		
		/**
		 * Sends only the device id and is used by deleteDevice, whereas the public overload below
		 * also passes the IMEI and env.
		 */
		private static void deleteDeviceToTelecom(String deviceId, ResultCallback<Object> resultCallback) {
			BaseRequest protocolParams = new BaseRequest();
			protocolParams.addParams("deviceId", deviceId);
			new DeviceDeleteRequest(protocolParams, resultCallback).send();
		}
		
		
		/**
		 * Unlike the add path, env is added without a null check, and this overload does not chain
		 * into resetDevice.
		 */
		public static void deleteDeviceToTelecom(String deviceId, String imei, String appEvn, ResultCallback<Object> resultCallback) {
			BaseRequest protocolParams = new BaseRequest();
			protocolParams.addParams("deviceId", deviceId);
			protocolParams.addParams("lockIMEI", imei);
			protocolParams.addParams("env", appEvn);
			new DeviceDeleteRequest(protocolParams, resultCallback).send();
		}
		
		/**
		 * 删除设备
		 */
		public static void deleteDevice(final String deviceId, final ResultCallback<Object> resultCallback) {
			// The reset runs only after the delete request succeeds and then reports to
			// resultCallback itself. On failure, the delete's code and message are passed on
			// unchanged and onAfter is called here.
			deleteDeviceToTelecom(deviceId, new ResultCallback<Object>() {
				@Override
				public void onStart(Request request, int id) {
					super.onStart(request, id);
				}
				
				@Override
				public void onSuccess(Object resp, int requestId, String msg) {
					//中电信接口删除成功
					ProtocolApi.DeviceApi.resetDevice(deviceId, resultCallback);
				}
				
				@Override
				public void onFailure(int requestId, String message) {
					resultCallback.onFailure(requestId, message);
					resultCallback.onAfter(requestId);
				}
				
				
			});
		}
		
		//判断是否可以远程开门
		public static void isOpenFar(String deviceId, String userId, ResultCallback<CanOpenFar> callback) {
			// Both the device and the user are sent, so the answer in CanOpenFar applies to that
			// pair.
			BaseRequest protocolParams = new BaseRequest();
			protocolParams.addParams("deviceId", deviceId);
			protocolParams.addParams("userId", userId);
			new DeviceOpenFarRequest(protocolParams, callback).send();
		}
		
		//获取指纹列表
		public static void getFingerPrint(String deviceId, ResultCallback<List<LockKeyResp>> callback) {
			BaseRequest protocolParams = new BaseRequest();
			protocolParams.addParams("deviceId", deviceId);
			// keyType 1 selects fingerprints here and in getDeviceFingerUsed, while getCardList
			// and getDeviceCardUsed use 2 for cards, so these values must change together.
			protocolParams.addParams("keyType", 1);
			new DeviceKeyList(protocolParams, callback).send();
		}
		
		//获取卡列表
		public static void getCardList(String deviceId, ResultCallback<List<LockKeyResp>> callback) {
			BaseRequest protocolParams = new BaseRequest();
			protocolParams.addParams("deviceId", deviceId);
			protocolParams.addParams("keyType", 2);
			new DeviceKeyList(protocolParams, callback).send();
		}
		
		//获取设备指纹使用数量
		public static void getDeviceFingerUsed(String deviceId, ResultCallback<Object> callback) {
			BaseRequest protocolParams = new BaseRequest();
			protocolParams.addParams("deviceId", deviceId);
			protocolParams.addParams("keyType", 1);
			// DeviceFCUsed serves both counts, and only keyType tells them apart.
			new DeviceFCUsed(protocolParams, callback).send();
		}
		
		//获取设备门禁卡使用数量
		public static void getDeviceCardUsed(String deviceId, ResultCallback<Object> callback) {
			BaseRequest protocolParams = new BaseRequest();
			protocolParams.addParams("deviceId", deviceId);
			protocolParams.addParams("keyType", 2);
			new DeviceFCUsed(protocolParams, callback).send();
		}
		
		//修改指纹或者门禁卡名称
		public static void modifyKeyName(String id, String name, ResultCallback<Object> callback) {
			BaseRequest protocolParams = new BaseRequest();
			// The key is addressed by the given id rather than by a deviceId, so the caller must
			// hold the key's own id.
			protocolParams.addParams("id", id);
			protocolParams.addParams("keyName", name);
			new DeviceKeyChangeRequest(protocolParams, callback).send();
		}
		
		//获取wifi和电量
		public static void getWifiAndPower(String deviceId, ResultCallback<SignalAndPowerResp> callback) {
			BaseRequest protocolParams = new BaseRequest();
			protocolParams.addParams("deviceId", deviceId);
			// Only the device id is sent, and signal and battery come back parsed as
			// SignalAndPowerResp.
			new DeviceWifiAndPowerRequest(protocolParams, callback).send();
		}
	}
}
