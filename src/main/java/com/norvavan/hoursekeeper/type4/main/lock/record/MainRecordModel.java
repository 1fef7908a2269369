/*
 * Plain holder pairing a list of unlock records with a week number and a day string. It has no
 * logic, and each getter returns exactly the reference or value last passed to its setter.
 */
package com.norvavan.hoursekeeper.type4.main.lock.record;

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
