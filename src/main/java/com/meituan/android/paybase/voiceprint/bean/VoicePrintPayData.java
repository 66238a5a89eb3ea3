package com.meituan.android.paybase.voiceprint.bean;

import java.io.Serializable;

/**
 * What the voiceprint check page shows: its title and tip, the text to read, the button's text,
 * and the page it is (6: the pay check, which offers the password instead).
 */
public class VoicePrintPayData implements Serializable {
    private static final long serialVersionUID = 6212870931557203848L;

    private String pageTitle;
    private String pageTip;
    private String readText;
    private String payBtton;
    private int page;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageTip() {
        return pageTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public String getReadText() {
        return readText;
    }

    public void setReadText(String readText) {
        this.readText = readText;
    }

    public String getPayBtton() {
        return payBtton;
    }

    public void setPayBtton(String payBtton) {
        this.payBtton = payBtton;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
