/*
 * Exposes the views of the user-admin screen: a toolbar holding an image, a title and an add
 * image, above a list. The constructor fills six slots from mapBindings into the fields and
 * schedules a first pass. No variables or observed fields exist, so executeBindings only clears
 * the dirty flags. Any listener, text or adapter has to be attached through the public fields,
 * since this class sets none. The static inflate and bind methods create instances, with bind
 * requiring this layout's root tag.
 */
package com.norvavan.hoursekeeper.type1.databinding;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type1.R;

public class Type1UserAdminActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the bindings array. Slot 0 is the root and needs no entry.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_add, 4);
        sViewsWithIds.put(R.id.listview, 5);
    }

    /**
     * All bits set at construction, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView toolbarAdd;
    @NonNull
    public final ListView listview;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public Type1UserAdminActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root plus the five ids in the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageView3 = (ImageView) bindings[2];
        this.listview = (ListView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's lookup tag. setRootTag below then links this binding to the root view.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarAdd = (ImageView) bindings[4];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag. It marks a pass as due, with no variable to refresh.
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
            // This binding has no variables, so nothing is stored, and every id returns true.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero ends the pending state. No views are updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static Type1UserAdminActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1UserAdminActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and returns its binding, attaching to the parent
        // only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_user_admin_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type1UserAdminActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1UserAdminActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates the root tag through bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_user_admin_activity, null, false), bindingComponent);
    }
    @NonNull
    public static Type1UserAdminActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1UserAdminActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view is the root of this layout, which carries this tag.
        if (!"layout/type1_user_admin_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1UserAdminActivityBinding(bindingComponent, view);
    }
}
