package com.meituan.android.payaccount.balance.bean;

import java.io.Serializable;

/**
 * What the withdrawal's SMS check page shows and where it sends the code: the address that sends
 * the code, the address that takes it, the page's title and its tip.
 */
public class WithdrawVerifySmsPageConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String smscodeUrl;
    private String submitUrl;
    private String pageTitle;
    private String pageTip;

    public void setSmscodeUrl(String smscodeUrl) {
        this.smscodeUrl = smscodeUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }
}
