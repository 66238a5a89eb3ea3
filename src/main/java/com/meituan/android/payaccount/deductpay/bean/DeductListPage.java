package com.meituan.android.payaccount.deductpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's auto-deduct agreements, as the pay server lists them.
 */
@JsonBean
public class DeductListPage implements Serializable {
    private static final long serialVersionUID = 4121573905316920847L;

    @SerializedName("deduct_list")
    private List<DeductItemInfo> deductList;

    public List<DeductItemInfo> getDeductList() {
        return deductList;
    }
}
