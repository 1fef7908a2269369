/*
 * Binds the feedback_mine_fragment layout, a LinearLayout root holding a SmartRefreshLayout and a
 * ListView, each exposed as a final field. Both views are looked up once in the constructor
 * through mapBindings and the id-to-slot table, so callers read the fields instead of searching
 * the tree. inflate and bind are the ways in, and bind refuses a root whose tag isn't this
 * layout's. The binding holds no variables; its one piece of state is a dirty flag that
 * invalidateAll sets and executeBindings resets.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvavan.hoursekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for feedback_mine_fragment: the user's feedback list inside a refresh layout.
 */
public class FeedbackMineFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // refreshLayout takes slot 1 and feedback_common_mine_list takes slot 2, the same indices
        // the constructor casts from.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.feedback_common_mine_list, 2);
    }

    @NonNull
    public final ListView feedbackCommonMineList;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * The -1L start keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FeedbackMineFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree from root and returns three slots: the root, the refresh layout and
        // the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.feedbackCommonMineList = (ListView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the one in executeBindings, so a flag write and a read-and-clear
        // never interleave.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind only schedules the pass; the pass itself runs later in executeBindings.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report is ignored and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FeedbackMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FeedbackMineFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.feedback_mine_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeedbackMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the root's layout params aren't
        // resolved against any container.
        return bind(inflater.inflate(R.layout.feedback_mine_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static FeedbackMineFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackMineFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/feedback_mine_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackMineFragmentBinding(bindingComponent, view);
    }
}
