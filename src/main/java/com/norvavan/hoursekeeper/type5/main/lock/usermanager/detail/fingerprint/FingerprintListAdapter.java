/*
 * Lists a user's fingerprints and, while num is 1, adds one extra cell after them for adding a
 * print. getCount adds num to the list size, and bingdingView shows the name for positions inside
 * the list and the add layout for the extra position. closeAddBtn sets num to 0 and refreshes the
 * list, which removes that cell.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.fingerprint;

import android.content.Context;
import android.view.View;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5FingerprintListItemBinding;

import java.util.List;

public class FingerprintListAdapter extends BaseBindingAdapter<Fingerprint, Type5FingerprintListItemBinding> {
    /**
     * The same list object passed to the base adapter; the count and position checks use it.
     */
    List<Fingerprint> list;
    /**
     * 1 while the add cell is shown, 0 after closeAddBtn.
     */
    int num = 1;
    public FingerprintListAdapter(Context context, List<Fingerprint> datas) {
        super(context, datas);
        list = datas;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type5_fingerprint_list_item;
    }

    @Override
    public int getCount() {
        // For example, three prints give 4 cells while the add cell is shown, and 3 after
        // closeAddBtn.
        return list.size() + num;
    }

    public void closeAddBtn() {
        num = 0;
        notifyDataSetChanged();
    }

    @Override
    protected void bingdingView(int position, Fingerprint data, Type5FingerprintListItemBinding binding) {
        // The position equal to the list size is the add cell.
        if (position < list.size()){
            binding.llImg.setVisibility(View.VISIBLE);
            binding.llAdd.setVisibility(View.GONE);
            binding.name.setText(data.getFingerName());
        }else {
            binding.llImg.setVisibility(View.GONE);
            binding.llAdd.setVisibility(View.VISIBLE);
        }

    }


}
