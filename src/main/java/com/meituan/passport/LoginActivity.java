package com.meituan.passport;

import android.os.Bundle;
import android.view.View;

import com.meituan.passport.mtui.login.LoginHelper;
import com.meituan.passport.mtui.login.LoginRoutes;
import com.meituan.passport.mtui.model.LoginArgs;
import com.meituan.passport.mtui.oauth.OAuthFragment;
import com.meituan.passport.mtui.widget.PassportToolbar;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.library.Navigation;

/**
 * The log-in page: its first step (an SMS code, a password, or the carrier's one-tap log-in, as
 * LoginHelper says), the third-party log-ins below it. Leaving it without logging in is told to
 * the app as a cancelled log-in.
 */
public class LoginActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View titleBar;

    @Override
    public void applyTheme() {
        setTheme(R.style.LoginTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_login);
        PassportToolbar toolbar = (PassportToolbar) findViewById(R.id.passport_toolbar);
        titleBar = toolbar;
        toolbar.setBackButton(R.drawable.passport_actionbar_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle(R.string.passport_login);
        if (savedInstanceState != null) {
            return;
        }
        LoginHelper helper = LoginHelper.from(this);
        LoginArgs args = new LoginArgs();
        args.phoneNumber = helper.getPhoneNumber();
        args.countryCode = helper.getCountryCode();
        LoginRoutes first;
        switch (helper.getLoginType(false)) {
            case CHINA_MOBILE:
                first = LoginRoutes.ChinaMobile;
                break;
            case ACCOUNT:
                first = LoginRoutes.AccountPassword;
                break;
            default:
                first = LoginRoutes.DynamicAccount;
                break;
        }
        Bundle arguments = args.toBundle();
        if (getIntent().getExtras() != null) {
            arguments.putAll(getIntent().getExtras());
        }
        Navigation.findController(findViewById(R.id.activity_container)).navigate(first.destination, arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.passport_oauth_container, new OAuthFragment()).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && !UserCenter.getInstance(this).isLogin()) {
            UserCenter.getInstance(this).cancelLogin();
        }
    }
}
