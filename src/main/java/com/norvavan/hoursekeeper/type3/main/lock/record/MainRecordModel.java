/*
 * Plain data holder that groups a day label string and a week number with the unlock records
 * listed under them; it has no logic, so the code that fills it decides how the three values
 * relate.
 */
package com.norvavan.hoursekeeper.type3.main.lock.record;

import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;

import java.util.List;

public class MainRecordModel{
    private String dayForYears;
    private List<UnlockRecord> itemList;
    private int weeks;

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
