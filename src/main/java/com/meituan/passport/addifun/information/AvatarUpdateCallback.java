/*
 * Takes a User result, copies its avatar type and avatar URL onto the user held by UserCenter,
 * saves that user, and passes the new avatar URL to the wrapped callback. If no user is stored,
 * nothing is updated and the callback is not called.
 */
package com.meituan.passport.addifun.information;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AvatarUpdateCallback implements ValueConsumer {
    public static ChangeQuickRedirect patchRedirect;

    private final FragmentActivity activity;
    private final ValueConsumer callback;

    public AvatarUpdateCallback(final FragmentActivity activity, final ValueConsumer callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void accept(final Object value) {
        // A patch registered on patchRedirect takes the whole call, and the body below does not
        // run.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "54a4fc28be7e4171bedec74b061b5579", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "54a4fc28be7e4171bedec74b061b5579");
            return;
        }
        User user = (User) value;
        // A patch registered on AvatarHelper's redirect can do the update itself, given the
        // activity, callback and user. The stored user and the callback below are then left to
        // that patch.
        if (PatchProxy.isSupport(new Object[]{activity, callback, user}, null, AvatarHelper.patchRedirect, true, "e90187fc2ec5e6541702eaef24befb29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, callback, user}, null, AvatarHelper.patchRedirect, true, "e90187fc2ec5e6541702eaef24befb29");
            return;
        }
        UserCenter userCenter = UserCenter.getInstance(activity);
        User currentUser = userCenter.getUser();
        // Only the two avatar fields change. The stored user's other fields are saved as they
        // were.
        if (currentUser != null) {
            currentUser.avatartype = user.avatartype;
            currentUser.avatarurl = user.avatarurl;
            userCenter.updateUser(currentUser);
            // The callback gets the URL string, not the User.
            callback.accept(user.avatarurl);
        }
    }
}
