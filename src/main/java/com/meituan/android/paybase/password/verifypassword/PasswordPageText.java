package com.meituan.android.paybase.password.verifypassword;

import java.io.Serializable;

/** The texts of a password page. */
public class PasswordPageText implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pageTitle;
    private String pageTip;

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
}
