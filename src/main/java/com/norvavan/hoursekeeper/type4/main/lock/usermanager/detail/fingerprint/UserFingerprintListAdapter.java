/*
 * Adapter that binds each Fingerprint to a list row, showing its name and showing the check image
 * only when its alarm flag is set.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.fingerprint;

import android.content.Context;
import android.view.View;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserFingerprintListItemBinding;

import java.util.List;

public class UserFingerprintListAdapter extends BaseBindingAdapter<Fingerprint, Type4UserFingerprintListItemBinding> {

    public UserFingerprintListAdapter(Context context, List<Fingerprint> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type4_user_fingerprint_list_item;
    }

    @Override
    protected void bingdingView(int position, final Fingerprint mFingerprint, Type4UserFingerprintListItemBinding mDataBinding) {
        mDataBinding.name.setText(mFingerprint.getFingerName());
        if (mFingerprint.isAlarmEnable()) {
            mDataBinding.checkImage.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.checkImage.setVisibility(View.GONE);
        }
    }
}
