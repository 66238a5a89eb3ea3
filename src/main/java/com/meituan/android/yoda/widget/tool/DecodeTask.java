/*
 * Carries one captured frame and its height and width from CaptureAnimatorListener.onAnimationEnd
 * to a pool thread, where run passes them to CaptureAnimatorListener.decodeAndDeliver. Instances
 * come only from create, since the constructor is private.
 */
package com.meituan.android.yoda.widget.tool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DecodeTask implements Runnable {
	/**
	 * Listener whose helper supplies the callback and the context checked at delivery.
	 */
	private final CaptureAnimatorListener owner;
	private final byte[] data;
	private final int height;
	private final int width;

	private DecodeTask(CaptureAnimatorListener owner, byte[] data, int height, int width) {
		this.owner = owner;
		this.data = data;
		this.height = height;
		this.width = width;
	}
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The redirect check here is static (null target, true flag), so a redirect can return some
	 * other Runnable in place of a new DecodeTask.
	 */
	public static Runnable create(CaptureAnimatorListener owner, byte[] data, int height, int width) {
		final Object[] args = {owner, data, height, width};
		final ChangeQuickRedirect changeQuickRedirect = DecodeTask.changeQuickRedirect;
		return (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "edea93570ea062e38b9145aa814b55d1", 4611686018427387904L))
				? (Runnable)PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "edea93570ea062e38b9145aa814b55d1")
				: new DecodeTask(owner, data, height, width);
	}

	@Override
	public final void run() {
		final Object[] args = {};
		final ChangeQuickRedirect changeQuickRedirect = DecodeTask.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "835bc501cf653c4494d6de1a46d194e9", 4611686018427387904L)) {
			PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "835bc501cf653c4494d6de1a46d194e9");
			return;
		}
		// The task only holds the arguments between threads; all decoding and delivery happen in
		// decodeAndDeliver.
		CaptureAnimatorListener.decodeAndDeliver(this.owner, this.data, this.height, this.width);
	}
}
