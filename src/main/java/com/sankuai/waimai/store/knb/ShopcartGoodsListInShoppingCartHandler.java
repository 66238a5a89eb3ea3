package com.sankuai.waimai.store.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.waimai.store.order.OrderManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * waimai.smGoodsListInShoppingCart: a web page asks what a store's cart (poi_id) holds and hears
 * each goods with its count.
 */
public class ShopcartGoodsListInShoppingCartHandler extends BaseJsHandler {

    @Override
    public void exec() {
        long poiId = jsBean().argsJson.optLong("poi_id", -1);
        JSONArray goods = new JSONArray();
        try {
            for (Map.Entry<Long, Integer> entry : OrderManager.getInstance().getSpuCounts(poiId).entrySet()) {
                goods.put(new JSONObject().put("spu_id", entry.getKey()).put("count", entry.getValue()));
            }
            jsCallback(new JSONObject().put("goods_list", goods));
        } catch (JSONException e) {
            jsCallbackError(-1, e.getMessage());
        }
    }
}
