/*
 * Wraps the inflated fingerprint-change screen and exposes its seven identified views, among them
 * a SwitchButton and an EditText, as final fields. The static id table tells mapBindings which
 * array slot each view fills, and the constructor casts every slot into its field, tags the root
 * and marks the binding dirty. Every inflate and bind overload ends in either the tag-checked bind
 * or DataBindingUtil.inflate. The layout declares no variables, so executeBindings only clears the
 * dirty flag, and setVariable and onFieldChange ignore their arguments.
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
import com.kyleduo.switchbutton.SwitchButton;

public class Type5UserFingerprintChangeActivittyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the array mapBindings returns. Slot 0 belongs to
     * the root, so the ids take slots 1 to 7. The ids come partly from the type5 R and partly from
     * the base package R.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.common_complete_btn, 4);
        sViewsWithIds.put(R.id.change_fingerprint_name, 5);
        sViewsWithIds.put(R.id.alarm_finger_setting_btn, 6);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.fingerprint_delete, 7);
    }

    @NonNull
    public final SwitchButton alarmFingerSettingBtn;
    @NonNull
    public final EditText changeFingerprintName;
    @NonNull
    public final TextView commonCompleteBtn;
    @NonNull
    public final TextView fingerprintDelete;
    @NonNull
    public final ImageView imageView3;
    /**
     * Root view at slot 0. It has no entry in the id table, so it is reached by position.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty marker, read and written only under synchronized(this). A nonzero value means
     * executeBindings has not run since the last invalidation.
     */
    private long mDirtyFlags;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public Type5UserFingerprintChangeActivittyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Walks the view tree once into 8 slots, the root plus seven ids. For example,
        // alarm_finger_setting_btn maps to 6, so bindings[6] is cast to SwitchButton.
        Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.alarmFingerSettingBtn = (SwitchButton) bindings[6];
        this.changeFingerprintName = (EditText) bindings[5];
        this.commonCompleteBtn = (TextView) bindings[4];
        this.fingerprintDelete = (TextView) bindings[7];
        this.imageView3 = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind checks, so a later bind on this same view would
        // not match and would throw.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[3];
        // Attaches this binding to the root view. invalidateAll then schedules the first rebind.
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static Type5UserFingerprintChangeActivittyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserFingerprintChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind's tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_user_fingerprint_change_activitty, null, false), bindingComponent);
    }

    @NonNull
    public static Type5UserFingerprintChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserFingerprintChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil performs the inflation and lookup, and its result
        // is cast to this class.
        return (Type5UserFingerprintChangeActivittyBinding)DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_user_fingerprint_change_activitty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5UserFingerprintChangeActivittyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserFingerprintChangeActivittyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this exact tag is accepted. Any other tag, null included, throws,
        // and the message shows the tag found.
        if ("layout/type5_user_fingerprint_change_activitty_0".equals(view.getTag())) {
            return new Type5UserFingerprintChangeActivittyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the lock. No expressions are bound, so no view changes
        // here.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one dirty bit. requestRebind is called after the lock is released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and keeps nothing, because the layout has no variables to
        // receive a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a change report never marks the binding dirty.
        return false;
    }
}
