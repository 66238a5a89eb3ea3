/*
 * Gson-mapped, Serializable bean holding one cashier section of a server response. It carries the
 * payment list, total fee, order subject, expiry and current time, trade number, banners, order
 * info and several guide and notice blocks. Each JSON key is bound through @SerializedName. The
 * two list getters run CollectionUtils.checkList before returning, and shouldShowBalancePayGuide
 * turns a raw int flag into a boolean.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.BannerItem;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class Cashier implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed stream id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 3601204569650363526L;
    /**
     * Each entry is one payment option; read it through getCashierPaymentList so that checkList
     * runs first.
     */
    @SerializedName("pay_info")
    private List<CashierPayment> cashierPaymentList;
    @SerializedName("total_fee")
    private float totalFee;
    @SerializedName("subject")
    private String orderName;
    /**
     * expireTime and currentTime are plain ints copied from the response; this class does no time
     * arithmetic on them.
     */
    @SerializedName("expire_time")
    private int expireTime;
    @SerializedName("tradeno")
    private String tradeNo;
    private String mobile;
    @SerializedName("head_info")
    private String headInfo;
    @SerializedName("subject_url")
    private String subjectUrl;
    @SerializedName("order_info")
    private OrderInfo orderInfo;
    @SerializedName("banner")
    private List<BannerItem> bannerList;
    @SerializedName("current_time")
    private int currentTime;
    @SerializedName("bank_nppay_guide")
    private NoPswGuide noPswGuide;
    /**
     * Raw int flag from the response; only shouldShowBalanceGuide interprets it.
     */
    @SerializedName("upgrade_balancepay_guide")
    private int showBalancePayGuide;
    @SerializedName("qdb_display_data")
    private QdbDisplayData qdbDisplayData;
    @SerializedName("header_notice")
    private HeadNotice headNotice;

    public HeadNotice getHeadNotice() {
        return headNotice;
    }

    public void setHeadNotice(HeadNotice headNotice) {
        this.headNotice = headNotice;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Unless a patch handles the call, checkList runs on the field and then the same stored
     * reference is returned.
     */
    public List<CashierPayment> getCashierPaymentList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List<CashierPayment>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        CollectionUtils.checkList(cashierPaymentList);
        return cashierPaymentList;
    }

    /**
     * The setter stores the list as given; the check happens only when the getter reads it.
     */
    public void setCashierPaymentList(List<CashierPayment> cashierPayments) {
        this.cashierPaymentList = cashierPayments;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadInfo() {
        return headInfo;
    }

    public void setHeadInfo(String headInfo) {
        this.headInfo = headInfo;
    }

    /**
     * Same pattern as getCashierPaymentList: checkList first, then the stored list reference.
     */
    public List<BannerItem> getBannerList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List<BannerItem>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        CollectionUtils.checkList(bannerList);
        return bannerList;
    }

    public void setBannerList(List<BannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    public String getSubjectUrl() {
        return subjectUrl;
    }

    public void setSubjectUrl(String subjectUrl) {
        this.subjectUrl = subjectUrl;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public NoPswGuide getNoPswGuide() {
        return noPswGuide;
    }

    public void setNoPswGuide(NoPswGuide noPswGuide) {
        this.noPswGuide = noPswGuide;
    }

    public int getShowBalancePayGuide() {
        return showBalancePayGuide;
    }

    public void setShowBalancePayGuide(int showBalancePayGuide) {
        this.showBalancePayGuide = showBalancePayGuide;
    }

    /**
     * Only the exact value 1 means show. For example, 0 or 2 returns false, and so does a missing
     * key, since the int then stays 0.
     */
    public boolean shouldShowBalanceGuide() {
        return showBalancePayGuide == 1;
    }

    public QdbDisplayData getQdbDisplayData() {
        return qdbDisplayData;
    }

    public void setQdbDisplayData(QdbDisplayData qdbDisplayData) {
        this.qdbDisplayData = qdbDisplayData;
    }
}
