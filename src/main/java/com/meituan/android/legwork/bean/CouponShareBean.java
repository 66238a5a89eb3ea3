package com.meituan.android.legwork.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

/**
 * 订单完成后的分享券信息，服务器返回。shareType：1 普通券（分享链接），2 拼手气券（分享小程序）。
 */
@Keep
public class CouponShareBean {
    public int shareType;
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String shareIcon;
    public String miniProgramId;
    public String miniProgramPath;
    /** 是否可以分享到朋友圈 */
    public boolean shareMoments;
    public String sharePopMainText;
    public String sharePopAssiText;
    public String sharePopButtonText;
    public String sharePopIcon;

    public boolean isNormalCoupon() {
        return shareType == 1;
    }

    public boolean isLuckyCoupon() {
        return shareType == 2;
    }

    /** 有可分享的券 */
    public boolean isCoupon() {
        return isNormalCoupon() || isLuckyCoupon();
    }

    public boolean canShareMoments() {
        return shareMoments;
    }

    public String getMiniProgramPath() {
        return TextUtils.isEmpty(miniProgramPath) ? shareUrl : miniProgramPath;
    }
}
