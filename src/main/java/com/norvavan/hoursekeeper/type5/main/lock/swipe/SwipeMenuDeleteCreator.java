/*
 * Builds a single red delete action for each row of a swipe-menu list. Every create call adds one
 * item that is one fifth of the screen width wide, so a 1080 width gives 216, with a white title
 * of size 14.
 */
package com.norvavan.hoursekeeper.type5.main.lock.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.hoursekeeper.type5.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

public class SwipeMenuDeleteCreator implements SwipeMenuCreator {
    private Context mContext;
    private String mTitle;


    public SwipeMenuDeleteCreator(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem openItem = new SwipeMenuItem(mContext);
        openItem.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.main_red)));
        openItem.setWidth(ScreenInfo.getInstance().getWidth().shortValue() / 5);
        // The title is loaded from the common delete string only when none has been set, and the
        // result is kept. A later setTitle therefore still changes the label for rows created
        // after it, and setting null brings the default back.
        if (mTitle == null) {
            mTitle = mContext.getString(R.string.common_delete);
        }
        openItem.setTitle(mTitle);
        openItem.setTitleSize(14);
        openItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(openItem);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
