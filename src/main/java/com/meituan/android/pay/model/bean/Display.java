package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/** How a bank form field shows: its name, the hint in the field and its help. */
@JsonBean
public class Display implements Serializable {

    private static final long serialVersionUID = -5304651290553640207L;

    @SerializedName("factor_name")
    private String factorName;
    @SerializedName("factor_tip")
    private String factorTip;
    private HelpInfo help;

    public String getFactorName() {
        return factorName;
    }

    public String getFactorTip() {
        return factorTip;
    }

    public HelpInfo getHelp() {
        return help;
    }
}
