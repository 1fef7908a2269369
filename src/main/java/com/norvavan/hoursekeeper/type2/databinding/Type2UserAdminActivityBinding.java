/*
 * Wraps the user admin layout in typed fields for its toolbar parts and list view. It declares no
 * variables, so its binding state is a single catch-all dirty bit. Static inflate and bind entry
 * points check the root's tag and construct the class, whose constructor maps the views and queues
 * a pass that only clears that bit.
 */
package com.norvavan.hoursekeeper.type2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavan.hoursekeeper.type2.R;

public class Type2UserAdminActivityBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView3;
    @android.support.annotation.NonNull
    public final android.widget.ListView listview;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.ImageView toolbarAdd;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarTitle;
    // runtime flag mapping
    private long mDirtyFlags = 0xffffffffffffffffL;
    static {
        // Ids take slots 1 to 5; slot 0 is the RelativeLayout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_add, 4);
        sViewsWithIds.put(R.id.listview, 5);
    }

    public Type2UserAdminActivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids; the casts below fail if a view's type in the layout
        // changes.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageView3 = (android.widget.ImageView) bindings[2];
        this.listview = (android.widget.ListView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbarAdd = (android.widget.ImageView) bindings[4];
        this.toolbarTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here, per the flag map at the end, so this marks the whole
                // binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables declared, this returns true for every id and stores nothing, so the object
     * passed in is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flag under the lock, which makes hasPendingBindings false; there is
            // nothing to write to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static Type2UserAdminActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type2UserAdminActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Type2UserAdminActivityBinding)android.databinding.DataBindingUtil.<Type2UserAdminActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type2_user_admin_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type2UserAdminActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type2UserAdminActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then validates the tag in bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_user_admin_activity, null, false), bindingComponent);
    }
    @NonNull
    public static Type2UserAdminActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type2UserAdminActivityBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag fails here, so only a root of this layout reaches the constructor.
        if (!"layout/type2_user_admin_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type2UserAdminActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
