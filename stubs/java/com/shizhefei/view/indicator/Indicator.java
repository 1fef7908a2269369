// Stand-in for ViewPagerIndicator (shizhefei, com.shizhefei.view), which no registry serves: only
// the member the in-tree com.shizhefei.view.indicator.a.a_2 (OnTransitionTextListener) needs.
package com.shizhefei.view.indicator;

import android.view.View;

public interface Indicator {

    /** Told how far an item is into its selected state while the pager moves. */
    interface OnTransitionListener {
        /** selectPercent: 0 = not selected, 1 = fully selected. */
        void onTransition(View view, int position, float selectPercent);
    }
}
