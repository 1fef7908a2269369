/*
 * Binds the gateway Wi-Fi setup layout and hands callers typed references to its ten id-bearing
 * views, among them a SwitchButton, a ListView and several text and image views. The static
 * inflate and bind methods produce instances, and the constructor maps the views once through
 * mapBindings and schedules a first rebind. A single dirty-flag word, guarded by the object's
 * monitor, is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.norvavan.hoursekeeper.type5.databinding;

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

import com.kyleduo.switchbutton.SwitchButton;
import com.norvavan.hoursekeeper.type5.R;

/**
 * Binding for the gateway Wi-Fi setup screen. No variables.
 */
public class Type5GatewaySetActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 of the mapped array stays reserved for the root, so the ten ids below take slots
        // 1 to 10.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.goback, 2);
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.toolbar_skip, 5);
        sViewsWithIds.put(R.id.wifi_switch, 6);
        sViewsWithIds.put(R.id.select_wifi_layout, 7);
        sViewsWithIds.put(R.id.wifi_ssid, 8);
        sViewsWithIds.put(R.id.wifi_rssi, 9);
        sViewsWithIds.put(R.id.wifi_listview, 10);
    }

    // views
    @NonNull
    public final LinearLayout goback;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout selectWifiLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarSkip;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final ListView wifiListview;
    @NonNull
    public final ImageView wifiRssi;
    @NonNull
    public final TextView wifiSsid;
    @NonNull
    public final SwitchButton wifiSwitch;
    // dirty flags
    private long mDirtyFlags = -1L;

    public Type5GatewaySetActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 11 slots, indices 0 to 10. Each cast below must use the slot its id was given
        // in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.goback = (LinearLayout) bindings[2];
        this.imageView3 = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the marker tag is cleared, a second bind() on this root throws instead of producing
        // another binding.
        this.mboundView0.setTag(null);
        this.selectWifiLayout = (LinearLayout) bindings[7];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarSkip = (TextView) bindings[5];
        this.toolbarTitle = (TextView) bindings[4];
        this.wifiListview = (ListView) bindings[10];
        this.wifiRssi = (ImageView) bindings[9];
        this.wifiSsid = (TextView) bindings[8];
        this.wifiSwitch = (SwitchButton) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Locked so the write cannot land between executeBindings' read and its reset.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means any bit set, including the initial -1.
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
            // Taking and zeroing the flags inside one lock keeps any invalidation that arrives
            // later.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type5GatewaySetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5GatewaySetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument is inferred from the return type. DataBindingUtil inflates under root,
        // attaching only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_gateway_set_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5GatewaySetActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5GatewaySetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent layout params, then relies on bind for the tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_gateway_set_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type5GatewaySetActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5GatewaySetActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact marker string passes. A view from another layout or an already bound view
        // throws, and the message shows its tag.
        if (!"layout/type5_gateway_set_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5GatewaySetActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
