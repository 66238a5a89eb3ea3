package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A display line for the pay-later credit product.
 */
@JsonBean
public class QdbDisplayData implements Serializable {

    private static final long serialVersionUID = 168934496555827433L;

    private String content;

    public String getContent() {
        return content;
    }
}
