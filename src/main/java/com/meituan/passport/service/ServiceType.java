package com.meituan.passport.service;

/** The kinds of passport request a page can ask PassportServices for. */
public enum ServiceType {
    TYPE_REQUESTCODE,
    TYPE_DYNAMIC_LOGIN,
    TYPE_ACCOUNT_LOGIN,
    TYPE_OAUTH_LOGIN,
    TYPE_SSO_LOGIN,
    TYPE_BIND_PHONE,
    TYPE_BP_SEND_SMS_CODE,
    TYPE_BIND_OAUTH,
    TYPE_UNBIND_OAUTH,
    TYPE_MODIFY_USER_NAME,
    TYPE_MODIFY_PASSWORD,
    TYPE_RP_RISK_CHECK,
    TYPE_RP_CHECK_NEW_MOBILE,
    TYPE_CHECK_USER_NAME,
    TYPE_RISK_PARAM
}
