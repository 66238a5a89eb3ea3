/*
 * Animator listener attached by LongBarcodeDialog.playEntryAnimation. It blocks taps on the main
 * layout while the animation runs and dismisses the dialog when the animation ends.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LongBarcodeDialog$2 implements Animator.AnimatorListener {

	public static ChangeQuickRedirect quickRedirect;
	public final LongBarcodeDialog dialog;

	public LongBarcodeDialog$2(LongBarcodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		if (PatchProxy.isSupport(new Object[]{animator}, this, quickRedirect, false, "9c20b3414bb75a4a0b959a3f20f96980", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{animator}, this, quickRedirect, false, "9c20b3414bb75a4a0b959a3f20f96980");
			return;
		}
		// Clearing the click listener stops a tap mid-animation from acting on the layout while
		// the set is still running.
		LongBarcodeDialog.getMainLayout(dialog).setOnClickListener(null);
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		if (PatchProxy.isSupport(new Object[]{animator}, this, quickRedirect, false, "446234c37ae175567f9ba510f6414e49", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{animator}, this, quickRedirect, false, "446234c37ae175567f9ba510f6414e49");
			return;
		}
		// Dismisses once the set finishes, and also after a cancel, since Animator calls
		// onAnimationEnd after onAnimationCancel.
		dialog.dismiss();
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

}
