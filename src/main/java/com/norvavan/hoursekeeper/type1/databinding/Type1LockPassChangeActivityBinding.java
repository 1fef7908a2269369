/*
 * Wraps the views of the type1_lock_pass_change_activity layout as typed fields and binds no
 * variables, so callers fill the label, password and feedback views themselves. Each inflate and
 * bind path ends in the constructor. It has mapBindings fill an eight-slot array, with the root at
 * slot 0 and the seven ID views at slots 1 to 7, then tags the root with this binding and
 * schedules a first pass. That pass, executeBindings, only clears the dirty flag that
 * invalidateAll sets and hasPendingBindings reads.
 */
package com.norvavan.hoursekeeper.type1.databinding;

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

import com.norvavan.hoursekeeper.type1.R;

/**
 * Binding for type1_lock_pass_change_activity. Holds view references only.
 */
public class Type1LockPassChangeActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 holds the root LinearLayout, which mapBindings finds by
        // its layout tag rather than by ID.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.label_text, 4);
        sViewsWithIds.put(R.id.password_text, 5);
        sViewsWithIds.put(R.id.password2_text, 6);
        sViewsWithIds.put(R.id.feedback, 7);
    }

    @NonNull
    public final TextView feedback;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final TextView labelText;
    /**
     * The root stays private; callers reach it through getRoot of ViewDataBinding.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView password2Text;
    @NonNull
    public final TextView passwordText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    private long mDirtyFlags = -1L;

    public Type1LockPassChangeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 8 covers the root plus the seven IDs mapped above; an ID given slot 8 would need
        // this count raised to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.feedback = (TextView) bindings[7];
        this.imageView3 = (ImageView) bindings[2];
        this.labelText = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag mapBindings used for slot 0 before setRootTag stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        this.password2Text = (TextView) bindings[6];
        this.passwordText = (TextView) bindings[5];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0x1 alone stands for a full rebind.
            mDirtyFlags = 0x1L;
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
        // Accepts any id and value and stores nothing; the result is true in every case.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a count of 0 to super, so no observed fields exist and no change
        // can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags under the lock makes hasPendingBindings return false
            // after this pass; the views keep whatever callers set on them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type1LockPassChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1LockPassChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Type1LockPassChangeActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_lock_pass_change_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type1LockPassChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1LockPassChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then routes through bind so the root's
        // tag is checked.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_lock_pass_change_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type1LockPassChangeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1LockPassChangeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or one naming another layout fails equals and throws RuntimeException with
        // the tag in the message.
        if (!"layout/type1_lock_pass_change_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1LockPassChangeActivityBinding(bindingComponent, view);
    }
}
