/*
 * Handles the User returned by the modify-user-name service. It copies the new username onto the
 * user stored in UserCenter, saves that user and shows a success snackbar. It then sets the
 * activity result and closes the page.
 */
package com.meituan.passport.addifun.information;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class UserNameSaveCallback implements ValueConsumer {
    public static ChangeQuickRedirect patchRedirect;

    private final ModifyUserNameActivity activity;

    public UserNameSaveCallback(final ModifyUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "6e73c39fe3e0c3cf59fab96e9d49b977", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "6e73c39fe3e0c3cf59fab96e9d49b977");
            return;
        }
        User user = (User) value;
        // A patch on the activity's redirect can handle the result in place of the steps below.
        if (PatchProxy.isSupport(new Object[]{user}, activity, ModifyUserNameActivity.patchRedirect, false, "031c26535c31e2b9fee79d9f05edf626", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, activity, ModifyUserNameActivity.patchRedirect, false, "031c26535c31e2b9fee79d9f05edf626");
            return;
        }
        // A null result does nothing: no message is shown and the page stays open.
        if (user != null) {
            User currentUser = activity.userCenter.getUser();
            // Only the username changes. The stored user's other fields are saved as they were.
            currentUser.username = user.username;
            activity.userCenter.updateUser(currentUser);
            ToastUtils.makeSnackbarWithResId(activity.submitButton, R.string.passport_user_info_modify_success).show();
            // -1 is Activity.RESULT_OK, which tells the calling screen that the name was changed.
            activity.setResult(-1);
            activity.closePage();
        }
    }
}
