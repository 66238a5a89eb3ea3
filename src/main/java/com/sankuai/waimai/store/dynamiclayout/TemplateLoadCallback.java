/*
 * Passes a successful API reply on to template syncing. The response string is parsed as a JSON
 * object, and its "templates" array is handed to DynamicLayoutManager.parseTemplates with the
 * context given at construction.
 */
package com.sankuai.waimai.store.dynamiclayout;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.base.net.ApiCallback2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TemplateLoadCallback extends ApiCallback2<String> {

	public static ChangeQuickRedirect changeQuickRedirect;

	private final DynamicLayoutManager manager;
	private final Context context;

	public TemplateLoadCallback(final DynamicLayoutManager manager, final Context context) {
		super();
		this.manager = manager;
		this.context = context;
	}

	@Override
	public final void onSuccess(final String result) {
		final Object[] objArr = {result};
		final ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "664d63d807410f95a7040afc9a916882",
				4611686018427387904L)) {
			PatchProxy
					.accessDispatch(objArr, this, changeQuickRedirect2, false, "664d63d807410f95a7040afc9a916882");
			return;
		}
		try {
			final JSONObject response = new JSONObject(result);
			// optJSONArray yields null when the key is missing or is not an array, and
			// parseTemplates then does nothing. Text that is not a JSON object throws and is only
			// logged.
			final JSONArray templates = response.optJSONArray("templates");
			manager.parseTemplates(context, templates);
		} catch (final Exception e) {
			LogUtil2.logException(e);
		}
	}

}
