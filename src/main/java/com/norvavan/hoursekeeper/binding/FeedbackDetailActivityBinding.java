/*
 * Holds typed references to the views of the feedback_detail_activity layout and wires its submit
 * text view to an activity. The constructor maps the inflated tree into thirteen slots, stores
 * each view in a final field and calls invalidateAll to schedule executeBindings.
 * setFeedbackActivity stores the activity, sets a dirty bit and requests a rebind. executeBindings
 * reads and clears the bits under the instance lock and installs a reused listener that forwards
 * clicks to the activity's onSubmitChangeClick. The static inflate and bind methods create
 * instances, and bind refuses views whose root tag does not match this layout.
 */
package com.norvavan.hoursekeeper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.mine.feedback.FeedBackDetailActivity;

public class FeedbackDetailActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 2 to 12. Slot 0 (the root) and slot 1 (the submit button) are not listed,
     * and the constructor clears the tags of exactly those two views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.feedback_radiogroup, 5);
        sViewsWithIds.put(R.id.feedback_problem_btn, 6);
        sViewsWithIds.put(R.id.feedback_advice_btn, 7);
        sViewsWithIds.put(R.id.relative_input, 8);
        sViewsWithIds.put(R.id.feedback_describe_edit, 9);
        sViewsWithIds.put(R.id.gridview, 10);
        sViewsWithIds.put(R.id.edit_phone, 11);
        sViewsWithIds.put(R.id.edit_email_id, 12);
    }

    @NonNull
    public final RadioButton adviceButton;
    @NonNull
    public final EditText describeEdit;
    @NonNull
    public final EditText emailEdit;
    @NonNull
    public final GridView imageGrid;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final RadioButton problemButton;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final RadioGroup typeGroup;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Created on the first bind with a non-null activity and reused afterwards, so a rebind
     * retargets one listener instead of allocating another.
     */
    private FeedbackDetailClickListener clickListener;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private FeedBackDetailActivity feedbackActivity;
    /**
     * Bit 0x1 marks a changed activity and bit 0x2 a full invalidation. Starting at -1 keeps
     * hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FeedbackDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: 0 is the root, 1 the submit button, and 2 to 12 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.adviceButton = (RadioButton) bindings[7];
        // Field names differ from the ids: feedback_describe_edit goes to describeEdit,
        // edit_email_id to emailEdit, gridview to imageGrid, relative_input to inputLayout and
        // feedback_radiogroup to typeGroup.
        this.describeEdit = (EditText) bindings[9];
        this.emailEdit = (EditText) bindings[12];
        this.imageGrid = (GridView) bindings[10];
        this.imageView = (ImageView) bindings[3];
        this.inputLayout = (LinearLayout) bindings[8];
        this.phoneEdit = (EditText) bindings[11];
        this.problemButton = (RadioButton) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (TextView) bindings[1];
        this.submitButton.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarTitle = (TextView) bindings[4];
        this.typeGroup = (RadioGroup) bindings[5];
        setRootTag(root);
        // Setting the dirty bits makes the first bind run the submit branch even if
        // setFeedbackActivity is never called, leaving a null listener in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending 0x1 bit. This has no effect on the outcome because
            // executeBindings tests both bits with one 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Other ids return false so the caller knows the variable
        // was rejected.
        if (1 == variableId) {
            setFeedbackActivity((FeedBackDetailActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFeedbackActivity(@Nullable FeedBackDetailActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of property 1, then asks for a rebind so the submit listener
        // follows the new activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public FeedBackDetailActivity getFeedbackActivity() {
        return feedbackActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock that
            // setFeedbackActivity also uses. A change that arrives during this pass sets a fresh
            // bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        FeedBackDetailActivity activity = this.feedbackActivity;
        FeedbackDetailClickListener activityOnSubmitChangeClickAndroidViewViewOnClickListener = null;

        // Example: after setFeedbackActivity alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so this
        // branch runs. After invalidateAll it is 0x2, which gives 2 and the same result.
        if ((dirtyFlags & 0x3L) != 0) {

            if (activity != null) {
                // read activity::onSubmitChangeClick
                if (clickListener == null) {
                    clickListener = new FeedbackDetailClickListener();
                }
                activityOnSubmitChangeClickAndroidViewViewOnClickListener = clickListener.withActivity(activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null activity the listener variable is still null here, so any handler from a
            // previous activity is removed.
            this.submitButton.setOnClickListener(activityOnSubmitChangeClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FeedbackDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and returns its binding.
        return (FeedbackDetailActivityBinding) DataBindingUtil.inflate(inflater, R.layout.feedback_detail_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeedbackDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the tag.
        return bind(inflater.inflate(R.layout.feedback_detail_activity, null, false), bindingComponent);
    }

    @NonNull
    public static FeedbackDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a view with no tag or another layout's tag.
        if (!"layout/feedback_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackDetailActivityBinding(bindingComponent, view);
    }

    /**
     * Forwards the submit view's clicks to the activity. The binding keeps one instance and
     * repoints it with withActivity.
     */
    public static class FeedbackDetailClickListener implements android.view.View.OnClickListener {
        private FeedBackDetailActivity activity;

        public FeedbackDetailClickListener withActivity(FeedBackDetailActivity activity) {
            this.activity = activity;
            // Returns null for a null activity, so the result can go directly to
            // setOnClickListener and drop the handler.
            return activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Calls the activity set by the most recent withActivity.
            this.activity.onSubmitChangeClick(view);
        }
    }
}
