/*
 * Binds each AlarmPerson to one row of the alarm-contact list, putting its name and phone into the
 * item layout named by getItemViewId.
 */
package com.norvavan.hoursekeeper.type3.main.lock.alarm.correlation;

import android.content.Context;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.AlarmPerson;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3AlarmCorrelationItemBinding;

import java.util.List;

public class AlarmCorrelationAdapter extends BaseBindingAdapter<AlarmPerson, Type3AlarmCorrelationItemBinding> {
    public AlarmCorrelationAdapter(Context context, List<AlarmPerson> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type3_alarm_correlation_item;
    }

    @Override
    protected void bingdingView(int position, AlarmPerson data, Type3AlarmCorrelationItemBinding binding) {
        // Both text fields are set on every bind, so a reused row never keeps the previous
        // contact's values.
        binding.name.setText(data.getPersonName());

        binding.phone.setText(data.getPhone());

    }
}
