/*
 * Holds a list of unlock records together with an int week value and a string day label. The
 * getters and setters do no checks and no copying, so the list reference is stored as given and
 * may be null until it is set.
 */
package com.norvavan.hoursekeeper.type5.main.lock.record;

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
