/*
 * Runs one download off the caller's thread and reports the outcome. runInBackground calls
 * DynamicLayoutManager.downloadFile with the given url and cache, then posts a second
 * AsyncTaskRunner task that calls onSuccess(url) or onFailure(17901, url) on the callback.
 */
package com.sankuai.waimai.store.dynamiclayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.util.AsyncTaskRunner;
import com.sankuai.waimai.store.util.filecache.FileCache;

public final class FileDownloadTask extends AsyncTaskRunner.AsyncCallback {

	public static ChangeQuickRedirect changeQuickRedirect;

	private final DynamicLayoutManager manager;

	private final String url;

	private final FileCache cache;

	private final DynamicLayoutManager.DownloadCallback callback;

	public FileDownloadTask(DynamicLayoutManager manager, final String url, final FileCache cache,
			final DynamicLayoutManager.DownloadCallback callback) {
		super();
		this.manager = manager;
		this.url = url;
		this.cache = cache;
		this.callback = callback;
	}

	@Override
	public final void runInBackground() {
		final Object[] objArr = {};
		final ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f124f0026d40a9ea0bd4000c65c546b4",
				4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f124f0026d40a9ea0bd4000c65c546b4");
			return;
		}
		// Held in a final local so the anonymous Runnable can read it; the callback fires only
		// after downloadFile has returned.
		final boolean success = manager.downloadFile(url, cache);
		AsyncTaskRunner.execute(new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public final void run() {
				final Object[] objArr = {};
				final ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
				if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5f7deb4d172a069ba0df5bf2b5c17e3",
						4611686018427387904L)) {
					PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
							"f5f7deb4d172a069ba0df5bf2b5c17e3");
					return;
				}
				// The url is the only identifier passed back on either path, so a callback shared
				// by several tasks can tell them apart only by url.
				if (success) {
					callback.onSuccess(url);
				} else {
					callback.onFailure(17901, url);
				}
			}
		}, "SCDynamicLayoutManager");
	}

}
