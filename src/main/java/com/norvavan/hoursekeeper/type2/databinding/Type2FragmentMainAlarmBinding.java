/*
 * Gives typed access to the views of the main alarm fragment layout: a root linear layout, a bar
 * with a lock-name text, two SmartRefreshLayout containers and a list. It also holds one bindable
 * variable, a MainAlarmFragment handler. setVariable routes variable id 1 into setHandler, and
 * getHandler returns whatever was stored last. Construction maps all views in one tree walk, tags
 * the root with the binding and marks it dirty. The dirty-flag word, guarded by the instance lock,
 * is raised by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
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
import com.norvavan.hoursekeeper.type2.main.MainAlarmFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Type2FragmentMainAlarmBinding extends ViewDataBinding {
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
     * -1 has every bit set, so work is pending from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private MainAlarmFragment mHandler;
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

    public Type2FragmentMainAlarmBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // Fills 6 slots in one walk. For example, R.id.listView maps to 5, so the ListView is read
        // from mapBindings[5]. A view of another type throws ClassCastException at its cast.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.listView = (ListView) mapBindings[5];
        this.llBar = (LinearLayout) mapBindings[1];
        this.llNoMessage = (SmartRefreshLayout) mapBindings[3];
        this.mboundView0 = (LinearLayout) mapBindings[0];
        // Slot 0 is the root, and the layout marker tag that bind checked is cleared from it.
        this.mboundView0.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) mapBindings[4];
        this.tvLockname = (TextView) mapBindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static Type2FragmentMainAlarmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2FragmentMainAlarmBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only the exact marker tag of this layout is accepted. Any other tag, or none, throws a
        // RuntimeException showing the tag.
        if ("layout/type2_fragment_main_alarm_0".equals(view.getTag())) {
            return new Type2FragmentMainAlarmBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static Type2FragmentMainAlarmBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2FragmentMainAlarmBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and no attachment, then goes through the tag check in bind.
        return bind(layoutInflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_fragment_main_alarm, null, false), dataBindingComponent);
    }

    @NonNull
    public static Type2FragmentMainAlarmBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2FragmentMainAlarmBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates into viewGroup, attaching only when z is true.
        return (Type2FragmentMainAlarmBinding) DataBindingUtil.inflate(layoutInflater,
                com.norvavan.hoursekeeper.R.layout.type2_fragment_main_alarm, viewGroup, z, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass here. The stored handler is not applied to any
            // view.
            this.mDirtyFlags = 0;
        }
    }

    @Nullable
    public MainAlarmFragment getHandler() {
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
        // No observable fields were registered with super, so this reports no change.
        return false;
    }

    public void setHandler(@Nullable MainAlarmFragment mainAlarmFragment) {
        // Only stores the reference. It neither sets a dirty flag nor requests a rebind.
        this.mHandler = mainAlarmFragment;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This class writes 2 rather than the 1 used by layouts without variables. Any nonzero
            // value makes hasPendingBindings return true until the scheduled pass clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z = true;
        // Id 1 is cast to MainAlarmFragment, so a value of another type throws ClassCastException.
        // Every other id is left untouched and returns false.
        if (1 == i) {
            setHandler((MainAlarmFragment) obj);
        } else {
            z = false;
        }
        return z;
    }
}
