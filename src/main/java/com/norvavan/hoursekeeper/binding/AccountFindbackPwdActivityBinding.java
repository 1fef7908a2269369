/*
 * Keeps typed references to the views of the account_findback_pwd_activity layout, which has
 * phone, code and password inputs, a checkbox and two text views. Callers then read fields instead
 * of looking views up by id. Every inflate and bind overload ends in the constructor. The
 * constructor walks the inflated tree once, stores each view and marks the binding dirty. The
 * layout declares no variables, so executeBindings only consumes the dirty flag and writes nothing
 * to the views.
 */
package com.norvavan.hoursekeeper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;

public class AccountFindbackPwdActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.phone_input, 2);
        sViewsWithIds.put(R.id.phone_code, 3);
        sViewsWithIds.put(R.id.phone_get_code, 4);
        sViewsWithIds.put(R.id.password_input, 5);
        sViewsWithIds.put(R.id.password_undisplay_checkbox, 6);
        sViewsWithIds.put(R.id.register_btn, 7);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;
    @NonNull public final ImageView logoImage;
    @NonNull private final LinearLayout rootLayout;
    @NonNull public final EditText passwordInput;
    @NonNull public final CheckBox passwordUndisplayCheckbox;
    @NonNull public final EditText phoneCodeInput;
    @NonNull public final TextView getCodeText;
    @NonNull public final EditText phoneInput;
    @NonNull public final TextView registerText;

    public AccountFindbackPwdActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills each slot with the view whose id the table maps there, for example
        // R.id.register_btn into bindings[7], so each cast below depends on that table.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.logoImage = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view so it
        // can be found from the view later.
        this.rootLayout.setTag(null);
        this.passwordInput = (EditText) bindings[5];
        this.passwordUndisplayCheckbox = (CheckBox) bindings[6];
        this.phoneCodeInput = (EditText) bindings[3];
        this.getCodeText = (TextView) bindings[4];
        this.phoneInput = (EditText) bindings[2];
        this.registerText = (TextView) bindings[7];
        setRootTag(root);
        // Schedules a rebind; because executeBindings writes nothing, that pass only resets the
        // flag to zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags, which invalidateAll and executeBindings may reach from
        // different threads.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or invalidateAll until executeBindings has reset the
        // flags to zero.
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a flag set after this point survives for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static AccountFindbackPwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountFindbackPwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates, attaches only if asked, and creates the
        // binding.
        return DataBindingUtil.inflate(inflater, R.layout.account_findback_pwd_activity, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static AccountFindbackPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountFindbackPwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the layout tag check still applies.
        return bind(inflater.inflate(R.layout.account_findback_pwd_activity, null, false), bindingComponent);
    }
    @NonNull
    public static AccountFindbackPwdActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccountFindbackPwdActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout, such as a root inflated from
        // another layout. A null tag also fails, and the message then prints null.
        if (!"layout/account_findback_pwd_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountFindbackPwdActivityBinding(bindingComponent, view);
    }

}
