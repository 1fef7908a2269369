/*
 * Builds the parameters for an access schedule request: user, device, date range, repeating week
 * days, daily time range and an aging switch. Each setter stores its value through addParams under
 * a fixed key.
 */
package com.norvavan.hoursekeeper.library.protocol.model;

import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

import java.util.List;

/**
 * 访问计划请求参数类。
 *
 */

public class AccessScheduleRequest extends BaseRequest {
	public void setUserId(String mUserId) {
		addParams("userId", mUserId);
	}

	public void setDeviceId(String mDeviceId) {
		addParams("deviceId", mDeviceId);
	}

	public void setStartDate(Long mStartDate) {
		addParams("startDate", mStartDate);
	}

	public void setEndDate(Long mEndDate) {
		addParams("endDate", mEndDate);
	}

	/**
	 * Joins the list with commas and no spaces, so [1, 3, 5] becomes "1,3,5". A null or empty list
	 * still adds the weekRepeat key, with an empty string as its value.
	 */
	public void setWeekRepeat(List<Integer> weekRepeat) {
		StringBuilder sb = new StringBuilder("");
		if (weekRepeat != null) {
			for (int i = 0; i < weekRepeat.size(); i++) {
				if (i > 0) {
					sb.append(",");
				}
				sb.append(weekRepeat.get(i));
			}
		}
		addParams("weekRepeat", sb.toString());
	}

	public void setStartTime(Long mStartTime) {
		addParams("startTime", mStartTime);
	}

	public void setEndTime(Long mEndTime) {
		addParams("endTime", mEndTime);
	}

	public void setAgingEnable(Boolean mAgingEnable) {
		addParams("agingEnable", mAgingEnable);
	}

}
