/*
 * Refresh listener for a network error view that repeats the tryVerifyVoice call, request id 17,
 * on behalf of the VoicePrintRecordActivity it holds. The record activity is given to the request
 * in the slot where other screens pass themselves as the callback, and id 17 lets it recognise the
 * outcome.
 */
package com.meituan.android.payaccount.voiceprint;

import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.widgets.neterrorview.NetworkErrorView;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoicePrintRetryListener implements NetworkErrorView.RefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VoicePrintRecordActivity recordActivity;

    public VoicePrintRetryListener(VoicePrintRecordActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    @Override
    public final void onRefresh() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77eb4a3095916aacde5c5e9da9c6e88a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77eb4a3095916aacde5c5e9da9c6e88a");
            return;
        }
        VoicePrintRecordActivity activity = recordActivity;
        // A second guard checks the record activity's own patch redirect, so a patch installed on
        // that class can take over the retry as well.
        if (VoicePrintRecordActivity.changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], activity, VoicePrintRecordActivity.changeQuickRedirect, false, "5143577ea84351e36fd1c7b48dc9e0d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], activity, VoicePrintRecordActivity.changeQuickRedirect, false, "5143577ea84351e36fd1c7b48dc9e0d5");
            return;
        }
        // The arguments "101", 269 and 904 are passed exactly as written on every retry.
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, activity, 17)
                .tryVerifyVoice("101", 269, 904);
    }
}
