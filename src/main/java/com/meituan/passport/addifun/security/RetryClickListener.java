/*
 * Builds the dialog button listener that sends BindOauthActivity's unbind request again. Instances
 * come only from the create factory, and each one keeps the activity it was given.
 */
package com.meituan.passport.addifun.security;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryClickListener implements DialogInterface.OnClickListener {

	public static ChangeQuickRedirect patchRedirect;

	public static DialogInterface.OnClickListener create(BindOauthActivity activity){
		if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "0d4a5a5b67a2f539075f747778b31ecb", 4611686018427387904L)) {
			return (DialogInterface.OnClickListener)PatchProxy.accessDispatch(new Object[]{activity}, null,patchRedirect, true, "0d4a5a5b67a2f539075f747778b31ecb");
		}
		// A new listener is made on each call, since each one is bound to the given activity.
		return new RetryClickListener(activity);
	}



	private RetryClickListener(BindOauthActivity activity) {
		this.activity = activity;
	}

	private final BindOauthActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (PatchProxy.isSupport(new Object[]{dialog,which}, this, patchRedirect, false, "a5617ed38645eec149c9dd1e9dd9f0c9", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{dialog,which}, this, patchRedirect, false, "a5617ed38645eec149c9dd1e9dd9f0c9");
			return;
		}
		BindOauthActivity activity = this.activity;
		// If the activity's redirect takes over, the unbind request is not run from here.
		if (PatchProxy.isSupport(new Object[]{dialog,which}, activity, BindOauthActivity.quickRedirect, false, "9c622ff27d7b37cb86bf2589f92518fe", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{dialog,which}, activity, BindOauthActivity.quickRedirect, false, "9c622ff27d7b37cb86bf2589f92518fe");
			return;
		}
		// The dialog and the button index are not used. The activity's stored unbindRequest runs
		// again as it stands, so any parameter it reads is taken at that moment.
		activity.unbindRequest.execute();
	}

}
