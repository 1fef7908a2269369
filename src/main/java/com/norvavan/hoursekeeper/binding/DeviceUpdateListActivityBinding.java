/*
 * Holds typed references to the views of the device_update_list_activity layout: a toolbar, its
 * title text view and a list view under a linear layout root. It declares no binding variables, so
 * executeBindings only clears the dirty flag and this class sets nothing on the views. Callers
 * obtain an instance through the static inflate or bind methods and then use the public view
 * fields directly.
 */
package com.norvavan.hoursekeeper.binding;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;

public class DeviceUpdateListActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are found by view id. Slot 0, the root, has no entry here and is mapped on its
     * own.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.device_update_list, 3);
    }

    @NonNull
    public final ListView deviceUpdateList;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public DeviceUpdateListActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three ids above. The count must exceed the highest
        // index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.deviceUpdateList = (ListView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once it is mapped. setRootTag below then associates the root view
        // with this binding.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here because the layout has no variables whose changes need
            // separate bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, since no variable is declared.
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
            // Only the reset matters, because the snapshot is never read afterwards.
            // hasPendingBindings stays false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DeviceUpdateListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceUpdateListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot, inflation goes through DataBindingUtil, which returns
        // the binding for the new view.
        return (DeviceUpdateListActivityBinding) DataBindingUtil.inflate(inflater, R.layout.device_update_list_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DeviceUpdateListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceUpdateListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the root tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.device_update_list_activity, null, false), bindingComponent);
    }

    @NonNull
    public static DeviceUpdateListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceUpdateListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view whose tag is not this layout's root tag,
        // including a view with no tag.
        if (!"layout/device_update_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeviceUpdateListActivityBinding(bindingComponent, view);
    }
}
