// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves.
package com.baoyz.swipemenulistview;

/** Fills the swipe menu of a list row; called once for every row the list shows. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
