/*
 * Plain data holder that pairs a list of UnlockRecord entries with a week number and a day string;
 * setters store the given references as they are, and fields stay null or 0 until set.
 */
package com.norvavan.hoursekeeper.type2.model;

import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;

import java.util.List;

public class MainRecordModel {
	
	private List<UnlockRecord> itemList;
	private int weeks;
	private String dayForYears;
	
	
	public List<UnlockRecord> getItemList() {
		return itemList;
	}
	
	
	public void setItemList(List<UnlockRecord> itemList) {
		this.itemList = itemList;
	}
	
	
	public int getWeeks() {
		return weeks;
	}
	
	
	public void setWeeks(int weeks) {
		this.weeks = weeks;
	}
	
	
	public String getDayForYears() {
		return dayForYears;
	}
	
	
	public void setDayForYears(String dayForYears) {
		this.dayForYears = dayForYears;
	}
	
	
}
