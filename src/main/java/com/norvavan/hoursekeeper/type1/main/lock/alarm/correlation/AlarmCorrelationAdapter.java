/*
 * Renders each AlarmPerson as one row of the type1_alarm_correlation_item layout, showing the
 * person's name and phone.
 */
package com.norvavan.hoursekeeper.type1.main.lock.alarm.correlation;

import android.content.Context;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.AlarmPerson;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1AlarmCorrelationItemBinding;

import java.util.List;

/**
 * 报警人员列表 Adapter
 */
public class AlarmCorrelationAdapter extends BaseBindingAdapter<AlarmPerson, Type1AlarmCorrelationItemBinding> {


    public AlarmCorrelationAdapter(Context context, List<AlarmPerson> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type1_alarm_correlation_item;
    }

    /**
     * Fills one row's two text views from its AlarmPerson. No other field of the person appears in
     * the row.
     */
    @Override
    protected void bingdingView(int position, AlarmPerson data, Type1AlarmCorrelationItemBinding binding) {
        binding.name.setText(data.getPersonName());
        binding.phone.setText(data.getPhone());
    }
}
