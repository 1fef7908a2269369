/*
 * Binds each fast fingerprint row to a display name and its creation time.
 */
package com.norvavan.hoursekeeper.type4.main.lock.fingerprint;

import android.content.Context;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4ItemFastFingerprintBinding;
import com.norvavan.base.framework.util.DateFormatUtil;

import java.util.List;

public class FastFingerprintAdapter extends BaseBindingAdapter<Fingerprint, Type4ItemFastFingerprintBinding> {

    /**
     * Used for string lookups; the activity passes the application context here.
     */
    Context context;

    public FastFingerprintAdapter(Context context, List<Fingerprint> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type4_item_fast_fingerprint;
    }

    @Override
    protected void bingdingView(int position, Fingerprint item, Type4ItemFastFingerprintBinding binding) {
        // A null or empty key name falls back to the fast-fingerprint label with the key id
        // appended and no separator. For example, key id 5 shows the label followed by "5".
        if (item.getKeyName() == null || item.getKeyName().isEmpty()) {
            binding.tvName.setText(context.getString(R.string.public_fast_fingerpoint) + item.getKeyId());
        } else {
            binding.tvName.setText(item.getKeyName());
        }
        // Shows the creation time as year-month-day with 24-hour time and seconds.
        binding.tvTime.setText(DateFormatUtil.format(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
