/*
 * Server goods-value config whose limits list decides whether CategoryWeightBean treats value
 * selection as degraded.
 */
package com.meituan.android.legwork.bean.homesend;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class GoodsConfig implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String tips;
    public String tipsColor;
    /**
     * When this is null or empty, CategoryWeightBean.isPriceDegrade returns true and
     * setPriceIfNeed stores nothing.
     */
    public List<List<Integer>> goodsValueLimits;
}
