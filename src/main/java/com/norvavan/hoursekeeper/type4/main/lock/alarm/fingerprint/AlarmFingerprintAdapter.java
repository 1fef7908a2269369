/*
 * Binds each alarm Fingerprint to a list row, showing the owner's role name, the finger's name and
 * the owner's avatar as a bordered circle.
 */
package com.norvavan.hoursekeeper.type4.main.lock.alarm.fingerprint;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4AlarmFingerprintListItemBinding;

import java.util.List;

public class AlarmFingerprintAdapter extends BaseBindingAdapter<Fingerprint, Type4AlarmFingerprintListItemBinding> {

    public AlarmFingerprintAdapter(Context context, List<Fingerprint> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type4_alarm_fingerprint_list_item;
    }

    @Override
    protected void bingdingView(int position, Fingerprint item, Type4AlarmFingerprintListItemBinding dataBinding) {
        dataBinding.userName.setText(item.getRoleName());
        dataBinding.fingerName.setText(item.getFingerName());

        // The avatar is center-cropped and then drawn as a bordered circle; if loading fails, the
        // default head image is shown instead.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.public_user_head_img)
                .transform(new CircleBorderTransformation(mContext));

        // Each bind starts a new Glide load for the row's image view, so a recycled row gets the
        // icon of its new item rather than the old one.
        Glide.with(mContext)
                .load(item.getUserIcon())
                .apply(options)
                .into(dataBinding.userHeadPic);
    }
}
