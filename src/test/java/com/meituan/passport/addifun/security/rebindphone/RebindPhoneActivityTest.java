package com.meituan.passport.addifun.security.rebindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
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
import org.robolectric.android.controller.ActivityController;

/**
 * After the security check, a new mobile is given, its SMS code sent and checked, and the
 * mobile bound to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class RebindPhoneActivityTest extends PassportTestBase {

    @Test
    public void bindsTheNewMobile() throws Exception {
        User user = new User();
        user.id = 1001;
        user.token = "tok-1001";
        user.mobile = "13800138000";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).login(user, 100);
        ActivityController<RebindPhoneActivity> controller = Robolectric.buildActivity(RebindPhoneActivity.class).create().start();
        final RebindPhoneActivity activity = controller.get();
        // the security check passed with ticket rk-1
        activity.showInputMobileFragment("", "", "rk-1");
        controller.resume().visible();
        ((TextView) activity.findViewById(R.id.passport_mobile_phone)).setText("13900139000");
        activity.findViewById(R.id.passport_mobile_next).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(activity) instanceof CheckNewMobileFragment && server.requests().size() == 2;
            }
        });
        assertEquals("验证码已发送至 +86 139****9000", ((TextView) activity.findViewById(R.id.phone_number)).getText().toString());
        ((TextView) ((ViewGroup) activity.findViewById(R.id.verify_layout)).getChildAt(0)).setText("123456");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(activity) instanceof CheckSuccessFragment;
            }
        });
        User bound = UserCenter.getInstance(activity).getUser();
        assertEquals("tok-rebind", bound.token);
        assertEquals("139 0013 9000", bound.mobile);
        String rebind = sent("POST /passport/v1/user/rebindmobile");
        assertTrue(server.requests().toString(), rebind.contains("responseCode=resp-1") && rebind.contains("ticket=rk-1"));
    }

    @Test
    public void tooManyCodesOfferACallToCustomerService() throws Exception {
        serve("/api/h-kf");
        User user = new User();
        user.token = "tok-1001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).login(user, 100);
        ActivityController<RebindPhoneActivity> controller = Robolectric.buildActivity(RebindPhoneActivity.class).create().start();
        final RebindPhoneActivity activity = controller.get();
        activity.showInputMobileFragment("", "", "rk-1");
        controller.resume().visible();
        ((TextView) activity.findViewById(R.id.passport_mobile_phone)).setText("13900139000");
        activity.findViewById(R.id.passport_mobile_next).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("tips") != null;
            }
        });
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tips")).getDialog();
        assertEquals("操作过于频繁，请联系客服", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:10109777", call.getDataString());
    }

    private static Fragment page(RebindPhoneActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
    }
}
