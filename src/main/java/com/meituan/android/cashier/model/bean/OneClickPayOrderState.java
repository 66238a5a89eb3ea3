/*
 * Carries the one-click pay order state read from JSON: an action string, a promotion, a display
 * text and an error message. It has plain getters and setters and no logic of its own.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.Promotion;

import java.io.Serializable;

public class OneClickPayOrderState implements Serializable {
    private static final long serialVersionUID = -1203263777174342174L;
    private String action;
    private Promotion promotion;
    private String text;

    /**
     * Only this field needs SerializedName because its JSON key oneclickpay_errmsg differs from
     * the field name; the other fields match by name.
     */
    @SerializedName("oneclickpay_errmsg")
    private String oneclickpayErrmsg;

    public String getAction() {
        return action;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public String getText() {
        return text;
    }

    public String getOneclickpayErrmsg() {
        return oneclickpayErrmsg;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOneclickpayErrmsg(String oneclickpayErrmsg) {
        this.oneclickpayErrmsg = oneclickpayErrmsg;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }
}
