/*
 * Holds the installment data of a payment option as parsed by Gson from the periods_page object.
 * It records whether installment pay must first be opened, the selected period, the period list,
 * and agreement and repay-help blocks. needOpenInstallmentPay turns the raw int flag into a
 * boolean for callers.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.Agreement;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paybase.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class Installment implements Serializable {
    private static final long serialVersionUID = 1575866880020035246L;
    // 是否需要开通
    @SerializedName("need_open_periodpay")
    private int needOpenInstallmentPay;
    @SerializedName("selected_period")
    private int selectedPeriod;
    /**
     * Has no SerializedName, so it is bound by field name under Gson's naming policy.
     */
    private List<Period> periods;
    @SerializedName("agreements")
    private Agreement agreement;
    @SerializedName("repay_help")
    private RepayHelp repayHelp;

    /**
     * Only 1 means opening is needed; 0, which is also the value when the key is absent, and any
     * other number give false.
     */
    public boolean needOpenInstallmentPay() {
        return needOpenInstallmentPay == 1;
    }

    public int getNeedOpenInstallmentPay() {
        return needOpenInstallmentPay;
    }

    public void setNeedOpenInstallmentPay(int needOpenInstallmentPay) {
        this.needOpenInstallmentPay = needOpenInstallmentPay;
    }

    public int getSelectedPeriod() {
        return selectedPeriod;
    }

    public void setSelectedPeriod(int selectedPeriod) {
        this.selectedPeriod = selectedPeriod;
    }

    public List<Period> getPeriods() {
        // checkList runs before the list is handed out, and the returned object is the one the
        // field holds.
        CollectionUtils.checkList(periods);
        return periods;
    }

    public void setPeriods(List<Period> periods) {
        this.periods = periods;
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
}
