/*
 * Binds the message_center_lock_mssage_item layout, a row whose content LinearLayout holds a tip
 * image and type, time and content texts. The constructor resolves all six views in one
 * mapBindings pass and stores them in final fields, and the inflate helpers and bind lead to that
 * constructor. The dirty mask is the only mutable state: the constructor and invalidateAll set it,
 * and executeBindings clears it. No layout variable exists, so a rebind changes no view.
 */
package com.norvavan.hoursekeeper.binding;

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

import com.norvavan.hoursekeeper.R;

/**
 * Binding for message_center_lock_mssage_item: one message row with its unread marker.
 */
public class MessageCenterLockMessageItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets a fixed slot in the mapBindings result. For example, content_text goes to
        // slot 5 and becomes contentText, and content_layout goes to slot 1 and is cast to
        // LinearLayout.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.tip_image, 2);
        sViewsWithIds.put(R.id.type_text, 3);
        sViewsWithIds.put(R.id.time_text, 4);
        sViewsWithIds.put(R.id.content_text, 5);
    }

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView tipImage;
    @NonNull
    public final TextView typeText;
    /**
     * Starts with all bits on, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MessageCenterLockMessageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six entries: the root in slot 0 and the five id slots, numbered 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentText = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's binding tag once the root is in mboundView0.
        this.mboundView0.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.tipImage = (ImageView) bindings[2];
        this.typeText = (TextView) bindings[3];
        setRootTag(root);
        // Always the last step, so the first rebind is scheduled only after every field is filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Stores nothing and returns true whatever the id, because the layout has no variables to
        // set.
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
        // Reads and clears the mask under the lock. With no expressions to evaluate, this reset is
        // the whole rebind, and it is what makes hasPendingBindings return false again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MessageCenterLockMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageCenterLockMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding from its tagged root, so
        // the cast matches only while the layout name stays the same.
        return (MessageCenterLockMessageItemBinding) DataBindingUtil.inflate(inflater, R.layout.message_center_lock_mssage_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MessageCenterLockMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageCenterLockMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.message_center_lock_mssage_item, null, false), bindingComponent);
    }

    @NonNull
    public static MessageCenterLockMessageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageCenterLockMessageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag carries the layout name exactly as spelled, mssage included, and a view
        // with any other tag makes bind throw.
        if (!"layout/message_center_lock_mssage_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageCenterLockMessageItemBinding(bindingComponent, view);
    }
}
