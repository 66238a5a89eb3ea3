package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Whether the order is paid.
 */
@JsonBean
public class OrderResult implements Serializable {

    private static final long serialVersionUID = 670830016734205841L;

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
