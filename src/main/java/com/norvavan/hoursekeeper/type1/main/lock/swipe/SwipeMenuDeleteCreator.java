/*
 * Supplies every swipe menu it is given with one delete button: red background, a fifth of the
 * screen width and white 14-size title text. The title is read from resources on the first create
 * call unless setTitle supplied one earlier.
 */
package com.norvavan.hoursekeeper.type1.main.lock.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.hoursekeeper.type1.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

public class SwipeMenuDeleteCreator implements SwipeMenuCreator {
    private Context mContext;


    /**
     * 删除
     */
    private String mTitle;


    public SwipeMenuDeleteCreator(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Called per menu, so each call builds a new item and appends it to the menu passed in.
     */
    @Override
    public void create(SwipeMenu menu) {

        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
        deleteItem.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.main_red)));


        // One fifth of the current screen width; on a 1080-pixel-wide screen the button is 216
        // pixels wide.
        deleteItem.setWidth(ScreenInfo.getInstance().getScreenWidth() / 5); // 设置宽度
        /**
         * 设置标题名称
         */
        if (mTitle == null) {
            // The string is resolved only while no title is set, and the result is kept, so later
            // menus reuse it without another lookup.
            mTitle = mContext.getString(R.string.common_delete);
        }
        deleteItem.setTitle(mTitle);


        /**
         * 设置标题字体大小和颜色
         */
        deleteItem.setTitleSize(14);
        deleteItem.setTitleColor(Color.WHITE);


        /**
         * 添加到对象中
         */
        menu.addMenuItem(deleteItem);

    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Takes effect for menus built after this call; passing null makes the next create call load
     * the default string again.
     */
    public void setTitle(String title) {
        mTitle = title;
    }


}
