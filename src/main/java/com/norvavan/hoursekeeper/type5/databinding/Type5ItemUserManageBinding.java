/*
 * Binds the type5_item_user_manage layout by exposing a CircleImageView, a LinearLayout and a
 * TextView as public fields, while the root LinearLayout stays private. Callers reach it by
 * inflating through one of the overloads or by passing an already inflated root to bind, which
 * rejects a view without this layout's tag. Because no variables are declared, nothing is written
 * to the views by the binding itself; the dirty bit only records that a pass is pending until
 * executeBindings clears it.
 */
package com.norvavan.hoursekeeper.type5.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type5.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Type5ItemUserManageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids fill slots 1 to 3 of the mapped array, and slot 0 is the root found by its tag,
        // which gives the count of 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_add, 1);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.civ_header, 2);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.tv_name, 3);
    }

    @NonNull
    public final CircleImageView civHeader;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvName;

    /**
     * All bits start set, so a pass is pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    public Type5ItemUserManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.civHeader = (CircleImageView) bindings[2];
        this.llAdd = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[3];
        // Attaches this binding to the root so it can be retrieved from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrows the pending flags to the single bit this binding uses and asks for a rebind.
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
        // Holds no variables, so whatever id is passed, nothing is stored and true is returned.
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
            // The copy and reset happen together under the lock, so a flag set concurrently is not
            // lost between reading and clearing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type5ItemUserManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. DataBindingUtil.inflate creates the binding for this layout
        // and attaches it to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5ItemUserManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_item_user_manage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5ItemUserManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5ItemUserManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent and then goes through bind, so the tag is checked
        // here as well.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_item_user_manage, null, false), bindingComponent);
    }

    @NonNull
    public static Type5ItemUserManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5ItemUserManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws a RuntimeException that reports the tag actually found.
        if (!"layout/type5_item_user_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5ItemUserManageBinding(bindingComponent, view);
    }
}
