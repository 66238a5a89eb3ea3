package com.sankuai.waimai.kit.share;

/**
 * 分享与微信相关的常量
 */
public final class ShareConstant {
    /** 本 App 在微信开放平台的 appid；这份构建没有登记，留空 */
    public static final String WX_APP_ID = "";

    private ShareConstant() {
    }
}
