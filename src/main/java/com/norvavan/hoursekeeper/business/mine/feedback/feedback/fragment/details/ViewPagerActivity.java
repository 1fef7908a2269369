/*
 * Pages full-screen through feedback images. It reads the URL array and the starting index from
 * the intent, shows a one-based position counter such as 3/5, and updates it on each page change.
 * Its inner pager adapter builds one zoomable PhotoView per URL, loaded by Glide, and attaches the
 * long-press save flow, which keeps its dialog in the dialog field.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.details;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.norvavan.base.ui.BaseDataBindingActivity;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.ViewPagerActivityBinding;
import com.norvavan.hoursekeeper.library.dialog.UserMessageDialog;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

public class ViewPagerActivity extends BaseDataBindingActivity<ViewPagerActivityBinding> implements ViewPager.OnPageChangeListener{
    /**
     * Set from the imageList extra; the adapter, the counter and the save step all index into it.
     */
    String[] imageUrls;
    private int initialIndex;
    UserMessageDialog dialog;

    @Override
    protected int getContentLayout() {
        return R.layout.view_pager_activity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayExtra("imageList");
        initialIndex = intent.getIntExtra("tag", 0);
        HackyViewPager viewPager;
        viewPager = (HackyViewPager)findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImagePagerAdapter());
        // The counter is one-based: starting index 2 of 5 images shows 3/5. It is set here because
        // selecting index 0, which is already current, fires no page-selected callback.
        mDataBinding.numRemain.setText((initialIndex + 1) + "/" + imageUrls.length);
        viewPager.setOnPageChangeListener(this);
        // Runs after the adapter is set, so the pager already has pages to jump to.
        mDataBinding.viewPager.setCurrentItem(initialIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Same one-based counter: position 0 of N images shows 1/N.
        mDataBinding.numRemain.setText((position + 1) + "/" + imageUrls.length);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Creates and removes page views directly, using each page's view as its key object.
     */
    class ImagePagerAdapter extends PagerAdapter {
        // Owning activity, reachable from the page listeners
        final ViewPagerActivity activity = ViewPagerActivity.this;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        public View createPage(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(ViewPagerActivity.this)
                    .load(imageUrls[position])
                    .into(photoView);
            // Passing -1 for both width and height is MATCH_PARENT, so each photo fills the page.
            container.addView(photoView, -1,-1);
            // Each page gets its own listener holding its index, which the save step later uses to
            // pick the URL.
            photoView.setOnLongClickListener(new ImageLongClickListener(this, position));
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // An identity check is enough because instantiateItem returns the view itself as the
            // key.
            return view == obj;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page after a data-set change instead of
            // keeping old views.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Defers to the base class, so pages have no title of their own.
            return super.getPageTitle(position);
        }
    }
}
