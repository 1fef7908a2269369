/*
 * Adapter that shows each card's name, followed by one extra add cell that stays until closeAddBtn
 * removes it.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.card;

import android.content.Context;
import android.view.View;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1CardAddListItemBinding;

import java.util.List;

public class CardListAdapter extends BaseBindingAdapter<CardBean, Type1CardAddListItemBinding> {
    List<CardBean> list;
    /**
     * The number of extra cells after the cards: 1 shows the add cell, 0 hides it.
     */
    int num = 1;

    public CardListAdapter(Context context, List<CardBean> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type1_card_add_list_item;
    }

    @Override
    public int getCount() {
        // With 3 cards and num 1 this reports 4 rows.
        return (list.size() + num);
    }

    public void closeAddBtn() {
        // After this the count equals the card count, so no add cell is bound.
        num =0;
        notifyDataSetChanged();
    }
    @Override
    protected void bingdingView(int position, CardBean item, Type1CardAddListItemBinding binding) {
        // Positions below the list size show a card name. With 3 cards, position 3 is the add
        // cell.
        if (position < list.size()) {
            binding.llImg.setVisibility(View.VISIBLE);
            binding.llAdd.setVisibility(View.GONE);
            binding.name.setText(item.getCardName());
        } else {
            binding.llImg.setVisibility(View.GONE);
            binding.llAdd.setVisibility(View.VISIBLE);
        }
    }


}
