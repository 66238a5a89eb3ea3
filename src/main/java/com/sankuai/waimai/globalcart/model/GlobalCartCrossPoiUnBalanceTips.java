/*
 * Gson-mapped entry for one store left out of settlement, giving its id, name and reason.
 */
package com.sankuai.waimai.globalcart.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 全局购物车跨店跨品类不结算店信息
 */
@Keep
public class GlobalCartCrossPoiUnBalanceTips implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("wm_poi_id")
    public long poiId;

    @SerializedName("poi_name")
    public String poiName;

    /**
     * The reason text, from the not_balance_reason key.
     */
    @SerializedName("not_balance_reason")
    public String nonBalanceReason;
}
