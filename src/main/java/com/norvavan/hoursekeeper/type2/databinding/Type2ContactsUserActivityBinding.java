/*
 * Gives typed access to the views of the contacts-user screen: a root linear layout, a toolbar
 * with an image and an add text, a key input, a relative layout with a text, and a
 * SortContactListView. The constructor fills every field from one mapBindings walk, driven by a
 * static id-to-slot table. It then tags the root with this binding and marks it dirty. The bind
 * and inflate factories funnel into that constructor, and bind first checks the root's layout
 * marker tag. A dirty-flag word under the instance lock links invalidateAll, executeBindings and
 * hasPendingBindings. No variables are bound.
 */
package com.norvavan.hoursekeeper.type2.databinding;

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

import com.norvavan.hoursekeeper.type2.R;
import com.dalmevan.SortContactListView;

public class Type2ContactsUserActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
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
    /**
     * All bits set at start, so hasPendingBindings is true before any pass has run.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView settingUserAdd;
    @NonNull
    public final SortContactListView sortContactListview;
    @NonNull
    public final Toolbar toolbar;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.setting_user_add, 3);
        sViewsWithIds.put(R.id.editext_key, 4);
        sViewsWithIds.put(R.id.mylayout, 5);
        sViewsWithIds.put(R.id.my_text, 6);
        sViewsWithIds.put(R.id.sort_contact_listview, 7);
    }

    public Type2ContactsUserActivityBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // A single tree walk fills 8 slots. For example, R.id.sort_contact_listview maps to 7, so
        // the SortContactListView is read from mapBindings[7]. If the layout's view there has
        // another type, the cast throws ClassCastException.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.addNewUserActivity = (LinearLayout) mapBindings[0];
        // The root, slot 0, is exposed as addNewUserActivity, and the marker tag bind checked is
        // cleared from it.
        this.addNewUserActivity.setTag(null);
        this.editextKey = (EditText) mapBindings[4];
        this.imageView3 = (ImageView) mapBindings[2];
        this.myText = (TextView) mapBindings[6];
        this.mylayout = (RelativeLayout) mapBindings[5];
        this.settingUserAdd = (TextView) mapBindings[3];
        this.sortContactListview = (SortContactListView) mapBindings[7];
        this.toolbar = (Toolbar) mapBindings[1];
        // Stores this binding on the root view so it can be retrieved from that view.
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static Type2ContactsUserActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ContactsUserActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Only this layout's marker tag passes. A null tag or another layout's tag gives a
        // RuntimeException that names the tag.
        if ("layout/type2_contacts_user_activity_0".equals(view.getTag())) {
            return new Type2ContactsUserActivityBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static Type2ContactsUserActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ContactsUserActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflated with no parent and not attached, then checked and bound as in bind.
        return bind(layoutInflater.inflate(com.norvavan.hoursekeeper.R.layout.type2_contacts_user_activity, null, false), dataBindingComponent);
    }

    @NonNull
    public static Type2ContactsUserActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type2ContactsUserActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates under viewGroup, attaching when z is true, and returns a
        // binding cast to this type.
        return (Type2ContactsUserActivityBinding) DataBindingUtil.inflate(layoutInflater,
                com.norvavan.hoursekeeper.R.layout.type2_contacts_user_activity, viewGroup, z, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        // The lock pairs this write with the reads in hasPendingBindings and the write in
        // invalidateAll. With nothing bound, resetting to 0 completes the pass.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields were registered (super got 0), so this never asks for a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Raised before requestRebind, so pending work shows until the scheduled
            // executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // The layout has no variables: every id returns true and the value is not stored.
        return true;
    }
}
