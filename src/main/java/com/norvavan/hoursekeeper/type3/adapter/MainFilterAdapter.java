/*
 * Keeps one selected index and colors each row by comparing that row's position with it.
 */
package com.norvavan.hoursekeeper.type3.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3ItemFilterBinding;

import java.util.List;

/**
 * Entries of the record filter popup (the day ranges or the user names); the selected entry is
 * drawn red.
 */
public class MainFilterAdapter extends BaseBindingAdapter<String, Type3ItemFilterBinding> {

    /**
     * Row 0 is drawn selected until setSelected is called.
     */
    private int selected = 0;

    public MainFilterAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type3_item_filter;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        // Redraws every row, so the old selection loses its red.
        notifyDataSetChanged();
    }

    @Override
    protected void bingdingView(int position, String text, Type3ItemFilterBinding binding) {
        binding.tvText.setText(text);
        // A selected index outside the list, such as -1, leaves every row in guide_text. Both
        // branches set a color, so a row bound earlier as selected is reset.
        if (position == selected) {
            binding.tvText.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        } else {
            binding.tvText.setTextColor(ContextCompat.getColor(mContext, R.color.guide_text));
        }
    }
}
