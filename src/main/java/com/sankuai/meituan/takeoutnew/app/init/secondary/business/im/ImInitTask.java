package com.sankuai.meituan.takeoutnew.app.init.secondary.business.im;

import android.app.Application;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.android.customerservice.channel.voip.VoIPCallManager;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.imbase.utils.AppInfoUtils;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.xm.imui.IMUIFacade;
import com.sankuai.xm.network.setting.NetworkEnv;
import com.sankuai.xm.network.setting.NetworkSetting;

/**
 * 次级任务：IM。聊天 SDK 连到应用的服务器，登录后用用户的 token 连接；客服电话的状态广播（网页发出）交给 VoIPCallManager。
 */
public final class ImInitTask extends AbsInit {

    @Override
    public final void init(Application application) {
        NetworkSetting.getInstance().host = NetConstants.hostProvider.getHost(NetConstants.getInstance().hostKey);
        IMUIFacade.getInstance().init(application, AppInfoUtils.getSdkAppId(), (short) 1, "", NetworkEnv.ENV_RELEASE);
        LocalBroadcastManager.getInstance(application).registerReceiver(VoIPCallManager.getInstance().callStatusReceiver,
                new IntentFilter("csc:csc_voip_status"));
        UserManager.getInstance().addLoginListener(new LoginListener() {
            @Override
            public void onLoginChanged(LoginEvent event) {
                if (event == LoginEvent.LOGIN) {
                    setToken();
                }
            }
        });
        if (UserManager.getInstance().isLogin()) {
            setToken();
        }
    }

    private static void setToken() {
        UserManager user = UserManager.getInstance();
        IMUIFacade.getInstance().setToken(String.valueOf(user.getUserId()), user.getToken());
    }

    @Override
    public final String tag() {
        return "ImInitTask";
    }
}
