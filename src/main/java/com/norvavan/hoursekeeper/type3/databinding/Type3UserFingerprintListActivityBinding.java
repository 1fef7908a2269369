/*
 * Wraps the fingerprint-list screen layout, exposing its toolbar with add button, user icon, name
 * and phone texts, a ListView and an empty-list tip as final fields. The static id map gives each
 * of the nine views a slot from 1 to 9, and slot 0 holds the root. The constructor fills every
 * field from one mapBindings call. No variables or observables are bound, so the only state is a
 * one-bit dirty flag, which invalidateAll sets and executeBindings clears. The inflate overloads
 * and bind all reach the constructor, and bind rejects views whose tag does not name this layout.
 */
package com.norvavan.hoursekeeper.type3.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type3.R;

public class Type3UserFingerprintListActivityBinding extends ViewDataBinding {
    /**
     * No included layouts, so nothing nested is bound through this table.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * View id to slot index in the array built by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ListView listview;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView noFingerTip;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView toolbarAdd;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final ImageView userIcon;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userPhone;
    /**
     * A single flag bit; nonzero means a rebind is still pending.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is skipped here because mapBindings places the root there.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_add, 4);
        sViewsWithIds.put(R.id.user_icon, 5);
        sViewsWithIds.put(R.id.user_name, 6);
        sViewsWithIds.put(R.id.user_phone, 7);
        // Every id here comes from the type3 R class, while the layout itself comes from
        // com.norvavan.hoursekeeper.R. An id missing from the layout leaves its field null.
        sViewsWithIds.put(R.id.listview, 8);
        sViewsWithIds.put(R.id.no_finger_tip, 9);
    }

    public Type3UserFingerprintListActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only a placeholder until invalidateAll below sets the real value of 1.
        mDirtyFlags = -1L;
        // The array size 10 covers the root plus the nine mapped slots, 1 through 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        imageView3 = (ImageView) bindings[2];
        listview = (ListView) bindings[8];
        mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker tag from the root now that bind has validated it.
        mboundView0.setTag(null);
        noFingerTip = (TextView) bindings[9];
        toolbar = (Toolbar) bindings[1];
        toolbarAdd = (ImageView) bindings[4];
        toolbarTitle = (TextView) bindings[3];
        userIcon = (ImageView) bindings[5];
        userName = (TextView) bindings[6];
        userPhone = (TextView) bindings[7];
        // Attaches this binding to the root view, so DataBindingUtil can find it from that view.
        setRootTag(root);
        // Ends construction with a pending rebind; executeBindings then only clears the flag,
        // because nothing is bound to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because 1 is the only bit in use.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, right after construction the flag is 1 and this returns true; after
            // executeBindings it is 0 and this returns false.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is answered with true, although the layout defines no variables and
        // the argument is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no local field id can match and false is
        // returned, which means no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is swapped to 0 under the lock, and the copy is never used since no
            // expressions depend on it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate into the parent, attach it if requested and build the
        // binding.
        return (Type3UserFingerprintListActivityBinding)DataBindingUtil.<Type3UserFingerprintListActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_user_fingerprint_list_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type3UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The null parent means no layout params come from a container; the result must still pass
        // the tag check in bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_user_fingerprint_list_activity, null, false), bindingComponent);
    }
    @NonNull
    public static Type3UserFingerprintListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserFingerprintListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or with no tag at all, fails this check, because
        // equals on the literal returns false for null.
        if (!"layout/type3_user_fingerprint_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3UserFingerprintListActivityBinding(bindingComponent, view);
    }
}
