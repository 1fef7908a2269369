/*
 * Binds each Fingerprint to a list row that shows its name and creation time, for the list
 * screen's ListView.
 */
package com.norvavan.hoursekeeper.type5.main.lock.fingerprint;

import android.content.Context;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5ItemFastFingerprintBinding;
import com.norvavan.base.framework.util.DateFormatUtil;

import java.util.List;

//门锁指纹适配器
public class FastFingerprintAdapter extends BaseBindingAdapter<Fingerprint, Type5ItemFastFingerprintBinding> {

    Context context;

    public FastFingerprintAdapter(Context context, List<Fingerprint> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type5_item_fast_fingerprint;
    }

    @Override
    protected void bingdingView(int position, Fingerprint item, Type5ItemFastFingerprintBinding binding) {
        // Only a null name takes the fallback, which is the generic fingerprint label followed by
        // keyId, e.g. the label plus 7 for keyId 7.
        if (item.getKeyName() == null) {
            binding.tvName.setText(context.getString(R.string.public_fast_fingerpoint) + item.getKeyId());
        } else {
            binding.tvName.setText(item.getKeyName());
        }
        // createTime is shown as year-month-day and hours:minutes:seconds on a 24-hour clock.
        binding.tvTime.setText(DateFormatUtil.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
