/*
 * Handles the choice in the dialog opened by ImageLongClickListener. Index 0 submits a
 * KnbWebHost.SaveImageTask for the stored URL to the shared TaskDispatcher, and index 1 cancels
 * the dialog. The URL is fixed when the dialog is built, so each dialog saves the image that was
 * pressed.
 */
package com.sankuai.meituan.android.knb;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用户长按图片, 选择"保存图片"实际上是到了这里
 */
public final class SaveImageDialogListener implements DialogInterface.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final ImageLongClickListener listener;
	private final String url;

	public SaveImageDialogListener(ImageLongClickListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Object[] objArr = {dialog, Integer.valueOf(which)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		// A patch installed for this method replaces the handling below.
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1cd7f8fa0e9b7ff5fcae4b1c17015ec8", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1cd7f8fa0e9b7ff5fcae4b1c17015ec8");
			return;
		}
		if (which == 0) {
			// 提交保存图片的任务
			KnbWebHost host = listener.host;
			Object[] hostArgs = {url};
			ChangeQuickRedirect hostRedirect = KnbWebHost.changeQuickRedirect;
			// Repeats KnbWebHost's own patch check under the host's key. If a patch is registered
			// there, it takes over instead of the task being queued.
			if (!PatchProxy.isSupport(hostArgs, host, hostRedirect, false, "c7a2a4ae108565839e7b2d83b99c6721", 4611686018427387904L)) {
				TaskDispatcher.Holder.INSTANCE.execute(host.new SaveImageTask(url));
				return;
			}
			PatchProxy.accessDispatch(hostArgs, host, hostRedirect, false, "c7a2a4ae108565839e7b2d83b99c6721");
		} else if (which == 1) {
			dialog.cancel();
		}
	}
}
