/*
 * Wraps a view inflated from the jpush_device_update_item layout in a binding object that exposes
 * its two TextViews, deviceName and deviceVersion, as public fields. Static inflate and bind
 * methods lead to the constructor, which looks the views up through the id table and marks the
 * binding dirty. No values are bound: setVariable keeps nothing and executeBindings only clears
 * dirtyFlags, which hasPendingBindings reads under the same lock.
 */
package com.norvavan.hoursekeeper.binding;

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

import com.norvavan.hoursekeeper.R;

public class JpushDeviceUpdateItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the mapBindings array: device_name_item to 1 and
     * device_version_item to 2, with slot 0 taken by the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.device_name_item, 1);
        sViewsWithIds.put(R.id.device_version_item, 2);
    }
    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView deviceVersion;
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public JpushDeviceUpdateItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // The count 3 covers slots 0 to 2, and the reads of bindings[1] and bindings[2] below
        // depend on it.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The casts assume the layout has a TextView at each id; any other view type throws
        // ClassCastException here.
        this.deviceName = ((TextView) bindings[1]);
        this.deviceVersion = ((TextView) bindings[2]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Only the root's tag is cleared, so bind() cannot be repeated on this view.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

    }

    @NonNull
    public static JpushDeviceUpdateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JpushDeviceUpdateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((JpushDeviceUpdateItemBinding) DataBindingUtil.inflate(inflater, R.layout.jpush_device_update_item, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static JpushDeviceUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JpushDeviceUpdateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then passes the view through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.jpush_device_update_item, null, false), bindingComponent);
    }

    @NonNull
    public static JpushDeviceUpdateItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JpushDeviceUpdateItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Checks the layout tag before constructing; a view from another layout throws
        // RuntimeException naming the tag it found.
        if (!"layout/jpush_device_update_item_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new JpushDeviceUpdateItemBinding(bindingComponent, view);
    }
}
