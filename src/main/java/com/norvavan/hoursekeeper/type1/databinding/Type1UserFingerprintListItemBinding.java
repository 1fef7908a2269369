/*
 * Binds one row of the type1_user_fingerprint_list_item layout, a LinearLayout root holding a name
 * text and a check image, to public fields a caller fills in directly. inflate creates the row,
 * optionally under a parent, and bind checks the root tag before the constructor maps views by id
 * into a three-slot array. No variables or observed fields exist, so the dirty flag only marks a
 * pending rebind that executeBindings clears.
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

public class Type1UserFingerprintListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two ids plus the root give the three slots passed to mapBindings: name in 1, check_image
        // in 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.check_image, 2);
    }
    @NonNull
    public final ImageView checkImage;
    /**
     * Set under the lock on this by invalidateAll and executeBindings; any nonzero value means a
     * rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;

    public Type1UserFingerprintListItemBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        mDirtyFlags = -1;
        // Size 3 covers slot 0 for the root and slots 1 and 2 from the table above.
        Object[] objects = mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds);
        checkImage = (ImageView)objects[2];
        mboundView0 = (LinearLayout)objects[0];
        // The layout tag on the root has served the bind check and mapping, so it is cleared.
        mboundView0.setTag(null);
        name = (TextView)objects[1];
        // Stores the binding on the root so it can be found from the row view.
        setRootTag(view);
        // Moves the flag from -1 to 1 and schedules the first rebind.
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
            boolean flag = mDirtyFlags != 0 ? true : false;
            return flag;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object object) {
        // No variables: any id and value gets true back and nothing changes.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        // Nothing is observed (0 fields passed to super), so this reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Only resets the pending flag; no view is updated.
            mDirtyFlags = 0;
            return;
        }
    }

    @NonNull
    public static Type1UserFingerprintListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean flag) {
        // Default-component overload; with flag true the row is added to viewGroup.
        return inflate(layoutInflater, viewGroup, flag, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserFingerprintListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean flag, @Nullable DataBindingComponent dataBindingComponent) {
        return (Type1UserFingerprintListItemBinding)DataBindingUtil.inflate(layoutInflater, com.norvavan.hoursekeeper.R.layout.type1_user_fingerprint_list_item, viewGroup, flag, dataBindingComponent);
    }

    @NonNull
    public static Type1UserFingerprintListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserFingerprintListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates the row with no parent and sends it through the tag check.
        return bind(layoutInflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_user_fingerprint_list_item, null, false), dataBindingComponent);
    }

    @NonNull
    public static Type1UserFingerprintListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserFingerprintListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // A view whose tag is not this layout's root tag, such as a row from another layout,
        // throws RuntimeException with the tag in the message.
        if (!"layout/type1_user_fingerprint_list_item_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new Type1UserFingerprintListItemBinding(dataBindingComponent, view);
        }
    }
}
