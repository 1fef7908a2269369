// Stand-in for HackyViewPager, the support-ViewPager subclass of the PhotoView sample (not in
// PhotoView 1.2.4, which is used for real): only what the app's layout and ViewPagerActivity use.
package uk.co.senab.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pages full-screen PhotoViews; all paging is the support ViewPager's own.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
