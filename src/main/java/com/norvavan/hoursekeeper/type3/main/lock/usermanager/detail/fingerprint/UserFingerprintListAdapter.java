/*
 * Binds each fingerprint to one list row showing its name. The row's check image is visible only
 * when that fingerprint's alarm is enabled. The adapter works on the list passed in, so changes
 * made to that list show up after notifyDataSetChanged.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint;

import android.content.Context;
import android.view.View;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserFingerprintListItemBinding;

import java.util.List;

public class UserFingerprintListAdapter extends BaseBindingAdapter<Fingerprint, Type3UserFingerprintListItemBinding> {

    public UserFingerprintListAdapter(Context mContext, List<Fingerprint> mList) {
        super(mContext, mList);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type3_user_fingerprint_list_item;
    }

    @Override
    protected void bingdingView(int position, Fingerprint fingerprint, Type3UserFingerprintListItemBinding binding) {
        binding.name.setText(fingerprint.getFingerName());
        // GONE rather than INVISIBLE, so a row without the alarm takes no space for the check
        // image.
        if (fingerprint.isAlarmEnable()) {
            binding.checkImage.setVisibility(View.VISIBLE);
        } else {
            binding.checkImage.setVisibility(View.GONE);
        }
    }

}
