/*
 * Binds the password-change screen layout to typed view references and holds no data variables, so
 * a rebind only clears its pending flag. A static id table fixes each identified view's slot in
 * the array that mapBindings fills, and the constructor casts those slots into the public fields.
 * Every inflate and bind factory ends in that constructor, after bind has checked the root's
 * layout marker tag. Callers use the fields directly (feedback, the two password views, the
 * toolbar), because nothing here sets their text or listeners.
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

public class Type5LockPassChangeActivityBinding extends ViewDataBinding {
    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.label_text, 4);
        sViewsWithIds.put(R.id.password_text, 5);
        sViewsWithIds.put(R.id.password2_text, 6);
        sViewsWithIds.put(R.id.feedback, 7);
    }
    /**
     * All bits are set only until invalidateAll, called at the end of the constructor, replaces
     * the value with 0x1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final TextView feedback;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView password2Text;
    @NonNull
    public final TextView passwordText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    private final LinearLayout mboundView0;

    public Type5LockPassChangeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this layout observes no fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven ids above. For example, R.id.feedback lands in
        // bindings[7].
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.feedback = (TextView) bindings[7];
        this.imageView3 = (ImageView) bindings[2];
        this.labelText = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout marker tag is cleared before setRootTag attaches this binding, so a
        // later bind on the same view fails the tag check.
        this.mboundView0.setTag(null);
        this.password2Text = (TextView) bindings[6];
        this.passwordText = (TextView) bindings[5];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockPassChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockPassChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the app-level R class, while the view ids above come from the
        // type5 R class.
        return (Type5LockPassChangeActivityBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_lock_pass_change_activity, root, attachToRoot, bindingComponent);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockPassChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockPassChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent LayoutParams, then passes through
        // bind for the tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_lock_pass_change_activity, null, false), bindingComponent);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockPassChangeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static Type5LockPassChangeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. A view from another layout, or a root
        // already bound whose tag is now null, throws RuntimeException.
        if (!"layout/type5_lock_pass_change_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5LockPassChangeActivityBinding(bindingComponent, view);
    }
}
