/*
 * Gives typed access to the 29 id-tagged views of the type3_user_admin_detail_activity layout.
 * These include the toolbar, a scroll view with the user's picture, name and phone, two
 * SwitchButtons for phone and remote opening, role and time sections, and two NoScrollGridViews
 * for fingerprints and cards. Instances come from the static inflate or bind methods, which
 * validate the layout tag and run the constructor. The constructor maps the views into an array
 * once and casts each one into a final field. No binding variables exist, so the dirty flag only
 * tracks whether a pass is pending, and executeBindings changes no view.
 */
package com.norvavan.hoursekeeper.type3.databinding;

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

import com.norvavan.base.framework.widget.NoScrollGridView;
import com.norvavan.hoursekeeper.type3.R;
import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class Type3UserAdminDetailActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Relates each view id to an array slot. Slot 0 is reserved for the root RelativeLayout, so
     * these 29 entries take slots 1 to 29.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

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
    private final RelativeLayout rootLayout;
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

    static {
        // The slot numbers here must match the bindings indices read in the constructor. For
        // example, open_by_phone maps to 11, and bindings[11] is cast to SwitchButton.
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
        // This id and the one in the last entry come from the com.norvavan.hoursekeeper R rather than
        // the type3 R. Changing either id must be done in that module.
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

    /**
     * All bits are set at first, so hasPendingBindings is true before the first pass.
     * invalidateAll lowers the value to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public Type3UserAdminDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // The size 30 covers the 29 mapped views plus the root at index 0. Widgets from the
        // framework widget module and the two third-party libraries are cast like the platform
        // views, so the layout must declare exactly these classes under these ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);

        this.cardLabel = (TextView) bindings[18];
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
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is the view that carried the layout marker, and this call clears that marker
        // now that the root is stored.
        this.rootLayout.setTag(null);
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

        // Registers this binding on the root view before invalidateAll requests the first rebind.
        // At that point every field above is already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the binding's monitor so that it cannot interleave with the
            // read-and-clear in executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasPending = false;
            // Any nonzero value counts as pending, whether it is -1 from construction or 1 from
            // invalidateAll.
            if (mDirtyFlags != 0L) {
                hasPending = true;
            }
            return hasPending;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so any id returns true and the object is
        // ignored. The switches and text views must be set directly through the public fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never requests a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Takes the current flags and zeroes them in one locked step. No expression depends on the
        // flags, so the pass ends there.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Type3UserAdminDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3UserAdminDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil creating this class for the detail layout. The layout
        // id is taken from the hoursekeeper R class, as in the other inflate overload.
        return (Type3UserAdminDetailActivityBinding) DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type3_user_admin_detail_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Type3UserAdminDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3UserAdminDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then passes the view to bind so the same tag
        // check applies.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type3_user_admin_detail_activity, null, false), bindingComponent);
    }

    @NonNull
    public static Type3UserAdminDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Type3UserAdminDetailActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or with no tag, fails here with the offending tag
        // in the message.
        if (!"layout/type3_user_admin_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type3UserAdminDetailActivityBinding(bindingComponent, view);
    }

}
