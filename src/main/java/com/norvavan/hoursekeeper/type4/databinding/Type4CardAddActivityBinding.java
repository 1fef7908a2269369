/*
 * Binds the card-adding screen layout, whose root is a RelativeLayout, handing the toolbar parts,
 * images, prompt texts and add button to the activity as final fields. Construction fills the
 * fields by slot from mapBindings, every static inflate or bind path ends in the constructor, and
 * without variables the dirty flag only records a pending rebind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;

/**
 * Binding for type4_card_add_activity; no variables.
 */
public class Type4CardAddActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots: root at 0, toolbar at 1, then its back row, icon, title and skip
     * text at 2 to 5, then the image, the two texts and the button at 6 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.goback, 2);
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.toolbar_skip, 5);
        sViewsWithIds.put(R.id.fingerprint_image, 6);
        sViewsWithIds.put(R.id.put_card, 7);
        sViewsWithIds.put(R.id.card_add_tip, 8);
        sViewsWithIds.put(R.id.add_btn, 9);
    }

    @NonNull
    public final TextView addBtn;
    @NonNull
    public final TextView cardAddTip;
    @NonNull
    public final ImageView fingerprintImage;
    @NonNull
    public final LinearLayout goback;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView putCard;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarSkip;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Starts with all bits set, then invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public Type4CardAddActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots for the root and nine mapped views; each cast below must match the layout, or
        // this throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addBtn = (TextView) bindings[9];
        this.cardAddTip = (TextView) bindings[8];
        this.fingerprintImage = (ImageView) bindings[6];
        this.goback = (LinearLayout) bindings[2];
        this.imageView3 = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the root's layout tag once matched, so the same view cannot be bound a second time
        // through bind.
        this.mboundView0.setTag(null);
        this.putCard = (TextView) bindings[7];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarSkip = (TextView) bindings[5];
        this.toolbarTitle = (TextView) bindings[4];
        setRootTag(root);
        // Sets the pending flag and asks for a rebind, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and every id is answered as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock; no view is updated since the layout binds
        // no expressions.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4CardAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Both shorter inflate forms pass the default DataBindingComponent to their full versions.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4CardAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root; DataBindingUtil returns the binding
        // for the layout's root either way.
        return DataBindingUtil.<Type4CardAddActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_card_add_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4CardAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4CardAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates parentless and unattached, then goes through bind for the tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_card_add_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type4CardAddActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4CardAddActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without the type4_card_add_activity_0 layout tag, including one already bound, is
        // rejected with a RuntimeException quoting the tag seen.
        if (!"layout/type4_card_add_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type4CardAddActivityBinding(bindingComponent, view);
    }
}
