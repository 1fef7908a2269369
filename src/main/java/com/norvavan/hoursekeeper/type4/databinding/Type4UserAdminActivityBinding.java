/*
 * Binds the views of the type4_user_admin_activity layout to public fields: a Toolbar, two
 * ImageViews, a TextView and a ListView. A caller either inflates the layout through one of the
 * inflate overloads or passes an existing root to bind(). bind() checks the root's tag and then
 * runs the constructor. The constructor maps every view that has an id to a numbered slot, casts
 * each slot into its field, attaches the binding to the root and schedules one binding pass. The
 * class has no variables or observable fields, so that pass only clears the dirty flag.
 */
package com.norvavan.hoursekeeper.type4.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvavan.hoursekeeper.type4.R;

public class Type4UserAdminActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids from the type4 R class and values are slots in the array that mapBindings
     * returns. Slot 0 is absent because it holds the root, which mapBindings finds by its layout
     * tag, not by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_add, 4);
        sViewsWithIds.put(R.id.listview, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView3;
    @android.support.annotation.NonNull
    public final android.widget.ListView listview;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.ImageView toolbarAdd;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarTitle;

    public Type4UserAdminActivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The last argument is the number of observable local fields; it is 0 here, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // The array length is one more than the highest slot: slots run from 0 to 5, so the length
        // is 6. Adding a view at slot 6 without raising this number would index past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageView3 = (android.widget.ImageView) bindings[2];
        this.listview = (android.widget.ListView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked, so calling the static bind() again on this
        // same root fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbarAdd = (android.widget.ImageView) bindings[4];
        this.toolbarTitle = (android.widget.TextView) bindings[3];
        // Stores this binding on the root view so the data binding library can look it up from the
        // view later.
        setRootTag(root);
        // Runs after every field is assigned and replaces the all-ones value the dirty-flag field
        // starts with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables the layout needs only one dirty bit, and 0x1 marks everything
                // for rebinding.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a binding pass, which ends in executeBindings and clears
        // the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because invalidateAll
            // leaves the flag at 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no id can match and every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flag under the same lock that invalidateAll uses. An invalidateAll
        // that lands after this read leaves 0x1 set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @android.support.annotation.NonNull
    public static Type4UserAdminActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library-wide default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout resource comes from com.norvavan.hoursekeeper.R while the slot ids come from
        // the type4 R. Both must name the same resources, or mapBindings leaves a slot null even
        // though its field is marked NonNull.
        return android.databinding.DataBindingUtil.<Type4UserAdminActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_user_admin_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so layout_ attributes on the root element
        // are not applied. The view then goes through the tag check in bind().
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_user_admin_activity, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminActivityBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminActivityBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this exact layout carries this tag. A child view, a view from another
        // layout, or a root whose tag the constructor already cleared throws here, and the message
        // shows the tag that was found.
        if (!"layout/type4_user_admin_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type4UserAdminActivityBinding(bindingComponent, view);
    }
}
