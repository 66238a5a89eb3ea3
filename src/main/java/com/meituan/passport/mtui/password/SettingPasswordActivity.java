/*
 * Runs a screen where a logged-in user types a password twice and submits it to the
 * modify-password service. The submit click builds a PasswordRequest from both fields through
 * buildModifyRequest. If the two values match, submitPasswordChange runs a service task whose
 * result goes to passwordCallback. That callback patches the cached User in the UserCenter that
 * onCreate stored, then finishes with RESULT_OK. onCreate must set userCenter and initView must
 * bind the two fields before any click, because the static helpers read that state straight off
 * the activity.
 */
package com.meituan.passport.mtui.password;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.passport.UserCenter;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.PassportServices;
import com.meituan.passport.mtui.util.HelpUrlLauncher;
import com.meituan.passport.mtui.widget.PassportToolbar;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.PasswordRequest;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportClearTextView;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.PassportPasswordEye;
import com.sankuai.meituan.flashbuy.R;

public class SettingPasswordActivity extends AppCompatActivity
    {
    private PassportEditText oldPasswordInput;
    private PassportEditText newPasswordInput;
    private UserCenter userCenter;

    /**
     * Result converter handed to the modify-password task; it runs once per task result.
     */
    private ValueConsumer<User> passwordCallback = new ValueConsumer<User>()
    {
        @Override
        public void accept(User user)
        {
            // Stops early if the activity is going away, so no snackbar or result is attempted on
            // a dead screen.
            if (isFinishing())
            {
                return;
            }

            // If the local user logged out meanwhile, there is nothing to patch, and the delayed
            // finish below is also skipped.
            if (getUserCenter(SettingPasswordActivity.this).getUser() == null)
            {
                return;
            }
            // 修改密码成功后需要更新User几个字段

            //本地用户为登录状态，又有返回用户数据
            if (user != null)
            {
                ToastUtils.makeActivitySnackbar(SettingPasswordActivity.this, R.string.passport_user_info_modify_set_success).show();
                User originalUser = getUserCenter(SettingPasswordActivity.this).getUser();
                originalUser.token = user.token;
                // The flag is forced to 1 rather than copied from the response, because a
                // successful call means a password now exists.
                originalUser.hasPassword = 1;
                originalUser.passwordLevel = user.passwordLevel;
                originalUser.safetyLevel = user.safetyLevel;
                // 设置完密码成功后需要更新本地信息userInfo
                getUserCenter(SettingPasswordActivity.this).updateUser(originalUser);
            }

            // The 1000 ms delay keeps the snackbar visible before closing. A null user still
            // reaches this point, so it also finishes with RESULT_OK, just without a snackbar or
            // local update.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // Checked again because a back press during the delay may already have
                    // finished the activity.
                    if (isFinishing())
                    {
                        return;
                    }

                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }, 1000);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        userCenter = UserCenter.getInstance(this);
        // A logged-out user is turned away before any layout is set, so initView never runs and
        // the input fields stay null.
        if (!userCenter.isLogin())
        {
            finish();
            return;
        }

        // The theme is applied before initView's setContentView, so the layout inflates with
        // LoginTheme.
        setTheme(R.style.LoginTheme);

        initView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Analytics.reportView(this, "b_rqt85ws5", "c_16ukroju");
    }

    @TargetApi(17)
    @Override
    public boolean isFinishing()
    {
        // isDestroyed exists only from API 17, so older devices fall back to super.isFinishing
        // alone.
        return super.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed());
    }

    private void initView()
    {
        setContentView(R.layout.passport_activity_set_password);

        initToolbar();

        oldPasswordInput = (PassportEditText) findViewById(R.id.old_password);
        FragmentUtils.setHintText(oldPasswordInput, getString(R.string.passport_register_set_password_input_tips), 18);
        oldPasswordInput.setEnableLength(8);
        PassportPasswordEye old_password_eye = (PassportPasswordEye) findViewById(R.id.password_old_eye_img);
        old_password_eye.setPasswordVisible(false);
        old_password_eye.setControlerView(oldPasswordInput);
        // Caps this field at 32 characters through LengthLimitWatcher.
        addLengthLimit(oldPasswordInput);
        PassportClearTextView password_old_clean = (PassportClearTextView) findViewById(R.id.password_modify_clean);
        password_old_clean.setControlerView(oldPasswordInput);

        newPasswordInput = (PassportEditText) findViewById(R.id.new_password);
        FragmentUtils.setHintText(newPasswordInput, getString(R.string.passport_register_set_password_confirm_tips), 18);
        newPasswordInput.setEnableLength(8);
        PassportPasswordEye new_password_eye = (PassportPasswordEye) findViewById(R.id.password_new_eye_img);
        new_password_eye.setPasswordVisible(false);
        new_password_eye.setControlerView(newPasswordInput);
        addLengthLimit(newPasswordInput);
        PassportClearTextView password_new_clean = (PassportClearTextView) findViewById(R.id.password_modify_new_clean);
        password_new_clean.setControlerView(newPasswordInput);

        PassportButton submit = (PassportButton) findViewById(R.id.submit);
        submit.bindEditText(oldPasswordInput);
        submit.bindEditText(newPasswordInput);
        submit.setClickAction(new ClickAction()
        {
            @Override
            public void onClick(View view)
            {
                FragmentUtils.hideKeyboard(SettingPasswordActivity.this);
                // Reads both fields at click time. On a mismatch only a snackbar is shown and
                // nothing is sent. The click is reported to analytics on both branches.
                PasswordRequest buildModifyRequest = buildModifyRequest(SettingPasswordActivity.this);
                if (!buildModifyRequest.isPasswordMatch())
                {
                    ToastUtils.makeActivitySnackbar(SettingPasswordActivity.this, R.string.passport_modify_password_different_password).show();
                }
                else
                {
                    PasswordRequest determinePassword = buildModifyRequest;
                    submitPasswordChange(SettingPasswordActivity.this, determinePassword);
                }
                Analytics.reportClick(SettingPasswordActivity.this, "b_6dosu8tl", "c_16ukroju");
            }
        });
    }

    private void initToolbar()
    {
        PassportToolbar toolbar = (PassportToolbar) findViewById(R.id.passport_toolbar);
        setSupportActionBar(toolbar);

        // The back arrow and the Help menu text both take the theme colour, so they stay
        // consistent with the rest of the passport UI.
        toolbar.setBackImageColor(FragmentUtils.getThemeColor(this));
        toolbar.setMenuTextColor(FragmentUtils.getThemeColor(this));
        toolbar.addMenuText(R.string.passport_menu_help, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //点击Help菜单后的页面跳转
                HelpUrlLauncher.openHelpPage(SettingPasswordActivity.this);
            }
        });
    }

    private void addLengthLimit(PassportEditText editText)
    {
        editText.addTextChangedListener(new LengthLimitWatcher(editText));
    }

    /**
     * The result converter is set before execute so that the task's outcome reaches
     * passwordCallback. The activity is passed so the task can work with this screen.
     */
    public static void submitPasswordChange(SettingPasswordActivity activity, PasswordRequest request)
    {
        ServiceTaskContract task = PassportServices.getInstance().createService(ServiceType.TYPE_MODIFY_PASSWORD);
        task.setResultConverter(activity.passwordCallback);
        task.setRequest(request);
        task.setActivity(activity);
        task.execute();
    }

    public static PasswordRequest buildModifyRequest(SettingPasswordActivity activity)
    {
        PasswordRequest buildRequest = new PasswordRequest();
        buildRequest.confirmPassword = ClickActionHelper.wrap("");
        // The first field feeds password and the second feeds repeatPassword. The submit handler
        // relies on isPasswordMatch over this request before sending it.
        buildRequest.password = ClickActionHelper.wrap(activity.oldPasswordInput.getParamAction());
        buildRequest.repeatPassword = ClickActionHelper.wrap(activity.newPasswordInput.getParamAction());
        return buildRequest;
    }

    /**
     * Lets the callback reach the UserCenter captured in onCreate instead of looking it up again.
     */
    public static UserCenter getUserCenter(SettingPasswordActivity activity)
    {
        return activity.userCenter;
    }

    @Override
    public void onBackPressed()
    {
        // Returns RESULT_CANCELED so the caller can tell a backed-out screen from the RESULT_OK
        // sent on success.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Trims a bound field back to 32 characters whenever an edit makes it longer, and warns with a
     * snackbar.
     */
    public final class LengthLimitWatcher implements TextWatcher
    {
        private PassportEditText editText;

        public LengthLimitWatcher(PassportEditText editText)
        {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // For example, pasting 40 characters gives s.length() of 40, which is over 32. The
            // text is cut to its first 32 characters.
            if (s.length() > 32)
            {
                ToastUtils.makeActivitySnackbar(SettingPasswordActivity.this, R.string.passport_tips_password_exceed_length).show();
                CharSequence subSequence = s.subSequence(0, 32);
                // The watcher is detached around setText because setText fires onTextChanged
                // again; without this, the handler would re-enter itself mid-change.
                editText.removeTextChangedListener(this);
                editText.setText(subSequence.toString());
                // The text is now exactly 32 long, so this puts the cursor at the end.
                editText.setSelection(32);
                editText.addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }
    }
