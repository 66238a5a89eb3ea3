package com.meituan.passport.addifun.information;

import com.meituan.robust.ChangeQuickRedirect;

/** The avatar of the logged-in user; a changed one is applied to the stored user by AvatarUpdateCallback. */
public final class AvatarHelper {
    public static ChangeQuickRedirect patchRedirect;
}
