package com.meituan.passport.mtui.retrieve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.meituan.passport.PassportTestBase;
import com.meituan.passport.mtui.retrieve.fragment.CheckSecurityFragment;
import com.meituan.passport.mtui.retrieve.fragment.InputNewPassportFragment;
import com.sankuai.meituan.flashbuy.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password is set anew: the mobile is checked, then the new password is sent. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePassportActivityTest extends PassportTestBase {

    @Test
    public void setsANewPassword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetrievePassportActivity.class)
                .putExtra("phoneNumber", "13800138000").putExtra("countryCode", "86");
        final RetrievePassportActivity activity = Robolectric.buildActivity(RetrievePassportActivity.class, intent).setup().get();
        assertEquals("138 0013 8000", ((TextView) activity.findViewById(R.id.passport_mobile_phone)).getText().toString());
        activity.findViewById(R.id.passport_mobile_next).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(activity) instanceof CheckSecurityFragment;
            }
        });
        activity.findViewById(R.id.passport_check_to_rebind).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(activity) instanceof InputNewPassportFragment;
            }
        });
        ((TextView) activity.findViewById(R.id.input_passport)).setText("newpass123");
        activity.findViewById(R.id.commit).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        String reset = sent("POST /passport/v1/account/resetpassword");
        assertTrue(server.requests().toString(), reset.contains("ticket=tk-9")
                && reset.contains("mobile=13800138000"));
    }

    private static Fragment page(RetrievePassportActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
