/*
 * Answers each Message by calling SliderDialogFragment.handleSliderErrorMessage with the fragment
 * and Error captured in create, and returns that boolean unchanged to the Handler. create and
 * handleMessage each consult PatchProxy first and use accessDispatch's result when a replacement
 * is reported.
 */
package com.meituan.android.yoda.fragment;

import android.os.Handler;
import android.os.Message;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SliderErrorMessageCallback implements Handler.Callback {

    public static ChangeQuickRedirect patchRedirect;
    private final SliderDialogFragment fragment;
    /**
     * Fixed at creation, so every message this callback handles is paired with the same Error.
     */
    private final Error error;

    private SliderErrorMessageCallback(final SliderDialogFragment fragment, final Error error) {
        this.fragment = fragment;
        this.error = error;
    }

    public static Handler.Callback create(final SliderDialogFragment fragment, final Error error) {
        Object[] objArr = {fragment, error};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ee6db5bbb612bf94cff654ae17e720bc", 4611686018427387904L)) {
            return (Handler.Callback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ee6db5bbb612bf94cff654ae17e720bc");
        }
        return new SliderErrorMessageCallback(fragment, error);
    }

    @Override
    public final boolean handleMessage(final Message message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f6abcbadb1837ffe47d1e95c8f7c4bb", 4611686018427387904L)) {
            // The dispatched result comes back as an Object and is cast and unboxed to the boolean
            // handleMessage must return.
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f6abcbadb1837ffe47d1e95c8f7c4bb")).booleanValue();
        }
        // Under the Handler.Callback contract, returning true stops the Handler from passing the
        // message on to its own handleMessage.
        return SliderDialogFragment.handleSliderErrorMessage(fragment, error, message);
    }
}
