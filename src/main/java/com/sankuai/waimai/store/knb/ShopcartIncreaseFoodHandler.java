package com.sankuai.waimai.store.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.waimai.store.order.OrderManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * waimai.smIncreaseFood: a web page puts one more of a goods (poi_id, spu_id) into the store's
 * cart and hears the new count.
 */
public class ShopcartIncreaseFoodHandler extends BaseJsHandler {

    @Override
    public void exec() {
        answer(this, 1);
    }

    static void answer(BaseJsHandler handler, int delta) {
        JSONObject args = handler.jsBean().argsJson;
        long poiId = args.optLong("poi_id", -1);
        long spuId = args.optLong("spu_id", -1);
        if (poiId < 0 || spuId < 0) {
            handler.jsCallbackError(-1, "poi_id and spu_id are needed");
            return;
        }
        int count = OrderManager.getInstance().changeSpuCount(poiId, spuId, delta);
        JSONObject result = new JSONObject();
        try {
            result.put("count", count);
        } catch (JSONException ignored) {
        }
        handler.jsCallback(result);
    }
}
