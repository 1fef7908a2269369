/*
 * Binds each Fingerprint to a list row, showing its name and a check image only when its alarm
 * flag is set.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.fingerprint;

import android.content.Context;
import android.view.View;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserFingerprintListItemBinding;

import java.util.List;

/**
 * Row adapter over the activity's mFingerprintList; the activity's notifyDataSetChanged calls
 * redraw the rows from that list.
 */
public class UserFingerprintListAdapter extends BaseBindingAdapter<Fingerprint,Type1UserFingerprintListItemBinding> {


    public UserFingerprintListAdapter(Context ctx, List<Fingerprint> list) {
        super(ctx, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type1_user_fingerprint_list_item;
    }

    @Override
    protected void bingdingView(int position, Fingerprint item, Type1UserFingerprintListItemBinding binding) {
        binding.name.setText(item.getFingerName());

        // Both branches set visibility, so a row view reused for another fingerprint never keeps
        // the previous check state.
        if (item.isAlarmEnable()) {
            binding.checkImage.setVisibility(View.VISIBLE);
        } else {
            binding.checkImage.setVisibility(View.GONE);
        }
    }

}
