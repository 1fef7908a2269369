/*
 * Binds the five ids of the type5_alarm_correlation_activity layout to typed fields: a toolbar
 * with an image and a title, an image view and a SwipeMenuListView. The constructor fills the
 * fields from the 6-slot array that mapBindings builds from the id table, with the root in slot 0.
 * The inflate and bind overloads all end in that constructor, and bind rejects any view whose tag
 * does not name this layout. Nothing is bound to data, so the dirty flags only track whether a
 * rebind is pending.
 */
package com.norvavan.hoursekeeper.type5.databinding;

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

import com.norvavan.hoursekeeper.type5.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class Type5AlarmCorrelationActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each of the five view ids to slots 1 to 5. Slot 0 belongs to the root, so the
     * constructor asks mapBindings for 6 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Its type comes from the com.baoyz swipe-menu library. The view in the layout must be that
     * class, or the cast in the constructor throws.
     */
    @NonNull
    public final SwipeMenuListView alarmCorrelationListview;
    @NonNull
    public final ImageView button;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings. A nonzero value means
     * hasPendingBindings returns true.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        Type5AlarmCorrelationActivityBinding.sViewsWithIds.put(R.id.toolbar, 1);
        Type5AlarmCorrelationActivityBinding.sViewsWithIds.put(R.id.imageView3, 2);
        Type5AlarmCorrelationActivityBinding.sViewsWithIds.put(R.id.toolbar_title, 3);
        Type5AlarmCorrelationActivityBinding.sViewsWithIds.put(R.id.button, 4);
        Type5AlarmCorrelationActivityBinding.sViewsWithIds.put(R.id.alarm_correlation_listview, 5);
    }

    public Type5AlarmCorrelationActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Walks the tree under root and fills the slots named in sViewsWithIds. A slot whose id is
        // absent from the layout stays null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, Type5AlarmCorrelationActivityBinding.sIncludes, Type5AlarmCorrelationActivityBinding.sViewsWithIds);
        this.alarmCorrelationListview = (SwipeMenuListView) bindings[5];
        this.button = (ImageView) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag((Object) null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        this.setRootTag(root);
        // Replaces the -1 set above with 1 and schedules a rebind. That rebind only clears the
        // flags.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
        // No variables exist for this layout. Every id gets true, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock is all this method does, because no
            // view here has a bound value.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static Type5AlarmCorrelationActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmCorrelationActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Also adds the view to root when attachToRoot is true and root is not null. The result is
        // cast to this binding type.
        return (Type5AlarmCorrelationActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_alarm_correlation_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5AlarmCorrelationActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmCorrelationActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, and then passes the tree to
        // bind for the tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_alarm_correlation_activity, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static Type5AlarmCorrelationActivityBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmCorrelationActivityBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only this layout's root has this exact tag. A child view, or a view from another layout,
        // throws here, and the message shows the tag that was found.
        if (!"layout/type5_alarm_correlation_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5AlarmCorrelationActivityBinding(bindingComponent, view);
    }
}
