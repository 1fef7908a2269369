/*
 * Supplies a swipe menu with one delete button. Each create call adds a single item with a red
 * background, a width of one fifth of the screen and a white title of size 14.
 */
package com.norvavan.hoursekeeper.type4.main.lock.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.hoursekeeper.type4.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

public class SwipeMenuDeleteCreator implements SwipeMenuCreator {
    private Context mContext;
    /**
     * Null until it is set or until the first create call fills it with the common delete string;
     * a title set before that is kept.
     */
    private String mTitle;

    public SwipeMenuDeleteCreator(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(mContext);
        item.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.main_red)));
        // one fifth of the screen width
        item.setWidth(ScreenInfo.getInstance().getScreenWidth().shortValue() / 5);
        if (mTitle == null) {
            mTitle = mContext.getString(R.string.common_delete);
        }
        item.setTitle(mTitle);
        item.setTitleSize(14);
        item.setTitleColor(Color.WHITE);
        menu.addMenuItem(item);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
