package com.meituan.passport.accountmerge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.PassportTestBase;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.flashbuy.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A log-in whose mobile has other accounts offers to merge them; the merge is asked of the
 * server, and closing the offer logs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountMergeFragmentTest extends PassportTestBase {

    @Test
    public void mergesTheAccountsThenLogsIn() throws Exception {
        // frames come as the test's clock goes on: the offer's points animate until the merge answers,
        // and frames drawn at once would keep each round of the main looper from ending
        ShadowChoreographer.setPaused(true);
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        User user = new User();
        user.id = 1001;
        user.token = "tok-1001";
        user.mobile = "13800138000";
        user.needVerifyUnion = 1;
        AccountMergeUtils.merge(user, activity, 100);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("accountmergefragment") != null;
            }
        });
        final AccountMergeFragment fragment = (AccountMergeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("accountmergefragment");
        fragment.getView().findViewById(R.id.passport_am_update_button).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.returnedFromUnion;
            }
        });
        assertTrue(fragment.updateSuccess);
        assertTrue(server.requests().toString(), !sent("POST /passport/v1/user/unionuser").isEmpty());
        assertEquals(false, UserCenter.getInstance(activity).isLogin());
        fragment.onCloseClick(null);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("tok-1001", UserCenter.getInstance(activity).getUser().token);
    }
}
