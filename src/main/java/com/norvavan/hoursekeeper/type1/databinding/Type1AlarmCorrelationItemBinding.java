/*
 * Binds one row of the alarm-correlation list and references its name and phone texts under a
 * private root. It also keeps a timeStr value, set directly or through setVariable with id 2, but
 * no view reads it: executeBindings only clears the dirty flag. The static inflate and bind
 * methods create it from the item layout.
 */
package com.norvavan.hoursekeeper.type1.databinding;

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

import com.norvavan.hoursekeeper.type1.R;

/**
 * Binding for type1_alarm_correlation_item; stores the timeStr variable.
 */
public class Type1AlarmCorrelationItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The name is slot 1 and the phone is slot 2; the root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.phone, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    @Nullable
    private String mTimeStr;
    /**
     * Starts with every bit set, so pending work is reported before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public Type1AlarmCorrelationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the name and the phone.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, so bind on this row view afterwards throws.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[1];
        this.phone = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value here makes hasPendingBindings true until the next
            // executeBindings.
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
        // Id 2 is the timeStr variable; any other id returns false, telling the caller the value
        // was not used. A non-String value with id 2 throws ClassCastException.
        if (2 == variableId) {
            setTimeStr((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTimeStr(@Nullable String TimeStr) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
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
        // The flags are read and zeroed under the lock, and zeroing them is what clears the
        // pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type1AlarmCorrelationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1AlarmCorrelationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the item layout into the given parent and attaches it only when
        // attachToRoot is true.
        return (Type1AlarmCorrelationItemBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_alarm_correlation_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type1AlarmCorrelationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1AlarmCorrelationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must add the root itself; bind then checks its
        // tag.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_alarm_correlation_item, null, false), bindingComponent);
    }

    @NonNull
    public static Type1AlarmCorrelationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1AlarmCorrelationItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from the item layout, or a row that is already bound, carries
        // another tag and throws here.
        if (!"layout/type1_alarm_correlation_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1AlarmCorrelationItemBinding(bindingComponent, view);
    }
}
