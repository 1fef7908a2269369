/*
 * Binds each Fingerprint to a row of the alarm fingerprint list: the role name and finger name
 * fill two text views, and the user icon is loaded with Glide, center-cropped and drawn inside a
 * circular border, with the default head image shown instead when the icon cannot be loaded.
 */
package com.norvavan.hoursekeeper.type3.main.lock.alarm.fingerprint;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3AlarmFingerprintListItemBinding;

import java.util.List;

public class AlarmFingerprintAdapter extends BaseBindingAdapter<Fingerprint,Type3AlarmFingerprintListItemBinding> {

    public AlarmFingerprintAdapter(Context context, List<Fingerprint> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type3_alarm_fingerprint_list_item;
    }

    @Override
    protected void bingdingView(int position, Fingerprint item, Type3AlarmFingerprintListItemBinding binding) {
        binding.userName.setText(item.getRoleName());
        binding.fingerName.setText(item.getFingerName());
        // With no fallback set, Glide shows the error head image both when loading the icon fails
        // and when getUserIcon returns null.
        RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.public_user_head_img).transform(new CircleBorderTransformation(mContext));
        Glide.with(mContext).load(item.getUserIcon()).apply(options).into(binding.userHeadPic);
    }
}
