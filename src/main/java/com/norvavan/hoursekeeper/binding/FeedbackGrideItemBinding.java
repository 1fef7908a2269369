/*
 * Gives typed access to the two id-bearing views of one feedback_gride_item cell, built from a
 * root that must be a RelativeLayout. Callers reach it through the static inflate and bind
 * methods; the inflate overloads that take no parent go through bind, which checks the root tag
 * first. The constructor takes the views from the array mapBindings returns, in the slots
 * sViewsWithIds assigns. A single dirty flag, guarded by the instance lock, is set by
 * invalidateAll and cleared by executeBindings, and no layout variables or observed fields take
 * part.
 */
package com.norvavan.hoursekeeper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvavan.hoursekeeper.R;

/**
 * Binding for feedback_gride_item: one image cell with its delete button.
 */
public class FeedbackGrideItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here are the indices the constructor reads: gride_pic at 1 becomes gridePic
        // and child_delete at 2 becomes childDelete, while slot 0 belongs to the root.
        sViewsWithIds.put(R.id.gride_pic, 1);
        sViewsWithIds.put(R.id.child_delete, 2);
    }

    @NonNull
    public final Button childDelete;
    @NonNull
    public final ImageView gridePic;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FeedbackGrideItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 3 is the bindings array size, one root plus two ids, and it must cover the highest
        // slot, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.childDelete = (Button) bindings[2];
        this.gridePic = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag so this root can't be bound a second time through bind().
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, and the assignment replaces the all-ones starting value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FeedbackGrideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackGrideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FeedbackGrideItemBinding) DataBindingUtil.inflate(inflater, R.layout.feedback_gride_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeedbackGrideItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackGrideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.feedback_gride_item, null, false), bindingComponent);
    }

    @NonNull
    public static FeedbackGrideItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackGrideItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A cell inflated from any other layout carries a different tag and ends in a
        // RuntimeException naming that tag.
        if (!"layout/feedback_gride_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackGrideItemBinding(bindingComponent, view);
    }
}
