/*
 * Gives the lock user detail screen typed references to its views: toolbar items, avatar, name and
 * phone, two switch buttons with their rows, role, fingerprint and card sections with two grids,
 * time controls and a delete row. The constructor fills every view field from one 30-slot
 * mapBindings array, and every inflate and bind path ends there. With no variables or observable
 * fields, the dirty flag only records whether a rebind is still pending. Because executeBindings
 * sets no view, any content shown must be written through these fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.norvavan.base.framework.widget.NoScrollGridView;
import com.norvavan.hoursekeeper.type5.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the lock user detail screen. No variables.
 */
public class Type5UserAdminDetailActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids take slots 1 to 29, with slot 0 being the root, which is why the constructor asks
        // mapBindings for 30 slots; adding a view needs a new slot number and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.iv_favorite, 4);
        sViewsWithIds.put(R.id.toolbar_complete, 5);
        sViewsWithIds.put(R.id.scrollview, 6);
        sViewsWithIds.put(R.id.lock_user_head_pic, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.user_phone, 9);
        sViewsWithIds.put(R.id.is_allow_phone_layout, 10);
        sViewsWithIds.put(R.id.open_by_phone, 11);
        sViewsWithIds.put(R.id.is_allow_remote_open, 12);
        sViewsWithIds.put(R.id.open_by_remote, 13);
        sViewsWithIds.put(R.id.user_role_set, 14);
        sViewsWithIds.put(R.id.user_role_text, 15);
        sViewsWithIds.put(R.id.finger_label, 16);
        sViewsWithIds.put(R.id.user_fingerprint_gv, 17);
        sViewsWithIds.put(R.id.card_label, 18);
        sViewsWithIds.put(R.id.card_list, 19);
        sViewsWithIds.put(R.id.time_set_layout, 20);
        // This id and the one for slot 29 are read from com.norvavan.hoursekeeper.R rather than
        // the type5 R; mapBindings finds views by id, so the key must be the id the layout's view
        // actually carries.
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.user_time_set, 21);
        sViewsWithIds.put(R.id.is_open_time_control, 22);
        sViewsWithIds.put(R.id.time_blog, 23);
        sViewsWithIds.put(R.id.textView7, 24);
        sViewsWithIds.put(R.id.time_of_day, 25);
        sViewsWithIds.put(R.id.repeat_time, 26);
        sViewsWithIds.put(R.id.day_all, 27);
        sViewsWithIds.put(R.id.ll_delete, 28);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.role_user_message_delete_role, 29);
    }

    // views
    @NonNull
    public final TextView cardLabel;
    @NonNull
    public final NoScrollGridView cardList;
    @NonNull
    public final TextView dayAll;
    @NonNull
    public final TextView fingerLabel;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout isAllowPhoneLayout;
    @NonNull
    public final LinearLayout isAllowRemoteOpen;
    @NonNull
    public final TextView isOpenTimeControl;
    @NonNull
    public final ImageView ivFavorite;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final CircleImageView lockUserHeadPic;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final SwitchButton openByPhone;
    @NonNull
    public final SwitchButton openByRemote;
    @NonNull
    public final TextView repeatTime;
    @NonNull
    public final TextView roleUserMessageDeleteRole;
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final LinearLayout timeBlog;
    @NonNull
    public final TextView timeOfDay;
    @NonNull
    public final LinearLayout timeSetLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarComplete;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final NoScrollGridView userFingerprintGv;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userPhone;
    @NonNull
    public final LinearLayout userRoleSet;
    @NonNull
    public final TextView userRoleText;
    @NonNull
    public final LinearLayout userTimeSet;
    // dirty flags
    private long mDirtyFlags = -1L;

    public Type5UserAdminDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Worked case: R.id.user_time_set is keyed to 21, so its view lands in bindings[21] and is
        // cast to LinearLayout for userTimeSet; fields are assigned in name order, not slot order,
        // so each index must be checked against the map.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.cardLabel = (TextView) bindings[18];
        // cardList and userFingerprintGv must be NoScrollGridView, lockUserHeadPic a
        // CircleImageView and the two switches SwitchButton; a layout that declares another class
        // at those ids makes these casts throw ClassCastException while the binding is built.
        this.cardList = (NoScrollGridView) bindings[19];
        this.dayAll = (TextView) bindings[27];
        this.fingerLabel = (TextView) bindings[16];
        this.imageView3 = (ImageView) bindings[2];
        this.isAllowPhoneLayout = (LinearLayout) bindings[10];
        this.isAllowRemoteOpen = (LinearLayout) bindings[12];
        this.isOpenTimeControl = (TextView) bindings[22];
        this.ivFavorite = (ImageView) bindings[4];
        this.llDelete = (LinearLayout) bindings[28];
        this.lockUserHeadPic = (CircleImageView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag once mapping has used it, so this root cannot pass bind's tag
        // check again.
        this.mboundView0.setTag(null);
        this.openByPhone = (SwitchButton) bindings[11];
        this.openByRemote = (SwitchButton) bindings[13];
        this.repeatTime = (TextView) bindings[26];
        this.roleUserMessageDeleteRole = (TextView) bindings[29];
        this.scrollview = (ScrollView) bindings[6];
        this.textView7 = (TextView) bindings[24];
        this.timeBlog = (LinearLayout) bindings[23];
        this.timeOfDay = (TextView) bindings[25];
        this.timeSetLayout = (LinearLayout) bindings[20];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarComplete = (TextView) bindings[5];
        this.toolbarTitle = (TextView) bindings[3];
        this.userFingerprintGv = (NoScrollGridView) bindings[17];
        this.userName = (TextView) bindings[8];
        this.userPhone = (TextView) bindings[9];
        this.userRoleSet = (LinearLayout) bindings[14];
        this.userRoleText = (TextView) bindings[15];
        this.userTimeSet = (LinearLayout) bindings[21];
        setRootTag(root);
        // The first rebind is scheduled from here, so a freshly built binding reports pending
        // bindings until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; writing it under the lock pairs with the locked
            // read-and-clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 and the value 1 both count as pending; only 0, left by
            // executeBindings, means up to date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; any variableId returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were passed to the superclass, so there is nothing to react to
        // and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the full effect of a rebind here; no view property changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type5UserAdminDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserAdminDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the app-level R; DataBindingUtil.inflate builds the binding
        // from the inflated root, attaching it to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type5_user_admin_detail_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type5UserAdminDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserAdminDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent, so the root's layout_ attributes are ignored and it is not attached;
        // the tag check in bind still runs on the result.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type5_user_admin_detail_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type5UserAdminDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type5UserAdminDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal-first equals turns a null tag into this RuntimeException rather than a
        // NullPointerException; the message includes whatever tag was found.
        if (!"layout/type5_user_admin_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type5UserAdminDetailActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
