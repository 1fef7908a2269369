/*
 * Lets the user rename one lock key and saves the new name to the server; the key is a card when
 * type is 1 and a fingerprint otherwise. initView reads the key, the type and a JSON list of keys
 * from the launching intent, then fills the text field. The complete button runs reqUpdateDevice,
 * which rejects an empty name or a duplicate before it calls modifyKeyName.
 */
package com.norvavan.hoursekeeper.type2.main.coap;

import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2LockKeyChangeActivityBinding;
import com.norvavan.hoursekeeper.type2.protocol.http.Type2ProtocolLockDevice;
import com.norvavan.hoursekeeper.type2.protocol.response.LockKeyResp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class LockKeyChangeActivity extends BaseAntsGPActivity<Type2LockKeyChangeActivityBinding> {
	/**
	 * Comes from the intent extra "type": 1 selects card labels and messages, and any other value
	 * selects fingerprint ones.
	 */
	private int type = 1;
	private LockKeyResp mLockKeyResp;
	LoadingDialogHelper mProgressDialogUtil;
	private List<LockKeyResp> dataList = new ArrayList<LockKeyResp>();
	@Override
	protected int getContentLayout() {
		return R.layout.type2_lock_key_change_activity;
	}
	@Override
	protected void initView() {
		mDataBinding.setHandler(this);
		mProgressDialogUtil = new LoadingDialogHelper(this);
		// Any exception here, such as a missing extra, is only printed, so the screen still opens
		// with the field as laid out.
		try {
			mLockKeyResp=((LockKeyResp) getIntent().getExtras().getSerializable("key"));
			type = getIntent().getIntExtra("type", 1);
			// This local Type shadows the int field, which is why the check below must read
			// this.type.
			Type type = new TypeToken<List<LockKeyResp>>() {}.getType();
			dataList = new Gson().fromJson(getIntent().getExtras().getString("data"), type);
			// A null or empty name falls back to a label plus the key id; for example, card key id
			// 5 shows the card-list label followed by 5.
			if (mLockKeyResp.getKeyName() == null || "".equals(mLockKeyResp.getKeyName())) {
				if (this.type == 1) {
					mDataBinding.changeText.setText(getString(R.string.public_user_card_list) + mLockKeyResp.getKeyId());
				} else {
					mDataBinding.changeText.setText(getString(R.string.public_fingerprint) + mLockKeyResp.getKeyId());
				}
			} else {
				mDataBinding.changeText.setText(mLockKeyResp.getKeyName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void initListener() {
		mDataBinding.toolbarComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reqUpdateDevice();
			}
		});
	}

	final void reqUpdateDevice() {
		// Line breaks become spaces before checking, so a name typed as Front on one line and Door
		// on the next is compared and saved as "Front Door".
		String name = mDataBinding.changeText.getText().toString().replaceAll("\r|\n", " ");
		//过滤
		if (!StringUtil.isEmpty(name)) {
			for (final LockKeyResp key : dataList) {
				if (key.getKeyName() != null) {
					if (name.equals(key.getKeyName())) {
						MessageDialog.create(mActivity)
								.setSingleButton(true)
								.setMessage(getString(R.string.public_keylist_repeat))
								.show();
						return;
					}
				} else {
					// An unnamed key is compared with the same fallback label initView builds, so
					// typing that label counts as a duplicate.
					if (name.equals(type == 1 ? (getString(R.string.public_user_card_list) + key.getKeyId()) : (getString(R.string.public_fingerprint) + key.getKeyId()))) {
						MessageDialog.create(mActivity)
								.setSingleButton(true)
								.setMessage(getString(R.string.public_keylist_repeat))
								.show();
						return;
					}
				}
			}
			// The loading dialog opens in onStart and closes in onAfter; only success closes the
			// screen, and a failure toasts the server message and keeps the input.
			Type2ProtocolLockDevice.TYPE2.modifyKeyName(mLockKeyResp.getId(), name, new ResultCallback<Object>() {
				@Override
				public void onStart(Request request,int id) {
					mProgressDialogUtil.showLoading();
				}

				@Override
				public void onAfter(int id) {
					mProgressDialogUtil.dismissAll();
				}

				@Override
				public void onSuccess(Object response,int id,String message) {
					ToastUtil.show(getString(R.string.public_change_password_succeed));
					finish();
				}

				@Override
				public void onFailure(int code,String message) {
					ToastUtil.show(message);
				}
			});
		} else {
			if (type == 1) {
				MessageDialog.create(mActivity)
						.setSingleButton(true)
						.setMessage(getString(R.string.public_setting_card_empty))
						.show();
			} else {
				MessageDialog.create(mActivity)
						.setSingleButton(true)
						.setMessage(getString(R.string.public_setting_fp_empty))
						.show();
			}
		}
	}

	/**
	 * Once the field is cleared, the next save takes the empty-name branch and shows a warning
	 * instead of sending a request.
	 */
	public void onDeleteClick(View view) {
		mDataBinding.changeText.setText("");
	}
}
