package com.sankuai.waimai.bussiness.order.crossconfirm.block.collectfood;

import java.util.List;

/**
 * What the page hears from the add-more panel: loading the offered foods, and the foods picked.
 */
public interface CollectFoodListener {
    void onLoadStart();

    void onLoadSucceeded();

    void onLoadFailed(Throwable throwable);

    void onConfirm(long pageId, List selectedFoods);
}
