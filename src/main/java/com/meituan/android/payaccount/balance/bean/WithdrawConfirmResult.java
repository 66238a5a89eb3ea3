/*
 * Holds the result of a withdrawal confirmation, filled from JSON by Gson, and turns it into the
 * settings for an SMS verification page. Four fields are read from snake_case keys through
 * @SerializedName. The fifth, resultUrl, has no annotation, so under Gson's default naming it
 * matches the key "resultUrl" exactly. getVerifySmsPageConfig copies the SMS links and the title
 * and builds the tip from the phone number. Both non-trivial methods first ask PatchProxy whether
 * a hot-fix redirect is installed on changeQuickRedirect, and if one is, they return its result
 * instead of running their own body.
 */
package com.meituan.android.payaccount.balance.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.io.Serializable;

@JsonBean
public class WithdrawConfirmResult implements Serializable {
    /**
     * Static hook that PatchProxy consults at the top of each patchable method; the normal body
     * runs when no redirect is active for that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -3724381624541506656L;

    /**
     * Not annotated, unlike the other fields, so its JSON key is the field name itself rather than
     * a snake_case form.
     */
    private String resultUrl;

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("smscode_url")
    private String smscodeUrl; // 短信验证码获取链接

    @SerializedName("submit_url")
    private String submitUrl;  // 短信验证码提交链接

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSmscodeUrl() {
        return smscodeUrl;
    }

    public void setSmscodeUrl(String smscodeUrl) {
        this.smscodeUrl = smscodeUrl;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    /**
     * Builds a new config on every call, so changing the returned object never touches this
     * result. The context is used only to load the tip resource.
     */
    public WithdrawVerifySmsPageConfig getVerifySmsPageConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this,
                com.meituan.android.payaccount.balance.bean.WithdrawConfirmResult.changeQuickRedirect,
                false, "", 4611686018427387904L)) {
            return (WithdrawVerifySmsPageConfig) PatchProxy.accessDispatch(new Object[]{context},
                    this, com.meituan.android.payaccount.balance.bean.WithdrawConfirmResult.changeQuickRedirect, false,
                    "");
        }
        WithdrawVerifySmsPageConfig withdrawVerifySmsPageConfig = new WithdrawVerifySmsPageConfig();
        withdrawVerifySmsPageConfig.setSmscodeUrl(this.smscodeUrl);
        withdrawVerifySmsPageConfig.setSubmitUrl(this.submitUrl);
        withdrawVerifySmsPageConfig.setPageTitle(this.pageTitle);
        // The tip resource is used as a format string, with the mobile number as its only
        // argument; String.format ignores the argument if the string has no specifier.
        withdrawVerifySmsPageConfig.setPageTip(String.format(context.getString(R.string.payaccount_withdraw_verify_sms_tip), this.mobile));
        return withdrawVerifySmsPageConfig;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this,
                com.meituan.android.payaccount.balance.bean.WithdrawConfirmResult.changeQuickRedirect,
                false,
                "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this,
                    com.meituan.android.payaccount.balance.bean.WithdrawConfirmResult.changeQuickRedirect,
                    false, "");
        }
        // Prints all five fields; a null field shows as the text null.
        return "WithdrawConfirmResult{" +
                "resultUrl='" + this.resultUrl + '\'' +
                ", pageTitle='" + this.pageTitle + '\'' +
                ", mobile='" + this.mobile + '\'' +
                ", smscodeUrl='" + this.smscodeUrl + '\'' +
                ", submitUrl='" + this.submitUrl + '\'' +
                '}';
    }
}
