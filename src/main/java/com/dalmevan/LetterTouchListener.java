/*
 * Scrolls the list to the first contact in the letter touched on the side bar.
 */
package com.dalmevan;

class LetterTouchListener implements SideBar.OnTouchingLetterChangedListener {
    final SortListView listView;

    LetterTouchListener(SortListView listView) {
        this.listView = listView;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = listView.adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            // Adds the header count because ListView positions include header rows while adapter
            // positions do not.
            listView.listView.setSelection(position + listView.listView.getHeaderViewsCount());
        }
    }
}
