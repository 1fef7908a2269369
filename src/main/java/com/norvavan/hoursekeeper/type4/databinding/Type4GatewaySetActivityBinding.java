/*
 * Wraps the gateway settings layout and exposes ten of its child views as final fields, including
 * a Toolbar, a SwitchButton and a list of Wi-Fi entries. The inflate overloads either cast the
 * result of DataBindingUtil.inflate or inflate the layout themselves and hand the view to bind.
 * bind accepts the view only when the root carries the expected tag. The constructor pulls each
 * view from the array returned by mapBindings using the slot assigned in the static block, then
 * marks the binding dirty. No variables are stored, and executeBindings only resets the flags.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;
import com.kyleduo.switchbutton.SwitchButton;

public class Type4GatewaySetActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout goback;
    @NonNull
    public final ImageView imageView3;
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
    /**
     * Nonzero while a rebind is pending; hasPendingBindings reports exactly that.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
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

    public Type4GatewaySetActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set first; invalidateAll at the end of the constructor narrows the mask to
        // 1.
        this.mDirtyFlags = -1;
        // Length 11 covers the root plus the ten mapped slots. For example, wifi_switch was put at
        // 6, so it is cast from bindings[6] below.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.goback = (LinearLayout) bindings[2];
        this.imageView3 = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has served its purpose in bind and is cleared before setRootTag
        // stores this binding on the view.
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
            // Marks the binding pending and asks for a rebind, which later reaches
            // executeBindings.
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
        // Returns true for every id and ignores the object, so a caller cannot tell from the
        // result whether any variable exists.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the mask under the lock shared with invalidateAll and
        // hasPendingBindings. Nothing else is done with the value read.
        synchronized (this) {
            long localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object2, int fieldId) {
        // No observed fields were registered (0 in the super call), so there is never anything to
        // refresh.
        return false;
    }

    @NonNull
    public static Type4GatewaySetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4GatewaySetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.norvavan.hoursekeeper.R, even though the view ids in the
        // static block come from the type4 R.
        return (Type4GatewaySetActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_gateway_set_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4GatewaySetActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4GatewaySetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, then validated by bind like any other view.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_gateway_set_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type4GatewaySetActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4GatewaySetActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs, or is null, ends in a RuntimeException naming the tag found.
        if ("layout/type4_gateway_set_activity_0".equals(view.getTag())) {
            return new Type4GatewaySetActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
