/*
 * Binds the type4_alarm_fingerprint_activity layout and exposes its RelativeLayout root, toolbar,
 * back image, title, add button image and swipe-menu list as fields. Every inflate overload leads
 * to bind or to DataBindingUtil, and both reach the constructor. The constructor fills six slots
 * using the id table and casts each slot to its view type. With no variables or observable fields,
 * state is limited to a dirty-flag word that invalidateAll sets and executeBindings clears.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class Type4AlarmFingerprintActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Numbers the five id-tagged views 1 to 5; alarm_print_listview is 5. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.button, 4);
        sViewsWithIds.put(R.id.alarm_print_listview, 5);
    }

    // views
    @NonNull
    public final SwipeMenuListView alarmPrintListview;
    @NonNull
    public final ImageView button;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final RelativeLayout userAdminActivity;
    /**
     * Begins as -1L so the binding is pending from the start. It becomes 0x1 after the constructor
     * and 0 after each executeBindings.
     */
    private long mDirtyFlags = -1L;

    public Type4AlarmFingerprintActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 6 is the size of the slot array, covering the root plus five ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.alarmPrintListview = (SwipeMenuListView) bindings[5];
        this.button = (ImageView) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        this.userAdminActivity = (RelativeLayout) bindings[0];
        // Clears the root's layout tag ahead of setRootTag. A later direct bind on this root
        // therefore throws.
        this.userAdminActivity.setTag(null);
        setRootTag(root);
        // Requests the first rebind so executeBindings runs once for the fresh binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the lock with executeBindings so the write cannot interleave with its
        // read-and-reset.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so any id is answered with true and nothing
        // is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never signals a change, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen in one locked block, so an invalidation arriving later is
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4AlarmFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4AlarmFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation to DataBindingUtil, which applies root and attachToRoot and returns the
        // binding for this layout.
        return (Type4AlarmFingerprintActivityBinding) DataBindingUtil.<Type4AlarmFingerprintActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_alarm_fingerprint_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4AlarmFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4AlarmFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the root tag through bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_alarm_fingerprint_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type4AlarmFingerprintActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4AlarmFingerprintActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the tag layout/type4_alarm_fingerprint_activity_0 is accepted. A null or different
        // tag causes a RuntimeException that reports the tag seen.
        if (!"layout/type4_alarm_fingerprint_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new Type4AlarmFingerprintActivityBinding(bindingComponent, view);
    }
}
