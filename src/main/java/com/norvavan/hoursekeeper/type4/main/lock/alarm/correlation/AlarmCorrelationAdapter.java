/*
 * Binds each AlarmPerson to one row of the type4_alarm_correlation_item layout, showing the
 * person's name and phone number.
 */
package com.norvavan.hoursekeeper.type4.main.lock.alarm.correlation;

import android.content.Context;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.AlarmPerson;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4AlarmCorrelationItemBinding;

import java.util.List;

/**
 * alarm correlation adapter
 */

public class AlarmCorrelationAdapter extends BaseBindingAdapter<AlarmPerson, Type4AlarmCorrelationItemBinding> {

    public AlarmCorrelationAdapter(Context context, List<AlarmPerson> infos) {
        super(context, infos);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type4_alarm_correlation_item;
    }

    @Override
    protected void bingdingView(int i, AlarmPerson info, Type4AlarmCorrelationItemBinding binding) {
        binding.name.setText(info.getPersonName());
        binding.phone.setText(info.getPhone());
    }
}
