/*
 * Wraps the fingerprint alarm screen's layout and holds its views as final fields: a toolbar with
 * an image and a title, an ImageView button and a SwipeMenuListView. The root RelativeLayout is
 * exposed as userAdminActivity. inflate() and bind() both build the binding through the
 * constructor, which fills a six-slot array from the view tree and then invalidates the binding.
 * The layout declares no variables, so the only state is the dirty-flag word. That word is shared
 * by invalidateAll, hasPendingBindings and executeBindings under the instance lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type3.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class Type3AlarmFingerprintActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.button, 4);
        sViewsWithIds.put(R.id.alarm_print_listview, 5);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true from construction until
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final SwipeMenuListView alarmPrintListview;
    @NonNull
    public final ImageView button;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final RelativeLayout userAdminActivity;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public Type3AlarmFingerprintActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Six slots cover the root plus five ids. Each cast below must match the widget type in
        // the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.alarmPrintListview = (SwipeMenuListView) bindings[5];
        this.button = (ImageView) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        this.userAdminActivity = (RelativeLayout) bindings[0];
        // The root is public here, unlike in the list-item bindings. Its plain tag is cleared once
        // mapping has used it.
        this.userAdminActivity.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty inside the lock, then asks the base class to schedule a
            // rebind outside it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The method returns true for every id and stores nothing.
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
            // Takes the flags and resets them to 0 while holding the lock, so hasPendingBindings
            // reports false after this pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3AlarmFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3AlarmFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When root is non-null and attachToRoot is false, root only supplies layout parameters.
        // The returned binding still wraps the new root view.
        return DataBindingUtil.<Type3AlarmFingerprintActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_alarm_fingerprint_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type3AlarmFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3AlarmFingerprintActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and false, and hands the view to bind(), which
        // checks the layout tag.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_alarm_fingerprint_activity, null, false), bindingComponent);
    }
    @NonNull
    public static Type3AlarmFingerprintActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3AlarmFingerprintActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's first variant. Binding another
        // layout's root, or an untagged view, throws RuntimeException.
        if (!"layout/type3_alarm_fingerprint_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3AlarmFingerprintActivityBinding(bindingComponent, view);
    }
}
