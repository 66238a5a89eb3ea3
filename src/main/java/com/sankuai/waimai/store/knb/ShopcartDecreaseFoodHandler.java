package com.sankuai.waimai.store.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;

/**
 * waimai.smDecreaseFood: a web page takes one of a goods (poi_id, spu_id) out of the store's cart
 * and hears the new count.
 */
public class ShopcartDecreaseFoodHandler extends BaseJsHandler {

    @Override
    public void exec() {
        ShopcartIncreaseFoodHandler.answer(this, -1);
    }
}
