package com.meituan.passport.handler.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.PassportTestBase;
import com.meituan.passport.UserUnlockFragment;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.pojo.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.functions.Action1;

/**
 * H6: a log-in answered "account locked" shows the lock dialog; the user unlocks the account on
 * its page, and the log-in goes on with the token the page gave.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginResumeHandlerTest extends PassportTestBase {

    @Test
    public void aLockedAccountIsUnlockedAndLoggedIn() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final List<User> users = new ArrayList<>();
        new LoginResumeHandler(activity, "")
                .handleError(new PassportException("账号已锁定", 403, "{\"username\":\"zhang\"}"), activity)
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        users.add(user);
                    }
                });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("userlock") != null;
            }
        });
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userlock")).getDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("unlock") != null;
            }
        });
        UserUnlockFragment unlock = (UserUnlockFragment) activity.getSupportFragmentManager().findFragmentByTag("unlock");
        assertNotNull(unlock);
        UserUnlockFragment.handleRedirectUrl(unlock, "https://passport.example/unfreeze?status=0&token=vt-1", "zhang");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !users.isEmpty();
            }
        });
        assertEquals("tok-share", users.get(0).token);
        String request = server.requests().get(0);
        assertEquals(true, request.startsWith("POST /passport/v1/account/sharelogin") && request.contains("token=vt-1"));
    }
}
