package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * What is still to repay on the credit product.
 */
@JsonBean
public class RepayHelp implements Serializable {

    private static final long serialVersionUID = 561119008669491401L;

    private String content;

    public String getContent() {
        return content;
    }
}
