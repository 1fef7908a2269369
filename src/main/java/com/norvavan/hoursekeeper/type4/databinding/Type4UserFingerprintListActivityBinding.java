/*
 * Binds the fingerprint list layout to typed fields: toolbar with title, icon and add button, user
 * icon, name and phone, a list view and a tip TextView. There are no variables, so the class maps
 * views and nothing more; bind verifies the root's tag before the constructor copies slots into
 * fields. The mDirtyFlags word, guarded by the object's lock, only records whether a binding pass
 * is still due.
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

/**
 * Binding for type4_user_fingerprint_list_activity; no variables.
 */
public class Type4UserFingerprintListActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the mapped views; R.id.listview maps to 8 and R.id.no_finger_tip to 9,
     * which the constructor reads as the ListView and the tip TextView. Slot 0, the root, needs no
     * entry.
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
     * All bits set initially so a pass counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public Type4UserFingerprintListActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root plus the nine ids above, numbered 1 through 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imageView3 = (ImageView) bindings[2];
        this.listview = (ListView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once mapping is done the root's layout tag is cleared, and setRootTag stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.noFingerTip = (TextView) bindings[9];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarAdd = (ImageView) bindings[4];
        this.toolbarTitle = (TextView) bindings[3];
        this.userIcon = (ImageView) bindings[5];
        this.userName = (TextView) bindings[6];
        this.userPhone = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit is the only one this class defines; requestRebind then schedules
            // executeBindings.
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
        // Returns true whatever id or value is passed, storing nothing.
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
        // Reading and zeroing in one locked block keeps a flag raised by another thread during the
        // pass for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<Type4UserFingerprintListActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_user_fingerprint_list_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, unattached, and checks the result's tag through bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_user_fingerprint_list_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type4UserFingerprintListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4UserFingerprintListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view from another layout or a root already bound, since binding nulls the
        // tag; the message includes the tag found.
        if (!"layout/type4_user_fingerprint_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type4UserFingerprintListActivityBinding(bindingComponent, view);
    }
}
