package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.passport.country.SelectCountryCodeActivity;
import com.meituan.passport.mtui.login.fragment.DynamicAccountLoginFragment;
import com.meituan.passport.pojo.CountryCodeCategory;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.functions.Action1;

/** The log-in page logs the user in with an SMS code; the app hears the log-in. Its country code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends PassportTestBase {

    private static Fragment page(Activity activity) {
        return ((LoginActivity) activity).getSupportFragmentManager().findFragmentById(R.id.activity_container);
    }

    @Test
    public void logsInWithTheSmsCode() throws Exception {
        final List<UserCenter.LoginEvent> events = new ArrayList<>();
        UserCenter.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).loginEventObservable()
                .subscribe(new Action1<UserCenter.LoginEvent>() {
                    @Override
                    public void call(UserCenter.LoginEvent event) {
                        events.add(event);
                    }
                });
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent("com.meituan.android.intent.action.login")).setup();
        final LoginActivity activity = controller.get();
        // The privacy policy shows on the first log-in page
        assertTrue(page(activity).getChildFragmentManager().findFragmentByTag("policy") != null);
        ((TextView) activity.findViewById(R.id.passport_mobile_phone)).setText("13800138000");
        activity.findViewById(R.id.passport_mobile_next).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(activity) instanceof DynamicAccountLoginFragment;
            }
        });
        assertTrue(page(activity) instanceof DynamicAccountLoginFragment);
        assertEquals("验证码已发送至 +86 138****8000",
                ((TextView) activity.findViewById(R.id.passport_code_sent)).getText().toString());

        ((TextView) activity.findViewById(R.id.passport_dynamic_code)).setText("123456");
        activity.findViewById(R.id.passport_dynamic_login_button).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertTrue(activity.isFinishing());
        User user = UserCenter.getInstance(activity).getUser();
        assertEquals("tok-1001", user.token);
        assertEquals(UserCenter.LoginEvent.Type.LOGIN, events.get(events.size() - 1).type);
        assertEquals(1001, com.sankuai.waimai.platform.domain.manager.user.UserManager.getInstance().getUserId());
        String request = sent("POST /passport/v1/account/mobile/login");
        assertTrue(server.requests().toString(), request.contains("smscode=123456") && request.contains("requestCode=rc-1"));
    }

    @Test
    public void aFourDigitCodeLogsInWhenTheAppAsksForFour() throws Exception {
        PassportConfig.setCodeLengthOverride(4);
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent("com.meituan.android.intent.action.login")).setup().get();
        ((TextView) activity.findViewById(R.id.passport_mobile_phone)).setText("13800138000");
        activity.findViewById(R.id.passport_mobile_next).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(activity) instanceof DynamicAccountLoginFragment;
            }
        });
        ((TextView) activity.findViewById(R.id.passport_dynamic_code)).setText("1234");
        assertTrue(activity.findViewById(R.id.passport_dynamic_login_button).isEnabled());
    }

    @Test
    public void anSmsCodeThatAsksForARiskCheckGoesOnWithTheCheck() throws Exception {
        serve("/api/h-risk");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent("com.meituan.android.intent.action.login")).setup().get();
        ((TextView) activity.findViewById(R.id.passport_mobile_phone)).setText("13800138000");
        activity.findViewById(R.id.passport_mobile_next).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(activity) instanceof DynamicAccountLoginFragment;
            }
        });
        assertEquals("验证码已发送至 +86 138****8000",
                ((TextView) activity.findViewById(R.id.passport_code_sent)).getText().toString());
        assertTrue(server.requests().toString(), sent("POST /passport/v1/yoda/pagedata").contains("requestCode=rc-risk"));
    }

    /** An SMS log-in answered "account locked" shows the lock dialog; the unlock page's answer logs the user in. */
    @Test
    public void aLockedAccountIsUnlockedOnItsPageAndLoggedIn() throws Exception {
        LoginActivity activity = openUnlockPage();
        answerUnlockPage(activity, "https://passport.example/unfreeze?status=0&token=vt-1");
        awaitShareLogin(activity, "token=vt-1");
    }

    /** An unlock page that asks for a new password shows the reset dialog; the new password unlocks and logs in. */
    @Test
    public void aLockedAccountSetsANewPasswordAndLogsIn() throws Exception {
        final LoginActivity activity = openUnlockPage();
        answerUnlockPage(activity, "https://passport.example/unlock?method=unlock&status=0&code=c-1");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("resetPassword") != null;
            }
        });
        android.view.View reset = activity.getSupportFragmentManager().findFragmentByTag("resetPassword").getView();
        ((TextView) reset.findViewById(R.id.password)).setText("newsecret1");
        ((TextView) reset.findViewById(R.id.confirm_password)).setText("newsecret1");
        reset.findViewById(R.id.submit).performClick();
        awaitShareLogin(activity, "token=tok-reset");
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /passport/v1/account/unlockpassword")
                && server.requests().toString().contains("code=c-1"));
    }

    /** Logs in by SMS code as an account the server answers locked, and taps the lock dialog's unlock button. */
    private LoginActivity openUnlockPage() throws Exception {
        serve("/api/h-lock");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent("com.meituan.android.intent.action.login")).setup().get();
        ((TextView) activity.findViewById(R.id.passport_mobile_phone)).setText("13800138000");
        activity.findViewById(R.id.passport_mobile_next).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(activity) instanceof DynamicAccountLoginFragment;
            }
        });
        ((TextView) activity.findViewById(R.id.passport_dynamic_code)).setText("123456");
        activity.findViewById(R.id.passport_dynamic_login_button).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("userlock") != null;
            }
        });
        android.app.Dialog lock = ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userlock")).getDialog();
        ((android.support.v7.app.AlertDialog) lock).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("unlock") != null;
            }
        });
        return activity;
    }

    /** The unlock page's web view goes to the url, as the page does when the user is done. */
    private static void answerUnlockPage(LoginActivity activity, String url) {
        UserUnlockFragment unlock = (UserUnlockFragment) activity.getSupportFragmentManager().findFragmentByTag("unlock");
        android.webkit.WebView web = (android.webkit.WebView) unlock.getView().findViewById(R.id.webview);
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private void awaitShareLogin(final LoginActivity activity, String token) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserCenter.getInstance(activity).isLogin();
            }
        });
        assertEquals("tok-share", UserCenter.getInstance(activity).getUser().token);
        assertTrue(server.requests().toString(), sent("POST /passport/v1/account/sharelogin").contains(token));
    }

    /** A log-in with a weak password offers to change it; the account security page sets the new one. */
    @Test
    public void aWeakPasswordIsChangedOnTheSecurityPage() throws Exception {
        serve("/api/h-weak");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.passport_account_login).performClick();
        shadowIdle();
        ((TextView) activity.findViewById(R.id.passport_mobile_phone)).setText("13800138000");
        ((TextView) activity.findViewById(R.id.passport_password)).setText("secret123");
        activity.findViewById(R.id.passport_account_login_button).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("weakpassword") != null;
            }
        });
        android.app.Dialog weak = ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("weakpassword")).getDialog();
        ((android.support.v7.app.AlertDialog) weak).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent modify = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        final com.meituan.passport.addifun.security.ModifyPasswordActivity security = Robolectric.buildActivity(
                com.meituan.passport.addifun.security.ModifyPasswordActivity.class, modify).setup().get();
        ((TextView) security.findViewById(R.id.old_password)).setText("secret123");
        ((TextView) security.findViewById(R.id.new_password)).setText("Stronger#2026");
        security.findViewById(R.id.submit).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return security.isFinishing();
            }
        });
        assertEquals("tok-strong", UserCenter.getInstance(activity).getUser().token);
        assertTrue(server.requests().toString(), !sent("POST /passport/v1/user/modifypassword").isEmpty());
    }

    @Test
    public void showsAWrongPasswordUnderTheInput() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.passport_account_login).performClick();
        shadowIdle();
        ((TextView) activity.findViewById(R.id.passport_mobile_phone)).setText("13800138000");
        ((TextView) activity.findViewById(R.id.passport_password)).setText("secret123");
        activity.findViewById(R.id.passport_account_login_button).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) activity.findViewById(R.id.passport_account_tips)).length() > 0;
            }
        });
        assertEquals("密码错误", ((TextView) activity.findViewById(R.id.passport_account_tips)).getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(UserCenter.getInstance(activity).isLogin());
    }

    @Test
    public void aThirdPartyLogInThatCannotBeHadSaysSo() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.passport_other_container).findViewWithTag("weixin").performClick();
        shadowIdle();
        TextView message = (TextView) activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("微信登录暂不可用", message.getText().toString());
    }

    @Test
    public void aCountryPickedOnTheCountryPageReachesTheMobile() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        activity.findViewById(R.id.passport_country).performClick();
        Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        SelectCountryCodeActivity picker = Robolectric.buildActivity(SelectCountryCodeActivity.class, opened).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.passport_ccc_list_view);
        View row = list.getAdapter().getView(1, null, list);
        list.performItemClick(row, 1, 1);
        assertTrue(picker.isFinishing());
        controller.pause().resume();
        assertEquals(((CountryCodeCategory.CountryAndCode) row.getTag()).code,
                ((TextView) activity.findViewById(R.id.passport_country_code)).getText().toString());
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
