/*
 * Binds each Fingerprint in the list shared with FastFingerprintActivity to one row, showing its
 * name and creation time.
 */
package com.norvavan.hoursekeeper.type3.main.lock.fingerprint;

import android.content.Context;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3ItemFastFingerprintBinding;
import com.norvavan.base.framework.util.DateFormatUtil;

import java.util.List;

public class FastFingerprintAdapter extends BaseBindingAdapter<Fingerprint, Type3ItemFastFingerprintBinding> {


    Context context;

    public FastFingerprintAdapter(Context context, List<Fingerprint> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type3_item_fast_fingerprint;
    }

    @Override
    protected void bingdingView(int position, Fingerprint date, Type3ItemFastFingerprintBinding viewDataBinding) {
        // A null key name falls back to the fast fingerprint label followed by the key id, so key
        // id 4 gives the label then 4. A non-null name, even an empty one, is shown as it is.
        if (date.getKeyName() == null)
            viewDataBinding.tvName.setText(context.getString(R.string.public_fast_fingerpoint)+date.getKeyId());
        else
            viewDataBinding.tvName.setText(date.getKeyName());
        // createTime is rendered with the pattern yyyy-MM-dd HH:mm:ss, which gives a 24-hour
        // clock.
        viewDataBinding.tvTime.setText(DateFormatUtil.formatDate(date.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
