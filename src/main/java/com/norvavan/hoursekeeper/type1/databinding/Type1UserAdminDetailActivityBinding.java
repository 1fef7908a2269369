/*
 * Binds the admin user-detail screen layout, a scroll view of user, role, fingerprint, card and
 * time-control sections, to typed view fields. The static table assigns each of 27 ids a slot in
 * the array mapBindings returns. The constructor casts those slots into fields, and the inflate
 * and bind methods route every caller to that constructor after the layout tag is checked. There
 * are no variables or observable fields, so a rebind pass only clears the dirty flag that
 * invalidateAll sets. The fields include widgets from outside the platform, a switch button and a
 * circular image view, plus the base framework's NoScrollGridView.
 */
package com.norvavan.hoursekeeper.type1.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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

import com.norvavan.base.framework.widget.NoScrollGridView;
import com.norvavan.hoursekeeper.type1.R;
import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class Type1UserAdminDetailActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding is dirty before construction finishes. invalidateAll lowers it
     * to 1, and executeBindings lowers it to 0.
     */
    private long mDirtyFlags = -1L;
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

    static {
        // Slot 0 is kept for the root, so the ids fill 1 to 27 in layout order. The constructor
        // indexes the array with these same numbers, so an entry changed here must be changed
        // there too.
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
        sViewsWithIds.put(R.id.user_role_set, 12);
        sViewsWithIds.put(R.id.user_role_text, 13);
        sViewsWithIds.put(R.id.finger_label, 14);
        sViewsWithIds.put(R.id.user_fingerprint_gv, 15);
        sViewsWithIds.put(R.id.card_label, 16);
        sViewsWithIds.put(R.id.card_list, 17);
        sViewsWithIds.put(R.id.time_set_layout, 18);
        // This id and the one for slot 27 come from com.norvavan.hoursekeeper.R rather than the type1
        // R. Each must still name a view in this layout.
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.user_time_set, 19);
        // The remaining ids again come from the type1 R. A mix of id sources still works only if
        // each id resolves to the view the cast expects.
        sViewsWithIds.put(R.id.is_open_time_control, 20);
        sViewsWithIds.put(R.id.time_blog, 21);
        sViewsWithIds.put(R.id.textView7, 22);
        sViewsWithIds.put(R.id.time_of_day, 23);
        sViewsWithIds.put(R.id.repeat_time, 24);
        sViewsWithIds.put(R.id.day_all, 25);
        sViewsWithIds.put(R.id.ll_delete, 26);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.role_user_message_delete_role, 27);
    }

    public Type1UserAdminDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 28 is the root plus 27 ids. If a view of the wrong class sits under one of
        // these ids, the matching cast throws ClassCastException while the binding is built.
        Object[] bindings = Type1UserAdminDetailActivityBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        cardLabel = (TextView) bindings[16];
        cardList = (NoScrollGridView) bindings[17];
        dayAll = (TextView) bindings[25];
        fingerLabel = (TextView) bindings[14];
        imageView3 = (ImageView) bindings[2];
        isAllowPhoneLayout = (LinearLayout) bindings[10];
        isOpenTimeControl = (TextView) bindings[20];
        ivFavorite = (ImageView) bindings[4];
        llDelete = (LinearLayout) bindings[26];
        lockUserHeadPic = (CircleImageView) bindings[7];
        mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root RelativeLayout after mapping, so the tag bind
        // checked is not left on the view.
        mboundView0.setTag(null);
        openByPhone = (SwitchButton) bindings[11];
        repeatTime = (TextView) bindings[24];
        // Slot 27 is the second id taken from the app-level R. Its TextView sits inside the delete
        // row at slot 26.
        roleUserMessageDeleteRole = (TextView) bindings[27];
        scrollview = (ScrollView) bindings[6];
        textView7 = (TextView) bindings[22];
        timeBlog = (LinearLayout) bindings[21];
        timeOfDay = (TextView) bindings[23];
        timeSetLayout = (LinearLayout) bindings[18];
        toolbar = (Toolbar) bindings[1];
        toolbarComplete = (TextView) bindings[5];
        toolbarTitle = (TextView) bindings[3];
        userFingerprintGv = (NoScrollGridView) bindings[15];
        userName = (TextView) bindings[8];
        userPhone = (TextView) bindings[9];
        userRoleSet = (LinearLayout) bindings[12];
        userRoleText = (TextView) bindings[13];
        // Slot 19 is read from the app-level R id, while its neighbours come from the type1 R.
        userTimeSet = (LinearLayout) bindings[19];
        // Links this binding to the root view. invalidateAll must follow so a rebind is scheduled
        // and hasPendingBindings reads true until it runs.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Takes the lock shared with invalidateAll and hasPendingBindings. It zeroes the flags and
        // returns, because no expressions in this layout depend on them.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called after the lock is released. The flag is already 1, so the scheduled pass sees
        // pending work.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and returns true, but nothing is stored, because the layout
        // declares no variables.
        boolean variableSet;
        variableSet = true;
        return variableSet;
    }

    @NonNull
    public static Type1UserAdminDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return Type1UserAdminDetailActivityBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserAdminDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates this class for the layout resource taken
        // from the app-level R. With attachToRoot true, the view is added to root.
        return (Type1UserAdminDetailActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_user_admin_detail_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type1UserAdminDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return Type1UserAdminDetailActivityBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserAdminDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then relies on bind to check the tag and build the binding.
        return Type1UserAdminDetailActivityBinding.bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_user_admin_detail_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type1UserAdminDetailActivityBinding bind(@NonNull View view) {
        return Type1UserAdminDetailActivityBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type1UserAdminDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal the string exactly. For example, a root inflated from the add layout
        // fails here, and the thrown message shows the tag it actually had, or "null".
        if (!"layout/type1_user_admin_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1UserAdminDetailActivityBinding(bindingComponent, view);
    }
}
