/*
 * Binds the user list item layout to typed fields: a type header row with its label, and a row
 * holding a head picture, name and phone. mapBindings fills a seven-slot array using the static id
 * table, and the constructor casts each slot into its field. The static inflate and bind methods
 * produce instances after checking the root's layout tag. The layout has no variables, so the
 * dirty flag only tracks whether a rebind has run.
 */
package com.norvavan.hoursekeeper.type1.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type1.R;

public class Type1UserAdminListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets 1. executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;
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

    static {
        // Six ids take slots 1 to 6, and the root takes slot 0. The constructor reads back these
        // same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_type_head, 1);
        sViewsWithIds.put(R.id.user_type, 2);
        sViewsWithIds.put(R.id.list_item, 3);
        sViewsWithIds.put(R.id.user_head_pic, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.phone, 6);
    }

    public Type1UserAdminListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 is the root plus six ids. A view under one of these ids with another class
        // makes its cast throw ClassCastException.
        Object[] bindings = Type1UserAdminListItemBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        listItem = (LinearLayout) bindings[3];
        mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once mapped, so the marker bind checked is not
        // kept.
        mboundView0.setTag(null);
        name = (TextView) bindings[5];
        phone = (TextView) bindings[6];
        userHeadPic = (ImageView) bindings[4];
        userType = (TextView) bindings[2];
        userTypeHead = (LinearLayout) bindings[1];
        // Ties this binding to its root view so it can be found from the view. invalidateAll then
        // schedules the first pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock shared with invalidateAll and hasPendingBindings. No
        // expressions exist, so nothing is written to the views.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the flag is set, so hasPendingBindings stays true until the scheduled pass
        // completes.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns true and the value is dropped, since no variables are declared.
        boolean variableSet;
        variableSet = true;
        return variableSet;
    }

    @NonNull
    public static Type1UserAdminListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return Type1UserAdminListItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserAdminListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent with attachToRoot false lets that parent's layout params apply without
        // adding the view to it.
        return (Type1UserAdminListItemBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_user_admin_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type1UserAdminListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return Type1UserAdminListItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserAdminListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent gives the root no parent layout params. The result still goes
        // through bind.
        return Type1UserAdminListItemBinding.bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_user_admin_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static Type1UserAdminListItemBinding bind(@NonNull View view) {
        return Type1UserAdminListItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserAdminListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root from either admin activity layout has a different tag and is rejected. A
        // missing tag gives a message ending "null".
        if (!"layout/type1_user_admin_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1UserAdminListItemBinding(bindingComponent, view);
    }
}
