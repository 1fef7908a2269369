/*
 * Feedback hub with two tabs, common problems and the user's own feedback, each a fragment in one
 * frame. switchFragment hides the current fragment and either adds the target, tagged with its
 * class name, or shows it if already added; it then records the target as current. The current
 * fragment's class name is saved with instance state. On recreation the fragments are looked up by
 * those tags and the saved one is shown, falling back to fresh instances on the problems tab if
 * either is missing. A button opens the feedback form for a result.
 */
package com.norvavan.hoursekeeper.business.mine.feedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.FeedbackActivityBinding;
import com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.CommonProblemFragment;
import com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.MineProblemFragment;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;

public class FeedbackActivity extends BaseAntsGPActivity<FeedbackActivityBinding> {
    /**
     * Request code used when opening the feedback form.
     */
    public static int REQUEST_DETAIL = 123;
    private static final String FRAGMENT_STATE_KEY = "STATE_FRAGMENT_SHOW";

    private FragmentManager fragmentManager;
    /**
     * A placeholder, so the first switchFragment call has a fragment object to hide rather than
     * null.
     */
    private Fragment currentFragment = new Fragment();
    CommonProblemFragment problemFragment;
    MineProblemFragment mineFragment;

    @Override
    protected int getContentLayout() {
        return R.layout.feedback_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // Restored fragments are found by the class-name tags that switchFragment gave them when
        // adding.
        if (savedInstanceState != null) {
            String fragmentTag = savedInstanceState.getString(FRAGMENT_STATE_KEY);

            problemFragment = (CommonProblemFragment)
                    fragmentManager.findFragmentByTag(CommonProblemFragment.class.getName());
            mineFragment = (MineProblemFragment)
                    fragmentManager.findFragmentByTag(MineProblemFragment.class.getName());

            // If either fragment is missing, both are recreated and the problems tab is shown.
            if (problemFragment == null || mineFragment == null) {
                problemFragment = new CommonProblemFragment();
                mineFragment = new MineProblemFragment();
                switchFragment(problemFragment);
            } else {
                // A missing saved tag falls back to the problems tab.
                if (TextUtils.isEmpty(fragmentTag)) {
                    fragmentManager.beginTransaction().show(problemFragment).hide(mineFragment).commit();
                    currentFragment = problemFragment;
                } else if (fragmentTag.equals(problemFragment.getClass().getName())) {
                    fragmentManager.beginTransaction().show(problemFragment).hide(mineFragment).commit();
                    currentFragment = problemFragment;
                } else if (fragmentTag.equals(mineFragment.getClass().getName())) {
                    fragmentManager.beginTransaction().show(mineFragment).hide(problemFragment).commit();
                    currentFragment = mineFragment;
                }
            }
        } else {
            problemFragment = new CommonProblemFragment();
            mineFragment = new MineProblemFragment();
            switchFragment(problemFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The class name saved here matches the tag used when the fragment was added.
        outState.putString(FRAGMENT_STATE_KEY, currentFragment.getClass().getName());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initListener() {
        mDataBinding.feedback.setOnClickListener(new OpenDetailListener(this));
        mDataBinding.tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
    }

    final void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (!fragment.isAdded()) {
            // This class-name tag is what onCreate looks up after recreation.
            transaction.hide(currentFragment).add(R.id.fragment_frame, fragment, fragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        // Set before the commit so the next switch hides this fragment.
        currentFragment = fragment;
        transaction.commit();
    }
}
