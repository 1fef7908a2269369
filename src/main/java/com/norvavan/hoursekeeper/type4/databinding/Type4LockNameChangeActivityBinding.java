/*
 * Gives typed access to the views of the type4_lock_name_change_activity layout: the root
 * LinearLayout, a toolbar with an icon, a title and a complete action, and an EditText for the new
 * name. The static inflate and bind helpers both end in the constructor. The constructor fills the
 * fields from fixed slots and schedules a rebind. A LockNameChangeActivity handler can be stored
 * through setVariable or setHandler. executeBindings does not read the handler and assigns no
 * views, so a pass only clears the pending flag.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.main.lock.detail.name.LockNameChangeActivity;

public class Type4LockNameChangeActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adChangeActivity;
    @NonNull
    public final EditText changeText;
    @NonNull
    public final ImageView imageView3;
    /**
     * Kept only for getHandler; setting it neither marks the binding dirty nor triggers a rebind.
     */
    @Nullable
    private LockNameChangeActivity mHandler;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarComplete;
    @NonNull
    public final TextView toolbarTitle;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The static block assigns slots 1 to 5 to toolbar, imageView3, toolbar_title, change_text and
     * toolbar_complete; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to 2 by invalidateAll and cleared to 0 by executeBindings; the initial -1 already counts
     * as pending.
     */
    private long mDirtyFlags = -1L;

    public Type4LockNameChangeActivityBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Six slots: the root at 0 plus the five ids in sViewsWithIds.
        Object[] views = mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        this.adChangeActivity = (LinearLayout) views[0];
        // The root is both the field adChangeActivity and the binding's root view, so its marker
        // tag is cleared and setRootTag then attaches this binding to it.
        this.adChangeActivity.setTag(null);
        this.changeText = (EditText) views[4];
        this.imageView3 = (ImageView) views[2];
        this.toolbar = (Toolbar) views[1];
        this.toolbarComplete = (TextView) views[5];
        this.toolbarTitle = (TextView) views[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is cast to LockNameChangeActivity and stored with a true result; every other id
        // returns false without changing state.
        boolean z = true;
        switch (variableId) {
            case 1:
                setHandler((LockNameChangeActivity) variable);
                return z;
            default:
                z = false;
                return z;
        }
    }

    public void setHandler(@Nullable LockNameChangeActivity Handler) {
        // Only assigns the field; observers are not notified and no pass is requested.
        this.mHandler = Handler;
    }

    @Nullable
    public LockNameChangeActivity getHandler() {
        return this.mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The whole pass is clearing the flags under the lock, which makes hasPendingBindings
            // false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4LockNameChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4LockNameChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Type4LockNameChangeActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_lock_name_change_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4LockNameChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4LockNameChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then relies on bind for the layout tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_lock_name_change_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type4LockNameChangeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4LockNameChangeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; anything else ends in a RuntimeException
        // carrying the tag found.
        if ("layout/type4_lock_name_change_activity_0".equals(view.getTag())) {
            return new Type4LockNameChangeActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.change_text, 4);
        sViewsWithIds.put(R.id.toolbar_complete, 5);
    }
}
