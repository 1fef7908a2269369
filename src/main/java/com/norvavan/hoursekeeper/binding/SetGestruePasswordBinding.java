/*
 * Connects the activity_set_gestrue_password layout to a SetGestruePasswordActivity: it exposes
 * the layout's toolbar, texts, nine point views and UnlockView as fields, and sends clicks on
 * backLayout to the activity's goBack. setActivity stores the activity, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads and clears the bits under the lock and attaches a
 * reused listener that points at the current activity. When the activity is null, the listener on
 * backLayout is removed instead.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.mine.gestrue.SetGestruePasswordActivity;
import com.norvavan.hoursekeeper.view.UnlockView;

public class SetGestruePasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Maps resource ids to slots 2 to 17 of the mapBindings array. Slot 0 (root) and slot 1
        // (backLayout) are not listed; they are reached through tags, which the constructor
        // clears.
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.imageView3, 3);
        viewsWithIds.put(R.id.toolbar_title, 4);
        viewsWithIds.put(R.id.tv_skip, 5);
        viewsWithIds.put(R.id.v_p1, 6);
        viewsWithIds.put(R.id.v_p2, 7);
        viewsWithIds.put(R.id.v_p3, 8);
        viewsWithIds.put(R.id.v_p4, 9);
        viewsWithIds.put(R.id.v_p5, 10);
        viewsWithIds.put(R.id.v_p6, 11);
        viewsWithIds.put(R.id.v_p7, 12);
        viewsWithIds.put(R.id.v_p8, 13);
        viewsWithIds.put(R.id.v_p9, 14);
        viewsWithIds.put(R.id.tv_text, 15);
        viewsWithIds.put(R.id.unlock, 16);
        viewsWithIds.put(R.id.tv_gestrue, 17);
    }
    // views
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView introText;
    @NonNull
    public final TextView gestureText;
    @NonNull
    public final TextView skipText;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final android.view.View point1;
    @NonNull
    public final android.view.View point2;
    @NonNull
    public final android.view.View point3;
    @NonNull
    public final android.view.View point4;
    @NonNull
    public final android.view.View point5;
    @NonNull
    public final android.view.View point6;
    @NonNull
    public final android.view.View point7;
    @NonNull
    public final android.view.View point8;
    @NonNull
    public final android.view.View point9;
    @NonNull
    public final UnlockView unlockView;
    // variables
    @Nullable
    private SetGestruePasswordActivity mActivity;
    // listeners
    private GoBackClickListener mActivityGoBackAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a changed activity and bit 0x2 a full rebind. -1L starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    public SetGestruePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 slots cover indices 0 to 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewsWithIds);
        this.backLayout = (LinearLayout) bindings[1];
        // backLayout carries a click binding, which is why it was found by tag; its tag is cleared
        // once it is mapped.
        this.backLayout.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.introText = (TextView) bindings[15];
        this.gestureText = (TextView) bindings[17];
        this.skipText = (TextView) bindings[5];
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarTitle = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unlockView = (UnlockView) bindings[16];
        this.point1 = (android.view.View) bindings[6];
        this.point2 = (android.view.View) bindings[7];
        this.point3 = (android.view.View) bindings[8];
        this.point4 = (android.view.View) bindings[9];
        this.point5 = (android.view.View) bindings[10];
        this.point6 = (android.view.View) bindings[11];
        this.point7 = (android.view.View) bindings[12];
        this.point8 = (android.view.View) bindings[13];
        this.point9 = (android.view.View) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1, which is harmless because the mask in
                // executeBindings accepts either bit.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // variable id 1 is the activity
            if (1 == variableId) {
                // Variable id 1 is the only one handled, and the value is cast to the activity
                // type. Other ids return false.
                setActivity((SetGestruePasswordActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setActivity(@Nullable SetGestruePasswordActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // OR preserves a full-rebind bit that may already be pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that variable 1 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public SetGestruePasswordActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields passed to super, there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setActivity arriving after this read sets a new bit and schedules another pass, so
            // its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvavan.hoursekeeper.binding.SetGestruePasswordBinding.GoBackClickListener activityOnClickOnClickAndroidViewViewOnClickListener = null;
        com.norvavan.hoursekeeper.business.mine.gestrue.SetGestruePasswordActivity activity = mActivity;

        // Mask 0x3 matches either bit. For example, after setActivity(a) the flags are 0x1 and 0x1
        // & 0x3 = 1; after invalidateAll they are 0x2 and 0x2 & 0x3 = 2. Both cases rebuild the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
                // The cached listener is created on the first non-null activity and reused
                // afterwards. A null activity leaves the local null.
                if (activity != null) {
                    // read activity::goBack
                    activityOnClickOnClickAndroidViewViewOnClickListener = (((mActivityGoBackAndroidViewViewOnClickListener == null) ? (mActivityGoBackAndroidViewViewOnClickListener = new GoBackClickListener()) : mActivityGoBackAndroidViewViewOnClickListener).setActivity(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Setting a null listener removes click handling from backLayout.
            this.backLayout.setOnClickListener(activityOnClickOnClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static SetGestruePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SetGestruePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, cast to this type.
        return (SetGestruePasswordBinding)DataBindingUtil.<SetGestruePasswordBinding>inflate(inflater, R.layout.activity_set_gestrue_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SetGestruePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SetGestruePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind applies the tag check.
        return bind(inflater.inflate(R.layout.activity_set_gestrue_password, null, false), bindingComponent);
    }
    @NonNull
    public static SetGestruePasswordBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SetGestruePasswordBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from the expected tag string, including a null tag, raises a
        // RuntimeException showing what was found.
        if (!"layout/activity_set_gestrue_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SetGestruePasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class GoBackClickListener implements android.view.View.OnClickListener{
        private SetGestruePasswordActivity value;
        public GoBackClickListener setActivity(SetGestruePasswordActivity value) {
            this.value = value;
            // Returning null for a null activity lets executeBindings clear the click listener
            // instead of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the stored activity's goBack.
            this.value.goBack(arg0);
        }
    }
}
