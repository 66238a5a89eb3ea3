package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The voiceprint record page's data (the pay server's answer to the try-verify and record
 * requests): the tips, the two texts to read and the button's text; the agreement to agree to
 * first, if any; the lock message and number when recording is locked; and the state a recording
 * reached (11: the first reading is taken, 12: all are).
 */
@JsonBean
public class RecordPageData implements Serializable {
    private static final long serialVersionUID = -2687315440918127645L;

    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("read_text")
    private String readText;
    @SerializedName("read_text2")
    private String readText2;
    @SerializedName("button_tip")
    private String buttonTip;
    @SerializedName("again_tip")
    private String againTip;
    @SerializedName("agreement")
    private AgreementPageData agreement;
    @SerializedName("lock_msg")
    private String lockMsg;
    @SerializedName("lock_number")
    private String lockNumber;
    @SerializedName("status")
    private int status;

    public String getPageTip() {
        return pageTip;
    }

    public String getReadText() {
        return readText;
    }

    public String getReadText2() {
        return readText2;
    }

    public String getButtonTip() {
        return buttonTip;
    }

    public String getAgainTip() {
        return againTip;
    }

    public AgreementPageData getAgreement() {
        return agreement;
    }

    public String getLockMsg() {
        return lockMsg;
    }

    public String getLockNumber() {
        return lockNumber;
    }

    public int getStatus() {
        return status;
    }
}
