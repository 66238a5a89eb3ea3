/*
 * Carries the detector output buffer and its height and width from onPreviewFrame onto the
 * helper's handler, where run calls FaceCameraHelper.startCaptureAnimation. Instances come only
 * from create, since the constructor is private.
 */
package com.meituan.android.yoda.widget.tool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StartAnimationTask implements Runnable {
	private final FaceCameraHelper owner;
	/**
	 * The buffer reference is stored as is; onPreviewFrame allocates a new buffer per frame, so
	 * later frames don't overwrite it.
	 */
	private final byte[] data;
	private final int height;
	private final int width;
	private StartAnimationTask(FaceCameraHelper owner, byte[] data, int height, int width) {
		this.owner = owner;
		this.data = data;
		this.height = height;
		this.width = width;
	}

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Static factory with its own redirect check; a redirect can return some other Runnable in
	 * place of this task.
	 */
	public static Runnable create(FaceCameraHelper owner, byte[] data, int height, int width) {
		final Object[] args = {owner, data, height, width};
		final ChangeQuickRedirect changeQuickRedirect = StartAnimationTask.changeQuickRedirect;
		return (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4f1f997eaad54886ec19b089671272f4", 4611686018427387904L))
				? (Runnable)PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4f1f997eaad54886ec19b089671272f4")
				: new StartAnimationTask(owner, data, height, width);
	}

	@Override
	public final void run() {
		final Object[] args = {};
		final ChangeQuickRedirect changeQuickRedirect = StartAnimationTask.changeQuickRedirect;
		if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "154907fa8d928b41fff692707e1485aa", 4611686018427387904L)) {
			PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "154907fa8d928b41fff692707e1485aa");
			return;
		}
		// Runs on the handler's looper, so the animator is created and started on that thread.
		FaceCameraHelper.startCaptureAnimation(owner, data, height, width);
	}
}
