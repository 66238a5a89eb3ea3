package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Listener for the big barcode's dismiss animation: taps on the background are ignored while it
 * runs, and the dialog is dismissed at its end.
 */
public final class BigBarcodeDialog$2 implements Animator.AnimatorListener {

	public static ChangeQuickRedirect quickRedirect;
	public final BigBarcodeDialog dialog;

	public BigBarcodeDialog$2(BigBarcodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		BigBarcodeDialog.getDialogBackground(dialog).setOnClickListener(null);
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		dialog.dismiss();
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

}
