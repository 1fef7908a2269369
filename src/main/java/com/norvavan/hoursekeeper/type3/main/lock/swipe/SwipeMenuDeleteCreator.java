/*
 * Builds one red delete-style action item for each swipe menu the list view asks for. The title
 * can be set beforehand with setTitle; otherwise the first create call fills it with the common
 * delete string and keeps that value for later menus.
 */
package com.norvavan.hoursekeeper.type3.main.lock.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.hoursekeeper.type3.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

/**
 * 侧滑item
 */

public class SwipeMenuDeleteCreator implements SwipeMenuCreator {
    private Context mContext;
    private String mTitle;

    public SwipeMenuDeleteCreator(Context context) {
        this.mContext = context;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                mContext);
        deleteItem.setBackground(new ColorDrawable(mContext.getResources().getColor(
                R.color.main_red)));
        // Each item is one fifth of the screen width, so a 1080-pixel-wide screen gives 216; the
        // width goes through shortValue first, which would truncate widths above 32767.
        deleteItem.setWidth(ScreenInfo.getInstance().getScreenWidth()
                .shortValue() / 5);
        // The default title is filled in lazily and then stored, so a later setTitle replaces it
        // for menus created after that call.
        if (mTitle == null) {
            mTitle = mContext.getString(R.string.common_delete);
        }
        deleteItem.setTitle(mTitle);
        deleteItem.setTitleSize(14);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
