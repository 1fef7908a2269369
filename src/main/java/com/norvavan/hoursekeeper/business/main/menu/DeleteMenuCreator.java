/*
 * Builds the single red delete item of a swipe menu, one fifth of the screen width wide. The label
 * comes from setTitle if one was given. Otherwise the first create call loads the common delete
 * string and keeps it, so later menus reuse that value.
 */
package com.norvavan.hoursekeeper.business.main.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.hoursekeeper.R;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

/**
 * <br> 滑动删除菜单
 */
public class DeleteMenuCreator implements SwipeMenuCreator {

    private Context context;

    /**
     * 菜单名称：刪除
     */
    private String title;

    public DeleteMenuCreator(Context context) {
        this.context = context;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(context);
        // 设置背景色
        deleteItem.setBackground(new ColorDrawable(context.getResources().getColor(R.color.main_red)));
        // 设置宽
        deleteItem.setWidth(ScreenInfo.getInstance().getScreenWidth() / 5);
        // 設置標題
        if (title == null) {
            // Cached in the field: getTitle returns null until either this line or setTitle runs,
            // and a title set later replaces it for menus built afterwards.
            title = context.getString(R.string.common_delete);
        }
        deleteItem.setTitle(title);
        // 设置字体大小
        deleteItem.setTitleSize(14);
        // 设置字体颜色
        deleteItem.setTitleColor(0xFFFFFFFF);
        menu.addMenuItem(deleteItem);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Passing null makes the next create reload the default delete string.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
