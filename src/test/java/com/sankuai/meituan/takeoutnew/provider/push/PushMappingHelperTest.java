package com.sankuai.meituan.takeoutnew.provider.push;

import static org.junit.Assert.assertEquals;

import com.sankuai.meituan.takeoutnew.app.init.mainly.PushServiceInit;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start's push task has the push client follow the user (a log-out is user "-1"). */
@RunWith(RobolectricTestRunner.class)
public class PushMappingHelperTest {

    @Test
    public void thePushClientFollowsTheUser() throws Exception {
        new PushServiceInit().init(RuntimeEnvironment.getApplication());
        // the task registers off the main thread: log in and out until the push client has heard
        String user = null;
        for (int i = 0; i < 200 && !"-1".equals(user); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            UserManager.getInstance().onLogin(5, "token", "me", "100");
            UserManager.getInstance().onLogout();
            user = PushMappingHelper.getInstance().getPushClient().getStoredValue("userID", null);
        }
        assertEquals("-1", user);
    }
}
