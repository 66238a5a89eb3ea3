package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A payment's icon when it can and can't be used.
 */
@JsonBean
public class Icon implements Serializable {

    private static final long serialVersionUID = 17125625168147530L;

    private String enable;
    private String disable;

    public String getEnable() {
        return enable;
    }

    public String getDisable() {
        return disable;
    }
}
