package com.meituan.passport.pojo;

import android.support.annotation.Keep;

/** The risk-control parameters the server gives for this app. */
@Keep
public class RiskResult {
    public int riskApp;
    public int riskPartner;
    public int riskPlatform;
}
