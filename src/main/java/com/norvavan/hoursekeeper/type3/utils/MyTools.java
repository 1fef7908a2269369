package com.norvavan.hoursekeeper.type3.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.type3.main.lock.record.MainRecordModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers of the type3 screens: sizes, the record grouping by day, day arithmetic for the
 * record filters, and the popup placement.
 */
public class MyTools {

    private MyTools() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Groups records by their day (unlockTime, else createTime), keeping the order they came in
     * (the server sends the newest first). weeks is 0 for Sunday up to 6 for Saturday.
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

    /** The date the given number of days before date, same time of day. */
    public static Date getDateBefore(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /** The start (00:00:00.000) of date's day. */
    public static Date formatDateToNoHours(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * showAsDropDown for Android 7.0, where a popup as tall as the window is placed at the top
     * instead of under the anchor: it is put at the anchor's bottom on screen.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xoff, location[1] + anchor.getHeight() + yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
