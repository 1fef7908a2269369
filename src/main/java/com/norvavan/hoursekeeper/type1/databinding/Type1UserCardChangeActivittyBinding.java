/*
 * Gives typed fields for the seven views of a layout with a toolbar, an EditText and two
 * TextViews; the layout has no variables and no binding expressions. The constructor resolves the
 * views, clears the root's binding tag and schedules one pass, in which executeBindings only
 * resets mDirtyFlags. The inflate and bind factories end in the constructor, after bind checks the
 * root's layout tag.
 */
package com.norvavan.hoursekeeper.type1.databinding;

import android.view.View;

import com.norvavan.hoursekeeper.type1.R;

public class Type1UserCardChangeActivittyBinding extends android.databinding.ViewDataBinding
{
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 are matched by view id; slot 0, the root, is matched by its binding tag.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.common_complete_btn, 4);
        sViewsWithIds.put(R.id.change_card_name, 5);
        // Slots 4 and 6 take their ids from com.norvavan.hoursekeeper.R, not from the imported type1
        // R. Keep the full qualifier when editing these entries.
        sViewsWithIds.put(com.norvavan.hoursekeeper.R.id.card_delete, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView cardDelete;
    @android.support.annotation.NonNull
    public final android.widget.EditText changeCardName;
    @android.support.annotation.NonNull
    public final android.widget.TextView commonCompleteBtn;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView3;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView toolbarTitle;

    /**
     * mapBindings fills a seven-slot array (0 to 6), so adding an entry to sViewsWithIds at slot 7
     * or higher also needs this count raised.
     */
    public Type1UserCardChangeActivittyBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cardDelete = (android.widget.TextView) bindings[6];
        this.changeCardName = (android.widget.EditText) bindings[5];
        this.commonCompleteBtn = (android.widget.TextView) bindings[4];
        this.imageView3 = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbarTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This layout uses a single flag, bit 0 (0x1). Setting it keeps hasPendingBindings
                // true until executeBindings runs.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; with nothing to apply, a pass only ends the pending
        // state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Delegates with DataBindingUtil's default DataBindingComponent.
     */
    @android.support.annotation.NonNull
    public static Type1UserCardChangeActivittyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate chooses the binding class from the layout resource, and the cast
     * relies on that resource yielding this class.
     */
    @android.support.annotation.NonNull
    public static Type1UserCardChangeActivittyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (Type1UserCardChangeActivittyBinding) android.databinding.DataBindingUtil.inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_user_card_change_activitty, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type1UserCardChangeActivittyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent and hands the view to bind, so the layout tag check runs
     * here too.
     */
    @android.support.annotation.NonNull
    public static Type1UserCardChangeActivittyBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_user_card_change_activitty, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static Type1UserCardChangeActivittyBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view whose tag differs from this layout's marker, null included, makes this throw
     * RuntimeException instead of returning a binding.
     */
    @android.support.annotation.NonNull
    public static Type1UserCardChangeActivittyBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/type1_user_card_change_activitty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Type1UserCardChangeActivittyBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
