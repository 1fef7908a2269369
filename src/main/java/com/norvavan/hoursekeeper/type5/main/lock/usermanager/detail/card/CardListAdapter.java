/*
 * Lists a user's cards with one extra trailing cell for adding a card; closeAddBtn removes that
 * cell and refreshes the list.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.card;

import android.content.Context;
import android.view.View;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5CardAddListItemBinding;

import java.util.List;

public class CardListAdapter extends BaseBindingAdapter<CardBean, Type5CardAddListItemBinding> {
    List<CardBean> list;
    /**
     * Number of extra cells after the cards: 1 shows the add cell, and 0 after closeAddBtn.
     */
    int num = 1;

    public CardListAdapter(Context context, List<CardBean> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type5_card_add_list_item;
    }

    @Override
    public int getCount() {
        // For example, 3 cards give 4 rows, with position 3 as the add cell; after closeAddBtn the
        // count is 3.
        return list.size() + num;
    }


    public void closeAddBtn() {
        num = 0;
        notifyDataSetChanged();
    }

    @Override
    protected void bingdingView(int position, CardBean cardBean, Type5CardAddListItemBinding binding) {
        // Positions past the end of the list are the add cell, so cardBean is not read there.
        if (position < list.size()) {
            binding.llImg.setVisibility(View.VISIBLE);
            binding.llAdd.setVisibility(View.GONE);
            binding.name.setText(cardBean.getCardName());
        } else {
            binding.llImg.setVisibility(View.GONE);
            binding.llAdd.setVisibility(View.VISIBLE);
        }
    }
}
