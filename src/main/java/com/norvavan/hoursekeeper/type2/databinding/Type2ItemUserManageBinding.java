/*
 * Binds the user-management list item: a round header image, a name label and an add row, the last
 * exposed as llAdd so a caller can attach a click listener to it. inflate hands the layout to
 * DataBindingUtil or to LayoutInflater and then bind. bind rejects any root view whose tag is not
 * this layout's marker and otherwise builds the binding. The constructor maps view ids to array
 * slots, keeps the needed views as fields, and schedules a rebind. That rebind only clears
 * mDirtyFlags, since no variable or observable field feeds these views.
 */
package com.norvavan.hoursekeeper.type2.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Type2ItemUserManageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table built once in the static block and shared by all instances; slot 0 is left
     * for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CircleImageView civHeader;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvName;
    private long mDirtyFlags = -1L;

    static {
        // ll_add is taken from the type2 R class imported at the top, while civ_header and tv_name
        // use the app R class, so the slot lookup depends on both classes agreeing with the
        // inflated layout.
        sViewsWithIds.put(R.id.ll_add, 1);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.civ_header, 2);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.tv_name, 3);
    }

    public Type2ItemUserManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests 4 slots, the root plus three mapped views; each cast below must match the view
        // type the layout declares at that id, or construction fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.civHeader = (CircleImageView) bindings[2];
        this.llAdd = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag that bind checked, so the same view cannot pass bind a second time.
        this.rootLayout.setTag((Object) null);
        this.tvName = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit and then calls requestRebind outside the lock, so the lock
            // is not held while a rebind is scheduled.
            this.mDirtyFlags = 1L;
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
        // Claims success for every variable id while keeping nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resets the flags so no rebind is reported as pending; the displayed views are not
            // changed here.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static Type2ItemUserManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ItemUserManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource is named through the app R class in full, because the R imported at
        // the top of this file is the type2 one.
        return (Type2ItemUserManageBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type2_item_user_manage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type2ItemUserManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ItemUserManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the view with no parent and sends it through bind, so it gets the same tag check
        // as a view inflated elsewhere.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_item_user_manage, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static Type2ItemUserManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ItemUserManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag differs from this string, including a null tag and a view
        // already bound once, and names the found tag in the exception message.
        if (!"layout/type2_item_user_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new Type2ItemUserManageBinding(bindingComponent, view);
        }
    }
}
