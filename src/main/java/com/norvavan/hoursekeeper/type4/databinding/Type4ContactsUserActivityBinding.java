/*
 * Wraps an inflated type4_contacts_user_activity screen, holding its root LinearLayout and seven
 * child views, including an EditText, a Toolbar and a SortContactListView, as public fields. The
 * static inflate overloads either delegate to DataBindingUtil.inflate or inflate the layout
 * directly and pass the view to bind, which checks the root's layout tag and then constructs the
 * binding. The constructor resolves every field in one mapBindings walk over the view tree.
 * Nothing is bound to data, so mDirtyFlags only tells whether a queued rebind has run yet.
 */
package com.norvavan.hoursekeeper.type4.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type4.R;
import com.dalmevan.SortContactListView;

/**
 * Binding for type4_contacts_user_activity; no variables.
 */
public class Type4ContactsUserActivityBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index for mapBindings; indexes 1 to 7 follow the root's slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.setting_user_add, 3);
        sViewsWithIds.put(R.id.editext_key, 4);
        sViewsWithIds.put(R.id.mylayout, 5);
        sViewsWithIds.put(R.id.my_text, 6);
        sViewsWithIds.put(R.id.sort_contact_listview, 7);
    }

    @NonNull
    public final LinearLayout addNewUserActivity;
    @NonNull
    public final EditText editextKey;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final TextView myText;
    @NonNull
    public final RelativeLayout mylayout;
    @NonNull
    public final TextView settingUserAdd;
    @NonNull
    public final SortContactListView sortContactListview;
    @NonNull
    public final Toolbar toolbar;
    /**
     * All bits set at creation, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public Type4ContactsUserActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 8 is the root plus the seven mapped ids; each cast below relies on the view
        // at that id being of the declared type, otherwise a ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addNewUserActivity = (LinearLayout) bindings[0];
        // Here the root itself is a public field; clearing its tag removes the layout tag string
        // that bind() tests for.
        this.addNewUserActivity.setTag(null);
        this.editextKey = (EditText) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        this.myText = (TextView) bindings[6];
        this.mylayout = (RelativeLayout) bindings[5];
        this.settingUserAdd = (TextView) bindings[3];
        this.sortContactListview = (SortContactListView) bindings[7];
        this.toolbar = (Toolbar) bindings[1];
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is ever set; hasPendingBindings just tests for nonzero.
            mDirtyFlags = 0x1L;
        }
        // Queues the pass that ends in executeBindings rather than running it inline.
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
        // Accepts any variable id without keeping the value; no variables exist to set.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags under the same lock that invalidateAll and
            // hasPendingBindings use, so a concurrent invalidation is not lost between read and
            // reset.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type4ContactsUserActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ContactsUserActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds this class through the app's binding mapper instead of
        // calling bind directly.
        return DataBindingUtil.<Type4ContactsUserActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_contacts_user_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type4ContactsUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ContactsUserActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params from XML are not resolved against
        // one.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_contacts_user_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type4ContactsUserActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type4ContactsUserActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag is the layout name with suffix _0; for example a null tag gives the
        // message "view tag isn't correct on view:null".
        if (!"layout/type4_contacts_user_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type4ContactsUserActivityBinding(bindingComponent, view);
    }
}
