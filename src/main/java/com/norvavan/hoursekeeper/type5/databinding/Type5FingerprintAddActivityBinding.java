/*
 * Binds the fingerprint-enrolment layout's eleven id-bearing views to public final fields so
 * callers reach them without findViewById. The static inflate and bind methods produce instances,
 * and the constructor walks the view tree once through mapBindings, casts each array slot into its
 * field and schedules a first rebind. The only mutable state is the dirty-flag word. invalidateAll
 * sets it, executeBindings reads and clears it, and hasPendingBindings tests it, each under the
 * object's monitor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type5.R;
import pl.droidsonroids.gif.GifImageView;

/**
 * Binding for type5_fingerprint_add_activity, the fingerprint enrolment screen.
 */
public class Type5FingerprintAddActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a slot in the array mapBindings returns. Slot 0 is kept for the root, so
        // these slots run 1 to 11 and the constructor asks for 12. Renumbering here means changing
        // the matching cast index in the constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.goback, 2);
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.toolbar_skip, 5);
        sViewsWithIds.put(R.id.ll_gif, 6);
        sViewsWithIds.put(R.id.gimg_gif, 7);
        sViewsWithIds.put(R.id.ll_img, 8);
        sViewsWithIds.put(R.id.finger_add_tip, 9);
        sViewsWithIds.put(R.id.fingerprint_image, 10);
        sViewsWithIds.put(R.id.add_btn, 11);
    }

    // views
    @NonNull
    public final TextView addBtn;
    @NonNull
    public final TextView fingerAddTip;
    @NonNull
    public final ImageView fingerprintImage;
    @NonNull
    public final GifImageView gimgGif;
    @NonNull
    public final LinearLayout goback;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout llGif;
    @NonNull
    public final LinearLayout llImg;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarSkip;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Starts with every bit set, so the binding reports pending work from construction until
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public Type5FingerprintAddActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.addBtn = (TextView) bindings[11];
        this.fingerAddTip = (TextView) bindings[9];
        this.fingerprintImage = (ImageView) bindings[10];
        this.gimgGif = (GifImageView) bindings[7];
        this.goback = (LinearLayout) bindings[2];
        this.imageView3 = (ImageView) bindings[3];
        this.llGif = (LinearLayout) bindings[6];
        this.llImg = (LinearLayout) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's layout marker tag means a later bind() on this same view fails the
        // tag check and throws instead of building a second binding.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarSkip = (TextView) bindings[5];
        this.toolbarTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class rather than running it now, so repeated
        // invalidations before the next pass share one rebind.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step. An invalidateAll that arrives afterwards
        // sets fresh bits instead of being wiped, and hasPendingBindings stays false until then.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type5FingerprintAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5FingerprintAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<Type5FingerprintAddActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_fingerprint_add_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5FingerprintAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5FingerprintAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view gets no parent layout
        // params, then routes through bind for the tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_fingerprint_add_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type5FingerprintAddActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5FingerprintAddActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match the layout marker exactly. A view from another layout, or one whose
        // tag an earlier binding already cleared to null, is rejected with its tag in the message.
        if (!"layout/type5_fingerprint_add_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5FingerprintAddActivityBinding(bindingComponent, view);
    }
}
