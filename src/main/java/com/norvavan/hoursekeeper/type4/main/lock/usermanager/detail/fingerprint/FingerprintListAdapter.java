/*
 * Shows a user's fingerprints, one row each, followed by a trailing row for adding a new one until
 * closeAddBtn removes it.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.fingerprint;

import android.content.Context;
import android.view.View;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4FingerprintListItemBinding;

import java.util.List;

public class FingerprintListAdapter extends
        BaseBindingAdapter<Fingerprint, Type4FingerprintListItemBinding> {

    /**
     * The same list given to the base class; getCount and bingdingView both size rows against it.
     */
    List<Fingerprint> list;
    /**
     * Number of extra rows after the fingerprints: 1 shows the add row, and 0 after closeAddBtn.
     */
    int num = 1;


    public FingerprintListAdapter(Context context, List<Fingerprint> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type4_fingerprint_list_item;
    }

    @Override
    public int getCount() {
        // For example, 3 fingerprints give 4 rows while the add row is shown, and 3 after
        // closeAddBtn.
        return list.size() + num;
    }

    public void closeAddBtn(){
        num = 0;
        notifyDataSetChanged();
    }

    @Override
    protected void bingdingView(int position, Fingerprint item,
                                Type4FingerprintListItemBinding binding) {
        // Positions below list.size() show a fingerprint name. The position equal to list.size()
        // is the add row and does not read item.
        if (position < list.size()) {
            binding.llImg.setVisibility(View.VISIBLE);
            binding.llAdd.setVisibility(View.GONE);
            binding.name.setText(item.getFingerName());
        } else {
            binding.llImg.setVisibility(View.GONE);
            binding.llAdd.setVisibility(View.VISIBLE);
        }
    }
}
