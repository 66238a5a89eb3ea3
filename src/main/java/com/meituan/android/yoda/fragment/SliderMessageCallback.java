/*
 * Answers each Message by calling SliderDialogFragment.handleSliderMessage with the fragment
 * captured by create, and returns its boolean to the Handler. create and handleMessage each
 * consult PatchProxy first and take accessDispatch's result when a replacement is reported.
 */
package com.meituan.android.yoda.fragment;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SliderMessageCallback implements Handler.Callback {

    public static ChangeQuickRedirect patchRedirect;
    private final SliderDialogFragment fragment;

    private SliderMessageCallback(final SliderDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Handler.Callback create(final SliderDialogFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b0ce29e737e0a09f661b08c89576f90b", 4611686018427387904L)) {
            return (Handler.Callback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b0ce29e737e0a09f661b08c89576f90b");
        }
        return new SliderMessageCallback(fragment);
    }

    @Override
    public final boolean handleMessage(final Message message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "720d26a5959c342ea8c4b056195909b4", 4611686018427387904L)) {
            // accessDispatch yields an Object, which is cast to Boolean and unboxed for the
            // boolean return.
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "720d26a5959c342ea8c4b056195909b4")).booleanValue();
        }
        // Under the Handler.Callback contract, true means the message is handled and the Handler's
        // own handleMessage is skipped.
        return SliderDialogFragment.handleSliderMessage(fragment, message);
    }
}
