/*
 * Binds the type5_alarm_fingerprint_activity layout: a toolbar with an image and a title, an image
 * view and a SwipeMenuListView, under a RelativeLayout root. Here the root is exposed as a public
 * field. The constructor takes all six views from the array that mapBindings fills using the
 * five-entry id table. Every inflate path ends in the constructor, and bind first checks that the
 * view carries this layout's tag. No values are bound, so rebinding only resets the dirty flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type5.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class Type5AlarmFingerprintActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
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
    /**
     * The layout's root, taken from slot 0 rather than from an id entry. It is public here, unlike
     * the private root in the other bindings.
     */
    @NonNull
    public final RelativeLayout userAdminActivity;
    /**
     * Becomes 1 in invalidateAll and 0 in executeBindings, and hasPendingBindings reports whether
     * it is nonzero. It is only touched while holding this object's lock.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        Type5AlarmFingerprintActivityBinding.sViewsWithIds.put(R.id.toolbar, 1);
        Type5AlarmFingerprintActivityBinding.sViewsWithIds.put(R.id.imageView3, 2);
        Type5AlarmFingerprintActivityBinding.sViewsWithIds.put(R.id.toolbar_title, 3);
        Type5AlarmFingerprintActivityBinding.sViewsWithIds.put(R.id.button, 4);
        Type5AlarmFingerprintActivityBinding.sViewsWithIds.put(R.id.alarm_print_listview, 5);
    }

    public Type5AlarmFingerprintActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Asks for 6 slots, because slot 0 is the root and the five ids use slots 1 to 5. A slot
        // whose id is missing from the layout is left null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, Type5AlarmFingerprintActivityBinding.sIncludes, Type5AlarmFingerprintActivityBinding.sViewsWithIds);
        this.alarmPrintListview = (SwipeMenuListView) bindings[5];
        this.button = (ImageView) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        (this.userAdminActivity = (RelativeLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        // Replaces the initial -1 with 1 and requests a rebind, which only clears the flags again.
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
        // This layout declares no variables. Every id gets true and nothing is kept.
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
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and zeroed under the lock. No view is updated, because nothing in
            // this layout is bound to data.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static Type5AlarmFingerprintActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmFingerprintActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // When root is not null and attachToRoot is true, the inflated view is also added to root.
        // The result is cast to this class.
        return (Type5AlarmFingerprintActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_alarm_fingerprint_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5AlarmFingerprintActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmFingerprintActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against one, and
        // then hands the view to bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_alarm_fingerprint_activity, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static Type5AlarmFingerprintActivityBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5AlarmFingerprintActivityBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only this layout's root carries this exact tag. Any other view, including an already
        // bound root whose tag is now null, throws with the found tag in the message.
        if (!"layout/type5_alarm_fingerprint_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5AlarmFingerprintActivityBinding(bindingComponent, view);
    }
}
