/*
 * Holds typed references to the views of the data_modification_change_activity layout and wires
 * its save button to an activity. The constructor maps the inflated tree into a slot array, stores
 * each view in a final field and calls invalidateAll, which schedules executeBindings. setActivity
 * stores the activity, sets a dirty bit and requests a rebind. executeBindings then reads and
 * clears the dirty bits under the instance lock and installs a reused click listener that forwards
 * taps to the activity's onSaveClick. The static inflate and bind methods are the entry points,
 * and bind rejects any root whose tag does not match this layout.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.mine.personal.msgchangemethod.DataModificationChangeActivity;

public class DataModificationChangeActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 (the root) and slot
     * 1 (the save button) are not listed here, and the constructor clears the tags of exactly
     * those two views after mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.change_person, 5);
    }

    @NonNull
    public final EditText changePerson;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Created on the first bind that has a non-null activity and reused afterwards, so a rebind
     * retargets the same listener instead of allocating a new one.
     */
    private DataModificationChangeClickListener clickListener;
    @Nullable
    private DataModificationChangeActivity activity;
    /**
     * Bit 0x1 marks a changed activity and bit 0x2 a full invalidation. Starting at -1 keeps
     * hasPendingBindings true until the first executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public DataModificationChangeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 the save button, and 2 to 5 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.changePerson = (EditText) bindings[5];
        this.saveButton = (TextView) bindings[1];
        this.saveButton.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarTitle = (TextView) bindings[4];
        setRootTag(root);
        // Setting the dirty bits here makes the first bind run the save-button branch even if
        // setActivity is never called, leaving a null listener in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment rather than OR, so a pending 0x1 bit is replaced. This has no effect
            // on the outcome because the 0x3 mask in executeBindings treats both bits alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false, so the caller can tell the
        // variable was not taken.
        if (1 == variableId) {
            setActivity((DataModificationChangeActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable DataModificationChangeActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property observers that property 1 changed, then asks for a rebind so
        // the click listener follows the new activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public DataModificationChangeActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the same lock that setActivity
            // uses. A setActivity that arrives during this pass then sets a fresh bit for the next
            // pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        DataModificationChangeActivity activity = this.activity;
        DataModificationChangeClickListener activityOnSaveClickAndroidViewViewOnClickListener = null;

        // Example: after only setActivity, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the listener
        // is rebuilt. After invalidateAll it is 0x2, which gives 2 and the same result.
        if ((dirtyFlags & 0x3L) != 0) {

            if (activity != null) {
                // read activity::onSaveClick
                if (clickListener == null) {
                    clickListener = new DataModificationChangeClickListener();
                }
                activityOnSaveClickAndroidViewViewOnClickListener = clickListener.withActivity(activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null activity the listener variable stays null, so this removes any handler
            // installed for an earlier activity.
            this.saveButton.setOnClickListener(activityOnSaveClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static DataModificationChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataModificationChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DataModificationChangeActivityBinding) DataBindingUtil.inflate(inflater, R.layout.data_modification_change_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DataModificationChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataModificationChangeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.data_modification_change_activity, null, false), bindingComponent);
    }

    @NonNull
    public static DataModificationChangeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataModificationChangeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view carries no tag or the tag of another layout.
        if (!"layout/data_modification_change_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataModificationChangeActivityBinding(bindingComponent, view);
    }

    /**
     * Forwards the button's clicks to the activity. The binding keeps one instance and points it
     * at the current activity through withActivity.
     */
    public static class DataModificationChangeClickListener implements android.view.View.OnClickListener {
        private DataModificationChangeActivity activity;

        public DataModificationChangeClickListener withActivity(DataModificationChangeActivity activity) {
            this.activity = activity;
            // Returns null for a null activity, so the result can go straight to
            // setOnClickListener and drop the handler.
            return activity == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Calls the activity stored by the latest withActivity call.
            this.activity.onSaveClick(view);
        }
    }
}
