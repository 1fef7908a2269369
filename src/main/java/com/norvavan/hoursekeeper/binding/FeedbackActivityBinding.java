/*
 * Holds typed references to the views of the feedback_activity layout: a toolbar with an image
 * view, a radio group with two radio buttons, a text view and a frame layout under a linear layout
 * root. No binding variables exist, so executeBindings only clears the dirty flag, and any
 * behaviour is left to code that uses the public fields. Instances come from the static inflate or
 * bind methods, and bind first checks that the root tag belongs to this layout.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;

public class FeedbackActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids map to slots 1 to 7 of the mapBindings array. The root takes slot 0 without an id
     * entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.radiogroup_radio_tab, 3);
        sViewsWithIds.put(R.id.proble_comm, 4);
        sViewsWithIds.put(R.id.mine_feedback, 5);
        sViewsWithIds.put(R.id.feedback, 6);
        sViewsWithIds.put(R.id.fragment_frame, 7);
    }

    @NonNull
    public final TextView feedback;
    @NonNull
    public final FrameLayout fragmentFrame;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RadioButton mineFeedbackButton;
    @NonNull
    public final RadioButton problemCommButton;
    @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so hasPendingBindings is true until the first executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public FeedbackActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 is the root and 1 to 7 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.feedback = (TextView) bindings[6];
        this.fragmentFrame = (FrameLayout) bindings[7];
        // Slot 2 is the view with id imageView3.
        this.imageView = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then associates the root with this
        // binding.
        this.rootLayout.setTag(null);
        // Field names differ from the layout ids: slot 5 (mine_feedback) goes to
        // mineFeedbackButton, slot 4 (proble_comm) to problemCommButton, and slot 3
        // (radiogroup_radio_tab) to tabGroup.
        this.mineFeedbackButton = (RadioButton) bindings[5];
        this.problemCommButton = (RadioButton) bindings[4];
        this.tabGroup = (RadioGroup) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices because there are no variables that need their own dirty bits.
            mDirtyFlags = 0x1L;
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
        // Returns true for every id and stores nothing, since the layout declares no variables.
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
        synchronized (this) {
            // Only the reset matters, because the snapshot is not read afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and returns its binding.
        return (FeedbackActivityBinding) DataBindingUtil.inflate(inflater, R.layout.feedback_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.feedback_activity, null, false), bindingComponent);
    }

    @NonNull
    public static FeedbackActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view has no tag or the tag of another layout.
        if (!"layout/feedback_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackActivityBinding(bindingComponent, view);
    }

}
