/*
 * Animator listener for a LongBarcodeDialog that acts only when the animation ends. At that point
 * it sets a click listener, built by DialogActionClickListener.create from this object, on the
 * dialog's main layout. The start, cancel and repeat callbacks do nothing.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LongBarcodeDialog$1 implements Animator.AnimatorListener {

	public static ChangeQuickRedirect quickRedirect;
	/**
	 * The dialog whose main layout receives the click listener when the animation ends.
	 */
	public final LongBarcodeDialog dialog;

	public LongBarcodeDialog$1(LongBarcodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onAnimationStart(Animator animator) {
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		if (PatchProxy.isSupport(new Object[]{animator}, this, quickRedirect, false, "b77ab69a8341f15f268980eaf28afe99", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{animator}, this, quickRedirect, false, "b77ab69a8341f15f268980eaf28afe99");
			return;
		}
		LongBarcodeDialog.getMainLayout(dialog).setOnClickListener(DialogActionClickListener.create(this));
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

}
