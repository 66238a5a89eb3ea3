/*
 * Provides a screen that either sets a first password or changes the current one for the logged-in
 * user. The mode comes from isSettingPassword, true when the stored user has hasPassword == 0. In
 * setting mode the two fields hold the new password and its repeat, which are compared on the
 * device before sending. In change mode they hold the old and the new password. A submit click
 * builds a PasswordRequest, runs the modify-password service with this activity as result
 * converter, and accept then writes the new token and password levels back into UserCenter before
 * closing the page.
 */
package com.meituan.passport.addifun.security;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.PassportServices;
import com.meituan.passport.UserCenter;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.PasswordRequest;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportClearTextView;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.PassportPasswordEye;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class ModifyPasswordActivity extends BaseActivity implements ValueConsumer {

    public static ChangeQuickRedirect patchRedirect;

    private PassportEditText oldPasswordView;

    private PassportEditText newPasswordView;

    protected UserCenter userCenter;

    private PasswordRequest modifyRequest;

    private ServiceTaskContract<PasswordRequest, User> modifyService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "90bb206444245df008fae31c2df8f2ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "90bb206444245df008fae31c2df8f2ee");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_user_modify);
        // finish() only schedules the close, so initViews below still runs when the user is not
        // logged in.
        userCenter = UserCenter.getInstance(this);
        if (!userCenter.isLogin()) {
            finish();
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d9684ee4b549693723c2c70eee8ec0f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d9684ee4b549693723c2c70eee8ec0f6");
            return;
        }
        // The action bar setup reads userCenter, which onCreate assigns before calling initViews.
        setupActionBar();

        oldPasswordView = (PassportEditText) findViewById(R.id.old_password);
        TextView oldTitle = (TextView) findViewById(R.id.current_password_title);
        FragmentUtils.setHintText(oldPasswordView, getString(R.string.passport_enter_old_password), 15);
        PassportPasswordEye oldLook = (PassportPasswordEye) findViewById(R.id.password_old_eye_img);
        oldLook.setPasswordVisible(false);
        oldLook.setControlerView(oldPasswordView);
        // Both fields get their own LengthLimitWatcher, so each one is capped at 32 characters on
        // its own.
        watchLength(oldPasswordView);

        PassportClearTextView oldClear = (PassportClearTextView) findViewById(R.id.password_modify_clean);
        oldClear.setControlerView(oldPasswordView);

        newPasswordView = (PassportEditText) findViewById(R.id.new_password);
        TextView newTitle = (TextView) findViewById(R.id.new_password_title);
        FragmentUtils.setHintText(newPasswordView, getString(R.string.passport_enter_new_password), 15);
        PassportPasswordEye newLook = (PassportPasswordEye) findViewById(R.id.password_new_eye_img);
        newLook.setPasswordVisible(false);
        newLook.setControlerView(newPasswordView);
        // In change mode only the new-password field gets the value 8. Setting mode also applies
        // it to the first field further down, because that field then holds a new password too.
        newPasswordView.setEnableLength(8);
        watchLength(newPasswordView);

        PassportClearTextView newClear = (PassportClearTextView) findViewById(R.id.password_modify_new_clean);
        newClear.setControlerView(newPasswordView);
        // Setting mode relabels the same two fields as "password" and "password again", widens
        // both titles to 70dp and shows the extra tips view. The layout params are checked for
        // null before the width is set.
        if (isSettingPassword()) {
            oldTitle.setText(R.string.passport_user_password);
            if(oldTitle.getLayoutParams()!=null){
                oldTitle.getLayoutParams().width = FragmentUtils.dp2px(this, 70.0F);
            }
            FragmentUtils.setHintText(oldPasswordView, getString(R.string.passport_modify_password_enter_password), 15);
            newTitle.setText(R.string.passport_user_password_new_again);
            if(newTitle.getLayoutParams()!=null){
                newTitle.getLayoutParams().width = FragmentUtils.dp2px(this, 70.0F);
            }
            FragmentUtils.setHintText(newPasswordView, getString(R.string.passport_modify_password_enter_password_again), 15);
            findViewById(R.id.dynamic_password_tips).setVisibility(View.VISIBLE);
            oldPasswordView.setEnableLength(8);
        }

        PassportButton submit = (PassportButton) findViewById(R.id.submit);
        // The button is tied to both fields, one after the other.
        submit.bindEditText(oldPasswordView);
        submit.bindEditText(newPasswordView);
        submit.setClickAction(new ClickAction() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "0246a1679f726a730d2e64b3614058af", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "0246a1679f726a730d2e64b3614058af");
                    return;
                }
                FragmentUtils.hideKeyboard(ModifyPasswordActivity.this);
                // The request must be built before the mismatch check, because isPasswordMismatch
                // reads modifyRequest. On a first click it would still be null.
                buildModifyRequest();
                // A mismatch stops here with a snackbar, and no network call is made.
                if (isPasswordMismatch()) {
                    ToastUtils.makeActivitySnackbar(ModifyPasswordActivity.this, R.string.passport_modify_password_different_password).show();
                    return;
                }
                submitModify();
            }
        });
    }

    @Override
    public final void applyTheme() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "10f1a8b5671a04f33f6037dd6e69fbf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "10f1a8b5671a04f33f6037dd6e69fbf8");
            return;
        }
        setTheme(R.style.LoginTheme);
    }

    private void setupActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aaed75c9a753e4c3d9058bed64193fcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aaed75c9a753e4c3d9058bed64193fcb");
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.passport_modify_password_toolbar_background));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView actionBarTitle = (TextView) toolbar.findViewById(R.id.title_text);
        actionBarTitle.getPaint().setFakeBoldText(true);
        // This is the same hasPassword == 0 test as isSettingPassword, so the title and the field
        // labels always agree on the mode.
        if (userCenter.getUser() != null && userCenter.getUser().hasPassword == 0) {
            actionBarTitle.setText(R.string.passport_user_password_set_title);
        } else {
            actionBarTitle.setText(R.string.passport_user_password_modify_title);
        }

        // 修改返回按键
        TextView close = (TextView) findViewById(R.id.close_button);
        close.setBackgroundResource(R.drawable.passport_actionbar_back);
        // The back arrow is tinted with the theme colour. Clicks go to the surrounding close
        // layout, not to the arrow view itself.
        int themeColor = FragmentUtils.getThemeColor(this);
        ViewCompat.setBackgroundTintList(close, ColorStateList.valueOf(themeColor));
        toolbar.findViewById(R.id.close_button_layout).setOnClickListener(BackClickListener.create(this));
    }


    private void watchLength(PassportEditText edit) {
        if (PatchProxy.isSupport(new Object[]{edit}, this, patchRedirect, false, "a56e093e46350998cd30b98411ec8a49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{edit}, this, patchRedirect, false, "a56e093e46350998cd30b98411ec8a49");
            return;
        }
        // A new watcher is made for each field, because the watcher keeps the field it trims.
        edit.addTextChangedListener(new LengthLimitWatcher(edit));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "1733d8c817268b5546b5b7c24422fc63", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "1733d8c817268b5546b5b7c24422fc63");
        }
        switch (item.getItemId()) {
            // The toolbar home item acts like the system back key. Every other item goes to the
            // base class.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private boolean isSettingPassword() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f0d2d98fa95aa544aacedde6bea2d982", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f0d2d98fa95aa544aacedde6bea2d982");
        }
        // A missing user counts as change mode, not setting mode.
        return userCenter.getUser() != null && userCenter.getUser().hasPassword == 0;
    }

    private void buildModifyRequest() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7890f6c2d4150bd09267c8ab46e99e3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7890f6c2d4150bd09267c8ab46e99e3d");
            return;
        }
        // A new request is made on every submit, so values from an earlier attempt never carry
        // over.
        modifyRequest = new PasswordRequest();
        if (isSettingPassword()) {
            // When setting a first password there is no current password, so confirmPassword wraps
            // an empty string. The first field gives the password and the second gives the repeat.
            modifyRequest.confirmPassword = ClickActionHelper.wrap("");
            modifyRequest.password = ClickActionHelper.wrap(oldPasswordView.getParamAction());
            modifyRequest.repeatPassword = ClickActionHelper.wrap(newPasswordView.getParamAction());
        } else {
            // In change mode the first field is the current password, sent as confirmPassword.
            // repeatPassword is the same wrapped object as password, because the screen has no
            // second new-password field.
            modifyRequest.confirmPassword = ClickActionHelper.wrap(oldPasswordView.getParamAction());
            modifyRequest.password = ClickActionHelper.wrap(newPasswordView.getParamAction());
            modifyRequest.repeatPassword = modifyRequest.password;
        }
    }


    private boolean isPasswordMismatch() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c4effdf79bf944a25597f84839014124", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c4effdf79bf944a25597f84839014124");
        }
        // Only setting mode compares the two entries. Change mode skips the comparison and sends
        // the request.
        return isSettingPassword() && !modifyRequest.isPasswordMatch();
    }

    private void submitModify() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5e1a63e49db02cd9a7ad42bddfa8e294", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5e1a63e49db02cd9a7ad42bddfa8e294");
            return;
        }
        // A new service is created for each submit. Passing this as result converter makes accept
        // below receive the service's result.
        modifyService = PassportServices.getInstance().createService(ServiceType.TYPE_MODIFY_PASSWORD);
        modifyService.setResultConverter(this);
        modifyService.setRequest(modifyRequest);
        modifyService.setActivity(this);
        modifyService.execute();
    }

    @Override
    public final void accept(Object o) {
        // The cast happens before the redirect check, so the redirect gets the value already typed
        // as User.
        User user = (User) o;
        if (PatchProxy.isSupport(new Object[]{user}, this, patchRedirect, false, "8ed9a2ebe6fd4c1b586908dd706deaf5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, patchRedirect, false, "8ed9a2ebe6fd4c1b586908dd706deaf5");
            return;
        }
        // Results that arrive after the screen began closing, or after the user logged out, are
        // dropped without touching UserCenter.
        if (isFinishing()) {
            return;
        }
        if (userCenter.getUser() == null) {//未登录状态
            return;
        }
        if (user != null) {
            // The message is chosen before hasPassword is set to 1 below. If getUser returns the
            // same object that gets changed, checking afterwards would always show the update
            // message.
            if (isSettingPassword()) {
                ToastUtils.makeActivitySnackbar(this, R.string.passport_user_info_modify_set_success).show();
            } else {
                ToastUtils.makeActivitySnackbar(this, R.string.passport_user_info_modify_update_success).show();
            }
            //更新user中部分信息
            User loginUser = userCenter.getUser();
            // Only the token, the password flags and the levels are copied from the response. All
            // other fields of the stored user are kept and saved back through updateUser.
            loginUser.token = user.token;
            //有密码了
            loginUser.hasPassword = 1;
            loginUser.passwordLevel = user.passwordLevel;
            loginUser.safetyLevel = user.safetyLevel;
            userCenter.updateUser(loginUser);
        }
        // The page closes even when the service gives a null user.
        closePage();
    }

    /**
     * Caps a password field at 32 characters. The class is an inner class so it can show the
     * warning snackbar on this activity.
     */
    public final class LengthLimitWatcher implements TextWatcher {
        public static ChangeQuickRedirect patchRedirect;

        private PassportEditText editText;

        public LengthLimitWatcher(PassportEditText editText){
            if (PatchProxy.isSupport(new Object[]{ModifyPasswordActivity.this, editText}, this, patchRedirect, false, "7c3fdff56d8ed2c4362a3db728271566", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{ModifyPasswordActivity.this, editText}, this, patchRedirect, false, "7c3fdff56d8ed2c4362a3db728271566");
                return;
            }
            this.editText = editText;
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (PatchProxy.isSupport(new Object[]{charSequence, start, before, count}, this, patchRedirect, false, "0e2d4281a6347dcd07c4ff0c37f6229a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{charSequence, start, before, count}, this, patchRedirect, false, "0e2d4281a6347dcd07c4ff0c37f6229a");
                return;
            }
            // For example, pasting 40 characters shows the warning, keeps characters 0 to 31, and
            // puts the cursor at 32, the end of the text.
            if (charSequence.length() > 32) {
                ToastUtils.makeActivitySnackbar(ModifyPasswordActivity.this, R.string.passport_tips_password_exceed_length).show();
                CharSequence limitContent = charSequence.subSequence(0, 32);
                // The watcher removes itself before setText, because setText fires onTextChanged
                // again. The listener is added back afterwards so later typing is still capped.
                editText.removeTextChangedListener(this);
                editText.setText(limitContent.toString());
                editText.setSelection(32);
                editText.addTextChangedListener(this);
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {

        }
    }
}
