package com.norvavan.hoursekeeper.type2.utils;

import android.content.Context;

import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.type2.model.MainRecordModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen-size and record-grouping helpers of the type2 screens.
 */
public class MyTools {

    /** Width of the window in pixels. */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Groups records by day ("yyyy-MM-dd" of unlockTime, else createTime) in the order they come
     * (the server sends newest first). weeks is the day of the week, 0 = Sunday.
     */
    public static List<MainRecordModel> getDateArray(List<UnlockRecord> records) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Map<String, MainRecordModel> days = new LinkedHashMap<>();
        Calendar calendar = Calendar.getInstance();
        for (UnlockRecord record : records) {
            long time = record.getUnlockTime() != null ? record.getUnlockTime() : record.getCreateTime();
            Date date = new Date(time);
            String day = format.format(date);
            MainRecordModel model = days.get(day);
            if (model == null) {
                model = new MainRecordModel();
                model.setDayForYears(day);
                calendar.setTime(date);
                model.setWeeks(calendar.get(Calendar.DAY_OF_WEEK) - 1);
                model.setItemList(new ArrayList<UnlockRecord>());
                days.put(day, model);
            }
            model.getItemList().add(record);
        }
        return new ArrayList<>(days.values());
    }
}
