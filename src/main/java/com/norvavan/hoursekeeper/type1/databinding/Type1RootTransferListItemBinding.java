/*
 * Gives typed access to the views of one list row: a header block with a type label, and an item
 * block with a picture, a name and a phone text. This class sets no text or images itself, so
 * anything shown has to be set through the public fields. The constructor fills the fields from
 * mapBindings and marks a pending pass. executeBindings consumes that pass without touching any
 * view. The static inflate and bind methods create instances, and bind checks the root view's tag
 * first.
 */
package com.norvavan.hoursekeeper.type1.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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

public class Type1RootTransferListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the view's slot in the bindings array. Slot 0 is the root and has no id
        // entry.
        sViewsWithIds.put(R.id.user_type_head, 1);
        sViewsWithIds.put(R.id.user_type, 2);
        sViewsWithIds.put(R.id.list_item, 3);
        sViewsWithIds.put(R.id.user_head_pic, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.phone, 6);
    }

    /**
     * Starts with every bit set, so a bind is pending until executeBindings runs once.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout listItem;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    @NonNull
    public final ImageView userHeadPic;
    @NonNull
    public final TextView userType;
    @NonNull
    public final LinearLayout userTypeHead;

    public Type1RootTransferListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root plus the six ids in the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.listItem = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag used to find the root. setRootTag below then links this binding to the
        // root view.
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[5];
        this.phone = (TextView) bindings[6];
        this.userHeadPic = (ImageView) bindings[4];
        this.userType = (TextView) bindings[2];
        this.userTypeHead = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag only records that a pass is due. There is no variable or
                // expression behind it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist, so the value is discarded and every id returns true.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass, since no view in this row is bound to data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static Type1RootTransferListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1RootTransferListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which creates the binding for this layout id and can
        // attach the row to the given parent.
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_root_transfer_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type1RootTransferListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1RootTransferListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the row detached, with no parent, and then passes it through the tag check in
        // bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_root_transfer_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static Type1RootTransferListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1RootTransferListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view is the root of this row layout, recognised by this tag.
        if (!"layout/type1_root_transfer_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1RootTransferListItemBinding(bindingComponent, view);
    }
}
