/*
 * Keeps typed, final references to the five id-bearing views of guide_activity under a
 * RelativeLayout root. The constructor resolves all five in one tree walk through mapBindings,
 * with sViewsWithIds putting each at a fixed slot. The static inflate and bind methods build
 * instances, and bind checks the root's layout tag before constructing. Rebinding state is one
 * long flag set by invalidateAll and cleared by executeBindings; there are no variables or
 * observed fields.
 */
package com.norvavan.hoursekeeper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;

/**
 * Binding for guide_activity: the guide pager, the skip button and three page dots.
 */
public class GuideActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot order is pager 1, skip 2, then the dots 3 to 5 in order, so ivPoint1 is bindings[3]
        // and ivPoint3 is bindings[5].
        sViewsWithIds.put(R.id.guide_viewpager, 1);
        sViewsWithIds.put(R.id.guide_skip, 2);
        sViewsWithIds.put(R.id.iv_point1, 3);
        sViewsWithIds.put(R.id.iv_point2, 4);
        sViewsWithIds.put(R.id.iv_point3, 5);
    }

    @NonNull
    public final TextView guideSkip;
    @NonNull
    public final ViewPager guideViewpager;
    @NonNull
    public final ImageView ivPoint1;
    @NonNull
    public final ImageView ivPoint2;
    @NonNull
    public final ImageView ivPoint3;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public GuideActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 6 is one root slot plus five id slots; it must be at least the highest slot plus
        // one.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.guideSkip = (TextView) bindings[2];
        this.guideViewpager = (ViewPager) bindings[1];
        this.ivPoint1 = (ImageView) bindings[3];
        this.ivPoint2 = (ImageView) bindings[4];
        this.ivPoint3 = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag stops a second bind() on this root from passing the check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, to mark the binding dirty and schedule its first
        // pass.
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
            // Non-zero means pending. This is true right after construction and becomes false only
            // after executeBindings has run.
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
            // Zeroing under the lock is what makes hasPendingBindings turn false; no view is
            // changed by the pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GuideActivityBinding) DataBindingUtil.inflate(inflater, R.layout.guide_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.guide_activity, null, false), bindingComponent);
    }

    @NonNull
    public static GuideActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/guide_activity_0".equals(view.getTag())) {
            // A tag from another layout, for example a guide_fragment1 root, fails here with a
            // RuntimeException that quotes that tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideActivityBinding(bindingComponent, view);
    }
}
