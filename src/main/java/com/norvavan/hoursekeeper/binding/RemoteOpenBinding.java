/*
 * Wraps the activity_remote_open layout and exposes its toolbar, header image, notice text,
 * temporary-password row, six number texts, gesture text and login text as fields for direct use.
 * It declares no variables or listeners, so each binding pass only clears the pending flag.
 * Instances come from the inflate overloads, which end in the same tag check that bind performs
 * before constructing.
 */
package com.norvavan.hoursekeeper.binding;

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

import com.norvavan.hoursekeeper.R;

public class RemoteOpenBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Maps resource ids to slots 1 to 13 of the mapBindings array. Slot 0 is the root layout,
        // reached through its tag rather than an id.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.imageView3, 2);
        viewsWithIds.put(R.id.toolbar_title, 3);
        viewsWithIds.put(R.id.tv_notice, 4);
        viewsWithIds.put(R.id.ll_temp_pass, 5);
        viewsWithIds.put(R.id.num_0, 6);
        viewsWithIds.put(R.id.num_1, 7);
        viewsWithIds.put(R.id.num_2, 8);
        viewsWithIds.put(R.id.num_3, 9);
        viewsWithIds.put(R.id.num_4, 10);
        viewsWithIds.put(R.id.num_5, 11);
        viewsWithIds.put(R.id.tv_gestrue, 12);
        viewsWithIds.put(R.id.login_btn, 13);
    }
    /**
     * Bit 0x1 is the full-rebind flag. Starting at -1L marks everything pending until the first
     * pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView headerImage;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView gestureText;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final TextView num0Text;
    @NonNull
    public final TextView num1Text;
    @NonNull
    public final TextView num2Text;
    @NonNull
    public final TextView num3Text;
    @NonNull
    public final TextView num4Text;
    @NonNull
    public final TextView num5Text;
    @NonNull
    public final LinearLayout tempPassLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public RemoteOpenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots hold indices 0 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);
        this.headerImage = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // After the root's tag is cleared, setRootTag replaces it with the binding's marker.
        this.rootLayout.setTag(null);
        this.loginButton = (TextView) bindings[13];
        this.num0Text = (TextView) bindings[6];
        this.num1Text = (TextView) bindings[7];
        this.num2Text = (TextView) bindings[8];
        this.num3Text = (TextView) bindings[9];
        this.num4Text = (TextView) bindings[10];
        this.num5Text = (TextView) bindings[11];
        this.tempPassLayout = (LinearLayout) bindings[5];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        this.gestureText = (TextView) bindings[12];
        this.noticeText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag and schedules a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 passed to super), so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock is the whole pass; no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static RemoteOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RemoteOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which returns this layout's binding.
        return (RemoteOpenBinding)DataBindingUtil.<RemoteOpenBinding>inflate(inflater, R.layout.activity_remote_open, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RemoteOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RemoteOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation followed by bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.activity_remote_open, null, false), bindingComponent);
    }
    @NonNull
    public static RemoteOpenBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RemoteOpenBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the expected tag, including a null tag, raises a RuntimeException that
        // names the tag found.
        if (!"layout/activity_remote_open_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RemoteOpenBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
