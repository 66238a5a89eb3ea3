package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One installment plan.
 */
@JsonBean
public class Period implements Serializable {

    private static final long serialVersionUID = 695819054636780769L;

    private int period;

    public int getPeriod() {
        return period;
    }
}
