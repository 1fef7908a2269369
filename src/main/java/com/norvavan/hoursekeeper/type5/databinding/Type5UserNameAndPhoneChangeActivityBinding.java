/*
 * Wraps the inflated name-and-phone editing screen, exposing its toolbar, title TextView and the
 * change_lock_user EditText as final fields. The constructor takes those views from the slot array
 * mapBindings builds with the static id table, then tags the root and marks everything dirty.
 * Callers obtain instances through inflate or bind, and the tag check in bind guards against views
 * from other layouts. The layout has no variables, so the rebind cycle only resets a dirty flag.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type5.R;

public class Type5UserNameAndPhoneChangeActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns toolbar, toolbar_title and change_lock_user to slots 1, 2 and 3. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.change_lock_user, 3);
    }

    @NonNull
    public final EditText changeLockUser;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Read and written under synchronized(this). A nonzero value means executeBindings is still
     * due.
     */
    private long mDirtyFlags;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public Type5UserNameAndPhoneChangeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Returns 4 slots. change_lock_user maps to 3, so bindings[3] is cast to EditText.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.changeLockUser = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag bind checks, so this root is not accepted by bind again.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        // Links the binding to the root, then invalidateAll schedules the first rebind.
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static Type5UserNameAndPhoneChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserNameAndPhoneChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent from the base package R and passes the view to bind for the
        // tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_user_name_and_phone_change_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type5UserNameAndPhoneChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserNameAndPhoneChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil.inflate does the work, and its result is cast
        // here.
        return (Type5UserNameAndPhoneChangeActivityBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_user_name_and_phone_change_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5UserNameAndPhoneChangeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserNameAndPhoneChangeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the expected layout tag passes. A mismatched or null tag throws with the tag in the
        // message.
        if ("layout/type5_user_name_and_phone_change_activity_0".equals(view.getTag())) {
            return new Type5UserNameAndPhoneChangeActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags. No bound expressions need applying.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending after construction and after every invalidateAll until executeBindings runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks dirty under the lock. The rebind request follows outside it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observables are tracked.
        return false;
    }
}
