/*
 * Wraps the card-adding screen and holds its views as final fields: a toolbar with back, image,
 * title and skip views, a fingerprint image, two text views for the put-card and tip texts, and an
 * add button built from a TextView. The root is a private RelativeLayout. inflate() and bind()
 * lead to the constructor, which maps ten slots from the view tree and then invalidates the
 * binding. The only state is the dirty-flag word, shared by invalidateAll, hasPendingBindings and
 * executeBindings under a lock on the instance.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type3.R;

public class Type3CardAddActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 follow the put order here, and slot 0 is reserved for the root. For example,
     * goback is slot 2 and add_btn is slot 9.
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

    /**
     * -1L marks every flag dirty, so the screen reports pending bindings from the moment it is
     * built.
     */
    private long mDirtyFlags = -1L;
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
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView putCard;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarSkip;
    @NonNull
    public final TextView toolbarTitle;

    public Type3CardAddActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Ten slots equal the root plus nine ids, and each cast below reads the matching slot.
        final Object[] bindings = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.addBtn = (TextView) bindings[9];
        this.cardAddTip = (TextView) bindings[8];
        this.fingerprintImage = (ImageView) bindings[6];
        this.goback = (LinearLayout) bindings[2];
        this.imageView3 = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it. setRootTag then links the view to
        // this binding.
        this.rootLayout.setTag(null);
        this.putCard = (TextView) bindings[7];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarSkip = (TextView) bindings[5];
        this.toolbarTitle = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Stores a nonzero flag under the lock and then schedules a rebind with the base
            // class.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll until executeBindings resets the flags
            // to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Declares no variables, so every id returns true and nothing is stored.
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
            // The swap under the lock keeps a flag set by another thread after this point for the
            // next pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3CardAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3CardAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the app-level layout resource, while the view ids above come from the type3
        // module's R.
        return DataBindingUtil.<Type3CardAddActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_card_add_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type3CardAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3CardAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then routes the view through bind()
        // for the tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_card_add_activity, null, false), bindingComponent);
    }
    @NonNull
    public static Type3CardAddActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3CardAddActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's first variant tag. An
        // untagged view yields a message ending in "view:null".
        if (!"layout/type3_card_add_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3CardAddActivityBinding(bindingComponent, view);
    }
}
