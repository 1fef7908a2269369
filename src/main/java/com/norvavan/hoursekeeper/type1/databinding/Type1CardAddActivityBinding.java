/*
 * Gives typed access to the views of the card-adding screen: a toolbar with back and skip
 * controls, an image, tip texts and an add button; no data is bound. A static table gives each
 * view id a slot from 1 to 9, and the root is slot 0. The constructor maps a ten-slot array, casts
 * every slot into its field, stores this binding on the root and requests the first rebind. The
 * inflate and bind overloads end in DataBindingUtil or in a tag-checked bind. mDirtyFlags is the
 * only state that changes, and it is guarded by the instance lock.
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

public class Type1CardAddActivityBinding extends ViewDataBinding{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// Slot numbers must stay unique and match the casts in the constructor; for example goback
		// is slot 2 and is cast to LinearLayout, and add_btn is slot 9 and is cast to TextView.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.goback, 2);
		sViewsWithIds.put(R.id.imageView3, 3);
		sViewsWithIds.put(R.id.toolbar_title, 4);
		sViewsWithIds.put(R.id.toolbar_skip, 5);
		sViewsWithIds.put(R.id.fingerprint_image, 6);
		sViewsWithIds.put(R.id.put_card, 7);
		sViewsWithIds.put(R.id.card_add_tip, 8);
		sViewsWithIds.put(R.id.add_btn, 9);
	}
	// views
	@NonNull
	public final android.widget.TextView addBtn;
	@NonNull
	public final android.widget.TextView cardAddTip;
	@NonNull
	public final android.widget.ImageView fingerprintImage;
	@NonNull
	public final android.widget.LinearLayout goback;
	@NonNull
	public final android.widget.ImageView imageView3;
	@NonNull
	private final android.widget.RelativeLayout mboundView0;
	@NonNull
	public final android.widget.TextView putCard;
	@NonNull
	public final android.support.v7.widget.Toolbar toolbar;
	@NonNull
	public final android.widget.TextView toolbarSkip;
	@NonNull
	public final android.widget.TextView toolbarTitle;
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The bit 0x1 replaces the all-ones value the field starts with; both values count as
			// pending.
			mDirtyFlags = 0x1L;    
		}
		// Schedules the binding pass instead of running it inline.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Stays true until executeBindings runs after construction or after each
			// invalidateAll.
			return mDirtyFlags != 0;
		}
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Accepts any variable id and value but keeps nothing, and returns true.
		return true;
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Always false; the super constructor registers no observable fields that could report a
		// change.
		return false;
	}
	
	
	@Override
	protected void executeBindings() {
		synchronized(this) {
			long dirtyFlags = mDirtyFlags;
			// Resetting the flags is the whole pass, because no view in this layout is bound to
			// data.
			mDirtyFlags = 0x0;
		}
	}
	
	public Type1CardAddActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
		super(bindingComponent, rootView, 0);
		// 10 slots: the root at index 0 plus the nine indices from the static table.
		final Object[] bindings = mapBindings(bindingComponent, rootView, 10, sIncludes, sViewsWithIds);
		this.addBtn = (android.widget.TextView) bindings[9];
		this.cardAddTip = (android.widget.TextView) bindings[8];
		this.fingerprintImage = (android.widget.ImageView) bindings[6];
		this.goback = (android.widget.LinearLayout) bindings[2];
		this.imageView3 = (android.widget.ImageView) bindings[3];
		// The root here is a RelativeLayout kept privately as mboundView0; its plain tag is
		// cleared after the cast.
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.putCard = (android.widget.TextView) bindings[7];
		this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
		this.toolbarSkip = (android.widget.TextView) bindings[5];
		this.toolbarTitle = (android.widget.TextView) bindings[4];
		// Stores this binding on the root view, then invalidateAll requests the first pass.
		setRootTag(rootView);
		invalidateAll();
	}
	
	@NonNull
	public static Type1CardAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1CardAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// The layout id comes from com.norvavan.hoursekeeper.R, while the ids in the static table
		// come from the imported type1 R.
		return android.databinding.DataBindingUtil.<Type1CardAddActivityBinding>inflate(inflater, com.norvavan.hoursekeeper.R.layout.type1_card_add_activity, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static Type1CardAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1CardAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Plain inflation with no parent, not attached, followed by the tag-checked bind.
		return bind(inflater.inflate(com.norvavan.hoursekeeper.R.layout.type1_card_add_activity, null, false), bindingComponent);
	}
	@NonNull
	public static Type1CardAddActivityBinding bind(@NonNull View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static Type1CardAddActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// This exact marker string has to be the root's tag; anything else, including null, throws
		// with the actual tag in the message.
		if (!"layout/type1_card_add_activity_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new Type1CardAddActivityBinding(bindingComponent, view);
	}
}
