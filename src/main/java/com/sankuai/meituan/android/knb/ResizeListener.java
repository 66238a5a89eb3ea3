/*
 * Turns each WebView size change into a JSON "resize" event holding the old and new width and
 * height, and hands it to the host to publish to the page. For example, growing from 360x640 to
 * 360x720 publishes
 * {"action":"resize","from":{"width":360,"height":640},"to":{"width":360,"height":720}}.
 */
package com.sankuai.meituan.android.knb;

import com.dianping.titans.widget.TitansWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView 尺寸变化时, 向页面发送 resize 事件
 */
public final class ResizeListener implements TitansWebView.OnResizeListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final KnbWebHost host;

	public ResizeListener(KnbWebHost host) {
		this.host = host;
	}

	@Override
	public final void onResize(int w, int h, int oldw, int oldh) {
		Object[] objArr = {Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		// A patch installed for this method runs instead, and no event is built.
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a607973d95279455e2b45139c128c084", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a607973d95279455e2b45139c128c084");
			return;
		}
		JSONObject data = new JSONObject();
		try {
			data.put("action", "resize");
			// 改变前的宽高
			JSONObject from = new JSONObject();
			from.put("width", oldw);
			from.put("height", oldh);

			// 改变后的宽高
			JSONObject to = new JSONObject();
			to.put("width", w);
			to.put("height", h);

			data.put("from", from);
			data.put("to", to);
			// Publishing happens only after every field is set; if any put throws JSONException,
			// nothing is sent.
			host.publishEvent(data);
		} catch (JSONException e) {
			// ignore
		}
	}
}
