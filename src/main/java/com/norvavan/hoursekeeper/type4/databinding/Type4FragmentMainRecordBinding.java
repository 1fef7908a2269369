/*
 * Wraps an inflated record-screen layout and exposes six of its child views as final fields, along
 * with a nullable MainRecordFragment held as the handler variable. The inflate overloads either
 * cast the result of DataBindingUtil.inflate or inflate the layout themselves and pass the view to
 * bind, which checks the root's tag before calling the constructor. The constructor looks the
 * views up by slot number and marks the binding dirty. executeBindings only resets the dirty
 * flags, so no view content is set from the handler.
 */
package com.norvavan.hoursekeeper.type4.databinding;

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
import android.widget.ListView;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.main.MainRecordFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Type4FragmentMainRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout llBar;
    @NonNull
    public final SmartRefreshLayout llNoMessage;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvLockname;
    /**
     * Pending-work mask: any nonzero value makes hasPendingBindings return true until
     * executeBindings sets it back to 0.
     */
    private long mDirtyFlags;
    @Nullable
    private MainRecordFragment mHandler;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.ll_bar, 1);
        sViewsWithIds.put(R.id.tv_lockname, 2);
        sViewsWithIds.put(R.id.iv_filter, 3);
        sViewsWithIds.put(R.id.ll_no_message, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.listView, 6);
    }

    public Type4FragmentMainRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 2.
        this.mDirtyFlags = -1L;
        // 7 is the array length, the root plus six mapped ids; each cast below must use the slot
        // given in the static block, so ll_bar, put at 1, is read as bindings[1].
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivFilter = (ImageView) bindings[3];
        this.listView = (ListView) bindings[6];
        this.llBar = (LinearLayout) bindings[1];
        this.llNoMessage = (SmartRefreshLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[5];
        this.tvLockname = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value leaves the binding pending until the rebind that requestRebind
            // asks for calls executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 1 is accepted. Its object is cast to MainRecordFragment, so a value of another
        // type throws ClassCastException. Other ids return false to signal that they were not
        // handled.
        if (1 != variableId) {
            return false;
        }
        setHandler((MainRecordFragment) variable);
        return true;
    }

    /**
     * Stores the handler without changing mDirtyFlags or requesting a rebind.
     */
    public void setHandler(@Nullable MainRecordFragment Handler) {
        this.mHandler = Handler;
    }

    @Nullable
    public MainRecordFragment getHandler() {
        return this.mHandler;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the same lock that invalidateAll uses, so an
        // invalidation on another thread either lands before this reset or leaves the flags
        // nonzero for the next pass.
        synchronized (this) {
            long localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object2, int fieldId) {
        // The super call passed 0 observed fields, so no field change is ever reported.
        return false;
    }

    @NonNull
    public static Type4FragmentMainRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4FragmentMainRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is taken from com.norvavan.hoursekeeper.R, not from the imported type4 R.
        return (Type4FragmentMainRecordBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_fragment_main_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4FragmentMainRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4FragmentMainRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then passes through the same tag
        // check in bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_fragment_main_record, null, false), bindingComponent);
    }

    @NonNull
    public static Type4FragmentMainRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4FragmentMainRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException whose message includes that
        // tag.
        if ("layout/type4_fragment_main_record_0".equals(view.getTag())) {
            return new Type4FragmentMainRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
