package com.norvavan.hoursekeeper.type4.main.lock.alarm.fingerprint;

import android.content.Context;

import com.a.a.c_2;
import com.a.a.h.g;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4AlarmFingerprintListItemBinding;

import java.util.List;

/**
 * Binds one alarm fingerprint row: role name, fingerprint name and user icon.
 */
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
        // The userName view shows the role name, not a personal name.
        dataBinding.userName.setText(item.getRoleName());
        dataBinding.fingerName.setText(item.getFingerName());

        // A new options object is built each time a row is bound.
        g options = new g()
                .m()
                .f(R.drawable.public_user_head_img)
                .b(new CircleBorderTransformation(mContext));

        c_2.c(mContext)
                .b(item.getUserIcon())
                .a(options)
                .a(dataBinding.userHeadPic);
    }
}
