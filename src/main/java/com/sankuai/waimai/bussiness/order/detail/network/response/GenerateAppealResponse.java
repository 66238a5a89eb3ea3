/*
 * Gson model for the appeal-dialog reply: refund types, amount, reasons and description. poiPhone
 * and failuerDesc carry no SerializedName, so under default naming they match JSON keys spelled
 * exactly like the fields.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 生成申诉dlg返回
 */
@Keep
public class GenerateAppealResponse {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String poiPhone;
    public String failuerDesc;
    @SerializedName("refund_type")
    public List<Object> refundTypeList;
    @SerializedName("refund_money")
    public double refundMoney;
    @SerializedName("refund_reasons")
    public List<SimpleNameValuePair> refundReasonList;
    @SerializedName("refund_desc")
    public String refundDesc;
}
