/*
 * Binds each fingerprint row: the role name and finger name go into two text views. The user's
 * icon is loaded with Glide, center-cropped and passed through a circle border transformation,
 * with the default head drawable shown if loading fails.
 */
package com.norvavan.hoursekeeper.type5.main.lock.alarm.fingerprint;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5AlarmFingerprintListItemBinding;

import java.util.List;

public class AlarmFingerprintAdapter extends BaseBindingAdapter<Fingerprint, Type5AlarmFingerprintListItemBinding> {

    public AlarmFingerprintAdapter(Context context, List<Fingerprint> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type5_alarm_fingerprint_list_item;
    }

    @Override
    protected void bingdingView(int position, Fingerprint item, Type5AlarmFingerprintListItemBinding binding) {
        // The userName view shows the role name, not a user name.
        binding.userName.setText(item.getRoleName());
        binding.fingerName.setText(item.getFingerName());

        RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.drawable.public_user_head_img).transform(new CircleBorderTransformation(mContext));
        Glide.with(mContext).load(item.getUserIcon()).apply(requestOptions).into(binding.userHeadPic);
    }
}
