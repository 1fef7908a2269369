/*
 * Wraps the root of the type4_activity_fast_fingerprint layout and exposes its toolbar, title,
 * notice, both refresh layouts and list as typed fields, so callers need no findViewById lookups.
 * Every inflate and bind overload ends in the constructor. The constructor gathers the id-tagged
 * views into an eight-slot array using the index table and casts each slot to its field. No
 * variables or observable fields are held, so the only state is one dirty-flag word, which
 * invalidateAll sets and executeBindings clears under the object lock.
 */
package com.norvavan.hoursekeeper.type4.databinding;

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

import com.norvavan.hoursekeeper.type4.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Type4ActivityFastFingerprintBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings builds. Slot 0 is kept for the
     * root, so numbering starts at 1. For example, the list id maps to 7, and the constructor
     * reads slot 7 as fastFingerprintListview.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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
     * Starts with every bit set, so the binding already counts as pending before the constructor's
     * invalidateAll narrows it to 0x1. Any non-zero value means a rebind is still due.
     */
    private long mDirtyFlags = -1L;

    /**
     * Passes 0 to super because no observable fields are tracked. The 8 passed to mapBindings is
     * the array length, giving slots 0 to 7 to match the indexes in sViewsWithIds.
     */
    public Type4ActivityFastFingerprintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.fastFingerprintListview = (ListView) bindings[7];
        this.imageView3 = (ImageView) bindings[2];
        this.llNoMessage = (SmartRefreshLayout) bindings[4];
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the layout tag on the root. Once setRootTag stores the binding, a second direct
        // bind on this view no longer finds the expected tag and throws.
        this.llRoot.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        this.tvNotice = (TextView) bindings[5];
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings also reads and resets. requestRebind
        // runs outside the lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit is set, which holds from construction until
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags in one locked step, so an invalidateAll that arrives
        // afterwards leaves a fresh pending bit instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4ActivityFastFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ActivityFastFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil applies root and attachToRoot during inflation and returns the binding
        // it creates for this layout.
        return (Type4ActivityFastFingerprintBinding) DataBindingUtil.<Type4ActivityFastFingerprintBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_activity_fast_fingerprint, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4ActivityFastFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ActivityFastFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then
        // validates and binds it directly.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_activity_fast_fingerprint, null, false), bindingComponent);
    }

    @NonNull
    public static Type4ActivityFastFingerprintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ActivityFastFingerprintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/type4_activity_fast_fingerprint_0. Any
        // other tag, including null, means the view is not an unbound root of this layout, and a
        // RuntimeException is thrown.
        if (!"layout/type4_activity_fast_fingerprint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new Type4ActivityFastFingerprintBinding(bindingComponent, view);
    }
}
