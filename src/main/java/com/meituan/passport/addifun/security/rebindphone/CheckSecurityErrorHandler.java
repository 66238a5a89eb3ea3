/*
 * Handles a failed request for the security-check page by switching the bound
 * CheckSecurityFragment to its failed state and telling the caller the error was handled.
 */
package com.meituan.passport.addifun.security.rebindphone;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.PassportException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于CheckSecurityFragment的error事件
 */
public final class CheckSecurityErrorHandler implements ResponseConverter {

    public static ChangeQuickRedirect quickRedirect;

    private final CheckSecurityFragment fragment;

    @Override
    public final boolean handleError(PassportException error, boolean isHandled) {
        // isHandled travels to PatchProxy as a byte, 1 for true and 0 for false, inside the Object
        // array it expects.
        if (PatchProxy.isSupport(new Object[]{error, isHandled ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "cf9ca09e60ddc78032253eb5d7bac478", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{error, isHandled ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "cf9ca09e60ddc78032253eb5d7bac478");
        }
        if (PatchProxy.isSupport(new Object[]{error, isHandled ? (byte) 1 : (byte) 0}, fragment, CheckSecurityFragment.patchRedirect, false, "bed53da23a2295c6ccd10824c9a7b0b1", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{error, isHandled ? (byte) 1 : (byte) 0}, fragment, CheckSecurityFragment.patchRedirect, false, "bed53da23a2295c6ccd10824c9a7b0b1");
        }
        // The incoming flag and the error itself are not inspected, so every call that gets past
        // the guards shows the failed state and returns true.
        fragment.showFailedState();
        return true;
    }

    public CheckSecurityErrorHandler(CheckSecurityFragment fragment) {
        this.fragment = fragment;
    }
}
