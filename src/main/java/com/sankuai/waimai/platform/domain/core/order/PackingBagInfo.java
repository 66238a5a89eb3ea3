/*
 * Gson-mapped holder for a packing bag fee and its title; the fee is a boxed Double, so it stays
 * null when packing_bag_fee is absent.
 */
package com.sankuai.waimai.platform.domain.core.order;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 打包袋费用信息
 */
public final class PackingBagInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 打包袋费用
     */
    @SerializedName("packing_bag_fee")
    public Double packingBagFee;
    /**
     * 打包袋标题
     */
    @SerializedName("packing_bag_title")
    public String packingBagTitle;
}
