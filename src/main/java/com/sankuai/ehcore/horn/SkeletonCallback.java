/*
 * Receives Horn pushes for the "skeleton" key and stores them in the owning HornConfigCache. The
 * cache builds one instance in its constructor and registers it in init. Each successful onChanged
 * parses the JSON text into a map and writes it to the cache's skeletons field. getValue reads
 * that field with type 10, and getMatchedSkeleton and getRuleByKey take their "skeletons" and "br"
 * arrays from it.
 */
package com.sankuai.ehcore.horn;

import com.google.gson.JsonParser;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.tools.EhLogger;
import com.sankuai.ehcore.util.JsonUtils;

public final class SkeletonCallback implements HornCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HornConfigCache owner;

    @Override
    public final void onChanged(boolean success, String data) {
        Object[] args = new Object[2];
        args[0] = success ? (byte) 1 : (byte) 0;
        args[1] = data;
        ChangeQuickRedirect redirect = SkeletonCallback.changeQuickRedirect;
        // A patch installed for this method runs in place of the body.
        if (PatchProxy.isSupport(args, this, redirect, false, "7d60c60c9c1647d3a8d90dadd8ba7a0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7d60c60c9c1647d3a8d90dadd8ba7a0f");
            return;
        }
        HornConfigCache cache = this.owner;
        Object[] args2 = new Object[2];
        args2[0] = success ? (byte) 1 : (byte) 0;
        args2[1] = data;
        ChangeQuickRedirect cacheRedirect = HornConfigCache.changeQuickRedirect;
        // This second patch point uses HornConfigCache's redirect, letting a patch of the cache
        // replace the skeleton update handling.
        if (PatchProxy.isSupport(args2, cache, cacheRedirect, false, "74c1ed9e6d0f85f1c6d96010614dbc25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args2, cache, cacheRedirect, false, "74c1ed9e6d0f85f1c6d96010614dbc25");
        } else if (success) {
            EhLogger.info("\u6838\u5fc3\u8def\u5f84: \u9aa8\u67b6\u5c4f\u6570\u636e\u62c9\u53d6\u5b8c\u6210", data);
            try {
                // The field is written only after parsing succeeds. A bad payload or a failed pull
                // therefore keeps the previous skeleton map, or null if none has arrived yet.
                cache.skeletons = JsonUtils.toMap(new JsonParser().parse(data));
            } catch (Exception e) {
                EhLogger.error(e.getMessage());
                com.dianping.codelog.b.a(cache.getClass(), "android eh horn request failed", data);
            }
        }
    }

    private SkeletonCallback(HornConfigCache owner) {
        this.owner = owner;
    }

    public static HornCallback create(HornConfigCache owner) {
        Object[] args = new Object[1];
        args[0] = owner;
        ChangeQuickRedirect redirect = SkeletonCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "a76b11ecd8b8cf0b518469799cb480d1", 4611686018427387904L)) {
            return (HornCallback) PatchProxy.accessDispatch(args, null, redirect, true, "a76b11ecd8b8cf0b518469799cb480d1");
        }
        return new SkeletonCallback(owner);
    }
}
