package com.meituan.android.cashier.model.params;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * What the cashier pays an order with: the trade, the chosen payment and card, and the password
 * or SMS code that confirms it.
 */
@JsonBean
public class PayParams implements Serializable {

    private static final long serialVersionUID = 3391765813096523148L;

    public String tradeNo;
    public String payToken;
    public String payType;
    public String bankType;
    public String bankCard;
    public String campaignId;
    public boolean usePoint;
    /** What the user chose of an offer shown before paying. */
    public String guideAction;
    public String payPassword;
    public String smsCode;
}
