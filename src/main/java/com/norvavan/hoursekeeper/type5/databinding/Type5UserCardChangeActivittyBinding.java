/*
 * Binds the card-change screen's layout, which has no handler or other variable. The constructor
 * finds the toolbar, the card-name field, the complete button and the delete label by id and
 * exposes them as public fields. Dirty tracking uses a single bit that invalidateAll sets and
 * executeBindings clears, so a pass does no view work. Instances come from the static inflate and
 * bind methods.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type5.R;

public class Type5UserCardChangeActivittyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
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
    private long mDirtyFlags;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.common_complete_btn, 4);
        sViewsWithIds.put(R.id.change_card_name, 5);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.card_delete, 6);
    }

    public Type5UserCardChangeActivittyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set first; invalidateAll at the end of the constructor replaces them with
        // 1.
        this.mDirtyFlags = -1L;
        // Seven slots: the root in slot 0, found by its tag, and the six id-matched views in slots
        // 1 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cardDelete = (TextView)bindings[6];
        this.changeCardName = (EditText)bindings[5];
        this.commonCompleteBtn = (TextView)bindings[4];
        this.imageView3 = (ImageView)bindings[2];
        this.mboundView0 = (LinearLayout)bindings[0];
        // The root is the only view found by tag, so only its tag is cleared.
        this.mboundView0.setTag((Object)null);
        this.toolbar = (Toolbar)bindings[1];
        this.toolbarTitle = (TextView)bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because there is no variable to track; hasPendingBindings
            // returns true until a pass clears it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the bit under the lock is the entire pass.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static Type5UserCardChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserCardChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching the view to root
        // when attachToRoot is true.
        return (Type5UserCardChangeActivittyBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_user_card_change_activitty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5UserCardChangeActivittyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserCardChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_user_card_change_activitty, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static Type5UserCardChangeActivittyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserCardChangeActivittyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException, naming the tag found, for any root whose tag is not this
        // layout's.
        if (!"layout/type5_user_card_change_activitty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new Type5UserCardChangeActivittyBinding(bindingComponent, view);
        }
    }
}
