/*
 * Holds the views of type5_activity_fast_fingerprint under a LinearLayout root: a toolbar with its
 * icon and title, an empty-state container with its notice text, and a refresh container around
 * the fingerprint ListView. The inflate and bind overloads all lead to the constructor, which
 * takes the eight views by slot from a single mapBindings array. The only state is the dirty flag.
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it and executeBindings
 * clears it, each under the instance lock.
 */
package com.norvavan.hoursekeeper.type5.databinding;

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

import com.norvavan.hoursekeeper.type5.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for type5_activity_fast_fingerprint, the fast fingerprint list screen.
 */
public class Type5ActivityFastFingerprintBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids take slots 1 to 7 in this order. Slot 0 is the root, which has no entry and is
        // stored as llRoot.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.ll_no_message, 4);
        sViewsWithIds.put(R.id.tv_notice, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.fast_fingerprint_listview, 7);
    }

    // views
    @NonNull
    public final ListView fastFingerprintListview;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final SmartRefreshLayout llNoMessage;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvNotice;
    /**
     * All bits set until the constructor's invalidateAll sets it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public Type5ActivityFastFingerprintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven views with ids; each cast below reads the slot
        // given to it above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.fastFingerprintListview = (ListView) bindings[7];
        this.imageView3 = (ImageView) bindings[2];
        this.llNoMessage = (SmartRefreshLayout) bindings[4];
        this.llRoot = (LinearLayout) bindings[0];
        // Removes the layout tag string from the root, which setRootTag then links to this
        // binding.
        this.llRoot.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        this.tvNotice = (TextView) bindings[5];
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; setting it requests a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so nothing is stored and true is returned for any id.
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
            // The flags are read and zeroed in one locked step, so an invalidateAll racing with
            // this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type5ActivityFastFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5ActivityFastFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the app module's R, while the view ids come from the type5 R.
        return DataBindingUtil.<Type5ActivityFastFingerprintBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_activity_fast_fingerprint, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5ActivityFastFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5ActivityFastFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind so the root's tag is verified.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_activity_fast_fingerprint, null, false), bindingComponent);
    }

    @NonNull
    public static Type5ActivityFastFingerprintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5ActivityFastFingerprintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name and suffix _0 passes. Another layout's view
        // fails here, and so does a view already bound, whose tag was cleared.
        if (!"layout/type5_activity_fast_fingerprint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5ActivityFastFingerprintBinding(bindingComponent, view);
    }
}
