/*
 * Wraps one row of the fingerprint alarm list: an inner LinearLayout named listItem, a
 * head-picture ImageView and two text views for the user name and the finger name. Building the
 * binding goes from inflate() or bind() into the constructor. The constructor maps five slots from
 * the view tree, keeps the outer root private and ends by invalidating the binding. The dirty-flag
 * word is the only mutable state. invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it, each under the instance lock.
 */
package com.norvavan.hoursekeeper.type3.databinding;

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

import com.norvavan.hoursekeeper.type3.R;

public class Type3AlarmFingerprintListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_item, 1);
        sViewsWithIds.put(R.id.user_head_pic, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.finger_name, 4);
    }

    /**
     * All bits set means pending, so a new row reports pending bindings until executed.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView fingerName;
    @NonNull
    public final LinearLayout listItem;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView userHeadPic;
    @NonNull
    public final TextView userName;

    public Type3AlarmFingerprintListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Five is the root plus four ids. The indexes read below must match the slots assigned
        // above.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.fingerName = (TextView) bindings[4];
        this.listItem = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's plain tag is cleared. Child views keep their tags.
        this.rootLayout.setTag(null);
        this.userHeadPic = (ImageView) bindings[2];
        this.userName = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero flag makes hasPendingBindings true. requestRebind is called after the
            // lock is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Stores nothing and returns true whatever variableId and value are passed.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means that a concurrent invalidateAll either lands
            // before the clear or leaves a nonzero flag for the next pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3AlarmFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3AlarmFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The row layout is taken from the app-level R. Pass attachToRoot false when an adapter
        // supplies the parent.
        return DataBindingUtil.<Type3AlarmFingerprintListItemBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_alarm_fingerprint_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type3AlarmFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3AlarmFingerprintListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds a detached row, then validates and wraps it through bind().
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_alarm_fingerprint_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static Type3AlarmFingerprintListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3AlarmFingerprintListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's first variant is accepted. Anything else throws
        // with the actual tag in the message.
        if (!"layout/type3_alarm_fingerprint_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3AlarmFingerprintListItemBinding(bindingComponent, view);
    }
}
