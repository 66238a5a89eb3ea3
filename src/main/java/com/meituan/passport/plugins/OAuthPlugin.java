package com.meituan.passport.plugins;

import android.content.Intent;
import android.text.TextUtils;

import com.meituan.passport.pojo.OAuthResult;

/**
 * Third-party sign-in (WeChat, QQ). Stand-in: no third-party app is on the device, so there is
 * no page to sign in on; a result handed back in an intent (type, token, openid) is read.
 */
public class OAuthPlugin implements PassportPlugin {

    /** The page of the provider that signs the user in, null when it cannot be had. */
    public Intent getOAuthIntent(String type) {
        return null;
    }

    public OAuthResult parseOAuthResult(Intent data) {
        if (data == null || TextUtils.isEmpty(data.getStringExtra("token"))) {
            return null;
        }
        OAuthResult result = new OAuthResult();
        result.type = data.getStringExtra("type");
        result.token = data.getStringExtra("token");
        result.openid = data.getStringExtra("openid");
        return result;
    }
}
