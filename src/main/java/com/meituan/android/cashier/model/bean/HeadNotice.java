package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A notice shown above the order.
 */
@JsonBean
public class HeadNotice implements Serializable {

    private static final long serialVersionUID = 213394653201029632L;

    private String content;

    public String getContent() {
        return content;
    }
}
