/*
 * Gives one inflated Wi-Fi list row typed access to its network-name text and signal image. Every
 * factory method ends in bind, which checks the root's tag before the constructor resolves the two
 * views. The dirty flag is set and cleared with no bound data behind it.
 */
package com.norvavan.hoursekeeper.type1.databinding;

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

import com.norvavan.hoursekeeper.type1.R;

/**
 * Binding for type1_gateway_wifi_item, one Wi-Fi row.
 */
public class Type1GatewayWifiItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the row's root, so the name gets slot 1 and the signal image slot 2, giving
        // the array size of 3 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wifi_ssid, 1);
        sViewsWithIds.put(R.id.wifi_rssi, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView wifiRssi;
    @NonNull
    public final TextView wifiSsid;
    /**
     * All bits start set, so the row reports pending bindings until its first rebind.
     */
    private long mDirtyFlags = -1L;

    public Type1GatewayWifiItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 must exceed every index in sViewsWithIds so that each mapped view has a slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's marker tag once bind has validated it.
        this.mboundView0.setTag(null);
        this.wifiRssi = (ImageView) bindings[2];
        this.wifiSsid = (TextView) bindings[1];
        // Attaches this binding to the row's root so DataBindingUtil.getBinding on that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a rebind as pending; requestRebind below schedules executeBindings.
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
        // Nothing is stored; every variable id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step; with no expressions, clearing them
            // is the whole effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type1GatewayWifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1GatewayWifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Type1GatewayWifiItemBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_gateway_wifi_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type1GatewayWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1GatewayWifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the row stays detached until it is added to a view group.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_gateway_wifi_item, null, false), bindingComponent);
    }

    @NonNull
    public static Type1GatewayWifiItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1GatewayWifiItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws a RuntimeException naming the tag found, instead of
        // binding a view from another layout.
        if (!"layout/type1_gateway_wifi_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1GatewayWifiItemBinding(bindingComponent, view);
    }
}
