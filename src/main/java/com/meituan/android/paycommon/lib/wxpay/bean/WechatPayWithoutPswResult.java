package com.meituan.android.paycommon.lib.wxpay.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Whether WeChat password-free pay is now on, with the message to show.
 */
@JsonBean
public class WechatPayWithoutPswResult implements Serializable {

    private static final long serialVersionUID = 456989377068162833L;

    private boolean result;
    private String title;
    private String content;

    public boolean isResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
