/*
 * Holds three image sizes for feed cards and shares them through one lazily built instance. Each
 * size is read once from preference JSON, with a built-in fallback. getInstance builds the object
 * on the first call, and the constructor calls readPicSize for each size. Later changes to the
 * stored values are therefore not seen by the cached instance. getGoodsFeedPicWidth is the static
 * way to reach the one private size.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.SwitchConfig;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

public final class FeedPicConfig {
    public static ChangeQuickRedirect patchRedirect;
    private static FeedPicConfig instance;
    public int recommendPicSize;
    private int goodsFeedPicWidth;
    public int goodsFeedGifPicSize;

    public FeedPicConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b4e4364692997a2b63024b94872a029", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b4e4364692997a2b63024b94872a029");
            return;
        }
        this.recommendPicSize = readPicSize("recommend_package_list_pic", 206);
        // The fallback is half the screen width less 40dp: on a 1080px screen where 40dp is 120px,
        // (1080 - 120) / 2 = 480.
        this.goodsFeedPicWidth = readPicSize("goods_feed_pic", (DisplayUtils.getScreenWidth(AppContextHolder.appContext) - DisplayUtils.dp2px(AppContextHolder.appContext, 40.0f)) / 2);
        this.goodsFeedGifPicSize = readPicSize("goods_feed_gif_pic", 320);
    }

    public static FeedPicConfig getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2b0ee1214dadd603398c66aabfcd0dea", 4611686018427387904L)) {
            return (FeedPicConfig) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2b0ee1214dadd603398c66aabfcd0dea");
        }
        // Lazy creation with no locking; the first caller pays for the preference reads in the
        // constructor.
        if (instance == null) {
            instance = new FeedPicConfig();
        }
        return instance;
    }

    /**
     * Returns the width from the JSON stored under the key when that JSON parses to a SwitchConfig
     * with enabled set. A missing entry, a null parse or enabled false all give the fallback i. An
     * enabled config returns its width as it is, even 0.
     */
    private int readPicSize(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c6b45d50bdbd0064d4abb573234ee25", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c6b45d50bdbd0064d4abb573234ee25")).intValue();
        }
        JsonObject jsonObject = SpUtils.getObject(AppContextHolder.appContext, str, JsonObject.class);
        if (jsonObject != null) {
            SwitchConfig switchConfig = new Gson().fromJson(jsonObject.toString(), SwitchConfig.class);
            if (switchConfig != null && switchConfig.enabled) {
                return switchConfig.width;
            }
        }
        return i;
    }

    public static int getGoodsFeedPicWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d9d6f024d7cdc11171f845d9c4c81fab", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d9d6f024d7cdc11171f845d9c4c81fab")).intValue();
        }
        return getInstance().goodsFeedPicWidth;
    }
}
