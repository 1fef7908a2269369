/*
 * Binds the fingerprint-change layout to typed view fields, so an activity can reach its switch,
 * name field, complete and delete texts, toolbar and image without id lookups. Creation goes
 * through inflate or bind, and both end in the constructor. The constructor calls mapBindings once
 * to gather the root and the seven id-mapped views into an array, then copies each slot into a
 * final field. No binding variables or observable fields are declared, so mDirtyFlags only goes
 * from set at construction to clear on the first executeBindings, and this code never writes to a
 * view.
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
import com.kyleduo.switchbutton.SwitchButton;

public class Type3UserFingerprintChangeActivittyBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags, so mapBindings has no included bindings to
     * create.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns; the constructor reads each
     * field from that slot.
     */
    private static final SparseIntArray sViewsWithIds;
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
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Holds a single dirty bit (value 1); nonzero means executeBindings has not yet run since the
     * last invalidateAll.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 1 because slot 0 is reserved for the root view.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        // These two ids come from the com.norvavan.hoursekeeper R class, not the type3 one. Each must
        // match the id written in the layout, or its field is left null.
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.common_complete_btn, 4);
        sViewsWithIds.put(R.id.change_fingerprint_name, 5);
        sViewsWithIds.put(R.id.alarm_finger_setting_btn, 6);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.fingerprint_delete, 7);
    }

    public Type3UserFingerprintChangeActivittyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Overwritten with 1 by invalidateAll at the end of this constructor, so the -1 is never
        // observed.
        mDirtyFlags = -1L;
        // The size 8 is the root in slot 0 plus slots 1 to 7 from sViewsWithIds; a slot number at
        // or above this size would not fit in the array.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        alarmFingerSettingBtn = (SwitchButton) bindings[6];
        changeFingerprintName = (EditText) bindings[5];
        commonCompleteBtn = (TextView) bindings[4];
        fingerprintDelete = (TextView) bindings[7];
        imageView3 = (ImageView) bindings[2];
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the "layout/..._0" tag on the root, which bind checked before this constructor
        // ran.
        mboundView0.setTag(null);
        toolbar = (Toolbar) bindings[1];
        toolbarTitle = (TextView) bindings[3];
        // Stores this binding on the root view, which lets DataBindingUtil.getBinding return it
        // later.
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 1 is the only flag this binding defines.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked so that a read racing with executeBindings sees either the old flag or the
            // cleared 0, never a torn long.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, yet any id is reported as set and the value is
        // neither stored nor read.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because nothing observable is bound; every change notice falls through to false,
        // so it never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is copied and cleared under the lock; with no bound expressions the copy
            // goes unused, and the only effect is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3UserFingerprintChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserFingerprintChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and creates this binding
        // through the generated mapper.
        return (Type3UserFingerprintChangeActivittyBinding)DataBindingUtil.<Type3UserFingerprintChangeActivittyBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_user_fingerprint_change_activitty, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type3UserFingerprintChangeActivittyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserFingerprintChangeActivittyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root has no layout params from a container, then goes
        // through the tag check in bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_user_fingerprint_change_activitty, null, false), bindingComponent);
    }
    @NonNull
    public static Type3UserFingerprintChangeActivittyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type3UserFingerprintChangeActivittyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is compared with equals, so a view with no tag (null) also fails and throws
        // with "null" in the message.
        if (!"layout/type3_user_fingerprint_change_activitty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3UserFingerprintChangeActivittyBinding(bindingComponent, view);
    }
}
