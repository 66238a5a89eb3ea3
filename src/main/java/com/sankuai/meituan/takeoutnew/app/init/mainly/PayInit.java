package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.meituan.android.cashier.CashierInit;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.login.LoginStatusListener;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.config.ContextConfigInitializer;
import com.meituan.android.paycommon.lib.config.LoginStateListener;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.net.NetConstants;

/**
 * 主要任务：支付。支付模块取应用的 context、API 主机（NetConstants 的主机设置）和当前用户，登录状态变化时告诉支付模块；收银台模块初始化。
 */
public final class PayInit extends AbsInit {

    @Override
    public final void init(Application application) {
        ContextConfigInitializer initializer = new ContextConfigInitializer(application);
        initializer.initialize();
        PayBaseConfig.setInitializer(initializer);
        ConfigManager.setConfig(new PayConfig() {
            @Override
            public String getBaseUrl() {
                return NetConstants.hostProvider.getHost(NetConstants.getInstance().hostKey);
            }

            @Override
            public String getUserId() {
                UserManager user = UserManager.getInstance();
                return user.isLogin() ? String.valueOf(user.getUserId()) : "";
            }

            @Override
            public String getUserToken() {
                return UserManager.getInstance().getToken();
            }
        });
        final LoginStatusListener loginStatus = LoginStateListener.getInstance();
        loginStatus.onLoginStatusChanged(UserManager.getInstance().isLogin());
        UserManager.getInstance().addLoginListener(new LoginListener() {
            @Override
            public void onLoginChanged(LoginEvent event) {
                loginStatus.onLoginStatusChanged(event == LoginEvent.LOGIN);
            }
        });
        new CashierInit().init(application);
    }

    @Override
    public final String tag() {
        return "PayInit";
    }
}
