package com.meituan.passport.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.IntentFilter;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.PassportTestBase;
import com.meituan.passport.UserCenter;
import com.sankuai.meituan.flashbuy.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Once the privacy policy was seen (its dialog closed), the log-in page offers the account another app of the
 * maker is logged in with; picking it logs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class SSOLoginTest extends PassportTestBase {

    @Test
    public void logsInWithTheAccountOfAnotherApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.example.other", "com.example.other.SSOService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.meituan.android.intent.action.remotessoservice"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IRemoteSSOService.Stub() {
            @Override
            public SSOInfo getSSOInfo() {
                SSOInfo info = new SSOInfo();
                info.id = 7;
                info.token = "sso-tok";
                info.username = "zhang";
                info.mobile = "139****0000";
                return info;
            }
        });
        // The first log-in page shows the privacy policy; once it is read, the next one offers the account.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DialogFragment policy = (DialogFragment) first.getSupportFragmentManager().findFragmentById(R.id.activity_container)
                .getChildFragmentManager().findFragmentByTag("policy");
        ((AlertDialog) policy.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(first.getSupportFragmentManager().findFragmentByTag("sso"));
        first.finish();
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("sso") != null;
            }
        });
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sso");
        dialog.getView().findViewById(R.id.passport_sso_login).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("tok-share", UserCenter.getInstance(activity).getUser().token);
        boolean asked = false;
        for (String request : server.requests()) {
            asked |= request.contains("token=sso-tok");
        }
        assertTrue(server.requests().toString(), asked);
    }
}
