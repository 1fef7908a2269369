/*
 * Binds each alarm contact in the list to a row of the item layout, filling the name and phone
 * views. The activity passes in its own list and calls notifyDataSetChanged after each change so
 * the rows follow it.
 */
package com.norvavan.hoursekeeper.type5.main.lock.alarm.correlation;

import android.content.Context;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.AlarmPerson;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5AlarmCorrelationItemBinding;

import java.util.List;

/**
 * 报警人列表适配器
 */
public class AlarmCorrelationAdapter extends BaseBindingAdapter<AlarmPerson, Type5AlarmCorrelationItemBinding> {


    public AlarmCorrelationAdapter(Context context, List<AlarmPerson> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type5_alarm_correlation_item;
    }


    @Override
    protected void bingdingView(int position, AlarmPerson alarmPerson, Type5AlarmCorrelationItemBinding binding) {
        binding.name.setText(alarmPerson.getPersonName());
        binding.phone.setText(alarmPerson.getPhone());
    }
}
