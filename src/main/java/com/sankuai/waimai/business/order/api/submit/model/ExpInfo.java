package com.sankuai.waimai.business.order.api.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** An experiment the checkout takes part in: its type and the name of the user's group. */
public class ExpInfo implements Serializable {
    public static final int TYPE_DELIVERY_FEE = 1;

    @SerializedName("exp_type")
    public int expType;
    @SerializedName("exp_name")
    public String expName;

    /** The group name of the delivery-fee experiment, or "" when the list holds none. */
    public static String getDeliveryExpName(List<ExpInfo> expInfos) {
        if (expInfos != null) {
            for (ExpInfo expInfo : expInfos) {
                if (expInfo != null && expInfo.expType == TYPE_DELIVERY_FEE) {
                    return expInfo.expName;
                }
            }
        }
        return "";
    }
}
