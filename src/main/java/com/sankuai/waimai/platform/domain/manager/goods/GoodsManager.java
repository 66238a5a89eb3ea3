package com.sankuai.waimai.platform.domain.manager.goods;

import com.sankuai.waimai.platform.domain.core.goods.GoodsLogField;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

/**
 * What the restaurant's goods pages know of the goods the user is on: the goods last chosen in
 * the list (its detail shows it), and the detail's comment and stock state, for their logs.
 */
public class GoodsManager {
    private static final GoodsManager INSTANCE = new GoodsManager();

    public GoodsSpu currentSpu;
    public boolean hasComment;
    public String commentSource;
    public String commentTypes;
    public boolean stockShown;

    public static GoodsManager getInstance() {
        return INSTANCE;
    }

    /**
     * The id of the current goods, -1 when none is chosen.
     */
    public long getSpuId() {
        return currentSpu == null ? -1L : currentSpu.getId();
    }

    /**
     * The label types of the current goods, as its log field gives them; empty when none.
     */
    public String getProductTag() {
        GoodsLogField logField = currentSpu == null ? null : currentSpu.getGoodLogField();
        return logField == null || logField.getLabelTypeList() == null ? "" : logField.getLabelTypeList();
    }
}
