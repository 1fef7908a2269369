/*
 * Bridges a DragIndicatorView callback to the adapter's CategoryDismissListener and remembers
 * which row the badge belongs to. Only callback a forwards, and it does nothing while no listener
 * is set; b and c are empty.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import com.xinlan.dragindicator.DragIndicatorView;

class CategoryDismissAdapterListener implements DragIndicatorView.a_2 {
    final MessageCategoryAdapter parent;
    final int position;

    CategoryDismissAdapterListener(MessageCategoryAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void a(DragIndicatorView view) {
        if (parent.listener != null) {
            parent.listener.onDismiss(position);
        }
    }

    @Override
    public void b(DragIndicatorView view) {

    }

    @Override
    public void c(DragIndicatorView view) {

    }
}
