// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves:
// only the members this app calls, plus the item list the list view reads back.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** The buttons revealed when one list row is swiped, in order. */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
