package com.meituan.passport.addifun.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.meituan.passport.PassportTestBase;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.flashbuy.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The logged-in user changes the user name; the kept user takes the new one. */
@RunWith(RobolectricTestRunner.class)
public class ModifyUserNameActivityTest extends PassportTestBase {

    @Test
    public void savesTheNewUserName() throws Exception {
        User user = new User();
        user.id = 1001;
        user.token = "tok-1001";
        user.username = "flashbuy";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).login(user, 100);
        final ModifyUserNameActivity activity = Robolectric.buildActivity(ModifyUserNameActivity.class).setup().get();
        assertEquals("flashbuy", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        ((TextView) activity.findViewById(R.id.user_name)).setText("newname");
        activity.findViewById(R.id.submit).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("newname", UserCenter.getInstance(activity).getUser().username);
        // late requests of pages other tests opened may reach this server too
        boolean saved = false;
        for (String request : server.requests()) {
            saved |= request.contains("token=tok-1001") && request.contains("username=newname");
        }
        assertTrue(server.requests().toString(), saved);
    }
}
