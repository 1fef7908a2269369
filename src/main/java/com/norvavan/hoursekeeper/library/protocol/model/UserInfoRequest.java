/*
 * Builds user profile parameters: nickname, id card, address, gender, birthday timestamp, user
 * address and address code.
 */
package com.norvavan.hoursekeeper.library.protocol.model;

import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

/**
 * 用户信息请求类。
 *
 */

public class UserInfoRequest extends BaseRequest {

	public void setNickName(String name) {
		addParams("nickName", name);
	}

	public void setIdCard(String idCard) {
		addParams("idCard", idCard);
	}

	public void setAddress(String address) {
		addParams("address", address);
	}

	public void setGender(Integer gender) {
		addParams("gender", gender);
	}

	public void setBirthday(Long birthday) {
		//时间戳
		addParams("birthday", birthday);
	}

	public void setUserAddress(String userAddress) {
		addParams("userAddress", userAddress);
	}

	public void setUserAddressCode(String userAddressCode) {
		//地址编号
		addParams("userAddressCode", userAddressCode);
	}

	/**
	 * Copies all seven profile fields through the matching setters, passing each value unchanged,
	 * so null fields are also handed to addParams. mUserInfo itself must be non-null.
	 */
	public void copyFromUserInfo(UserInfo mUserInfo) {
		setNickName(mUserInfo.getNickName());
		setIdCard(mUserInfo.getIdCard());
		setAddress(mUserInfo.getAddress());
		setGender(mUserInfo.getGender());
		setBirthday(mUserInfo.getBirthday());
		setUserAddress(mUserInfo.getUserAddress());
		setUserAddressCode(mUserInfo.getUserAddressCode());
	}
}
