/*
 * Binds the message_list_item row: a LinearLayout root with a tip image and title, time and
 * content texts. The constructor maps the view tree once into a five-slot array and keeps four of
 * its views as public fields. The static inflate and bind methods all lead to that constructor.
 * There are no layout variables, so mDirtyFlags only tells whether a scheduled rebind has run yet,
 * and each rebind just clears it.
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
 * Binding for message_list_item: one message row with its unread marker.
 */
public class MessageListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is kept for the root. Here tip_image takes slot 1 and content_text takes slot 4,
        // and the constructor reads them back from those positions.
        sViewsWithIds.put(R.id.tip_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.time_text, 3);
        sViewsWithIds.put(R.id.content_text, 4);
    }

    @NonNull
    public final TextView contentText;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView tipImage;
    @NonNull
    public final TextView titleText;
    /**
     * All bits start on, so the row counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MessageListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentText = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag on the root once the root is captured.
        this.mboundView0.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.tipImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A single bit is enough because the layout has nothing else to track. The lock pairs with
        // the reset in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the lock, so a reset made on another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the variable and reports success for any id.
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
            // Taking and zeroing the mask is the entire rebind; afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MessageListItemBinding) DataBindingUtil.inflate(inflater, R.layout.message_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container's layout params reach the row, and then
        // validates the row's tag through bind.
        return bind(inflater.inflate(R.layout.message_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static MessageListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views from other layouts, which avoids casting unrelated children into these
        // fields.
        if (!"layout/message_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageListItemBinding(bindingComponent, view);
    }
}
