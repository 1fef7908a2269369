/*
 * Binds the type4_alarm_correlation_activity layout, giving callers its toolbar, back image,
 * title, add button image and swipe-menu list as fields. The root LinearLayout is kept in a
 * private field. Each inflate overload either hands the work to DataBindingUtil or inflates and
 * calls bind. bind checks the root tag before the constructor maps the six tagged views into their
 * slots. A single dirty-flag word, set by invalidateAll and cleared by executeBindings under the
 * object lock, is the binding's only changing state.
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
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class Type4AlarmCorrelationActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns array slots to view ids. Slot 0 is the root and slots 1 to 5 follow the order below;
     * for example, alarm_correlation_listview is slot 5.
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
    @NonNull
    public final ImageView button;
    @NonNull
    public final ImageView imageView3;
    /**
     * The root view, stored privately and used only to clear its tag during construction.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Initialised to -1L so every bit reads as dirty. The constructor's invalidateAll immediately
     * reduces this to 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * super receives 0 observable fields. mapBindings receives 6 as the slot count, matching
     * indexes 0 through 5.
     */
    public Type4AlarmCorrelationActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.alarmCorrelationListview = (SwipeMenuListView) bindings[5];
        this.button = (ImageView) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag attaches this binding to the root view.
        // Because of this, a repeated bind call on the same view throws.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        // Triggers the initial rebind so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against concurrent reads and resets in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is outstanding. The flags drop to zero only inside
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id yields true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags together under the lock. Bits set after this point survive
        // for the next run.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4AlarmCorrelationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4AlarmCorrelationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation with the given parent and attach flag and returns
        // the matching binding.
        return (Type4AlarmCorrelationActivityBinding) DataBindingUtil.<Type4AlarmCorrelationActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_alarm_correlation_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4AlarmCorrelationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4AlarmCorrelationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then checks the tag through bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_alarm_correlation_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type4AlarmCorrelationActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4AlarmCorrelationActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the exact tag layout/type4_alarm_correlation_activity_0 on the root. A null or
        // foreign tag raises a RuntimeException.
        if (!"layout/type4_alarm_correlation_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new Type4AlarmCorrelationActivityBinding(bindingComponent, view);
    }
}
