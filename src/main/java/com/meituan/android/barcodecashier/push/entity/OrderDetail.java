/*
 * Serializable order summary that Gson fills from JSON, with each field bound by @SerializedName
 * to a snake_case key such as page_title or needpay_amount. The amounts, the pay type and each
 * discount entry are OrderItem objects, while the title, subject and button text are plain
 * strings. The getters and setters read and write the fields directly; only getDiscount does more,
 * and it can be replaced through the Robust redirect field.
 */
package com.meituan.android.barcodecashier.push.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class OrderDetail implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -6273036893433962839L;
    @SerializedName("page_title")
    private String title;
    @SerializedName("subject")
    private String subject;
    @SerializedName("total_amount")
    private OrderItem totalAmount;
    @SerializedName("needpay_amount")
    private OrderItem needpayAmount;
    /**
     * Gson leaves this null when the key is absent from the JSON, and setDiscount also accepts
     * null.
     */
    @SerializedName("discount")
    private List<OrderItem> discount;
    @SerializedName("pay_type")
    private OrderItem payType;
    @SerializedName("button_txt")
    private String btnText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public OrderItem getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(OrderItem totalAmount) {
        this.totalAmount = totalAmount;
    }

    public OrderItem getNeedpayAmount() {
        return needpayAmount;
    }

    public void setNeedpayAmount(OrderItem needpayAmount) {
        this.needpayAmount = needpayAmount;
    }

    public List<OrderItem> getDiscount() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OrderDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "50de21629961538c3c918e21fb20aa24",
                4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "50de21629961538c3c918e21fb20aa24");
        }
        // The list is passed to CollectionUtils.checkList, and then the stored field itself is
        // returned, not a new list built here.
        CollectionUtils.checkList(discount);
        return discount;
    }

    public void setDiscount(List<OrderItem> discount) {
        this.discount = discount;
    }

    public OrderItem getPayType() {
        return payType;
    }

    public void setPayType(OrderItem payType) {
        this.payType = payType;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

}
