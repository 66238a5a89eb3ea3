package com.sankuai.waimai.business.order.submit;

import android.app.Activity;
import android.content.Context;

import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;

import java.util.List;
import java.util.UUID;

/**
 * Keeps what the next checkout carries over: the order token, the remark and the invoice that
 * "order again" or the remark page set, and the cart source. The checkout page reads and clears
 * them.
 */
public final class SubmitOrderManager {
    private static final SubmitOrderManager INSTANCE = new SubmitOrderManager();

    private String token;
    private String caution;
    private String invoiceTitle;
    private String taxPayerId;
    private int invoiceType;
    /** Raised when an order's state changed, so that order pages reload. */
    private long orderStatusVersion;

    private SubmitOrderManager() {
    }

    public static SubmitOrderManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    /** A new token for the next order, after the old one was used or expired. */
    public synchronized void resetToken() {
        token = null;
    }

    public String getCaution() {
        return caution;
    }

    public void setCaution(String caution) {
        this.caution = caution;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxPayerId() {
        return taxPayerId;
    }

    public void setTaxPayerId(String taxPayerId) {
        this.taxPayerId = taxPayerId;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void updateOrderStatus() {
        orderStatusVersion++;
    }

    public long getOrderStatusVersion() {
        return orderStatusVersion;
    }

    public OrderSourceHolder.OrderSourceType getSourceType() {
        return OrderSourceHolder.sourceType;
    }

    /** Empties the shop's cart once its order went through. */
    public void clearOrder(long poiId) {
        GlobalCartManager.getInstance().clearOrder(poiId, getSourceType());
    }

    /** Takes the foods that the server refused out of the shop's cart. */
    public static void clearErrorGoods(long poiId, List<OrderRecord> errorFoods) {
        GlobalCartManager.getInstance().clearErrorFood(poiId, errorFoods, getInstance().getSourceType());
    }

    /** Whether the user is logged in; if not, the login page is opened. */
    public boolean checkAccount(Context context, long poiId, OrderSourceHolder.OrderSourceType sourceType) {
        if (UserManager.getInstance().isLogin()) {
            return true;
        }
        UserManager.login(context);
        return false;
    }

    public void showLogin(Activity activity, long requestId, OrderSourceHolder.OrderSourceType sourceType) {
        UserManager.login(activity);
    }

    public void showBindPhone(Activity activity, long requestId, OrderSourceHolder.OrderSourceType sourceType) {
        UserManager.login(activity);
    }
}
