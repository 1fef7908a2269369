/*
 * Gives typed fields for the card-change screen's views: toolbar, title, name field, complete
 * button and delete button. It binds no variables and no listeners. The constructor maps the view
 * tree by slot index, invalidateAll sets a single dirty bit, and executeBindings only clears that
 * bit. setVariable reports success for any id while storing nothing. The static inflate and bind
 * methods build the binding after checking the root's tag.
 */
package com.norvavan.hoursekeeper.type3.databinding;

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

import com.norvavan.hoursekeeper.type3.R;

public class Type3UserCardChangeActivittyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        // The complete button here and the delete button below use ids from the
        // com.norvavan.hoursekeeper R class. The other entries use the type3 R class.
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.common_complete_btn, 4);
        sViewsWithIds.put(R.id.change_card_name, 5);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.card_delete, 6);
    }

    /**
     * Starts at -1, so a binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView cardDelete;

    @NonNull
    public final EditText changeCardName;

    @NonNull
    public final TextView commonCompleteBtn;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    public Type3UserCardChangeActivittyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 7-slot array. Slot 0 is the root layout and slots 1 to 6 follow sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cardDelete = (TextView) bindings[6];
        this.changeCardName = (EditText) bindings[5];
        this.commonCompleteBtn = (TextView) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag, 0x1, exists here, because this binding has no variables to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True while the flag is set, or before the first executeBindings while it still
                // holds -1.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and ignores the value, so a caller cannot tell from
        // the result that nothing was stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since there are no observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock, which is the only work a rebind does for this layout.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static Type3UserCardChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserCardChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the com.norvavan.hoursekeeper R class.
        return (Type3UserCardChangeActivittyBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_user_card_change_activitty, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type3UserCardChangeActivittyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserCardChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag is still checked.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_user_card_change_activitty, null, false), bindingComponent);
    }
    @NonNull
    public static Type3UserCardChangeActivittyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserCardChangeActivittyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the root's tag is null or differs from this layout's tag
        // string.
        if (!"layout/type3_user_card_change_activitty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3UserCardChangeActivittyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
