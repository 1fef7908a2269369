/*
 * Wraps a view inflated from the main_activity layout in a binding object that exposes seven child
 * views: a FrameLayout, a RelativeLayout, a RadioGroup and four RadioButtons. The static inflate
 * and bind methods end in the constructor, which uses the id table to place each view in a slot
 * and assigns the typed fields from those slots. No expressions are bound, so dirtyFlags only
 * tracks whether a rebind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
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
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.norvavan.hoursekeeper.R;

public class MainActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers for each child id; the constructor's reads must use the same numbers, e.g.
     * radiobutton_alarm is slot 6, read as bindings[6] into radioButtonAlarm.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.main_frame, 1);
        sViewsWithIds.put(R.id.bottom_tab_bar, 2);
        sViewsWithIds.put(R.id.radiogroup_tab, 3);
        sViewsWithIds.put(R.id.radiobutton_home, 4);
        sViewsWithIds.put(R.id.radiobutton_record, 5);
        sViewsWithIds.put(R.id.radiobutton_alarm, 6);
        sViewsWithIds.put(R.id.radiobutton_mine, 7);
    }
    @NonNull
    public final RelativeLayout bottomTabBar;

    @NonNull
    public final FrameLayout mainFrame;
    /**
     * Slot 0, the same view the base class returns from getRoot; kept private and used only to
     * clear its tag.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RadioButton radioButtonAlarm;

    @NonNull
    public final RadioButton radioButtonHome;

    @NonNull
    public final RadioButton radioButtonMine;

    @NonNull
    public final RadioButton radioButtonRecord;

    @NonNull
    public final RadioGroup radioGroupTab;

    private long dirtyFlags = -1L;

    public MainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 8 slots: the root at 0 plus the seven ids in sViewsWithIds at 1 through 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bottomTabBar = ((RelativeLayout) bindings[2]);
        this.mainFrame = ((FrameLayout) bindings[1]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.radioButtonAlarm = ((RadioButton) bindings[6]);
        // Fields are assigned out of slot order; what matters is that each index matches the id
        // table, since a mismatch would cast the wrong view or throw.
        this.radioButtonHome = ((RadioButton) bindings[4]);
        this.radioButtonMine = ((RadioButton) bindings[7]);
        this.radioButtonRecord = ((RadioButton) bindings[5]);
        this.radioGroupTab = ((RadioGroup) bindings[3]);
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Setting 1 marks the one dirty bit this binding uses, and requestRebind has the base class
     * schedule executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so hasPendingBindings returns false until the
     * next invalidateAll.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((MainActivityBinding) DataBindingUtil.inflate(inflater, R.layout.main_activity, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_activity, null, false), bindingComponent);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly layout/main_activity_0, including one whose tag this
        // constructor already cleared, throws instead of being bound.
        if (!"layout/main_activity_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new MainActivityBinding(bindingComponent, view);
    }
}
