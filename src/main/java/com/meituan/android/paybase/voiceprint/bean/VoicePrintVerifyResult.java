package com.meituan.android.paybase.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay server's answer to a voiceprint check: the pay token when it passed; else a new text to
 * read and a message.
 */
@JsonBean
public class VoicePrintVerifyResult implements Serializable {
    private static final long serialVersionUID = -4460583718216290871L;

    @SerializedName("pay_token")
    private String payToken;
    @SerializedName("read_text")
    private String readText;
    @SerializedName("msg")
    private String msg;

    public String getPayToken() {
        return payToken;
    }

    public String getReadText() {
        return readText;
    }

    public String getMsg() {
        return msg;
    }
}
