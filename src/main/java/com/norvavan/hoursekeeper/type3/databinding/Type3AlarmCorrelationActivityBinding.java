/*
 * Gives typed fields for the root and five id-tagged views of the type3_alarm_correlation_activity
 * layout, among them a SwipeMenuListView, with no data variables. bind checks the root's layout
 * tag, then the constructor has mapBindings fill a six-slot array and casts each slot into its
 * field. It then ties the binding to the root view and requests a first binding pass. The dirty
 * flag mDirtyFlags is the only mutable state; it is set, read and cleared under the object's lock
 * and drives no view updates.
 */
package com.norvavan.hoursekeeper.type3.databinding;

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
import android.widget.TextView;

import com.norvavan.hoursekeeper.type3.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class Type3AlarmCorrelationActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids map to slots 1 to 5 for mapBindings. The root takes slot 0, which gives the size 6
     * passed in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.button, 4);
        sViewsWithIds.put(R.id.alarm_correlation_listview, 5);
    }

    // views
    @NonNull
    public final SwipeMenuListView alarmCorrelationListview;
    /**
     * button in slot 4 is cast to ImageView. A view of another type with that id makes the
     * constructor throw ClassCastException.
     */
    @NonNull
    public final ImageView button;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * -1L sets every bit, so a binding counts as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public Type3AlarmCorrelationActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 tells the superclass there are no observed local fields, so nothing will
        // call onFieldChange with a real change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.alarmCorrelationListview = (SwipeMenuListView) bindings[5];
        this.button = (ImageView) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once mapping no longer needs it. setRootTag then
        // stores the binding there instead.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with the single bit 0x1 rather than adding to them, then
        // requestRebind schedules executeBindings.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any dirty bit is set, for example right after construction, and false once
        // executeBindings has zeroed them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId without keeping the value.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3AlarmCorrelationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3AlarmCorrelationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_alarm_correlation_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type3AlarmCorrelationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3AlarmCorrelationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the tag before any field
        // is cast.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_alarm_correlation_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type3AlarmCorrelationActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3AlarmCorrelationActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag fails here. For example, the tag
        // layout/type3_activity_fast_fingerprint_0 throws with that tag in the message.
        if (!"layout/type3_alarm_correlation_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3AlarmCorrelationActivityBinding(bindingComponent, view);
    }
}
