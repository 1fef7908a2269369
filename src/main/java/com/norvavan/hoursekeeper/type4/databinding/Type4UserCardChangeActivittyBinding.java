/*
 * Binds the card-change screen's layout and exposes its toolbar, title, card-name field, complete
 * button and delete button as fields. It declares no bound variables, and executeBindings only
 * clears the pending flag without touching any view. Static inflate and bind methods check the
 * root tag before constructing.
 */
package com.norvavan.hoursekeeper.type4.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;

public class Type4UserCardChangeActivittyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A single bit (value 1) marks a pending pass. invalidateAll replaces the constructor's -1
     * with it.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView cardDelete;
    @NonNull
    public final EditText changeCardName;
    @NonNull
    public final TextView commonCompleteBtn;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public Type4UserCardChangeActivittyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Seven slots: the root LinearLayout at index 0 and six views found by id at indexes 1 to
        // 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cardDelete = (TextView) bindings[6];
        this.changeCardName = (EditText) bindings[5];
        this.commonCompleteBtn = (TextView) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses 1 here because this binding has no variable bits below it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Resetting the flags is the whole pass, since no expressions are bound to any view.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4UserCardChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4UserCardChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the layout with this id maps to this binding class.
        return (Type4UserCardChangeActivittyBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_user_card_change_activitty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4UserCardChangeActivittyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4UserCardChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the same tag check as bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_user_card_change_activitty, null, false), bindingComponent);
    }

    @NonNull
    public static Type4UserCardChangeActivittyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4UserCardChangeActivittyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root tag throws a RuntimeException that shows the tag found.
        if ("layout/type4_user_card_change_activitty_0".equals(view.getTag())) {
            return new Type4UserCardChangeActivittyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        // The complete button and delete button ids come from the app's own R class, and the other
        // ids come from the type4 R class.
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.common_complete_btn, 4);
        sViewsWithIds.put(R.id.change_card_name, 5);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.card_delete, 6);
    }
}
