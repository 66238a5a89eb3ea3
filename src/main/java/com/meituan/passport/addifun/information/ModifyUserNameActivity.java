/*
 * Screen for changing the logged-in user's name. onCreate builds the view and fills the input with
 * the current username. It then wires the submit button to a modify-user-name service that takes
 * its parameter from the input. The button's state follows UserNameEnableChecker, a before-click
 * listener hides the keyboard, and UserNameSaveCallback receives the User the service returns.
 * Those helpers read the package-private fields userNameInput, submitButton and userCenter, so
 * onCreate must assign them before the button can be clicked. Each method first lets a registered
 * patch take the call, and the original body is then skipped.
 */
package com.meituan.passport.addifun.information;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.view.MenuItem;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.UserCenter;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.PassportServices;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class ModifyUserNameActivity extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Read by HideKeyboardClickListener when the button is clicked.
     */
    PassportEditText userNameInput;
    /**
     * UserNameSaveCallback uses it as the anchor view for its success snackbar.
     */
    PassportButton submitButton;
    /**
     * Shared with UserNameSaveCallback, which writes the new name back through it.
     */
    UserCenter userCenter;
    /**
     * Sends the name request and hands its User result to the converter set in onCreate.
     */
    private ServiceTaskContract<OAuthRequest<String>, User> requestService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "0d20255865eeb3d497c4ebe3992e4cf6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "0d20255865eeb3d497c4ebe3992e4cf6");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_user_modify_username);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
        userCenter = UserCenter.getInstance(this);
        userNameInput = (PassportEditText) findViewById(R.id.user_name);
        submitButton = (PassportButton) findViewById(R.id.submit);
        // Binding ties the button's enabled state to the input's text, judged by the controller
        // set next.
        submitButton.bindEditText(userNameInput);
        // A new UserNameEnableChecker is used unless a patch supplies the controller.
        userNameInput.setEnableControler(PatchProxy.isSupport(new Object[]{this}, null, UserNameEnableChecker.patchRedirect, true, "26f77deb974ad19506e06e01f4b128ea", 4611686018427387904L)
                ? (PassportEditText.EnableController) PatchProxy.accessDispatch(new Object[]{this}, null, UserNameEnableChecker.patchRedirect, true, "26f77deb974ad19506e06e01f4b128ea")
                : new UserNameEnableChecker(this));
        // getUser is only called once isLogin returns true. A logged-out session starts with an
        // empty field.
        userNameInput.setText(userCenter.isLogin() ? userCenter.getUser().username : "");
        // Puts the cursor after the prefilled text. For example, the name "abc" puts the cursor at
        // index 3.
        userNameInput.setSelection((userCenter.isLogin() ? userCenter.getUser().username : "").length());
        requestService = PassportServices.getInstance().createService(ServiceType.TYPE_MODIFY_USER_NAME);
        // The request takes its parameter from the input's param action, not from a fixed string
        // captured here.
        requestService.setRequest(new OAuthRequest(ClickActionHelper.wrap(userNameInput.getParamAction())));
        requestService.setActivity(this);
        requestService.setResultConverter(PatchProxy.isSupport(new Object[]{this}, null, UserNameSaveCallback.patchRedirect, true, "eb0b068d0326fb8db16be3d8f1b66b36", 4611686018427387904L)
                ? (ValueConsumer) PatchProxy.accessDispatch(new Object[]{this}, null, UserNameSaveCallback.patchRedirect, true, "eb0b068d0326fb8db16be3d8f1b66b36")
                : new UserNameSaveCallback(this));
        // This runs before the click action, so the keyboard is already hidden when the request
        // starts.
        submitButton.setBeforeClickActionListener(HideKeyboardClickListener.create(this));
        submitButton.setClickAction(requestService);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "72c846f0fe4a9d219bd3c265a5d4b152", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "72c846f0fe4a9d219bd3c265a5d4b152");
        }
        // The up arrow enabled in onCreate acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, with the activity passed in, so UserNameEnableChecker can call it. Only a lower
     * bound of 4 is checked. "abc" weighs 3 and fails, while two CJK ideographs weigh 2 + 2 = 4
     * and pass.
     */
    public static boolean isNameLengthValid(final ModifyUserNameActivity activity, final Editable editable) {
        if (PatchProxy.isSupport(new Object[]{editable}, activity, patchRedirect, false, "82e036190511774f0c591a007cb96e32", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{editable}, activity, patchRedirect, false, "82e036190511774f0c591a007cb96e32");
        }
        return com.meituan.passport.addifun.information.ModifyUserNameActivity.countCnEn(editable.toString()) >= 4;
    }

    // CJK characters and full-width punctuation count twice.
    private static int countCnEn(final String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, patchRedirect, true, "ac023fc5dd0f422613b87b60769b624d", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{value}, null, patchRedirect, true, "ac023fc5dd0f422613b87b60769b624d");
        }
        // Starts from the UTF-16 length and adds one for each matching character. "ab" followed by
        // one CJK ideograph gives 3 + 1 = 4.
        int length = value.length();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            boolean isChinese;
            // A patch on FragmentUtils' redirect can classify the character instead of the block
            // test below.
            if (PatchProxy.isSupport(new Object[]{ch}, null, FragmentUtils.changeQuickRedirect, true, "5f74fda9bc8c04c0245b737ac0a4eeb2", 4611686018427387904L)) {
                isChinese = (Boolean) PatchProxy.accessDispatch(new Object[]{ch}, null, FragmentUtils.changeQuickRedirect, true, "5f74fda9bc8c04c0245b737ac0a4eeb2");
            } else {
                Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
                // GENERAL_PUNCTUATION is included, so characters from that block, such as an em
                // dash, also count twice.
                isChinese = block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                        || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                        || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                        || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                        || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                        || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
            }
            if (isChinese) {
                length++;
            }
        }
        return length;
    }
}
