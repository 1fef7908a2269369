/*
 * Gives typed access to the views of the add-lock-device form: a root linear layout, a toolbar
 * with an image and a title, a name input and a confirm text view. Both bind overloads and the
 * parentless inflate check the root's layout tag before calling the constructor. The parent-aware
 * inflate goes through DataBindingUtil instead. The constructor resolves every view in one tree
 * walk. A dirty-flag word guarded by the instance lock is set by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reads it. No variables are bound, so rebinding changes
 * no view.
 */
package com.norvavan.hoursekeeper.type2.databinding;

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

import com.norvavan.hoursekeeper.type2.R;

public class Type2AddLockDeviceActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout activityWeb;
    @NonNull
    public final TextView confirmBtn;
    @NonNull
    public final EditText deviceName;
    @NonNull
    public final ImageView imageView3;
    /**
     * -1 makes a fresh binding report pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.device_name, 4);
        sViewsWithIds.put(R.id.confirm_btn, 5);
    }

    public Type2AddLockDeviceActivityBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // Walks the tree once into a 6-slot array. For example, R.id.device_name maps to 4, so the
        // EditText comes from mapBindings[4]. A mismatched view type throws ClassCastException at
        // its cast.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.activityWeb = (LinearLayout) mapBindings[0];
        // The root fills slot 0 and is kept public as activityWeb. Its layout marker tag is
        // cleared once the views are mapped.
        this.activityWeb.setTag(null);
        this.confirmBtn = (TextView) mapBindings[5];
        this.deviceName = (EditText) mapBindings[4];
        this.imageView3 = (ImageView) mapBindings[2];
        this.toolbar = (Toolbar) mapBindings[1];
        this.toolbarTitle = (TextView) mapBindings[3];
        // Stores this binding on the root so it can be found from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static Type2AddLockDeviceActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2AddLockDeviceActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // A root whose tag is not exactly this layout's marker, including a null tag, makes bind
        // throw a RuntimeException quoting the tag.
        if ("layout/type2_add_lock_device_activity_0".equals(view.getTag())) {
            return new Type2AddLockDeviceActivityBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static Type2AddLockDeviceActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2AddLockDeviceActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates detached and with no parent, then applies the same tag check.
        return bind(layoutInflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_add_lock_device_activity, null, false), dataBindingComponent);
    }

    @NonNull
    public static Type2AddLockDeviceActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2AddLockDeviceActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        // DataBindingUtil does the inflation and attaches to viewGroup only when z is true.
        return (Type2AddLockDeviceActivityBinding) DataBindingUtil.inflate(layoutInflater,
                com.norvavan.hoursekeeper.R.layout.type2_add_lock_device_activity, viewGroup, z, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so clearing the flags under the lock is all a rebind does.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Always false, because super was given 0 observable fields to watch.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is raised before requestRebind schedules the pass that clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // No variables exist in this layout, so any id is accepted and the value is dropped.
        return true;
    }
}
