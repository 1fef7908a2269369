package com.norvavan.hoursekeeper.type3.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3ItemMainRecordBinding;
import com.norvavan.hoursekeeper.type3.main.lock.record.MainRecordModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Record list of the record and alarm fragments: one item per day (date, weekday), holding one
 * line per record of that day (time, who, how). setThemeColor(THEME_ALARM) shows the alarm type
 * in red instead of the unlock method.
 */
public class MainRecordAdapter extends BaseBindingAdapter<MainRecordModel, Type3ItemMainRecordBinding> {

    /** The value MainAlarmFragment passes for its alarm list. */
    public static final int THEME_ALARM = 111;

    private int themeColor = 0;
    private final String[] weekDays;

    public MainRecordAdapter(Context context, List<MainRecordModel> list) {
        super(context, list);
        // Index 0 is Sunday, as in the weekRepeat of lock users.
        weekDays = context.getResources().getStringArray(R.array.common_week_days);
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type3_item_main_record;
    }

    @Override
    protected void bingdingView(int position, MainRecordModel model, Type3ItemMainRecordBinding binding) {
        binding.tvTime.setText(model.getDayForYears());
        binding.tvWeeks.setText(model.getWeeks() < weekDays.length ? weekDays[model.getWeeks()] : "");
        binding.llItems.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        for (UnlockRecord record : model.getItemList()) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);

            TextView time = new TextView(mContext);
            time.setText(format.format(new Date(recordTime(record))));
            time.setPadding(0, 0, 24, 0);
            row.addView(time);

            TextView content = new TextView(mContext);
            String name = record.getRoleName() == null ? "" : record.getRoleName() + " ";
            if (themeColor == THEME_ALARM) {
                int alarmType = record.getAlarmType() == null ? 0 : record.getAlarmType();
                content.setText(name + UnlockRecord.getAlarmType(alarmType));
                content.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            } else {
                int method = record.getUnlockMethod() == null ? 0 : record.getUnlockMethod();
                content.setText(name + UnlockRecord.getUnlockMethod(method));
            }
            row.addView(content);
            binding.llItems.addView(row);
        }
    }

    /** The time a record is shown under: unlockTime, else createTime (as MyTools.getDateArray groups). */
    private static long recordTime(UnlockRecord record) {
        return record.getUnlockTime() != null ? record.getUnlockTime() : record.getCreateTime();
    }
}
