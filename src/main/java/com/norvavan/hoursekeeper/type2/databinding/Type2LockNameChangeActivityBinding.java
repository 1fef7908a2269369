/*
 * Wraps the lock-name-change layout in typed view fields. The constructor walks the inflated tree
 * once, and every static inflate or bind entry point ends in that constructor after the root's tag
 * is checked. A handler can be stored and read back, but executeBindings only takes and clears the
 * dirty flags, so no view is updated from it.
 */
package com.norvavan.hoursekeeper.type2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvavan.hoursekeeper.type2.R;

public class Type2LockNameChangeActivityBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout adChangeActivity;
    @android.support.annotation.NonNull
    public final android.widget.EditText changeText;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView3;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarComplete;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarTitle;
    // variables
    @Nullable
    private com.norvavan.hoursekeeper.type2.main.lock.detail.name.LockNameChangeActivity mHandler;
    // runtime flag mapping
    private long mDirtyFlags = 0xffffffffffffffffL;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, read as
        // bindings[0] in the constructor, so these slots run from 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.change_text, 4);
        sViewsWithIds.put(R.id.toolbar_complete, 5);
    }

    public Type2LockNameChangeActivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 6 must exceed the highest slot above (5); a new id given slot 6 would need
        // this number raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.adChangeActivity = (android.widget.LinearLayout) bindings[0];
        // Drops the root's binding tag once it is mapped; setRootTag below then links this binding
        // to the root view.
        this.adChangeActivity.setTag(null);
        this.changeText = (android.widget.EditText) bindings[4];
        this.imageView3 = (android.widget.ImageView) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbarComplete = (android.widget.TextView) bindings[5];
        this.toolbarTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to just 0x2, the catch-all bit in the flag map at the end, which replaces
     * the all-ones starting value, then asks the base class to schedule executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 1 is accepted: the object is cast to the handler type, so an object of any other
     * type throws ClassCastException. Other ids return false and change nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.norvavan.hoursekeeper.type2.main.lock.detail.name.LockNameChangeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Just stores the reference: no dirty bit is set and no rebind is requested, since no view
     * reads the handler.
     */
    public void setHandler(@Nullable com.norvavan.hoursekeeper.type2.main.lock.detail.name.LockNameChangeActivity Handler) {
        this.mHandler = Handler;
    }
    @Nullable
    public com.norvavan.hoursekeeper.type2.main.lock.detail.name.LockNameChangeActivity getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock so hasPendingBindings turns false; nothing is
        // written to the views after that.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type2LockNameChangeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type2LockNameChangeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Type2LockNameChangeActivityBinding)android.databinding.DataBindingUtil.<Type2LockNameChangeActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type2_lock_name_change_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type2LockNameChangeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type2LockNameChangeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root stays unattached and no parent
        // layout params are applied; bind then checks the tag.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_lock_name_change_activity, null, false), bindingComponent);
    }
    @NonNull
    public static Type2LockNameChangeActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type2LockNameChangeActivityBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without a tag gives null, fails equals and reports "view tag isn't correct on
        // view:null".
        if (!"layout/type2_lock_name_change_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type2LockNameChangeActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
