/*
 * Holds typed references to the views of the type1_user_fingerprint_change_activitty layout, built
 * once from a view tree that must carry that layout's root tag. The static inflate overloads
 * create the tree and pass it either to DataBindingUtil.inflate or to bind. bind checks the tag
 * and calls the constructor, which fills every field from one mapBindings pass using the
 * id-to-slot table in the static block. The binding has no variables and no observed fields, so
 * the dirty flag only records whether a rebind is pending, and executeBindings changes no view.
 */
package com.norvavan.hoursekeeper.type1.databinding;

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

import com.norvavan.hoursekeeper.type1.R;
import com.kyleduo.switchbutton.SwitchButton;

public class Type1UserFingerprintChangeActivittyBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings only has the view ids and the root to go by.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array from mapBindings, and slot 0 is the root.
        // common_complete_btn and fingerprint_delete come from the com.norvavan.hoursekeeper R class,
        // the other ids from the type1 one.
        sViewsWithIds = new SparseIntArray();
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
     * Nonzero means a rebind is pending; only the constructor, invalidateAll and executeBindings
     * write it, and the last two do so under the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public Type1UserFingerprintChangeActivittyBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 0 tells the base class there are no observable local fields, which is why
        // onFieldChange never has anything to handle.
        super(dataBindingComponent, view, 0);
        mDirtyFlags = -1;
        // Size 8 covers the root in slot 0 plus slots 1 to 7 from sViewsWithIds; each cast below
        // assumes the layout puts a view of that type under that id, otherwise it throws
        // ClassCastException.
        Object[] objects = mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds);
        alarmFingerSettingBtn = (SwitchButton)objects[6];
        changeFingerprintName = (EditText)objects[5];
        commonCompleteBtn = (TextView)objects[4];
        fingerprintDelete = (TextView)objects[7];
        imageView3 = (ImageView)objects[2];
        mboundView0 = (LinearLayout)objects[0];
        // Clears the layout tag on the root once mapBindings has used it.
        mboundView0.setTag(null);
        toolbar = (Toolbar)objects[1];
        toolbarTitle = (TextView)objects[3];
        // Stores this binding on the root view so the view can later lead back to it.
        setRootTag(view);
        // Replaces the initial -1 with 1 and schedules a rebind, which ends in executeBindings
        // clearing the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any invalidateAll until executeBindings next runs.
            boolean flag = mDirtyFlags != 0 ? true : false;
            return flag;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object object) {
        // There are no binding variables: any id and value gets true back, nothing is stored and
        // nothing is marked dirty.
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag to 0 is the whole bind step; with no variables there is nothing
            // to write into the views.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            return;
        }
    }

    @NonNull
    public static Type1UserFingerprintChangeActivittyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean flag) {
        return inflate(layoutInflater, viewGroup, flag, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserFingerprintChangeActivittyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean flag, @Nullable DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates the layout, adds it to viewGroup only when flag is true, and
        // returns the binding for its root, cast to this class.
        return (Type1UserFingerprintChangeActivittyBinding)DataBindingUtil.inflate(layoutInflater, com.norvavan.hoursekeeper.R.layout.type1_user_fingerprint_change_activitty, viewGroup, flag, dataBindingComponent);
    }

    @NonNull
    public static Type1UserFingerprintChangeActivittyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserFingerprintChangeActivittyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and then runs the tag check in bind.
        return bind(layoutInflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_user_fingerprint_change_activitty, null, false), dataBindingComponent);
    }

    @NonNull
    public static Type1UserFingerprintChangeActivittyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserFingerprintChangeActivittyBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // The root of this layout carries this tag from the data binding build step; a view from
        // any other layout, or one with no tag, fails here, and the message shows the tag it had,
        // for example null.
        if (!"layout/type1_user_fingerprint_change_activitty_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new Type1UserFingerprintChangeActivittyBinding(dataBindingComponent, view);
        }
    }
}
