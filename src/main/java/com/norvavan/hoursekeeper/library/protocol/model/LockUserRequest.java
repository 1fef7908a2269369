/*
 * Builds lock user parameters and moves field values between a LockUser and the request.
 */
package com.norvavan.hoursekeeper.library.protocol.model;

import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

/**
 * 锁用户请求类。
 *
 */
public class LockUserRequest extends BaseRequest {

	public void setDeviceId(String deviceId) {
		addParams("deviceId", deviceId);
	}

	public void setUserId(String userId) {
		addParams("userId", userId);
	}

	public void setRoleName(String roleName) {
		addParams("roleName", roleName);
	}

	public void setPhone(String phone) {
		addParams("phone", phone);
	}

	public void setRole(int role) {
		addParams("role", role);
	}

	/**
	 * 赋值
	 * 
	 * @param mLockUser
	 */
	public void copyFromLockUser(LockUser mLockUser) {
		// Copies five fields, including userId. Order does not matter, since each call writes its
		// own key, and mLockUser must be non-null.
		setUserId(mLockUser.getUserId());
		setRoleName(mLockUser.getRoleName());
		setPhone(mLockUser.getPhone());
		setDeviceId(mLockUser.getDeviceId());
		setRole(mLockUser.getRole());
	}

	/**
	 * Writes back role name, phone, device id and role but not userId, so the target keeps its own
	 * userId.
	 */
	public void copyToLockUser(LockUser lockUser) {
		lockUser.setRoleName((String) getRequestParams().get("roleName"));
		lockUser.setPhone((String) getRequestParams().get("phone"));
		lockUser.setDeviceId((String) getRequestParams().get("deviceId"));
		lockUser.setRole(Integer.parseInt((String) getRequestParams().get("role")));
	}
}
