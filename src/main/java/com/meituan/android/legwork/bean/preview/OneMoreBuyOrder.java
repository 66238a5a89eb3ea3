package com.meituan.android.legwork.bean.preview;

import com.meituan.android.legwork.bean.homebuy.GoodsTag;

import java.io.Serializable;
import java.util.List;

/**
 * 再来一单（帮买）：原订单号、业务类型标记、物品名称和物品标签
 */
public class OneMoreBuyOrder implements Serializable {
    public String orderViewId;
    public int businessTypeTag;
    public String goodsNames;
    public GoodsTag firstGoodsTag;
    public List<GoodsTag> secondGoodsTags;
}
