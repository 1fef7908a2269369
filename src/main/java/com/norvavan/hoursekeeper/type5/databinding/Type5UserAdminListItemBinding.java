/*
 * Gives one row of the lock user list typed references to a type header with its text and an item
 * part with avatar, name and phone, each found once by id when the binding is built. Content is
 * set only through these fields, since executeBindings updates no view. The dirty flag merely
 * tracks whether the scheduled rebind has run.
 */
package com.norvavan.hoursekeeper.type5.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type5.R;

/**
 * Binding for one row of the lock user list. No variables.
 */
public class Type5UserAdminListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Six ids fill slots 1 to 6 after the root in slot 0, giving the 7 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_type_head, 1);
        sViewsWithIds.put(R.id.user_type, 2);
        sViewsWithIds.put(R.id.list_item, 3);
        sViewsWithIds.put(R.id.user_head_pic, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.phone, 6);
    }

    // views
    @NonNull
    public final LinearLayout listItem;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    @NonNull
    public final ImageView userHeadPic;
    @NonNull
    public final TextView userType;
    @NonNull
    public final LinearLayout userTypeHead;
    // dirty flags
    private long mDirtyFlags = -1L;

    public Type5UserAdminListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example R.id.phone is keyed to 6, so bindings[6] becomes phone, and
        // R.id.user_type_head is keyed to 1 for userTypeHead; a row layout whose view at an id is
        // of another class fails the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.listItem = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this the root no longer carries the layout tag, so calling bind on a recycled row
        // view throws; the binding made for it the first time must be kept.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[5];
        this.phone = (TextView) bindings[6];
        this.userHeadPic = (ImageView) bindings[4];
        this.userType = (TextView) bindings[2];
        this.userTypeHead = (LinearLayout) bindings[1];
        setRootTag(root);
        // Every new row binding schedules one rebind, which only clears the flag.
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
            // Zeroing under the lock makes hasPendingBindings report false until invalidateAll is
            // called again.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type5UserAdminListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserAdminListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a list as root and attachToRoot false, the row gets layout params from its layout_
        // attributes without being added to the list.
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_user_admin_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5UserAdminListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserAdminListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the row root's layout_ attributes are dropped.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_user_admin_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static Type5UserAdminListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserAdminListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rows from any other layout, or views with no tag, throw RuntimeException here instead of
        // being bound.
        if (!"layout/type5_user_admin_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5UserAdminListItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
