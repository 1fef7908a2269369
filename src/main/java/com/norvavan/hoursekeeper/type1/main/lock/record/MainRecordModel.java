/*
 * Plain holder that groups a list of unlock records with an int weekday value and a date label
 * string, passed in and out through setters and getters with no checks.
 */
package com.norvavan.hoursekeeper.type1.main.lock.record;

import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;

import java.util.List;

public class MainRecordModel {

    /**
     * Stores the caller's list reference as given, so later changes made through that list show up
     * here too.
     */
    private List<UnlockRecord> itemList;
    private int weeks; //星期几
    private String dayForYears; //天还年份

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
