/*
 * Finishes a successful unbind on BindOauthActivity. It shows the unbind-done snackbar, clears the
 * bound flag for "tencent" or "weixin", and redraws the bind views from bindInfo.
 */
package com.meituan.passport.addifun.security;

import android.text.TextUtils;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * Result handler for unbinding. The type comes from activity.bindPlatform, not from the result
 * value.
 */
public final class UnbindResultCallback implements ValueConsumer {

	public static ChangeQuickRedirect patchRedirect;

	public UnbindResultCallback(BindOauthActivity activity) {
		this.activity = activity;
	}

	private final BindOauthActivity activity;

	@Override
	public final void accept(Object value) {
		if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "47dbf730ad13f357d4ee531a2db48eae", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "47dbf730ad13f357d4ee531a2db48eae");
			return;
		}
		BindOauthActivity activity = this.activity;
		// The Result is cast only so it can be handed to the activity's redirect. The rest of the
		// method does not use it.
		Object[] args = {(Result) value};
		if (PatchProxy.isSupport(args, activity, BindOauthActivity.quickRedirect, false, "9ea0250ff50dac8b63c187d6c6d9e575", 4611686018427387904L)) {
			PatchProxy.accessDispatch(args, activity, BindOauthActivity.quickRedirect, false, "9ea0250ff50dac8b63c187d6c6d9e575");
			return;
		}
		ToastUtils.makeActivitySnackbar(activity, R.string.passport_unbind_finish).show();
		if (TextUtils.equals(activity.bindPlatform, "tencent")) {
			// Only isBinded is set back to 0. The stored nickname is left as it was.
			activity.bindInfo.tencent.isBinded = 0;
		} else if (TextUtils.equals(activity.bindPlatform, "weixin")) {
			activity.bindInfo.weixin.isBinded = 0;
		}
		// The views are redrawn even when the platform matched neither branch.
		activity.updateBindViews(activity.bindInfo);
	}

}
