/*
 * Handles a successful bind of a third-party account on BindOauthActivity. It runs once the bind
 * request returns a BindStatus, and it reads and changes that activity's oauthResult and bindInfo
 * fields. Only "tencent" and "weixin" change bindInfo. Any other type only redraws the bind views.
 */
package com.meituan.passport.addifun.security;

import android.text.TextUtils;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.dialogs.ProgressDialogFragment;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class BindStatusCallback implements ValueConsumer {

	public static ChangeQuickRedirect patchRedirect;

	public BindStatusCallback(BindOauthActivity activity) {
		this.activity = activity;
	}

	private final BindOauthActivity activity;

	@Override
	public final void accept(Object value) {
		// There are two redirect checks: this object's own, then the activity's quickRedirect.
		// Either one can take over the call and skip the rest of the body.
		if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "6869981be23a959d4e035df48bbfccee", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "6869981be23a959d4e035df48bbfccee");
			return;
		}
		BindOauthActivity activity = this.activity;
		BindStatus status = (BindStatus) value;
		if (PatchProxy.isSupport(new Object[]{status}, activity, BindOauthActivity.quickRedirect, false, "ddc8c3a1f9b3efc4251699a641708bf0", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{status}, activity, BindOauthActivity.quickRedirect, false, "ddc8c3a1f9b3efc4251699a641708bf0");
			return;
		}
		// The progress dialog comes down before the snackbar appears.
		ProgressDialogFragment.hide(activity.getSupportFragmentManager());
		ToastUtils.makeActivitySnackbar(activity, R.string.passport_bind_toast_success).show();
		// The platform is taken from the OAuth result that started the bind, not from the returned
		// status. The status gives only the nickname to store.
		if (TextUtils.equals(activity.oauthResult.type, "tencent")) {
			activity.bindInfo.tencent.isBinded = 1;
			activity.bindInfo.tencent.nickName = status.nickName;
		} else if (TextUtils.equals(activity.oauthResult.type, "weixin")) {
			activity.bindInfo.weixin.isBinded = 1;
			activity.bindInfo.weixin.nickName = status.nickName;
		}
		// The views are redrawn in every case, even when the type matched neither branch and
		// bindInfo is unchanged.
		activity.updateBindViews(activity.bindInfo);
	}

}
