/*
 * Wraps the inflated fingerprint-list screen and exposes its toolbar views, user icon, name and
 * phone, a ListView and a no-fingerprint tip TextView as final fields. The constructor fills those
 * fields from the slots mapBindings returns, using the static id table, then tags the root and
 * requests the first rebind. Instances come from inflate or bind, and both paths end in either the
 * tag check in bind or DataBindingUtil.inflate. With no layout variables, the binding lifecycle
 * methods only track and clear a single dirty flag.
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

import com.norvavan.hoursekeeper.type5.R;

public class Type5UserFingerprintListActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 9 to the nine identified views. Slot 0 is held for the root, and changing
     * a number here requires changing the matching cast in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_add, 4);
        sViewsWithIds.put(R.id.user_icon, 5);
        sViewsWithIds.put(R.id.user_name, 6);
        sViewsWithIds.put(R.id.user_phone, 7);
        sViewsWithIds.put(R.id.listview, 8);
        sViewsWithIds.put(R.id.no_finger_tip, 9);
    }

    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ListView listview;
    /**
     * Root at slot 0, found by position because it has no id entry.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Guarded by synchronized(this). A nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;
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

    public Type5UserFingerprintListActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Returns 10 slots, the root plus nine ids. For example, listview maps to 8, so
        // bindings[8] is cast to ListView and no_finger_tip fills bindings[9].
        Object[] bindings = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.imageView3 = (ImageView) bindings[2];
        this.listview = (ListView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag bind matched, so this root cannot pass bind a second time.
        this.mboundView0.setTag(null);
        this.noFingerTip = (TextView) bindings[9];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarAdd = (ImageView) bindings[4];
        this.toolbarTitle = (TextView) bindings[3];
        this.userIcon = (ImageView) bindings[5];
        this.userName = (TextView) bindings[6];
        this.userPhone = (TextView) bindings[7];
        // Links the binding to the root view before invalidateAll marks it dirty and requests a
        // rebind.
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static Type5UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout from the base package R without a parent and validates the result
        // through bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_user_fingerprint_list_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type5UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate handles the parent and attach flag, and its result is cast to
        // this type.
        return (Type5UserFingerprintListActivityBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_user_fingerprint_list_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5UserFingerprintListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserFingerprintListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views from another layout, or with a null tag, fail this comparison and reach the
        // exception.
        if ("layout/type5_user_fingerprint_list_activity_0".equals(view.getTag())) {
            return new Type5UserFingerprintListActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Consumes the pending flag. No expressions exist, so no views are touched.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any dirty bit is set, which is the case right after
        // construction.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks dirty under the lock, then requests the rebind outside it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value, since there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observed fields exist.
        return false;
    }
}
