/*
 * Ties the about_activity layout to an AboutActivity variable: the constructor resolves views
 * through mapBindings, and every later change goes through mDirtyFlags. Bit 0x1 is set when the
 * activity variable is assigned, and bit 0x2 by invalidateAll. executeBindings reads and clears
 * the flags under the lock, then reattaches the four row click listeners whenever either bit was
 * set. The static inflate and bind methods are the only way to obtain an instance, and bind
 * accepts only a root view carrying this layout's tag.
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
import com.norvavan.hoursekeeper.business.mine.about.AboutActivity;

/**
 * Binding for about_activity. Four rows forward clicks to the AboutActivity variable.
 */
public class AboutActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns: ids fill slots 5 to 11,
     * while slots 0 to 4 hold the root and the four clickable rows, whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.about_icon, 8);
        sViewsWithIds.put(R.id.version_text, 9);
        sViewsWithIds.put(R.id.wechat_text, 10);
        sViewsWithIds.put(R.id.website_text, 11);
    }

    @NonNull
    public final ImageView aboutIcon;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView websiteText;
    @NonNull
    public final TextView wechatText;
    @Nullable
    private AboutActivity mAboutActivity;
    private OnClickListenerImpl mAboutActivityOnVersionClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mAboutActivityOnWeChatAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mAboutActivityOnWeiboAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mAboutActivityOnWebSiteClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 0x2
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public AboutActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is the length of the returned array, one slot for each index 0 to 11 used by the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.aboutIcon = (ImageView) bindings[8];
        this.imageView3 = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        this.toolbarTitle = (TextView) bindings[7];
        this.versionText = (TextView) bindings[9];
        this.websiteText = (TextView) bindings[11];
        this.wechatText = (TextView) bindings[10];
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass attaches listeners, or clears
        // them if no activity has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced; nothing is lost because
            // executeBindings treats either bit the same way through its 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means executeBindings still owes a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is recognised; for any other id nothing changes and false is
        // returned, telling the caller the layout has no such variable.
        if (1 == variableId) {
            setAboutActivity((AboutActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAboutActivity(@Nullable AboutActivity aboutActivity) {
        // The field is written outside the lock and only the flag inside it, so executeBindings
        // may pick up the new activity in a pass triggered by an earlier flag.
        this.mAboutActivity = aboutActivity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the id setVariable accepts; requestRebind then schedules
        // executeBindings, where the 0x1 bit takes effect.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AboutActivity getAboutActivity() {
        return mAboutActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter running during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutActivity aboutActivity = mAboutActivity;
        OnClickListenerImpl aboutActivityOnVersionClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 aboutActivityOnWeChatAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 aboutActivityOnWeiboAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 aboutActivityOnWebSiteClickAndroidViewViewOnClickListener = null;

        // Either bit triggers the rebuild; with a null activity all four locals stay null, so the
        // calls below detach any listeners set earlier.
        if ((dirtyFlags & 0x3L) != 0) {
            if (aboutActivity != null) {
                // Each listener object is created on first use and kept in its field, so later
                // passes only swap the activity it points to instead of allocating again.
                aboutActivityOnVersionClickAndroidViewViewOnClickListener = ((mAboutActivityOnVersionClickAndroidViewViewOnClickListener == null) ? (mAboutActivityOnVersionClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAboutActivityOnVersionClickAndroidViewViewOnClickListener).setValue(aboutActivity);
                aboutActivityOnWeChatAndroidViewViewOnClickListener = ((mAboutActivityOnWeChatAndroidViewViewOnClickListener == null) ? (mAboutActivityOnWeChatAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mAboutActivityOnWeChatAndroidViewViewOnClickListener).setValue(aboutActivity);
                aboutActivityOnWeiboAndroidViewViewOnClickListener = ((mAboutActivityOnWeiboAndroidViewViewOnClickListener == null) ? (mAboutActivityOnWeiboAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mAboutActivityOnWeiboAndroidViewViewOnClickListener).setValue(aboutActivity);
                aboutActivityOnWebSiteClickAndroidViewViewOnClickListener = ((mAboutActivityOnWebSiteClickAndroidViewViewOnClickListener == null) ? (mAboutActivityOnWebSiteClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mAboutActivityOnWebSiteClickAndroidViewViewOnClickListener).setValue(aboutActivity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView1 to mboundView4 are the rows at binding slots 1 to 4; each gets the
            // listener for its own click method.
            this.mboundView1.setOnClickListener(aboutActivityOnVersionClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(aboutActivityOnWeChatAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(aboutActivityOnWeiboAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(aboutActivityOnWebSiteClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which honours root and attachToRoot and returns the
        // binding it builds for the inflated layout.
        return (AboutActivityBinding) DataBindingUtil.inflate(inflater, R.layout.about_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the detached view directly, so
        // the tag check in bind applies.
        return bind(inflater.inflate(R.layout.about_activity, null, false), bindingComponent);
    }

    @NonNull
    public static AboutActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag was already cleared by an earlier binding,
        // fails this check and throws instead of being cast into the wrong fields.
        if (!"layout/about_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AboutActivityBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private AboutActivity value;

        public OnClickListenerImpl setValue(AboutActivity value) {
            this.value = value;
            // Returning null for a null activity lets executeBindings hand a null listener to
            // setOnClickListener, detaching the row rather than attaching a listener with nothing
            // to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The listener is attached only after setValue received a non-null activity, so value
            // is set whenever a click arrives.
            this.value.onVersionClick(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private AboutActivity value;

        public OnClickListenerImpl1 setValue(AboutActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onWeChat(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private AboutActivity value;

        public OnClickListenerImpl2 setValue(AboutActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onWeibo(arg0);
        }
    }

    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private AboutActivity value;

        public OnClickListenerImpl3 setValue(AboutActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onWebSiteClick(arg0);
        }
    }
}
