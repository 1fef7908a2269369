/*
 * Gives typed access to the views of the type3_fast_fingerprint_change_activity layout, among them
 * an EditText for the name and two clickable-looking text views, under a LinearLayout root. The
 * static inflate and bind methods lead to the constructor, which asks mapBindings for the views
 * listed in sViewsWithIds, assigns them to final fields and calls invalidateAll. Because no
 * variable or observable field is bound, the rebind cycle only moves mDirtyFlags from set to zero
 * and leaves every view as inflated.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type3.R;

/** Binding for the type3_fast_fingerprint_change_activity layout. */
public class Type3FastFingerprintChangeActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots follow the order of the put calls from 1 to 6; for example,
        // change_fingerprint_name lands in slot 5, which the constructor reads into
        // changeFingerprintName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.common_complete_btn, 4);
        sViewsWithIds.put(R.id.change_fingerprint_name, 5);
        sViewsWithIds.put(R.id.fingerprint_delete, 6);
    }

    // views
    @NonNull
    public final EditText changeFingerprintName;
    @NonNull
    public final TextView commonCompleteBtn;
    @NonNull
    public final TextView fingerprintDelete;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Every bit is set at first, so hasPendingBindings is true even before invalidateAll runs; the
     * field is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public Type3FastFingerprintChangeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast must match the widget class used in the layout for that id, or the constructor
        // throws ClassCastException.
        this.changeFingerprintName = (EditText) bindings[5];
        this.commonCompleteBtn = (TextView) bindings[4];
        this.fingerprintDelete = (TextView) bindings[6];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after it has been checked, so a second bind on this same
        // view would throw.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending, so setting this one bit is enough to force the
            // next executeBindings.
            mDirtyFlags = 0x1L;
        }
        // requestRebind leaves it to the library to schedule executeBindings instead of running it
        // at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared in this class, any id is answered true and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags in one locked step so hasPendingBindings turns false once
            // bindings run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3FastFingerprintChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3FastFingerprintChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot to DataBindingUtil, so the view can take the container's
        // layout parameters and is attached only when attachToRoot is true.
        return DataBindingUtil.<Type3FastFingerprintChangeActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_fast_fingerprint_change_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type3FastFingerprintChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3FastFingerprintChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false yields a detached view without container layout
        // parameters.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_fast_fingerprint_change_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type3FastFingerprintChangeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3FastFingerprintChangeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or an untagged one, throws here before the constructor
        // runs.
        if (!"layout/type3_fast_fingerprint_change_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3FastFingerprintChangeActivityBinding(bindingComponent, view);
    }
}
