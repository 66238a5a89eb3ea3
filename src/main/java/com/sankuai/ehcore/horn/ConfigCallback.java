/*
 * Receives Horn pushes for the "eh_config" key and stores them in the owning HornConfigCache. The
 * cache creates one instance in its constructor and registers it in init. Each successful
 * onChanged parses the JSON text into a map and writes it to the cache's config field. getValue
 * reads that field with type 11, and getGlobal reads it under "global".
 */
package com.sankuai.ehcore.horn;

import com.google.gson.JsonParser;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.tools.EhLogger;
import com.sankuai.ehcore.util.JsonUtils;

public final class ConfigCallback implements HornCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HornConfigCache owner;

    @Override
    public final void onChanged(boolean success, String data) {
        Object[] args = new Object[2];
        args[0] = success ? (byte) 1 : (byte) 0;
        args[1] = data;
        ChangeQuickRedirect redirect = ConfigCallback.changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the patch runs instead and nothing
        // below executes.
        if (PatchProxy.isSupport(args, this, redirect, false, "773135a4182deca0e08c4f8fbbc81ee7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "773135a4182deca0e08c4f8fbbc81ee7");
            return;
        }
        HornConfigCache cache = this.owner;
        Object[] args2 = new Object[2];
        args2[0] = success ? (byte) 1 : (byte) 0;
        args2[1] = data;
        ChangeQuickRedirect cacheRedirect = HornConfigCache.changeQuickRedirect;
        // This second patch point uses HornConfigCache's redirect, so a patch of the cache can
        // take over the update handling too.
        if (PatchProxy.isSupport(args2, cache, cacheRedirect, false, "3bd036eb155fcb83beac696d4a819009", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args2, cache, cacheRedirect, false, "3bd036eb155fcb83beac696d4a819009");
        } else if (success) {
            EhLogger.info("\u6838\u5fc3\u8def\u5f84: config\u914d\u7f6e\u6570\u636e\u62c9\u53d6\u5b8c\u6210", data);
            try {
                // Parsing and conversion finish before the field write. If either throws, the
                // previous map (or null) stays in place. A failed pull, where success is false,
                // also changes nothing.
                cache.config = JsonUtils.toMap(new JsonParser().parse(data));
            } catch (Exception e) {
                EhLogger.error(e.getMessage());
                com.dianping.codelog.b.a(cache.getClass(), "android eh horn request failed", data);
            }
        }
    }

    private ConfigCallback(HornConfigCache owner) {
        this.owner = owner;
    }

    public static HornCallback create(HornConfigCache owner) {
        Object[] args = new Object[1];
        args[0] = owner;
        ChangeQuickRedirect redirect = ConfigCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "34b7490c7d87955f2164d92099951562", 4611686018427387904L)) {
            return (HornCallback) PatchProxy.accessDispatch(args, null, redirect, true, "34b7490c7d87955f2164d92099951562");
        }
        return new ConfigCallback(owner);
    }
}
