package com.meituan.android.paycommon.lib.wxpay.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The texts of the password-free settings page in one state, and its agreement.
 */
@JsonBean
public class WxNoPassInfo implements Serializable {

    private static final long serialVersionUID = 39013923957928782L;

    private List<String> description;
    private Agreement agreement;

    public List<String> getDescription() {
        return description;
    }

    public Agreement getAgreement() {
        return agreement;
    }
}
