/*
 * Wraps the views of the type4_item_user_manage layout: a root LinearLayout, an add LinearLayout,
 * a round header image and a name TextView. The static inflate and bind helpers all end in the
 * constructor. The constructor reads each view from a fixed slot of the array built by
 * mapBindings, tags the root with this binding and schedules a rebind. There are no bound
 * variables, so the dirty flag is just a pending marker cleared by executeBindings.
 */
package com.norvavan.hoursekeeper.type4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Type4ItemUserManageBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView civHeader;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvName;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Guarded by the instance lock; -1 marks the binding pending until invalidateAll replaces it
     * with 1 and a pass resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public Type4ItemUserManageBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Requests four slots, so the casts below expect the root at index 0 and the three
        // registered views at 1, 2 and 3.
        Object[] views = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.civHeader = (CircleImageView) views[2];
        this.llAdd = (LinearLayout) views[1];
        this.mboundView0 = (LinearLayout) views[0];
        // The root's layout tag is dropped once mapped; setRootTag stores this binding on the view
        // instead.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) views[3];
        setRootTag(view);
        // Sets the flag to 1 and requests a rebind, so the first pass is scheduled as soon as the
        // binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is answered with true, yet nothing is stored or rebound.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared in one locked block, so a concurrent invalidateAll is
            // either seen here or leaves the flag set for the next pass.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4ItemUserManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ItemUserManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Type4ItemUserManageBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_item_user_manage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4ItemUserManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ItemUserManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the view without a parent, then passes it to bind, which insists on this layout's
        // tag.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_item_user_manage, null, false), bindingComponent);
    }

    @NonNull
    public static Type4ItemUserManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ItemUserManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag compared here marks the root of this exact layout; a view from another layout,
        // or one with no tag, throws.
        if ("layout/type4_item_user_manage_0".equals(view.getTag())) {
            return new Type4ItemUserManageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.ll_add, 1);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.civ_header, 2);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.tv_name, 3);
    }
}
