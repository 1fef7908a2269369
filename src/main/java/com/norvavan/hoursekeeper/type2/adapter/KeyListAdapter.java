package com.norvavan.hoursekeeper.type2.adapter;

import android.content.Context;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2ItemKeylistBinding;
import com.norvavan.hoursekeeper.type2.protocol.response.LockKeyResp;

import java.util.List;

/**
 * Rows of KeyListActivity: the key's name and when it was added. type 1 = cards, else
 * fingerprints; a key without a name shows the same default label LockKeyChangeActivity checks
 * names against (kind prefix + key id).
 */
public class KeyListAdapter extends BaseBindingAdapter<LockKeyResp, Type2ItemKeylistBinding> {

    private final int type;

    public KeyListAdapter(Context context, List<LockKeyResp> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type2_item_keylist;
    }

    @Override
    protected void bingdingView(int position, LockKeyResp key, Type2ItemKeylistBinding binding) {
        if (key.getKeyName() == null || "".equals(key.getKeyName())) {
            binding.tvName.setText(mContext.getString(type == 1 ? R.string.public_user_card_list : R.string.public_fingerprint) + key.getKeyId());
        } else {
            binding.tvName.setText(key.getKeyName());
        }
        binding.tvTime.setText(DateFormatUtil.formatDate(key.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
