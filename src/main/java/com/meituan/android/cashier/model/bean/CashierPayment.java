/*
 * Models one cashier payment option as parsed from JSON by Gson. It carries display data (name,
 * icons, labels), a pay type string, discount data and an optional nested list page of card
 * payments. The pay-type predicates compare payType to fixed strings, and isMTPayment groups
 * walletpay with bankcardpay. getSelectedPayment lazily picks one card from the list page and
 * caches it. canUsingDiscount and the select-payment reduce getters read through that method, so
 * calling any of them can fill the cache.
 */
package com.meituan.android.cashier.model.bean;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.Agreement;
import com.meituan.android.pay.model.bean.Icon;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.pay.model.bean.PaymentReduce;
import com.meituan.android.pay.model.bean.ReduceInfo;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paybase.utils.MoneyUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.widgets.label.Label;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class CashierPayment implements Serializable {
    /**
     * A fixed version id keeps Java serialization of stored or passed instances compatible while
     * the fields stay compatible; changing it makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 8791374637381283250L;
    private static final String KEY_IS_DECIMAL = ".";
    private static final String KEY_IS_ZERO = "0";
    @SerializedName("privilege_id")
    private String privilegeId;
    @SerializedName("display_group")
    private String displayGroup;
    /**
     * Read from the JSON key remain_money, although the field and its accessors call it combine
     * money.
     */
    @SerializedName("remain_money")
    private String combineMoney;
    @SerializedName("name_ext")
    private String nameSuffix;
    @SerializedName("banklist_page")
    private MtPaymentListPage mtPaymentListPage;
    @SerializedName("bottomlabels")
    private List<Label> bottomLabels;
    @SerializedName("rightlabels")
    private List<Label> rightLabels;
    /**
     * The cashier-level discount, which canUsingDiscount reads only when the option is neither
     * walletpay nor bankcardpay.
     */
    @SerializedName("discounts")
    private PaymentReduce cashierPaymentReduce;

    /**
     * Tested by the isXxxPay predicates; a null or unrecognised value makes every one of them
     * return false.
     */
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("attach_icon")
    private String attachIcon;

    @SerializedName("watermark_icon")
    private String watermarkIcon;
    @SerializedName("is_show_icon")
    private boolean isShowIcon;
    @SerializedName("use_np_pay")
    private boolean canUseNoPwdPay;
    @SerializedName("exceed_desc")
    private String exceedDesc;
    //添加美团支付配置图片
    @SerializedName("display_photo")
    private Icon meituanpayIcon;
    @SerializedName("periods_page")
    private Installment installment;
    //是否开通信用支付
    @SerializedName("is_open_creditpay")
    private boolean isOpenCreditPay;
    //开通协议
    @SerializedName("agreements")
    private Agreement agreement;
    // 欠款展示模块
    @SerializedName("repay_help")
    private RepayHelp repayHelp;

    /**
     * This field and the others without SerializedName are matched by field name under Gson's
     * naming policy; when a key is absent, booleans stay false, ints stay 0 and objects stay null.
     */
    private String name;

    private Icon icon;
    /**
     * 默认false
     */
    private boolean folded;

    /**
     * Cache for getSelectedPayment. Once it is non-null it is returned unchanged until
     * setSelectedPayment replaces it, so later changes to the list page are not picked up.
     */
    private Payment selectedPayment;

    private boolean selected;

    private int status;

    @SerializedName("status_info")
    private String statusInfo;

    private String mtpaytext;

    public String getPrivilegeId() {
        return privilegeId;
    }

    public void setPrivilegeId(String privilegeId) {
        this.privilegeId = privilegeId;
    }

    public String getDisplayGroup() {
        return displayGroup;
    }

    public void setDisplayGroup(String displayGroup) {
        this.displayGroup = displayGroup;
    }

    public String getCombineMoney() {
        return combineMoney;
    }

    public void setCombineMoney(String combineMoney) {
        this.combineMoney = combineMoney;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    /**
     * 是否是余额支付
     */
    public boolean isWalletPay() {
        return TextUtils.equals("walletpay", payType);
    }

    public boolean isBankCardPay() {
        return TextUtils.equals("bankcardpay", payType);
    }

    public boolean isCombineValueCardPay() {
        return TextUtils.equals("valuecard", payType);
    }

    public boolean isPrivilegePay() {
        return TextUtils.equals("privilegepay", payType);
    }

    public boolean isInstallmentPay() {
        return TextUtils.equals("installmentpay", payType);
    }

    public boolean isCreditPay() {
        return TextUtils.equals("creditpay", payType);
    }

    public MtPaymentListPage getMtPaymentListPage() {
        return mtPaymentListPage;
    }

    public void setMtPaymentListPage(MtPaymentListPage mtPaymentListPage) {
        this.mtPaymentListPage = mtPaymentListPage;
    }

    public List<Label> getBottomLabels() {
        // checkList runs on the list before it is returned; the caller gets the list object the
        // field holds, not a copy.
        CollectionUtils.checkList(bottomLabels);
        return bottomLabels;
    }

    public void setBottomLabels(List<Label> bottomLabels) {
        this.bottomLabels = bottomLabels;
    }

    public List<Label> getRightLabels() {
        CollectionUtils.checkList(rightLabels);
        return rightLabels;
    }

    public void setRightLabels(List<Label> rightLabels) {
        this.rightLabels = rightLabels;
    }

    public String getExceedDesc() {
        return exceedDesc;
    }

    public void setExceedDesc(String exceedDesc) {
        this.exceedDesc = exceedDesc;
    }

    public boolean isFolded() {
        return folded;
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 依次取列表中选中的卡、挂卡、新卡支付
     */
    @Nullable
    public Payment getSelectedPayment() {
        // The search runs only while nothing is cached and a list page exists; with no list page
        // the cached value, possibly null, is returned.
        if(selectedPayment == null && mtPaymentListPage != null) {
            selectedPayment = getDisplayedCardPayment();
            // A missing or abnormal list selection falls through to the hung card, and the same
            // test then moves on to the new-card entry. Example: list [A selected but abnormal, B
            // of pay type cardpay] with no hung card yields B.
            if(selectedPayment == null || selectedPayment.isPaymentAbnormal()) {
                selectedPayment = mtPaymentListPage.getHungCard();
                if(selectedPayment == null || selectedPayment.isPaymentAbnormal()) {
                    // The new-card entry is kept even if it is abnormal; if it is null the cache
                    // stays null and the next call runs the whole search again.
                    selectedPayment = getNewCardPayment();
                }
            }

        }
        return selectedPayment;
    }

    /**
     * 美团支付时取选中支付方式的优惠，否则取收银台优惠
     */
    public boolean canUsingDiscount() {
        // The walletpay or bankcardpay branch fills the selectedPayment cache as a side effect;
        // both branches return false when the discount object they need is missing.
        if(isMTPayment()) {
            Payment paymentReduce = getSelectedPayment();
            return paymentReduce != null && paymentReduce.getPaymentDiscount() != null && paymentReduce.getPaymentDiscount().canUseDiscountWithoutBalance();
        } else {
            return getCashierPaymentReduce() != null && getCashierPaymentReduce().canUseDiscountWithoutBalance();
        }
    }

    private Payment getNewCardPayment() {
        if(mtPaymentListPage == null) {
            return null;
        }
        // An absent or empty payment list means there is no new-card entry, so getSelectedPayment
        // ends with null.
        if(CollectionUtils.isEmpty(mtPaymentListPage.getMtPaymentList())) {
            return null;
        }
        for(Payment payment : mtPaymentListPage.getMtPaymentList()) {
            // Returns the first entry whose pay type is exactly cardpay, so list order decides
            // between several.
            if(TextUtils.equals(payment.getPayType(), "cardpay")) {
                return payment;
            }
        }
        return null;
    }

    private Payment getDisplayedCardPayment() {
        if(mtPaymentListPage == null) {
            return null;
        }
        if(CollectionUtils.isEmpty(mtPaymentListPage.getMtPaymentList())) {
            return null;
        }
        for(Payment payment : mtPaymentListPage.getMtPaymentList()) {
            // getSelected is a boxed Boolean, so the null check prevents an unboxing exception;
            // null and false both count as not selected, and the first selected entry wins.
            if(payment.getSelected() != null && payment.getSelected()) {
                return payment;
            }
        }
        return null;
    }

    public void setSelectedPayment(Payment selectedPayment) {
        this.selectedPayment = selectedPayment;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    /**
     * Status 1 or 4 marks the option abnormal; every other value, including the default 0, does
     * not.
     */
    public boolean isCashierPaymentAbnormal() {
        return status == 1 || status == 4;
    }

    public PaymentReduce getCashierPaymentReduce() {
        return cashierPaymentReduce;
    }

    public void setCashierPaymentReduce(PaymentReduce cashierPaymentReduce) {
        this.cashierPaymentReduce = cashierPaymentReduce;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getAttachIcon() {
        return attachIcon;
    }

    public void setAttachIcon(String attachIcon) {
        this.attachIcon = attachIcon;
    }

    public boolean isMTPayment() {
        // canUsingDiscount uses this to choose between the selected card's discount and the
        // cashier-level discount.
        return isWalletPay() || isBankCardPay();
    }

    /**
     * @return 所有银行卡都无法使用时的文案
     */
    public String getAllBindBanksInvalidDesc() {
        if(mtPaymentListPage != null) {
            // The text comes from the list page, so an option without a list page yields null.
            return mtPaymentListPage.getBindcardUnavaliableDesc();
        }
        return null;
    }

    /**
     * True only when a list page exists and its payment list is non-empty.
     */
    public boolean isPaymentAddOn() {
        return mtPaymentListPage != null && !CollectionUtils.isEmpty(mtPaymentListPage.getMtPaymentList());
    }

    public String getWatermarkIcon() {
        return watermarkIcon;
    }

    public void setWatermarkIcon(String watermarkIcon) {
        this.watermarkIcon = watermarkIcon;
    }

    public Icon getMeituanpayIcon() {
        return meituanpayIcon;
    }

    public void setMeituanpayIcon(Icon meituanpayIcon) {
        this.meituanpayIcon = meituanpayIcon;
    }

    public boolean isCanUseNoPwdPay() {
        return canUseNoPwdPay;
    }

    public void setCanUseNoPwdPay(boolean canUseNoPwdPay) {
        this.canUseNoPwdPay = canUseNoPwdPay;
    }

    public Installment getInstallment() {
        return installment;
    }

    public void setInstallment(Installment installment) {
        this.installment = installment;
    }

    public boolean isShowIcon() {
        return isShowIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.isShowIcon = showIcon;
    }

    public boolean isOpenCreditPay() {
        return isOpenCreditPay;
    }

    public void setOpenCreditPay(boolean openCreditPay) {
        this.isOpenCreditPay = openCreditPay;
    }

    public Agreement getAgreement() {
        return agreement;
    }

    public void setAgreement(Agreement agreement) {
        this.agreement = agreement;
    }

    public RepayHelp getRepayHelp() {
        return repayHelp;
    }

    public void setRepayHelp(RepayHelp repayHelp) {
        this.repayHelp = repayHelp;
    }

    /**
     * Triggers and caches the card search through getSelectedPayment, then returns that card's
     * no-balance reduce info; null when there is no card or the card has no discount.
     */
    public ReduceInfo getSelectPaymentReduceInfo() {
        final Payment paymentReduce = getSelectedPayment();
        if(paymentReduce != null && paymentReduce.getPaymentDiscount() != null) {
            return paymentReduce.getPaymentDiscount().getNoBalanceReduceInfo();
        }
        return null;
    }

    public boolean isSelectPaymentHaveAvailableReduce() {
        // getSelectPaymentReduceInfo is called twice here; the second call reads the same cached
        // card, so both calls refer to the same reduce info.
        if(getSelectPaymentReduceInfo() != null) {
            return getSelectPaymentReduceInfo().isAvailableReduce();
        }
        return false;
    }

    public String getSelectPaymentReduceMoney() {
        if(getSelectPaymentReduceInfo() != null) {
            // Null here means there is no reduce info, which is different from a formatted zero
            // amount.
            return MoneyUtils.format(getSelectPaymentReduceInfo().getReduceMoney());
        }
        return null;
    }

    public String getMtpaytext() {
        return mtpaytext;
    }

    public void setMtpaytext(final String mtpaytext) {
        this.mtpaytext = mtpaytext;
    }
}
