package com.meituan.passport.mtui.oauth;

import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.pojo.OAuthItem;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;

/** The third-party log-ins the log-in page offers, and the mobile the carrier knows. */
public enum OAuthCenter {
    INSTANCE;

    /** The masked mobile of the carrier's one-tap log-in, when it gave one. */
    public String phoneNumber;

    public enum OAuthType {
        WEIXIN("weixin"), QQ("tencent"), CHINA_MOBILE("china_mobile"), OTHER("");

        public final String type;

        OAuthType(String type) {
            this.type = type;
        }

        public static OAuthType fromType(String type) {
            for (OAuthType value : values()) {
                if (value.type.equals(type)) {
                    return value;
                }
            }
            return OTHER;
        }
    }

    public List<OAuthItem> getOAuthItems() {
        List<OAuthItem> items = new ArrayList<>();
        items.add(new OAuthItem(OAuthType.WEIXIN.type, "微信", R.drawable.passport_ic_wechat));
        items.add(new OAuthItem(OAuthType.QQ.type, "QQ", R.drawable.passport_ic_qq));
        if (PluginManager.getInstance().getChinaMobilePlugin() != null) {
            items.add(new OAuthItem(OAuthType.CHINA_MOBILE.type, "本机号码", R.drawable.passport_ic_china_mobile));
        }
        return items;
    }
}
