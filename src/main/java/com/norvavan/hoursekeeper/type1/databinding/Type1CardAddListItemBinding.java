/*
 * Gives typed access to the views of one row in a card-adding list, with an image area, a name
 * text and an add area; nothing is bound to data. Slots 1–3 come from the static id table and slot
 * 0 is the row root, so the constructor maps four slots, casts them into fields and stores this
 * binding on the root. Rows come from the inflate overloads or from bind on a view whose tag names
 * this layout. mDirtyFlags is the only mutable state, and the methods change it only under the
 * instance lock.
 */
package com.norvavan.hoursekeeper.type1.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavan.hoursekeeper.type1.R;

public class Type1CardAddListItemBinding extends ViewDataBinding{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// Three ids plus the root at slot 0 give the 4 slots asked for in the constructor.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.ll_img, 1);
		sViewsWithIds.put(R.id.name, 2);
		sViewsWithIds.put(R.id.ll_add, 3);
	}
	// views
	@NonNull
	public final android.widget.LinearLayout llAdd;
	@NonNull
	public final android.widget.LinearLayout llImg;
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	@NonNull
	public final android.widget.TextView name;
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets bit 0x1 in place of the all-ones starting value, and both count as pending.
			mDirtyFlags = 0x1L;    
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// True until a binding pass clears the flags.
			return mDirtyFlags != 0;
		}
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Ignores every variable and reports it as handled.
		return true;
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Never asks for a rebind; there are 0 observable fields.
		return false;
	}
	
	
	@Override
	protected void executeBindings() {
		synchronized(this) {
			long dirtyFlags = mDirtyFlags;
			// Only resets the flags; there are no bound expressions to apply.
			mDirtyFlags = 0x0;
		}
	}
	
	public Type1CardAddListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
		super(bindingComponent, rootView, 0);
		// For example, R.id.ll_add was given slot 3 and is cast to LinearLayout, and R.id.name was
		// given slot 2 and is cast to TextView.
		final Object[] bindings = mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds);
		this.llAdd = (android.widget.LinearLayout) bindings[3];
		this.llImg = (android.widget.LinearLayout) bindings[1];
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the plain tag on the root kept privately as mboundView0, before setRootTag stores
		// this binding on the root view.
		this.mboundView0.setTag(null);
		this.name = (android.widget.TextView) bindings[2];
		setRootTag(rootView);
		invalidateAll();
	}
	
	@NonNull
	public static Type1CardAddListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1CardAddListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return android.databinding.DataBindingUtil.<Type1CardAddListItemBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_card_add_list_item, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static Type1CardAddListItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1CardAddListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates the row with no parent and unattached, then applies the tag check in bind.
		return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_card_add_list_item, null, false), bindingComponent);
	}
	@NonNull
	public static Type1CardAddListItemBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1CardAddListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A tag that is missing or names another layout throws here, before any view is cast.
		if (!"layout/type1_card_add_list_item_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new Type1CardAddListItemBinding(bindingComponent, view);
	}
}
