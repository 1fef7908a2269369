/*
 * Wraps a view inflated from the main_mine_fragment layout in a binding object that exposes an
 * image view, two text views and five of its six row layouts, and routes each row's clicks to a
 * MineFragment handler. setHandler, or setVariable with id 1, stores the handler, sets dirty bit 1
 * and requests a rebind; executeBindings then points each of the six cached ItemClickListener
 * objects at the handler and installs them on the rows. With no handler every row's listener is
 * set to null, so clicks reach no listener. dirtyFlags, shared under the instance lock, holds bit
 * 1 for a new handler and bit 2 for a full invalidate.
 */
package com.norvavan.hoursekeeper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.main.MineFragment;

public class MainMineFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only three ids are in the table, at slots 7 to 9; the root and the six rows, slots 0 to 6,
     * are found from their tags instead, which is why the constructor clears exactly those tags
     * afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.account_photo_img, 7);
        sViewsWithIds.put(R.id.nickname, 8);
        sViewsWithIds.put(R.id.hotline_text, 9);
    }
    @NonNull
    public final LinearLayout settingsItem;

    @NonNull
    public final ImageView accountPhotoImg;

    @NonNull
    public final LinearLayout feedbackItem;

    @NonNull
    public final LinearLayout aboutItem;

    @NonNull
    public final TextView hotlineText;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final LinearLayout profileItem;

    @NonNull
    public final LinearLayout logoutItem;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final LinearLayout checkUpdateItem;
    /**
     * One listener object per row, created on the first rebind that has a handler and reused after
     * that, with only its handler swapped.
     */
    private MainMineFragmentBinding.ItemClickListener2 itemListener2;
    private MainMineFragmentBinding.ItemClickListener1 itemListener1;
    private MainMineFragmentBinding.ItemClickListener3 itemListener3;
    private MainMineFragmentBinding.ItemClickListener4 itemListener4;
    private MainMineFragmentBinding.ItemClickListener5 itemListener5;
    private MainMineFragmentBinding.ItemClickListener6 itemListener6;
    @Nullable
    private MineFragment handler;

    /**
     * Bit 1 (value 1) means the handler changed and bit 2 (value 2) means invalidateAll ran;
     * starting at -1 sets every bit.
     */
    private long dirtyFlags = -1L;

    public MainMineFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 10 slots: root at 0, rows at 1 to 6, and the three id-mapped views at 7 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.settingsItem = ((LinearLayout) bindings[5]);
        this.settingsItem.setTag(null);
        this.accountPhotoImg = ((ImageView) bindings[7]);
        this.feedbackItem = ((LinearLayout) bindings[4]);
        this.feedbackItem.setTag(null);
        this.aboutItem = ((LinearLayout) bindings[6]);
        this.aboutItem.setTag(null);
        this.hotlineText = ((TextView) bindings[9]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.profileItem = ((LinearLayout) bindings[1]);
        this.profileItem.setTag(null);
        this.logoutItem = ((LinearLayout) bindings[2]);
        this.logoutItem.setTag(null);
        this.nickname = ((TextView) bindings[8]);
        this.checkUpdateItem = ((LinearLayout) bindings[3]);
        this.checkUpdateItem.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 only; executeBindings tests mask 3, so this alone still re-applies every
            // listener.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        // 1 is the binding variable id of the handler
        if (1 == variableId) {
            // A value that is not a MineFragment throws ClassCastException here; any id other than
            // 1 returns false and changes nothing.
            setHandler((MineFragment) variable);
        } else variableSet = false;
        return variableSet;
    }

    /**
     * Stores the handler before touching the flags, so the rebind it requests sees the new value;
     * null is allowed and clears every row's listener on that rebind.
     */
    public void setHandler(@Nullable MineFragment Handler) {
        this.handler = Handler;
        synchronized (this) {
            // ORs bit 1 so a pending invalidateAll bit survives; for example 2 becomes 3.
            this.dirtyFlags |= 1L;
        }
        // notifyPropertyChanged(1) tells property-change callbacks registered on this binding that
        // the handler changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public MineFragment getHandler() {
        return this.handler;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The handler is read once after the flags are taken, so every listener built below points
        // at the same object.
        MineFragment Handler = this.handler;

        MainMineFragmentBinding.ItemClickListener2 handleronAboutClickAndroidViewViewOnClickListener = null;
        MainMineFragmentBinding.ItemClickListener1 handleronFeedbackClickAndroidViewViewOnClickListener = null;
        MainMineFragmentBinding.ItemClickListener3 handleronServiceGuaranteeClickAndroidViewViewOnClickListener = null;
        MainMineFragmentBinding.ItemClickListener4 handleronCallAdminClickAndroidViewViewOnClickListener = null;
        MainMineFragmentBinding.ItemClickListener5 handleronMessageCenterClickAndroidViewViewOnClickListener = null;
        MainMineFragmentBinding.ItemClickListener6 handleronPersonalDataClickAndroidViewViewOnClickListener = null;

        // Either bit counts: after invalidateAll the flags are 2, after setHandler 1 or 3, and
        // each gives a non-zero result against 3.
        if ((dirtyFlags & 3L) != 0L) {
            // A null handler skips this block, leaving all six locals null.
            if (Handler != null) {

                if (this.itemListener2 == null) {
                    this.itemListener2 = new MainMineFragmentBinding.ItemClickListener2();
                }
                // setValue returns the listener itself for a non-null handler, so the local holds
                // the cached object.
                handleronAboutClickAndroidViewViewOnClickListener = this.itemListener2.setValue(Handler);
                if (this.itemListener1 == null) {
                    this.itemListener1 = new MainMineFragmentBinding.ItemClickListener1();
                }
                handleronFeedbackClickAndroidViewViewOnClickListener = this.itemListener1.setValue(Handler);
                if (this.itemListener3 == null) {
                    this.itemListener3 = new MainMineFragmentBinding.ItemClickListener3();
                }
                handleronServiceGuaranteeClickAndroidViewViewOnClickListener = this.itemListener3.setValue(Handler);
                if (this.itemListener4 == null) {
                    this.itemListener4 = new MainMineFragmentBinding.ItemClickListener4();
                }
                handleronCallAdminClickAndroidViewViewOnClickListener = this.itemListener4.setValue(Handler);
                if (this.itemListener5 == null) {
                    this.itemListener5 = new MainMineFragmentBinding.ItemClickListener5();
                }
                handleronMessageCenterClickAndroidViewViewOnClickListener = this.itemListener5.setValue(Handler);
                if (this.itemListener6 == null) {
                    this.itemListener6 = new MainMineFragmentBinding.ItemClickListener6();
                }
                handleronPersonalDataClickAndroidViewViewOnClickListener = this.itemListener6.setValue(Handler);
            }
        }
        // Same test as above, kept separate so the installs run even when the handler is null,
        // setting each row's listener to null.
        if ((dirtyFlags & 3L) != 0L) {
            // The pairing is by field: settingsItem calls onFeedbackClick, feedbackItem
            // onAboutClick, aboutItem onCallAdminClick, profileItem onPersonalDataClick,
            // logoutItem onMessageCenterClick and checkUpdateItem onServiceGuaranteeClick;
            // changing a row's action means changing its line here.
            this.settingsItem.setOnClickListener(handleronFeedbackClickAndroidViewViewOnClickListener);

            this.feedbackItem.setOnClickListener(handleronAboutClickAndroidViewViewOnClickListener);

            this.aboutItem.setOnClickListener(handleronCallAdminClickAndroidViewViewOnClickListener);

            this.profileItem.setOnClickListener(handleronPersonalDataClickAndroidViewViewOnClickListener);

            this.logoutItem.setOnClickListener(handleronMessageCenterClickAndroidViewViewOnClickListener);

            this.checkUpdateItem.setOnClickListener(handleronServiceGuaranteeClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Goes through DataBindingUtil with the default component, so the handler is still unset and
     * the rows have no listeners until setHandler is called.
     */
    @NonNull
    public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((MainMineFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.main_mine_fragment, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_mine_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static MainMineFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainMineFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not tagged layout/main_mine_fragment_0, or one already bound and so with its root
        // tag cleared, throws here.
        if (!"layout/main_mine_fragment_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new MainMineFragmentBinding(bindingComponent, view);
    }

    /**
     * Forwards a click to the handler's onFeedbackClick; onClick needs setValue to have stored a
     * non-null handler first, and executeBindings only installs the listener on a row in that
     * case.
     */
    public static class ItemClickListener1 implements View.OnClickListener {
        private MineFragment Handler;

        /**
         * Returns null for a null handler so the row ends up with no listener rather than one that
         * would dereference null.
         */
        public MainMineFragmentBinding.ItemClickListener1 setValue(MineFragment Handler) {
            this.Handler = Handler;
            return Handler == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            this.Handler.onFeedbackClick(arg0);
        }
    }
    /**
     * Same shape as ItemClickListener1, forwarding to onAboutClick.
     */
    public static class ItemClickListener2 implements View.OnClickListener {
        private MineFragment Handler;

        public MainMineFragmentBinding.ItemClickListener2 setValue(MineFragment Handler) {
            this.Handler = Handler;
            return Handler == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            this.Handler.onAboutClick(arg0);
        }
    }
    /**
     * Forwards to onServiceGuaranteeClick.
     */
    public static class ItemClickListener3 implements View.OnClickListener {
        private MineFragment Handler;

        public MainMineFragmentBinding.ItemClickListener3 setValue(MineFragment Handler) {
            this.Handler = Handler;
            return Handler == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            this.Handler.onServiceGuaranteeClick(arg0);
        }
    }
    /**
     * Forwards to onCallAdminClick.
     */
    public static class ItemClickListener4 implements View.OnClickListener {
        private MineFragment Handler;

        public MainMineFragmentBinding.ItemClickListener4 setValue(MineFragment Handler) {
            this.Handler = Handler;
            return Handler == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            this.Handler.onCallAdminClick(arg0);
        }
    }
    /**
     * Forwards to onMessageCenterClick.
     */
    public static class ItemClickListener5 implements View.OnClickListener {
        private MineFragment Handler;

        public MainMineFragmentBinding.ItemClickListener5 setValue(MineFragment Handler) {
            this.Handler = Handler;
            return Handler == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            this.Handler.onMessageCenterClick(arg0);
        }
    }
    /**
     * Forwards to onPersonalDataClick.
     */
    public static class ItemClickListener6 implements View.OnClickListener {
        private MineFragment Handler;

        public MainMineFragmentBinding.ItemClickListener6 setValue(MineFragment Handler) {
            this.Handler = Handler;
            return Handler == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            this.Handler.onPersonalDataClick(arg0);
        }
    }
}
