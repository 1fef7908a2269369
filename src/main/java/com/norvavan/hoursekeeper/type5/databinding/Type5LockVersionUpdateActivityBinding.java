/*
 * Holds the views of the lock version screen (toolbar, title, icons and two version text views)
 * plus a handler reference for variable id 1. Callers reach the views through the public fields
 * and set their contents in their own code. The constructor resolves all seven views at once, then
 * requests a rebind that only resets the dirty flags. The setter and getter share the mHandler
 * field, and setVariable is the generic path that routes id 1 to the setter.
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
import com.norvavan.hoursekeeper.type5.main.lock.detail.update.LockVersionUpdateActivity;

/**
 * Binding for the lock firmware version screen. The handler is stored but not read by any view.
 */
public class Type5LockVersionUpdateActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Six id lookups in slots 1 to 6, with the root at slot 0. The constructor's count of 7
        // and its indexes must stay in step with this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.about_icon, 4);
        sViewsWithIds.put(R.id.version_text, 5);
        sViewsWithIds.put(R.id.check_version_text, 6);
    }

    // views
    @NonNull
    public final ImageView aboutIcon;
    @NonNull
    public final TextView checkVersionText;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView versionText;
    // variables
    @Nullable
    private LockVersionUpdateActivity mHandler;
    // dirty flags
    private long mDirtyFlags = -1L;

    public Type5LockVersionUpdateActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an array of 7 by walking the root's view tree. Each field below casts the slot
        // assigned above; for example, about_icon was put at 4 and is read from bindings[4].
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.aboutIcon = (ImageView) bindings[4];
        this.checkVersionText = (TextView) bindings[6];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag from the root before setRootTag attaches this binding to
        // it.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        this.versionText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit 0x2. Nothing in this class sets the handler bit 0x1,
            // and executeBindings reads neither bit.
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
        // Id 1 is the handler variable; a value of another type there fails the cast with
        // ClassCastException. Any other id returns false, so the caller knows the value was not
        // taken.
        if (1 == variableId) {
            setHandler((LockVersionUpdateActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable LockVersionUpdateActivity Handler) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so a new
        // handler leaves the views as they are.
        this.mHandler = Handler;
    }

    @Nullable
    public LockVersionUpdateActivity getHandler() {
        // Returns whatever was last set, or null until then.
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass, because no view reads the handler or any other
        // expression.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type5LockVersionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5LockVersionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_lock_version_update_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5LockVersionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5LockVersionUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so container layout params are not applied, then validates
        // the view through bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_lock_version_update_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type5LockVersionUpdateActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5LockVersionUpdateActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor: a root without this layout's tag throws a
        // RuntimeException instead of building a binding over the wrong views.
        if (!"layout/type5_lock_version_update_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5LockVersionUpdateActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
