/*
 * Holds typed, final references to the nine id-bearing views of the
 * feedback_details_response_activity layout, plus its private LinearLayout root. Each inflate
 * overload ends either in DataBindingUtil.inflate or in bind, and bind checks the root's layout
 * tag before calling the constructor. The constructor fills the fields from the array that
 * mapBindings returns, using the slot numbers in sViewsWithIds. mDirtyFlags is the only mutable
 * state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each
 * under the instance lock.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for feedback_details_response_activity: one feedback item, its reply and its images.
 */
public class FeedbackDetailsResponseActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array. Slot 0 is the root, so the nine ids fill
     * slots 1 to 9 and the array size passed to mapBindings is 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number must match the cast in the constructor: R.id.civ_header is put at 4 and
        // civHeader reads bindings[4]. Swapping two numbers yields the wrong view or a
        // ClassCastException.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.civ_header, 4);
        sViewsWithIds.put(R.id.mine_feedback_createtime, 5);
        sViewsWithIds.put(R.id.feedback_pro_describe, 6);
        sViewsWithIds.put(R.id.feedback_pic_grid, 7);
        sViewsWithIds.put(R.id.feedback_reply, 8);
        sViewsWithIds.put(R.id.mine_feedback_feedbacktime, 9);
    }

    @NonNull
    public final CircleImageView civHeader;
    @NonNull
    public final GridView feedbackPicGrid;
    @NonNull
    public final TextView feedbackProDescribe;
    @NonNull
    public final TextView feedbackReply;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView mineFeedbackCreatetime;
    @NonNull
    public final TextView mineFeedbackFeedbacktime;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Starts as -1L, with all bits set, so the binding counts as dirty even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FeedbackDetailsResponseActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no local fields are observed, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.civHeader = (CircleImageView) bindings[4];
        this.feedbackPicGrid = (GridView) bindings[7];
        this.feedbackProDescribe = (TextView) bindings[6];
        this.feedbackReply = (TextView) bindings[8];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the layout tag cleared, a second bind() on this same root fails the tag check and
        // throws rather than building another binding.
        this.mboundView0.setTag(null);
        this.mineFeedbackCreatetime = (TextView) bindings[5];
        this.mineFeedbackFeedbacktime = (TextView) bindings[9];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the starting -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variable fields, so the value is dropped and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock keeps a concurrent invalidateAll from being wiped.
        // With no expressions to apply, the pass only clears the flags.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FeedbackDetailsResponseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackDetailsResponseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FeedbackDetailsResponseActivityBinding) DataBindingUtil.inflate(inflater, R.layout.feedback_details_response_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeedbackDetailsResponseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackDetailsResponseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.feedback_details_response_activity, null, false), bindingComponent);
    }

    @NonNull
    public static FeedbackDetailsResponseActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackDetailsResponseActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. A view from another layout, or one already
        // bound here, fails; a null tag yields the message "view tag isn't correct on view:null".
        if (!"layout/feedback_details_response_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackDetailsResponseActivityBinding(bindingComponent, view);
    }
}
