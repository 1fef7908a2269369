/*
 * Gives typed access to the views of the type1_user_fingerprint_list_activity layout, whose root
 * is a LinearLayout. Callers get an instance through inflate or bind. Both inflate paths end
 * either in DataBindingUtil.inflate or in the tag-checked bind, and the constructor fills the
 * fields from one mapBindings pass over the tree using the id-to-slot table. There are no
 * variables, so the dirty flag only records that a rebind is pending, and executeBindings clears
 * it without touching any view.
 */
package com.norvavan.hoursekeeper.type1.databinding;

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

import com.norvavan.hoursekeeper.type1.R;

public class Type1UserFingerprintListActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot in the mapBindings array that the constructor casts back to a
        // field; slot 0 stays for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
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
     * Pending-rebind marker, -1 at construction, then 1 after invalidateAll and 0 after
     * executeBindings.
     */
    private long mDirtyFlags;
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

    public Type1UserFingerprintListActivityBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 0 passed up means no observable fields, so onFieldChange has nothing to react to.
        super(dataBindingComponent, view, 0);
        mDirtyFlags = -1;
        // 10 is the root plus the nine ids above; the highest slot, 9, holds noFingerTip.
        Object[] objects = mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds);
        imageView3 = (ImageView)objects[2];
        listview = (ListView)objects[8];
        mboundView0 = (LinearLayout)objects[0];
        // Removes the layout tag from the root after mapping.
        mboundView0.setTag(null);
        noFingerTip = (TextView)objects[9];
        toolbar = (Toolbar)objects[1];
        toolbarAdd = (ImageView)objects[4];
        toolbarTitle = (TextView)objects[3];
        userIcon = (ImageView)objects[5];
        userName = (TextView)objects[6];
        userPhone = (TextView)objects[7];
        // Lets the root view lead back to this binding instance.
        setRootTag(view);
        // Overwrites the -1 with 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until a rebind has run executeBindings.
            boolean flag = mDirtyFlags != 0 ? true : false;
            return flag;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object object) {
        // No variables exist in this binding, so every id and value gets true back and none is
        // kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        // With no observed fields, no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole bind step, so hasPendingBindings turns false after
            // it.
            mDirtyFlags = 0;
            return;
        }
    }

    @NonNull
    public static Type1UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean flag) {
        // Same as the four-argument overload with the default component.
        return inflate(layoutInflater, viewGroup, flag, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean flag, @Nullable DataBindingComponent dataBindingComponent) {
        // With flag true the tree is added to viewGroup; the returned binding is cast, so the
        // layout must map to this class.
        return (Type1UserFingerprintListActivityBinding)DataBindingUtil.inflate(layoutInflater, com.norvavan.hoursekeeper.R.layout.type1_user_fingerprint_list_activity, viewGroup, flag, dataBindingComponent);
    }

    @NonNull
    public static Type1UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserFingerprintListActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Parentless inflate followed by the tag check in bind.
        return bind(layoutInflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_user_fingerprint_list_activity, null, false), dataBindingComponent);
    }

    @NonNull
    public static Type1UserFingerprintListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserFingerprintListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Expected tag for the root of this layout; a mismatch, including a null tag, throws
        // RuntimeException naming the tag that was found.
        if (!"layout/type1_user_fingerprint_list_activity_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new Type1UserFingerprintListActivityBinding(dataBindingComponent, view);
        }
    }
}
