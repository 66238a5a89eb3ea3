/*
 * Handles a long press on a WebView. When the host allows image saving and the press lands on an
 * image, it opens a two-item dialog. The choice is handled by SaveImageDialogListener, which gets
 * this listener and the image URL.
 */
package com.sankuai.meituan.android.knb;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * 图片的长按保存逻辑
 */
public final class ImageLongClickListener implements View.OnLongClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Package-visible so that SaveImageDialogListener can reach the host when it starts the save.
	 */
	final KnbWebHost host;

	public ImageLongClickListener(KnbWebHost host) {
		this.host = host;
	}

	@Override
	public final boolean onLongClick(View v) {
		Object[] objArr = {v};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		// If a patch is installed for this method, the patch's result replaces the whole body
		// below.
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a5c2b2cfedabb9682726d1cb658ec54", 4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a5c2b2cfedabb9682726d1cb658ec54")).booleanValue();
		} else if (!host.isSaveImageEnabled() || !(v instanceof WebView)) {
			return false;
		} else {
			try {
				WebView.HitTestResult result = ((WebView) v).getHitTestResult();
				if (result == null) {
					return false;
				}
				int type = result.getType();
				// 5 and 8 are WebView.HitTestResult.IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE. Text,
				// links and other targets return false, so the press is left unconsumed.
				if (type != 5 && type != 8) {
					return false;
				}
				String url = result.getExtra();
				// e.g. [保存图片, 取消]
				String[] items = {v.getContext().getString(R.string.save_picture_to_album), v.getContext().getString(R.string.cancel)};
				// Item order is a contract: SaveImageDialogListener saves on index 0 and cancels
				// on index 1. Reordering the items would swap those actions.
				new AlertDialog.Builder(host.getHostContext()).setItems(items, new SaveImageDialogListener(this, url)).show();
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

}
