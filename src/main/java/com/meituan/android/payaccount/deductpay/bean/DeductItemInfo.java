package com.meituan.android.payaccount.deductpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One auto-deduct agreement in the user's list: its type and code (which open its detail), its
 * name and a line about it.
 */
@JsonBean
public class DeductItemInfo implements Serializable {
    private static final long serialVersionUID = -1377019650419862544L;

    @SerializedName("type")
    private String type;
    @SerializedName("deduct_code")
    private String deductCode;
    @SerializedName("deduct_name")
    private String deductName;
    @SerializedName("deduct_desc")
    private String deductDesc;

    public String getType() {
        return type;
    }

    public String getDeductCode() {
        return deductCode;
    }

    public String getDeductName() {
        return deductName;
    }

    public String getDeductDesc() {
        return deductDesc;
    }
}
