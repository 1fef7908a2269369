/*
 * Lists a user's door cards and can add one trailing add-card cell after them. getCount returns
 * the list size plus num, which starts at 1, so three cards give a count of 4 and position 3 is
 * the add cell. bingdingView shows the name row for positions inside the list and the add cell for
 * any position after it. closeAddBtn sets num to 0 and refreshes the list, so the count equals the
 * card count and the add cell disappears.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.card;

import android.content.Context;
import android.view.View;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3CardAddListItemBinding;

import java.util.List;

public class CardListAdapter extends BaseBindingAdapter<CardBean, Type3CardAddListItemBinding> {
    int num = 1;
    List<CardBean> list;
    public CardListAdapter(Context context, List<CardBean> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type3_card_add_list_item;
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
    protected void bingdingView(int position, CardBean entity, Type3CardAddListItemBinding dataBinding) {
        // Any position at or past list.size() is the extra add cell. Only inside the list is the
        // entity's card name shown.
        if (position < list.size()) {
            dataBinding.llImg.setVisibility(View.VISIBLE);
            dataBinding.llAdd.setVisibility(View.GONE);
            dataBinding.name.setText(entity.getCardName());
        }else {
            dataBinding.llImg.setVisibility(View.GONE);
            dataBinding.llAdd.setVisibility(View.VISIBLE);
        }
    }
}
