package com.meituan.passport.addifun.security;

import com.meituan.passport.clickaction.ClickAction2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplies activity.bindPlatform as a click parameter. It is read on every getParam call, so it
 * reflects the type held when the request fires, not when this object was created.
 */
public final class OAuthTypeParam implements ClickAction2 {

	public static ChangeQuickRedirect patchRedirect;

	public OAuthTypeParam(BindOauthActivity activity) {
		this.activity = activity;
	}

	private final BindOauthActivity activity;

	@Override
	public final Object getParam() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ea164fc2447ad5b41885c53f700fa86c", 4611686018427387904L)) {
			return (Object) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ea164fc2447ad5b41885c53f700fa86c");
		}
		BindOauthActivity activity = this.activity;
		if (PatchProxy.isSupport(new Object[0], activity, BindOauthActivity.quickRedirect, false, "6b88e49ce96e6b4c59add1877edf4d50", 4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(new Object[0], activity, BindOauthActivity.quickRedirect, false, "6b88e49ce96e6b4c59add1877edf4d50");
		}
		return activity.bindPlatform;
	}

}
