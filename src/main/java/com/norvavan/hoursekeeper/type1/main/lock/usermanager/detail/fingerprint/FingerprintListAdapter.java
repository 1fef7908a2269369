/*
 * Shows each fingerprint's name in a list and adds one trailing "add" cell, which closeAddBtn
 * removes. The count is the list size plus num, and the cell builder picks the layout by comparing
 * the position with the list size.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.fingerprint;

import android.content.Context;
import android.view.View;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1FingerprintListItemBinding;

import java.util.List;

public class FingerprintListAdapter extends BaseBindingAdapter<Fingerprint,Type1FingerprintListItemBinding> {

    /**
     * Either 1 or 0 extra cells. Example: three fingerprints give a count of 4, and position 3 is
     * the add cell.
     */
    int num=1;
    List<Fingerprint> list;
    public FingerprintListAdapter(Context context, List<Fingerprint> list) {
        super(context, list);
        this.list=list;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type1_fingerprint_list_item;
    }

    @Override
    public int getCount() {
        return list.size()+num;
    }

    public void closeAddBtn(){
        num=0;
        // Refreshing makes the view drop the trailing add cell.
        notifyDataSetChanged();
    }

    @Override
    protected void bingdingView(int i, Fingerprint bean,Type1FingerprintListItemBinding binding) {
        // Positions below the list size show a name; the position equal to the size shows the add
        // layout.
        if(i<list.size()){
            binding.llImg.setVisibility(View.VISIBLE);
            binding.llAdd.setVisibility(View.GONE);
            binding.name.setText(bean.getFingerName());
        }else {
            binding.llImg.setVisibility(View.GONE);
            binding.llAdd.setVisibility(View.VISIBLE);
        }

    }
}
