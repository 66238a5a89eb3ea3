/*
 * Background computation that turns a configuration JSON string into a JsonObject for
 * ConfigCenterLoader. doInBackground resolves the string to parse: either the one passed in, or,
 * when that is empty, the copy stored locally under supermarket_config_center. It then parses that
 * string. onPostExecute passes the result, possibly null, to the listener captured at
 * construction.
 */
package com.sankuai.waimai.store.config;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.util.AsyncTaskRunner;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.QuickBuyManager;

public final class CachedConfigTask extends AsyncTaskRunner.AsyncComputation<JsonObject> {

    public static ChangeQuickRedirect patchRedirect;
    private ConfigCallback listener;
    private String rawJson;

    public CachedConfigTask(ConfigCallback listener, String rawJson) {
        final Object[] args = {listener, rawJson};
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3d405ff66a103bc03d0627e4ce1b6fc1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3d405ff66a103bc03d0627e4ce1b6fc1");
            return;
        }
        this.listener = listener;
        this.rawJson = rawJson;
    }

    @Override
    public final JsonObject doInBackground() {
        return parseCachedJson();
    }

    /**
     * Returns null when both strings are empty or when parsing fails. Text that is valid JSON but
     * not an object makes getAsJsonObject throw, and the catch turns that into a logged null as
     * well.
     */
    private JsonObject parseCachedJson() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33f682496c00f45838e5bad643232bb3", 4611686018427387904L)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33f682496c00f45838e5bad643232bb3");
        }
        JsonObject config = null;
        try {
            // 无新配置时读取本地缓存，否则先把新配置写入缓存
            String cachedJson = this.rawJson;
            if (TextUtils.isEmpty(cachedJson)) {
                String cacheKey = "supermarket_config_center";
                cachedJson = QuickBuyManager.getInstance().getString(ColorUtils2.getContext(), cacheKey, "");
            } else {
                // Storing happens before parsing, so a later run with empty input reads back this
                // exact string.
                QuickBuyManager.getInstance().putString(ColorUtils2.getContext(), "supermarket_config_center", cachedJson);
            }
            if (!TextUtils.isEmpty(cachedJson)) {
                config = new JsonParser().parse(cachedJson).getAsJsonObject();
            }
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
        return config;
    }

    @Override
    public final void onPostExecute(JsonObject result) {
        final JsonObject jsonObject = result;
        final Object[] args = {jsonObject};
        final ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e6a65dabb6554a933211972c6afbe6f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e6a65dabb6554a933211972c6afbe6f5");
        } else if (listener != null) {
            listener.onConfigLoaded(jsonObject);
        }
    }
}
