package com.norvavan.hoursekeeper.type4.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.type4.main.lock.record.MainRecordModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the type4 screens: sizes in pixels, grouping of unlock records by day, day arithmetic
 * for the record filters, and the popup placement on Android 7.0.
 */
public class MyTools {

    private MyTools() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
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
     * One MainRecordModel per day (unlockTime, else createTime), in the order the records came
     * (newest first from the server). weeks: 0 = Sunday … 6 = Saturday, the common_week_days index.
     */
    public static List<MainRecordModel> getDateArray(List<UnlockRecord> records) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Map<String, MainRecordModel> days = new LinkedHashMap<>();
        Calendar calendar = Calendar.getInstance();
        for (UnlockRecord record : records) {
            Date date = new Date(recordTime(record));
            String day = dayFormat.format(date);
            MainRecordModel model = days.get(day);
            if (model == null) {
                model = new MainRecordModel();
                model.setDayForYears(day);
                calendar.setTime(date);
                model.setWeeks(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
                model.setItemList(new ArrayList<UnlockRecord>());
                days.put(day, model);
            }
            model.getItemList().add(record);
        }
        return new ArrayList<>(days.values());
    }

    /** The time a record is listed under: unlockTime, else createTime. */
    public static long recordTime(UnlockRecord record) {
        return record.getUnlockTime() != null ? record.getUnlockTime() : record.getCreateTime();
    }

    /** The same moment the given number of days earlier. */
    public static Date getDateBefore(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /** Midnight (00:00:00.000) at the start of date's day. */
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
     * On Android 7.0 a popup as tall as the window is drawn at the top instead of below the anchor,
     * so it is placed at the anchor's bottom edge on screen.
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
