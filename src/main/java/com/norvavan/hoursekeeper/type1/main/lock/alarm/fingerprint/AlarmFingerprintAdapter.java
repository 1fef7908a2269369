/*
 * Binds each Fingerprint to a list row: the role name, the fingerprint name, and the user icon
 * loaded through Glide into a circle-bordered image.
 */
package com.norvavan.hoursekeeper.type1.main.lock.alarm.fingerprint;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1AlarmFingerprintListItemBinding;

import java.util.List;

public class AlarmFingerprintAdapter extends BaseBindingAdapter<Fingerprint, Type1AlarmFingerprintListItemBinding> {

    public AlarmFingerprintAdapter(Context context, List<Fingerprint> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type1_alarm_fingerprint_list_item;
    }

    /**
     * New RequestOptions are built on each bind. If the icon fails to load, the default user head
     * drawable is shown instead.
     */
    @Override
    protected void bingdingView(int position, Fingerprint fingerprint, Type1AlarmFingerprintListItemBinding binding) {
        binding.userName.setText(fingerprint.getRoleName());
        binding.fingerName.setText(fingerprint.getFingerName());
        RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.drawable.public_user_head_img)
                .transform(new CircleBorderTransformation(mContext));
        Glide.with(mContext).load(fingerprint.getUserIcon()).apply(requestOptions).into(binding.userHeadPic);
    }
}
