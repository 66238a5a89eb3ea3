package com.sankuai.xm.imui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sankuai.xm.IMCore;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.network.setting.NetworkEnv;
import com.sankuai.xm.network.setting.NetworkSetting;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Sets the chat up once, as the app does, and logs a user in through the connection stand-in.
 */
public final class ChatTestSupport {
    public static void init(String apiHost) {
        Application app = RuntimeEnvironment.getApplication();
        NetworkSetting.getInstance().host = apiHost;
        if (!IMUIFacade.getInstance().isReady()) {
            IMUIFacade.getInstance().init(app, (short) 10, (short) 1, "test-key", NetworkEnv.ENV_RELEASE);
        }
    }

    public static void login(long uid) throws Exception {
        IMUIFacade.getInstance().setToken(String.valueOf(uid), "token-" + uid);
        waitUntil(() -> IMClient.getInstance().getUid() == uid && IMCore.getInstance().getConnectionClient().isConnected());
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met");
    }
}
