/*
 * Gives typed access to the views of the contacts-user layout, so callers do not have to look each
 * view up by id. The static inflate and bind methods either inflate the layout or take a view that
 * is already inflated. They check its layout tag and then build the binding, whose constructor
 * resolves each view into a slot array and copies the slots into fields. A single dirty-flag
 * field, guarded by the instance lock, is set by invalidateAll, cleared by executeBindings and
 * read by hasPendingBindings. No variables are bound, so the view fields are all this binding
 * provides.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.type1.R;
import com.dalmevan.SortContactListView;

public class Type1ContactsUserActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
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
/**
 * Starts with every bit set, so the binding counts as pending even before the constructor calls
 * invalidateAll. Any nonzero value makes hasPendingBindings return true.
 */
private long mDirtyFlags = -1;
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
    
    public Type1ContactsUserActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {        super(bindingComponent, root, 0);
        // The array size 8 must stay one more than the highest slot in sViewsWithIds, which is 7.
        // Adding a view with slot 8 without raising this number would leave it no room.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.addNewUserActivity = (LinearLayout) bindings[0];
        // The root is slot 0 and is public here, unlike in the other bindings. Clearing its plain
        // tag after mapping removes the layout marker that bind checked.
        this.addNewUserActivity.setTag(null);
        this.editextKey = (EditText) bindings[4];
        this.imageView3 = (ImageView) bindings[2];
        this.myText = (TextView) bindings[6];
        this.mylayout = (RelativeLayout) bindings[5];
        this.settingUserAdd = (TextView) bindings[3];
        this.sortContactListview = (SortContactListView) bindings[7];
        this.toolbar = (Toolbar) bindings[1];
        // Attaches this binding to the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and reports the variable as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flag under the same lock as invalidateAll. A concurrent
            // invalidation is therefore either consumed here or left nonzero for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static Type1ContactsUserActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1ContactsUserActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the parent and the attach flag are passed to the
        // inflater. The layout comes from the app's R class, while the ids above come from the
        // type1 R class.
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_contacts_user_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Type1ContactsUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1ContactsUserActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the result through the tag
        // check in bind.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_contacts_user_activity, null, false), bindingComponent);
    }
    @NonNull
    public static Type1ContactsUserActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Type1ContactsUserActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails this check and raises a RuntimeException. So does a
        // view whose tag an earlier binding has already cleared.
        if (!"layout/type1_contacts_user_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1ContactsUserActivityBinding(bindingComponent, view);
    }
}
