/*
 * Gives typed access to the views of the key-list screen layout: the root linear layout, a toolbar
 * with an image and a title text, two SmartRefreshLayout containers, a notice text and a list. The
 * static bind and inflate factories all end in the constructor, which walks the inflated tree once
 * through mapBindings and casts each slot into its field. A single dirty-flag word, read and
 * written under the instance lock, ties invalidateAll, executeBindings and hasPendingBindings
 * together. The layout binds no variables, so a rebind pass only clears that word.
 */
package com.norvavan.hoursekeeper.type2.databinding;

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

import com.norvavan.hoursekeeper.type2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Type2ActivityKeyListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final SmartRefreshLayout llNoMessage;
    @NonNull
    public final ListView lvList;
    /**
     * Starts at -1 with every bit set, so a new binding reports pending work until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvNotice;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.ll_no_message, 4);
        sViewsWithIds.put(R.id.tv_notice, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.lv_list, 7);
    }

    public Type2ActivityKeyListBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // Fills 8 slots from the id table. For example, R.id.lv_list maps to 7, so the list lands
        // in mapBindings[7]. If a view's type differs from its cast below, the constructor throws
        // ClassCastException.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.imageView3 = (ImageView) mapBindings[2];
        this.llNoMessage = (SmartRefreshLayout) mapBindings[4];
        this.lvList = (ListView) mapBindings[7];
        this.mboundView0 = (LinearLayout) mapBindings[0];
        // The root is slot 0. Clearing its tag removes the layout marker string that bind checked.
        this.mboundView0.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) mapBindings[6];
        this.toolbar = (Toolbar) mapBindings[1];
        this.toolbarTitle = (TextView) mapBindings[3];
        this.tvNotice = (TextView) mapBindings[5];
        // Stores this binding on the root view, where the library can look it up again from that
        // view.
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static Type2ActivityKeyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ActivityKeyListBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only a root tagged with this layout's marker string is accepted. Any other tag, null
        // included, ends in a RuntimeException that names the tag found.
        if ("layout/type2_activity_key_list_0".equals(view.getTag())) {
            return new Type2ActivityKeyListBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static Type2ActivityKeyListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ActivityKeyListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then runs the same tag check as bind.
        return bind(layoutInflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_activity_key_list, null, false), dataBindingComponent);
    }

    @NonNull
    public static Type2ActivityKeyListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ActivityKeyListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates into the given parent, attaching when z is true, and its
        // binding is cast back to this type.
        return (Type2ActivityKeyListBinding) DataBindingUtil.inflate(layoutInflater,
                com.norvavan.hoursekeeper.R.layout.type2_activity_key_list, viewGroup, z, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole rebind. hasPendingBindings then
            // returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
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
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The constructor passes 0 observable fields to super, so no field change is ever
        // reported.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings reports true until the
            // scheduled pass clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any id is accepted and its value ignored, because the layout declares no variables.
        return true;
    }
}
