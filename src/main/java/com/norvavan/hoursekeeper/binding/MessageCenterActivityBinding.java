/*
 * Gives typed access to the six id-bearing views of message_center_activity, found once in the
 * constructor, and keeps its LinearLayout root private. mapBindings walks the tree, and
 * sViewsWithIds fixes where each view lands in the returned array. Instances come from the static
 * inflate and bind methods, and bind checks the root's layout tag first. No variables or observed
 * fields exist; a lock-guarded dirty flag, set by invalidateAll and cleared by executeBindings, is
 * the only state.
 */
package com.norvavan.hoursekeeper.binding;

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

import com.norvavan.hoursekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for message_center_activity: the message list and its empty state, each in a refresh layout.
 */
public class MessageCenterActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar views take slots 1 to 3, no_message_layout takes 4, refreshLayout 5 and
        // listView 6, and the constructor casts by the same numbers.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.no_message_layout, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.listView, 6);
    }

    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ListView listView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Both refresh layouts are SmartRefreshLayout, so swapping slots 4 and 5 would not fail a
     * cast. Instead, each field would silently get the other view.
     */
    @NonNull
    public final SmartRefreshLayout noMessageLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    private long mDirtyFlags = -1L;

    public MessageCenterActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 7 covers the root at slot 0 plus slots 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageView3 = (ImageView) bindings[2];
        this.listView = (ListView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag makes any later bind() on this root throw.
        this.mboundView0.setTag(null);
        this.noMessageLayout = (SmartRefreshLayout) bindings[4];
        this.refreshLayout = (SmartRefreshLayout) bindings[5];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        // Called after every field is assigned, marking the binding dirty and scheduling its first
        // pass.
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
            // Pending while any flag bit is set; only executeBindings sets the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no rebind is needed for any field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is bound from the flags, so the pass just resets them.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MessageCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MessageCenterActivityBinding) DataBindingUtil.inflate(inflater, R.layout.message_center_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MessageCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageCenterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and attaches nothing, then bind validates the tag.
        return bind(inflater.inflate(R.layout.message_center_activity, null, false), bindingComponent);
    }

    @NonNull
    public static MessageCenterActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageCenterActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/message_center_activity_0".equals(view.getTag())) {
            // The message carries the actual tag; a guide_activity root, for example, would report
            // "layout/guide_activity_0".
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageCenterActivityBinding(bindingComponent, view);
    }
}
