/*
 * Wraps the activity_gesture_password layout and exposes its toolbar, title, nine point views,
 * UnlockView and gesture text as fields for callers to read and update directly. It declares no
 * variables and attaches no listeners. The dirty-flag methods still follow the ViewDataBinding
 * protocol: invalidateAll marks a pass as pending, and executeBindings clears the mark without
 * changing any view. Instances come from the inflate overloads or from bind, and bind checks the
 * root's tag first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.view.UnlockView;

public class GesturePasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Maps resource ids to slots 1 to 13 of the mapBindings array. Slot 0, the root layout, is
        // not listed; it is reached through its tag.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.toolbar_title, 2);
        viewsWithIds.put(R.id.v_p1, 3);
        viewsWithIds.put(R.id.v_p2, 4);
        viewsWithIds.put(R.id.v_p3, 5);
        viewsWithIds.put(R.id.v_p4, 6);
        viewsWithIds.put(R.id.v_p5, 7);
        viewsWithIds.put(R.id.v_p6, 8);
        viewsWithIds.put(R.id.v_p7, 9);
        viewsWithIds.put(R.id.v_p8, 10);
        viewsWithIds.put(R.id.v_p9, 11);
        viewsWithIds.put(R.id.unlock, 12);
        viewsWithIds.put(R.id.tv_gestrue, 13);
    }
    /**
     * Only bit 0x1 (full rebind) is used. The -1L start sets every bit until the first pass clears
     * them.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView gestureText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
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

    public GesturePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the slot count for indices 0 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag leaves only the marker that setRootTag writes.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.gestureText = (TextView) bindings[13];
        this.unlockView = (UnlockView) bindings[12];
        this.point1 = (android.view.View) bindings[3];
        this.point2 = (android.view.View) bindings[4];
        this.point3 = (android.view.View) bindings[5];
        this.point4 = (android.view.View) bindings[6];
        this.point5 = (android.view.View) bindings[7];
        this.point6 = (android.view.View) bindings[8];
        this.point7 = (android.view.View) bindings[9];
        this.point8 = (android.view.View) bindings[10];
        this.point9 = (android.view.View) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here; every id reports success and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 passed to super), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Consuming the flags is all this pass does, and it makes hasPendingBindings return
            // false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static GesturePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GesturePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, cast to this type.
        return (GesturePasswordBinding)DataBindingUtil.<GesturePasswordBinding>inflate(inflater, R.layout.activity_gesture_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GesturePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GesturePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs bind's tag check.
        return bind(inflater.inflate(R.layout.activity_gesture_password, null, false), bindingComponent);
    }
    @NonNull
    public static GesturePasswordBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GesturePasswordBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag differs, including one with no tag, raises a RuntimeException that
        // shows the tag found.
        if (!"layout/activity_gesture_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GesturePasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
