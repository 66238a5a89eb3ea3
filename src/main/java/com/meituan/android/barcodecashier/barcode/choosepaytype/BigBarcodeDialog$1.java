/*
 * Animator listener tied to one BigBarcodeDialog that locks and then re-arms taps on the dialog's
 * background around an animation. When the animation starts, the background's click listener is
 * cleared. When it ends, a BigBarcodeDismissListener wrapping this object is installed, so a later
 * tap plays the dialog's dismiss animation through playDismissAnimation.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BigBarcodeDialog$1 implements Animator.AnimatorListener {

	public static ChangeQuickRedirect quickRedirect;
	/**
	 * The dialog whose background is toggled; BigBarcodeDismissListener reads it back through this
	 * field to find which dialog to animate out.
	 */
	public final BigBarcodeDialog dialog;

	public BigBarcodeDialog$1(BigBarcodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		if (PatchProxy.isSupport(new Object[]{animator}, this, quickRedirect, false, "3cabc532a65b165a17ba3cf5f94b69cc", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{animator}, this, quickRedirect, false, "3cabc532a65b165a17ba3cf5f94b69cc");
			return;
		}
		// Clearing the listener stops a tap during the animation from starting the dismiss
		// animation on top of it.
		BigBarcodeDialog.getDialogBackground(dialog).setOnClickListener(null);
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		if (PatchProxy.isSupport(new Object[]{animator}, this, quickRedirect, false, "31fe739690af4fd7b78fb234b5d892a3", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{animator}, this, quickRedirect, false, "31fe739690af4fd7b78fb234b5d892a3");
			return;
		}
		BigBarcodeDialog.getDialogBackground(dialog).setOnClickListener(BigBarcodeDismissListener.create(this));
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

}
