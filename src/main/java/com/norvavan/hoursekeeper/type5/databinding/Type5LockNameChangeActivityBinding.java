/*
 * Binds the lock name change layout, exposing its root LinearLayout, toolbar, toolbar image and
 * title, an EditText and a toolbar TextView as public fields. Only the root is found by its
 * binding tag; the other five views are found by id. A LockNameChangeActivity can be set as the
 * handler variable, but setHandler only stores it, and executeBindings reads neither the handler
 * nor any view. The dirty flags are therefore set by invalidateAll and cleared by the next pass
 * with no effect on the screen.
 */
package com.norvavan.hoursekeeper.type5.databinding;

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

import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.main.lock.detail.name.LockNameChangeActivity;

public class Type5LockNameChangeActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids fill slots 1 to 5, and the root takes slot 0, so mapBindings is asked for 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.change_text, 4);
        sViewsWithIds.put(R.id.toolbar_complete, 5);
    }
    // views
    @NonNull
    public final LinearLayout adChangeActivity;
    @NonNull
    public final EditText changeText;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarComplete;
    @NonNull
    public final TextView toolbarTitle;
    // Variables
    @Nullable
    private LockNameChangeActivity mHandler;
    /**
     * Starts with all bits set. invalidateAll narrows it to 0x2, and nothing here ever sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public Type5LockNameChangeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.adChangeActivity = (LinearLayout) bindings[0];
        // The root is kept as a public field here, and its binding tag is cleared after mapping.
        this.adChangeActivity.setTag(null);
        this.changeText = (EditText) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarComplete = (TextView) bindings[5];
        this.toolbarTitle = (TextView) bindings[3];
        // Registers this binding on the root view so it can be found from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single used bit and asks for a rebind, which only clears it again.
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
        // Variable id 1 takes the handler and throws ClassCastException for any other type. Other
        // ids return false.
        if (1 == variableId) {
            setHandler((LockNameChangeActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference for getHandler. It sets no dirty bit, sends no notification and
     * requests no rebind.
     */
    public void setHandler(@Nullable LockNameChangeActivity Handler) {
        this.mHandler = Handler;
    }

    @Nullable
    public LockNameChangeActivity getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and reset together under the lock, but nothing is bound from them
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type5LockNameChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5LockNameChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_lock_name_change_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5LockNameChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5LockNameChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_lock_name_change_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type5LockNameChangeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5LockNameChangeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's tag, including a null tag, ends in a
        // RuntimeException that reports the tag found.
        if (!"layout/type5_lock_name_change_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5LockNameChangeActivityBinding(bindingComponent, view);
    }
}
