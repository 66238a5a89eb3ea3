/*
 * Supplies BindOauthActivity's oauthResult as a click parameter. The field is read on every
 * getParam call, not when the object is built, so a request sees the OAuth result held when it
 * fires.
 */
package com.meituan.passport.addifun.security;

import com.meituan.passport.clickaction.ClickAction2;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OAuthResultParam implements ClickAction2 {

	public static ChangeQuickRedirect patchRedirect;

	public OAuthResultParam(BindOauthActivity activity) {
		this.activity = activity;
	}

	private final BindOauthActivity activity;

	@Override
	public final Object getParam() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e65e9ea641bc26b80af753054e88c46f", 4611686018427387904L)) {
			return (Object) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e65e9ea641bc26b80af753054e88c46f");
		}
		BindOauthActivity activity = this.activity;
		// A second redirect check uses the activity's quickRedirect. If it takes over, its return
		// value replaces the field.
		if (PatchProxy.isSupport(new Object[0], activity, BindOauthActivity.quickRedirect, false, "a491a5f3b73ce58edba5a479e18cb98a", 4611686018427387904L)) {
			return (OAuthResult) PatchProxy.accessDispatch(new Object[0], activity, BindOauthActivity.quickRedirect, false, "a491a5f3b73ce58edba5a479e18cb98a");
		}
		return activity.oauthResult;
	}

}
