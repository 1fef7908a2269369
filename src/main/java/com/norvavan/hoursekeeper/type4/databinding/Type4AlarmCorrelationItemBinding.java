/*
 * Binds one row of the type4_alarm_correlation_item layout, exposing its name and phone TextViews
 * and holding a nullable timeStr string variable. Rows come from inflate or bind. The constructor
 * maps the root and the two tagged views into a three-slot array. The variable is reached either
 * through setTimeStr directly or through setVariable with variable id 2. A dirty-flag word,
 * guarded by the object lock, records whether executeBindings is still due.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;

public class Type4AlarmCorrelationItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places name at slot 1 and phone at slot 2, after the root at slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.phone, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    // variables
    @Nullable
    private String mTimeStr;
    /**
     * Starts fully set. The constructor's invalidateAll then replaces it with 0x2 rather than the
     * 0x1 used by this package's other bindings.
     */
    private long mDirtyFlags = -1L;

    public Type4AlarmCorrelationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Allocates 3 slots: root, name and phone.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root; with setRootTag below, a second direct bind on this
        // view fails its tag check.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[1];
        this.phone = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2. Any non-zero value keeps hasPendingBindings true until executeBindings
            // runs.
            mDirtyFlags = 0x2L;
        }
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
        // Id 2 is the only id accepted, and its value is cast to String, so a non-String object
        // throws ClassCastException. Any other id returns false and leaves mTimeStr unchanged.
        if (2 == variableId) {
            setTimeStr((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTimeStr(@Nullable String TimeStr) {
        // Stores the reference only. The dirty flags are not touched here.
        this.mTimeStr = TimeStr;
    }

    @Nullable
    public String getTimeStr() {
        return mTimeStr;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags atomically, so a concurrent invalidateAll is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4AlarmCorrelationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4AlarmCorrelationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which respects root and attachToRoot; this suits
        // row creation inside a list adapter's parent.
        return (Type4AlarmCorrelationItemBinding) DataBindingUtil.<Type4AlarmCorrelationItemBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_alarm_correlation_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4AlarmCorrelationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4AlarmCorrelationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind so the tag check still applies.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_alarm_correlation_item, null, false), bindingComponent);
    }

    @NonNull
    public static Type4AlarmCorrelationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4AlarmCorrelationItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/type4_alarm_correlation_item_0. For example, a
        // recycled row whose tag was already replaced by an earlier bind throws here.
        if (!"layout/type4_alarm_correlation_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new Type4AlarmCorrelationItemBinding(bindingComponent, view);
    }
}
