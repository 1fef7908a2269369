/*
 * Wraps one Wi-Fi list row, a root LinearLayout holding an SSID TextView and a signal ImageView,
 * and exposes the two children as fields. The inflate overloads produce the row view, either by
 * casting DataBindingUtil's result or by inflating the layout and passing it to bind. bind accepts
 * only a root that carries this row layout's tag. The constructor maps the views by slot and marks
 * the binding dirty; executeBindings just clears that mark.
 */
package com.norvavan.hoursekeeper.type4.databinding;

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

import com.norvavan.hoursekeeper.type4.R;

public class Type4GatewayWifiItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView wifiRssi;
    @NonNull
    public final TextView wifiSsid;
    /**
     * Nonzero means a rebind is pending; only executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.wifi_ssid, 1);
        sViewsWithIds.put(R.id.wifi_rssi, 2);
    }

    public Type4GatewayWifiItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 3 is the array length, the root plus two children; wifi_ssid at slot 1 and wifi_rssi at
        // slot 2 must match the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind matched, so setRootTag can attach this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.wifiRssi = (ImageView) bindings[2];
        this.wifiSsid = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until the requested rebind
            // runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and ignores the object; the row has no variables to store.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the mask under the lock; the value read is not used to update any view.
        synchronized (this) {
            long localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object2, int fieldId) {
        // With 0 observed fields, no change ever needs a refresh.
        return false;
    }

    @NonNull
    public static Type4GatewayWifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4GatewayWifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The row layout is resolved through com.norvavan.hoursekeeper.R rather than the imported
        // type4 R.
        return (Type4GatewayWifiItemBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_gateway_wifi_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4GatewayWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4GatewayWifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then relies on bind's tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_gateway_wifi_item, null, false), bindingComponent);
    }

    @NonNull
    public static Type4GatewayWifiItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4GatewayWifiItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any other or null tag with a RuntimeException that reports the tag.
        if ("layout/type4_gateway_wifi_item_0".equals(view.getTag())) {
            return new Type4GatewayWifiItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
