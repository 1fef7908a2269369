/*
 * Wraps one inflated alarm-correlation list row and exposes its two text views, name and phone, as
 * fields, along with a nullable timeStr value. Callers get an instance from inflate() or bind(),
 * and both end in the constructor. The constructor maps the view tree into a three-slot array and
 * then marks the whole binding dirty. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags, and each touches it only inside a lock on the instance. setVariable sends variable
 * id 2 to setTimeStr and refuses any other id.
 */
package com.norvavan.hoursekeeper.type3.databinding;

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

import com.norvavan.hoursekeeper.type3.R;

public class Type3AlarmCorrelationItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.phone, 2);
    }

    /**
     * The value -1L has every bit set, so a new binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private String mTimeStr;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;

    public Type3AlarmCorrelationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // The count 3 is the root plus the two ids registered above. A slot index must stay below
        // it.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that bind() checked on this root view. setRootTag below then
        // attaches this binding to the view.
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[1];
        this.phone = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending. requestRebind runs after the lock is released.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the timeStr variable
        if (2 == variableId) {
            setTimeStr((String) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id. For
            // example, setVariable(5, "x") returns false and leaves mTimeStr unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimeStr(@Nullable String TimeStr) {
        this.mTimeStr = TimeStr;
    }

    @Nullable
    public String getTimeStr() {
        return mTimeStr;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags in one locked step. An invalidateAll that arrives after
            // the swap leaves them nonzero for the next pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3AlarmCorrelationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3AlarmCorrelationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource comes from the app-level R, while the view ids above come from the
        // type3 module's R.
        return DataBindingUtil.<Type3AlarmCorrelationItemBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_alarm_correlation_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type3AlarmCorrelationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3AlarmCorrelationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind(), so the tag
        // check still applies.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_alarm_correlation_item, null, false), bindingComponent);
    }
    @NonNull
    public static Type3AlarmCorrelationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3AlarmCorrelationItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. A view with no tag also fails here, and the
        // message ends in "view:null".
        if (!"layout/type3_alarm_correlation_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3AlarmCorrelationItemBinding(bindingComponent, view);
    }
}
