/*
 * Click listener installed on the enlarged-barcode dialog's background; a click plays that
 * dialog's dismiss animation. It holds the BigBarcodeDialog$1 that created it and reaches the
 * dialog through that object's dialog field. Instances come only from create, since the
 * constructor is private.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BigBarcodeDismissListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
	private final BigBarcodeDialog$1 listener;

	@Override
	public final void onClick(View view) {
		if(PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "cef9f0e07a24b59574d860fed0c2c856", 4611686018427387906L)) {
			PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "cef9f0e07a24b59574d860fed0c2c856");
			return;
		}
		BigBarcodeDialog$1 animatorListener = listener;
		// A second redirect check, keyed on BigBarcodeDialog$1's quickRedirect, lets a patch on
		// the listener side take over the click before any animation starts.
		if (PatchProxy.isSupport(new Object[]{view}, animatorListener, BigBarcodeDialog$1.quickRedirect, false, "80c2042a5e12b19672a8e730d5a6036a", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{view}, animatorListener, BigBarcodeDialog$1.quickRedirect, false, "80c2042a5e12b19672a8e730d5a6036a");
			return;
		}
		BigBarcodeDialog.playDismissAnimation(animatorListener.dialog);
	}

	private BigBarcodeDismissListener(BigBarcodeDialog$1 animatorListener) {
		this.listener = animatorListener;
	}

	public static View.OnClickListener create(BigBarcodeDialog$1 animatorListener) {
		// Returns the patch's result when a redirect claims create; otherwise returns a new
		// listener wrapping the given animator listener.
		return(View.OnClickListener) (PatchProxy.isSupport(new Object[]{animatorListener}, (Object)null, quickRedirect, true, "9c87164e827c55087bdcc8fd5456fd72", 4611686018427387904L)?PatchProxy.accessDispatch(new Object[]{animatorListener}, (Object)null, quickRedirect, true, "9c87164e827c55087bdcc8fd5456fd72"):new BigBarcodeDismissListener(animatorListener));
	}
}
