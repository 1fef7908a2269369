/*
 * Binds each Fingerprint to a row from type5_user_fingerprint_list_item, showing its name and
 * showing a check image only while its alarm is enabled.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.fingerprint;

import android.content.Context;
import android.view.View;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserFingerprintListItemBinding;

import java.util.List;

/**
 * 智能锁指纹列表
 */
public class UserFingerprintListAdapter extends BaseBindingAdapter<Fingerprint, Type5UserFingerprintListItemBinding> {

    public UserFingerprintListAdapter(Context context, List<Fingerprint> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type5_user_fingerprint_list_item;
    }

    /**
     * The check image is set to GONE rather than hidden, so rows without an alarm leave no space
     * for it. The activity calls notifyDataSetChanged after flipping a flag, which makes this run
     * again.
     */
    @Override
    protected void bingdingView(int position, Fingerprint fingerprint, Type5UserFingerprintListItemBinding binding) {
        binding.name.setText(fingerprint.getFingerName());
        if (fingerprint.isAlarmEnable()) {
            binding.checkImage.setVisibility(View.VISIBLE);
        } else {
            binding.checkImage.setVisibility(View.GONE);
        }
    }
}
