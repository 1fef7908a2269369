/*
 * Builds parameters that describe a device: identity, address, fingerprint, phone and card slot
 * counts, product details, firmware version, power, time zone and location. Each setter adds one
 * addParams key, except setUserAndLockAddress, which fills two.
 */
package com.norvavan.hoursekeeper.library.protocol.model;

import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

/**
 * 设备信息请求类。
 *
 */

public class DeviceInfoRequest extends BaseRequest {
	public void setDeviceId(String deviceId) {
		addParams("deviceId", deviceId);
	}

	public void setDeviceName(String deviceName) {
		addParams("deviceName", deviceName);
	}

	public void setAddress(String address) {
		addParams("address", address);
	}

	public void setChannelCode(String channelCode) {
		addParams("channelCode", channelCode);
	}

	/**
	 * The slot count setters take primitive ints, so null cannot be passed here, unlike the
	 * Integer counters on Device.
	 */
	public void setFingerAllowed(int fingerAllowed) {
		addParams("fingerAllowed", fingerAllowed);
	}

	public void setFingerUsed(int fingerUsed) {
		addParams("fingerUsed", fingerUsed);
	}

	public void setPhoneAllowed(int phoneAllowed) {
		addParams("phoneAllowed", phoneAllowed);
	}

	public void setPhoneUsed(int phoneUsed) {
		addParams("phoneUsed", phoneUsed);
	}

	public void setCardAllowed(int cardAllowed) {
		addParams("cardAllowed", cardAllowed);
	}

	public void setCardUsed(int cardUsed) {
		addParams("cardUsed", cardUsed);
	}

	public void setProductName(String productName) {
		addParams("productName", productName);
	}

	public void setBrand(String brand) {
		addParams("brand", brand);
	}

	public void setModel(String model) {
		addParams("model", model);
	}

	public void setType(int type) {
		addParams("type", type);
	}

	public void setVersion(String version) {
		addParams("version", version);
	}

	/**
	 * Power is taken as a String here, whereas DeviceSwitchRequest.setPower takes an int.
	 */
	public void setPower(String newPower) {
		addParams("power", newPower);
	}

	public void setTimeZone(int timeZone) {
		addParams("timeZone", timeZone);
	}

	/**
	 * Sends the same address under both userAddress and lockAddress.
	 */
	public void setUserAndLockAddress(String address) {
		addParams("userAddress", address);
		addParams("lockAddress", address);
	}

	public void setLockCityCode(String lockCityCode) {
		addParams("lockCityCode", lockCityCode);
	}
}
