/*
 * Binds the type5_alarm_fingerprint_list_item layout: an inner layout, an image view and two text
 * views under a LinearLayout root. A four-entry id table sends these views to slots 1 to 4 of the
 * array built by mapBindings, and the constructor casts each field from its slot. The inflate and
 * bind overloads all reach the constructor, with bind refusing views that lack this layout's tag.
 * Nothing is bound to data, so executeBindings only clears the pending flag.
 */
package com.norvavan.hoursekeeper.type5.databinding;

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

import com.norvavan.hoursekeeper.type5.R;

public class Type5AlarmFingerprintListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView fingerName;
    /**
     * A view inside the root, found by its own id in slot 1. It is not the same view as
     * mboundView0, which sits in slot 0.
     */
    @NonNull
    public final LinearLayout listItem;
    /**
     * The root, kept private. Its tag is cleared in the constructor after mapping.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView userHeadPic;
    @NonNull
    public final TextView userName;
    /**
     * Nonzero from construction or invalidateAll until executeBindings sets it to 0.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        Type5AlarmFingerprintListItemBinding.sViewsWithIds.put(R.id.list_item, 1);
        Type5AlarmFingerprintListItemBinding.sViewsWithIds.put(R.id.user_head_pic, 2);
        Type5AlarmFingerprintListItemBinding.sViewsWithIds.put(R.id.user_name, 3);
        Type5AlarmFingerprintListItemBinding.sViewsWithIds.put(R.id.finger_name, 4);
    }

    public Type5AlarmFingerprintListItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Requests 5 slots, one for the root plus the four ids in the table. An id absent from the
        // layout leaves its slot, and the matching field, null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, Type5AlarmFingerprintListItemBinding.sIncludes, Type5AlarmFingerprintListItemBinding.sViewsWithIds);
        this.fingerName = (TextView) bindings[4];
        this.listItem = (LinearLayout) bindings[1];
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag((Object) null);
        this.userHeadPic = (ImageView) bindings[2];
        this.userName = (TextView) bindings[3];
        this.setRootTag(root);
        // Sets the flags from -1 to 1 and schedules a rebind, which only clears them again.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // No variables are declared for this layout. True is returned for any id, and nothing is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and zeroes the flags under the lock. No view is written, because none of them
            // is bound to data.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static Type5AlarmFingerprintListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmFingerprintListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate picks the binding class from the layout and attaches the view to
        // root if attachToRoot is true and root is not null.
        return (Type5AlarmFingerprintListItemBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_alarm_fingerprint_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5AlarmFingerprintListItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmFingerprintListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no parent layout params apply. The tree then goes through
        // bind's tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_alarm_fingerprint_list_item, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static Type5AlarmFingerprintListItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmFingerprintListItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the root of this layout has this exact tag. Passing a child such as the inner
        // layout or the image view throws, with the child's tag in the message.
        if (!"layout/type5_alarm_fingerprint_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5AlarmFingerprintListItemBinding(bindingComponent, view);
    }
}
