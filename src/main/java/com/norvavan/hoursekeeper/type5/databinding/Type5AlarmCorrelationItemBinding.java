/*
 * Binds the two text views of the type5_alarm_correlation_item layout and holds one nullable
 * string set through setVariable or setTimeStr. The constructor maps the ids to slots 1 and 2 of a
 * 3-slot array, with the root in slot 0, and then casts the fields. The dirty flags mark a pending
 * rebind, and executeBindings clears them without writing to any view. The inflate and bind
 * overloads all end in the constructor after the layout-tag check.
 */
package com.norvavan.hoursekeeper.type5.databinding;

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

import com.norvavan.hoursekeeper.type5.R;

public class Type5AlarmCorrelationItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps name and phone to slots 1 and 2. Slot 0 is the root, which is why the constructor
        // requests 3 slots.
        Type5AlarmCorrelationItemBinding.sViewsWithIds.put(R.id.name, 1);
        Type5AlarmCorrelationItemBinding.sViewsWithIds.put(R.id.phone, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    /**
     * Set only through setTimeStr or setVariable with id 2, and starts as null.
     */
    @Nullable
    private String mTimeStr;
    private long mDirtyFlags;

    public Type5AlarmCorrelationItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fills slot 0 with root and slots 1 and 2 with the views whose ids are in the table. A
        // slot whose id is absent from the layout stays null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, Type5AlarmCorrelationItemBinding.sIncludes, Type5AlarmCorrelationItemBinding.sViewsWithIds);
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag((Object) null);
        this.name = (TextView) bindings[1];
        this.phone = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 rather than the 1 of the other bindings. It is still nonzero, so
            // hasPendingBindings reports a pending rebind until executeBindings runs.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only the variable id 2 is accepted, and its value must be a String or null. Any other
        // object throws ClassCastException. Every other id returns false and stores nothing. For
        // example, setVariable(2, "08:00") stores "08:00" and returns true, while setVariable(3,
        // "08:00") returns false.
        if (2 == variableId) {
            this.setTimeStr((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only replaces the stored value. It does not change mDirtyFlags or request a rebind.
     */
    public void setTimeStr(@Nullable final String TimeStr) {
        this.mTimeStr = TimeStr;
    }

    @Nullable
    public String getTimeStr() {
        return this.mTimeStr;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clears the flags under the lock and writes nothing to name or phone, so views keep
            // whatever text the caller sets directly.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static Type5AlarmCorrelationItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmCorrelationItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (Type5AlarmCorrelationItemBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_alarm_correlation_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5AlarmCorrelationItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmCorrelationItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs bind, so a view from the wrong layout is caught
        // by the tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_alarm_correlation_item, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static Type5AlarmCorrelationItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmCorrelationItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view lacking this tag throws. That includes a root that has already been bound,
        // because the constructor clears its tag.
        if (!"layout/type5_alarm_correlation_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5AlarmCorrelationItemBinding(bindingComponent, view);
    }
}
