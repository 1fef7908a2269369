/*
 * Holds typed references to the views of the type4_add_lock_device_activity layout: the root
 * LinearLayout, toolbar, back image, title, device-name EditText and confirm TextView. Callers get
 * an instance from inflate or bind, and both routes reach the constructor. The constructor fills a
 * six-slot array from the view-id table and casts each slot. No bound variables exist, so the
 * object's only mutable state is the dirty-flag word used to track whether a rebind is pending.
 */
package com.norvavan.hoursekeeper.type4.databinding;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;

public class Type4AddLockDeviceActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its array slot, from 1 to 5, with slot 0 reserved for the root. For example,
     * device_name sits at 4 and is read back as the EditText deviceName.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.device_name, 4);
        sViewsWithIds.put(R.id.confirm_btn, 5);
    }

    // views
    @NonNull
    public final LinearLayout activityWeb;
    @NonNull
    public final TextView confirmBtn;
    @NonNull
    public final EditText deviceName;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Set to all ones before construction finishes. invalidateAll then sets it to 0x1, and
     * executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1L;

    public Type4AddLockDeviceActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 6 covers slots 0 to 5: the root plus the five ids in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityWeb = (LinearLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag attaches this binding. After
        // that, bind on the same view fails its tag check.
        this.activityWeb.setTag(null);
        this.confirmBtn = (TextView) bindings[5];
        this.deviceName = (EditText) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        // Ensures a first executeBindings is scheduled for the new binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock that executeBindings uses to read and reset the flags.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings has consumed the bit set by invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so the call stores nothing and returns true
        // whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false since no observable field is registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear happens atomically, so an invalidation that races with this method stays
        // pending for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4AddLockDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4AddLockDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil so the parent and attachToRoot choice are honoured while the
        // binding is created.
        return (Type4AddLockDeviceActivityBinding) DataBindingUtil.<Type4AddLockDeviceActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_add_lock_device_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4AddLockDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4AddLockDeviceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes the root to bind for tag validation.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_add_lock_device_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type4AddLockDeviceActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4AddLockDeviceActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/type4_add_lock_device_activity_0 is accepted. A missing or
        // different tag throws a RuntimeException that includes the tag found.
        if (!"layout/type4_add_lock_device_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new Type4AddLockDeviceActivityBinding(bindingComponent, view);
    }
}
