/*
 * Binds the key-change screen: a toolbar with title and complete action, and an EditText for the
 * new value. It is the only binding here that declares a variable, a LockKeyChangeActivity
 * handler, which setVariable stores when the id is 1. Callers obtain it through inflate or bind,
 * and bind checks the root view's tag before calling the constructor. The constructor maps the
 * views, keeps the root as the public field adChangeActivity, and requests a rebind. Storing a
 * handler sets no dirty bit and requests no rebind, and executeBindings reads no handler, so the
 * views never receive it through this class.
 */
package com.norvavan.hoursekeeper.type2.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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

import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.main.coap.LockKeyChangeActivity;

public class Type2LockKeyChangeActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout adChangeActivity;
    @NonNull
    public final EditText changeText;
    @NonNull
    public final ImageView imageView3;
    /**
     * Null until setVariable with id 1 or setHandler is called, and getHandler returns null before
     * then.
     */
    @Nullable
    private LockKeyChangeActivity mHandler;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarComplete;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Begins with every bit set, so a rebind counts as pending before invalidateAll sets its own
     * value.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, so the five mapped views fill slots 1 to 5, toolbar first and
        // complete button last.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.change_text, 4);
        sViewsWithIds.put(R.id.toolbar_complete, 5);
    }

    public Type2LockKeyChangeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots are the root plus five ids; change_text sits at 4 and toolbar_complete at 5,
        // matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.adChangeActivity = (LinearLayout) bindings[0];
        // Unlike the other bindings, the root stays public under its own name; its plain tag is
        // still cleared, so binding the view again fails the tag check.
        this.adChangeActivity.setTag((Object) null);
        this.changeText = (EditText) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarComplete = (TextView) bindings[5];
        this.toolbarTitle = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 rather than 1; hasPendingBindings only tests for nonzero, so the exact value
            // does not change its answer.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Starts true and switches to false only when the id is not 1; for example id 1 with an
        // activity stores the handler and returns true, and id 2 returns false with the handler
        // unchanged.
        boolean variableSet = true;
        if (1 == variableId) {
            this.setHandler((LockKeyChangeActivity) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setHandler(@Nullable LockKeyChangeActivity handler) {
        // Only stores the reference; no flag is set and no rebind is requested, so
        // hasPendingBindings is unaffected.
        this.mHandler = handler;
    }

    @Nullable
    public LockKeyChangeActivity getHandler() {
        return this.mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes zero, so there is
        // never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears the flags, so hasPendingBindings turns false; mHandler is not read and no
            // view changes.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static Type2LockKeyChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2LockKeyChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The app R layout id is used here, while the view ids above come from the type2 R class.
        return (Type2LockKeyChangeActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type2_lock_key_change_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type2LockKeyChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2LockKeyChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_lock_key_change_activity, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static Type2LockKeyChangeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2LockKeyChangeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact string passes; a null tag, another layout's tag or a
        // view already bound throws RuntimeException.
        if (!"layout/type2_lock_key_change_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new Type2LockKeyChangeActivityBinding(bindingComponent, view);
        }
    }
}
