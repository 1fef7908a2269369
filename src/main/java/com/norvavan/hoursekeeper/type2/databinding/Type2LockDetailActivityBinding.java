/*
 * Gives the lock-detail screen typed access to its toolbar and title, a refresh container, a
 * device image, brand and product labels, used and total counts for card, phone and fingerprint,
 * and a bottom area holding a device-name row and a reset button. An instance is made through
 * inflate, which goes through DataBindingUtil or LayoutInflater, or through bind on a view that
 * carries this layout's root tag. The constructor reads all 18 child views out of the array that
 * mapBindings returns, using the slot numbers from the static table, and then requests a rebind.
 * Everything shown is filled in by the caller through the public fields, because the binding
 * itself holds no variable and sets no view value. The flag methods only say whether a rebind is
 * pending.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Type2LockDetailActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block; the order there fixes each view's slot, running from 1 for
     * the toolbar to 18 for the reset button.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView cardAllText;
    @NonNull
    public final TextView cardUsedText;
    @NonNull
    public final TextView fingerAllText;
    @NonNull
    public final TextView fingerUsedText;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout llCard;
    @NonNull
    public final LinearLayout llDeviceName;
    @NonNull
    public final LinearLayout llFp;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView phoneAllText;
    @NonNull
    public final TextView phoneUsedText;
    @NonNull
    public final TextView productText;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView resetBtn;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    private long mDirtyFlags = -1L;

    static {
        // All ids here come from the type2 R class imported at the top, while the layout resource
        // in inflate comes from the app R class.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.iv_image, 5);
        sViewsWithIds.put(R.id.brand_text, 6);
        sViewsWithIds.put(R.id.product_text, 7);
        sViewsWithIds.put(R.id.ll_card, 8);
        sViewsWithIds.put(R.id.card_used_text, 9);
        sViewsWithIds.put(R.id.card_all_text, 10);
        sViewsWithIds.put(R.id.phone_used_text, 11);
        sViewsWithIds.put(R.id.phone_all_text, 12);
        sViewsWithIds.put(R.id.ll_fp, 13);
        sViewsWithIds.put(R.id.finger_used_text, 14);
        sViewsWithIds.put(R.id.finger_all_text, 15);
        sViewsWithIds.put(R.id.bottom_layout, 16);
        sViewsWithIds.put(R.id.ll_device_name, 17);
        sViewsWithIds.put(R.id.reset_btn, 18);
    }

    public Type2LockDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 slots are the root plus the 18 ids above; a new mapped view needs both a new entry
        // and a larger count, or its index falls outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // The fields are assigned in name order rather than slot order, so each cast is tied to
        // its slot only by the index in brackets; for example refreshLayout reads slot 4, which
        // toolbar_title does not use.
        this.bottomLayout = (LinearLayout) bindings[16];
        this.brandText = (TextView) bindings[6];
        this.cardAllText = (TextView) bindings[10];
        this.cardUsedText = (TextView) bindings[9];
        this.fingerAllText = (TextView) bindings[15];
        this.fingerUsedText = (TextView) bindings[14];
        this.imageView3 = (ImageView) bindings[2];
        this.ivImage = (ImageView) bindings[5];
        this.llCard = (LinearLayout) bindings[8];
        this.llDeviceName = (LinearLayout) bindings[17];
        this.llFp = (LinearLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is kept private and its plain tag cleared, so a repeated bind on this view
        // fails the tag check.
        this.rootLayout.setTag((Object) null);
        this.phoneAllText = (TextView) bindings[12];
        this.phoneUsedText = (TextView) bindings[11];
        this.productText = (TextView) bindings[7];
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.resetBtn = (TextView) bindings[18];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        // setRootTag links the binding to the root view, and invalidateAll then schedules the
        // first rebind once every field is set.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, 1, marks everything dirty because there are no variables to track one
            // by one.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the start, because the field begins at -1, and stays true until
            // executeBindings has run.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as accepted, and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flag reset is all this does; texts, counts and images come from the caller.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static Type2LockDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2LockDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the app R layout id, which has to name the same layout whose root tag bind checks
        // for.
        return (Type2LockDetailActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type2_lock_detail_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type2LockDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2LockDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A detached inflation with no parent, so root layout params from the XML are ignored and
        // the caller attaches the view.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_lock_detail_activity, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static Type2LockDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2LockDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag or any other tag throws RuntimeException, and the message carries the
        // tag that was found.
        if (!"layout/type2_lock_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new Type2LockDetailActivityBinding(bindingComponent, view);
        }
    }
}
