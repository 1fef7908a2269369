/*
 * Binds the type4_user_admin_detail_activity layout, whose 25 views with ids are exposed as public
 * fields. Besides TextViews, LinearLayouts, ImageViews and a Toolbar, they include a ScrollView, a
 * CircleImageView from de.hdodenhof, a SwitchButton from com.kyleduo and a NoScrollGridView.
 * Callers inflate the layout through an inflate overload or hand an existing root to bind().
 * bind() verifies the root's tag before the constructor runs. The constructor has mapBindings fill
 * a 26-slot array, casts each slot into its field, attaches the binding to the root and schedules
 * a binding pass. Because the class has no variables or observable fields, that pass only clears
 * the dirty flag.
 */
package com.norvavan.hoursekeeper.type4.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvavan.hoursekeeper.type4.R;

public class Type4UserAdminDetailActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 through 25, each used once. Slot 0 is left for the root, which
     * mapBindings identifies by its layout tag, not by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.time_set_layout, 16);
        // This id, and the one for slot 25, comes from com.norvavan.hoursekeeper.R, not from the type4
        // R class. Both must still resolve to views inside this layout.
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.user_time_set, 17);
        sViewsWithIds.put(R.id.is_open_time_control, 18);
        sViewsWithIds.put(R.id.time_blog, 19);
        sViewsWithIds.put(R.id.textView7, 20);
        sViewsWithIds.put(R.id.time_of_day, 21);
        sViewsWithIds.put(R.id.repeat_time, 22);
        sViewsWithIds.put(R.id.day_all, 23);
        sViewsWithIds.put(R.id.ll_delete, 24);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.role_user_message_delete_role, 25);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView dayAll;
    @android.support.annotation.NonNull
    public final android.widget.TextView fingerLabel;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView3;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout isAllowPhoneLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView isOpenTimeControl;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivFavorite;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llDelete;
    /**
     * The field type must match the class declared in the layout. A plain ImageView at slot 7
     * would make the cast in the constructor throw.
     */
    @android.support.annotation.NonNull
    public final de.hdodenhof.circleimageview.CircleImageView lockUserHeadPic;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Typed as the com.kyleduo SwitchButton, so the view with the open_by_phone id must be that
     * class or a subclass.
     */
    @android.support.annotation.NonNull
    public final com.kyleduo.switchbutton.SwitchButton openByPhone;
    @android.support.annotation.NonNull
    public final android.widget.TextView repeatTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView roleUserMessageDeleteRole;
    @android.support.annotation.NonNull
    public final android.widget.ScrollView scrollview;
    @android.support.annotation.NonNull
    public final android.widget.TextView textView7;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout timeBlog;
    @android.support.annotation.NonNull
    public final android.widget.TextView timeOfDay;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout timeSetLayout;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarComplete;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarTitle;
    @android.support.annotation.NonNull
    public final com.norvavan.base.framework.widget.NoScrollGridView userFingerprintGv;
    @android.support.annotation.NonNull
    public final android.widget.TextView userName;
    @android.support.annotation.NonNull
    public final android.widget.TextView userPhone;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout userRoleSet;
    @android.support.annotation.NonNull
    public final android.widget.TextView userRoleText;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout userTimeSet;

    public Type4UserAdminDetailActivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observable local fields are declared, so onFieldChange has no cases to handle.
        super(bindingComponent, root, 0);
        // 26 is the highest slot, 25, plus one. Adding a view at slot 26 without raising this size
        // would make mapBindings index past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.dayAll = (android.widget.TextView) bindings[23];
        this.fingerLabel = (android.widget.TextView) bindings[14];
        this.imageView3 = (android.widget.ImageView) bindings[2];
        this.isAllowPhoneLayout = (android.widget.LinearLayout) bindings[10];
        this.isOpenTimeControl = (android.widget.TextView) bindings[18];
        this.ivFavorite = (android.widget.ImageView) bindings[4];
        this.llDelete = (android.widget.LinearLayout) bindings[24];
        // Casting to CircleImageView ties this binding to that library. Any other class at slot 7
        // throws ClassCastException during construction.
        this.lockUserHeadPic = (de.hdodenhof.circleimageview.CircleImageView) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind() tested. Calling the static bind() a second time on
        // this root therefore fails the check and throws.
        this.mboundView0.setTag(null);
        // Slot 11 must hold the com.kyleduo SwitchButton, or this cast throws before the remaining
        // fields are assigned.
        this.openByPhone = (com.kyleduo.switchbutton.SwitchButton) bindings[11];
        this.repeatTime = (android.widget.TextView) bindings[22];
        // Slot 25 is looked up with the id from com.norvavan.hoursekeeper.R. If no view in the
        // layout carries it, this field stays null despite its NonNull mark.
        this.roleUserMessageDeleteRole = (android.widget.TextView) bindings[25];
        this.scrollview = (android.widget.ScrollView) bindings[6];
        this.textView7 = (android.widget.TextView) bindings[20];
        this.timeBlog = (android.widget.LinearLayout) bindings[19];
        this.timeOfDay = (android.widget.TextView) bindings[21];
        this.timeSetLayout = (android.widget.LinearLayout) bindings[16];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbarComplete = (android.widget.TextView) bindings[5];
        this.toolbarTitle = (android.widget.TextView) bindings[3];
        // NoScrollGridView comes from com.norvavan.base.framework.widget. Swapping it for a plain
        // GridView in the layout breaks this cast.
        this.userFingerprintGv = (com.norvavan.base.framework.widget.NoScrollGridView) bindings[15];
        this.userName = (android.widget.TextView) bindings[8];
        this.userPhone = (android.widget.TextView) bindings[9];
        this.userRoleSet = (android.widget.LinearLayout) bindings[12];
        this.userRoleText = (android.widget.TextView) bindings[13];
        // Slot 17 uses the com.norvavan.hoursekeeper.R id. A layout whose view carries a different
        // id would leave this field null.
        this.userTimeSet = (android.widget.LinearLayout) bindings[17];
        // Records this binding on the root so the library can return it when given the view.
        setRootTag(root);
        // Called only after all 25 fields are set. It replaces the all-ones starting flag with 0x1
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variables exist, so a single bit is enough and 0x1 stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        // The base class schedules a pass that reaches executeBindings, which returns the flag to
        // 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first pass runs, and again after each later
            // invalidateAll.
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
        // Because no observable field was registered, no id can arrive here that matches, and
        // false is returned for every call.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock shared with invalidateAll means a concurrent
        // invalidation either happens before the copy or keeps its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @android.support.annotation.NonNull
    public static Type4UserAdminDetailActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, null unless one was set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminDetailActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout resource is taken from com.norvavan.hoursekeeper.R, like the two mixed ids above.
        return android.databinding.DataBindingUtil.<Type4UserAdminDetailActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type4_user_admin_detail_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminDetailActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminDetailActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves layout_ attributes on the root element unapplied. The
        // view is then routed through bind() for the tag check.
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type4_user_admin_detail_activity, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminDetailActivityBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static Type4UserAdminDetailActivityBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only the root of this layout with its tag intact. Any other view, or a root the
        // constructor already cleared, throws with the tag that was found.
        if (!"layout/type4_user_admin_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type4UserAdminDetailActivityBinding(bindingComponent, view);
    }
}
