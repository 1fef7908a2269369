/*
 * Gives typed access to the views of the main record fragment layout and holds one bindable
 * variable, a MainRecordFragment handler. The views are a root linear layout, a bar with a
 * lock-name text, two SmartRefreshLayout containers and a list. setVariable accepts only variable
 * id 1 and passes it to setHandler, while getHandler hands back the stored fragment. The
 * constructor maps all views in one walk, tags the root with the binding and calls invalidateAll.
 * A lock-guarded dirty-flag word is raised by invalidateAll, cleared by executeBindings and
 * reported by hasPendingBindings.
 */
package com.norvavan.hoursekeeper.type2.databinding;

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
import android.widget.TextView;

import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.main.MainRecordFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Type2FragmentMainRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout llBar;
    @NonNull
    public final SmartRefreshLayout llNoMessage;
    /**
     * Initially every bit is set, so the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private MainRecordFragment mHandler;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvLockname;

    static {
        sViewsWithIds.put(R.id.ll_bar, 1);
        sViewsWithIds.put(R.id.tv_lockname, 2);
        sViewsWithIds.put(R.id.ll_no_message, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.listView, 5);
    }

    public Type2FragmentMainRecordBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // One tree walk fills 6 slots. For example, R.id.tv_lockname maps to 2, so the TextView is
        // taken from mapBindings[2]. A mismatched view type throws ClassCastException at its cast.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.listView = (ListView) mapBindings[5];
        this.llBar = (LinearLayout) mapBindings[1];
        this.llNoMessage = (SmartRefreshLayout) mapBindings[3];
        this.mboundView0 = (LinearLayout) mapBindings[0];
        // The root from slot 0 has the layout marker tag that bind checked cleared.
        this.mboundView0.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) mapBindings[4];
        this.tvLockname = (TextView) mapBindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static Type2FragmentMainRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2FragmentMainRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // A root without exactly this layout's marker tag, a null tag included, is rejected with a
        // RuntimeException naming the tag.
        if ("layout/type2_fragment_main_record_0".equals(view.getTag())) {
            return new Type2FragmentMainRecordBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static Type2FragmentMainRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2FragmentMainRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflated without a parent or attachment, then passed through the same tag check.
        return bind(layoutInflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_fragment_main_record, null, false), dataBindingComponent);
    }

    @NonNull
    public static Type2FragmentMainRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2FragmentMainRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        // DataBindingUtil performs the inflation, attaching to viewGroup only if z is true, and
        // the result is cast to this type.
        return (Type2FragmentMainRecordBinding) DataBindingUtil.inflate(layoutInflater,
                com.norvavan.hoursekeeper.R.layout.type2_fragment_main_record, viewGroup, z, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass only resets the flags. The handler is not applied to any view here.
            this.mDirtyFlags = 0;
        }
    }

    @Nullable
    public MainRecordFragment getHandler() {
        return this.mHandler;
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
        // With 0 observable fields given to super, no field change can be reported.
        return false;
    }

    public void setHandler(@Nullable MainRecordFragment mainRecordFragment) {
        // Stores the reference only. No flag is set and no rebind is requested.
        this.mHandler = mainRecordFragment;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This class writes 2 instead of 1. Any nonzero word keeps hasPendingBindings true
            // until the requested pass sets it back to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z = true;
        // Only id 1 is handled, and the value is cast to MainRecordFragment, so another type
        // throws ClassCastException. Other ids return false and change nothing.
        if (1 == i) {
            setHandler((MainRecordFragment) obj);
        } else {
            z = false;
        }
        return z;
    }
}
