/*
 * Backs a fingerprint list that can end with an extra "add" cell. getCount reports the list size
 * plus num, and any position past the list shows the add layout instead of a name. closeAddBtn
 * removes that trailing cell and refreshes the list.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint;

import android.content.Context;
import android.view.View;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3FingerprintListItemBinding;

import java.util.List;

public class FingerprintListAdapter extends BaseBindingAdapter<Fingerprint, Type3FingerprintListItemBinding> {

    /**
     * Number of trailing add cells: 1 by default and 0 after closeAddBtn.
     */
    int num = 1;
    List<Fingerprint> list;

    public FingerprintListAdapter(Context context, List<Fingerprint> beans) {
        super(context, beans);
        list = beans;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type3_fingerprint_list_item;
    }

    @Override
    public int getCount() {
        return list.size() + num;
    }

    public void closeAddBtn() {
        num = 0;
        notifyDataSetChanged();
    }

    @Override
    protected void bingdingView(int position, Fingerprint entity, Type3FingerprintListItemBinding dataBinding) {
        // Positions at or past list.size() are the add cell. For those, entity is not read, so
        // only the add layout is shown.
        if (position < list.size()) {
            dataBinding.llImg.setVisibility(View.VISIBLE);
            dataBinding.llAdd.setVisibility(View.GONE);
            dataBinding.name.setText(entity.getFingerName());
        } else {
            dataBinding.llImg.setVisibility(View.GONE);
            dataBinding.llAdd.setVisibility(View.VISIBLE);
        }
    }

}
