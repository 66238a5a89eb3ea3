/*
 * Handles the response to a voice-correction request sent by
 * CouponStatsReporter.requestCorrection. A successful response with data updates the voice input
 * status, then either asks the corrected question through the reporter or posts a voice-error
 * reply in the chat. A non-zero code or a failed request posts a network-error reply instead.
 * Every view it touches is read from the reporter when the response arrives.
 */
package com.sankuai.waimai.sa.ui.assistant;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.sa.model.CorrectionResult;
import com.sankuai.waimai.sa.ui.assistant.handler.AssistantHandler;

public final class CorrectionSubscriber extends RetrofitHelper.ResponseSubscriber<BaseResponse<CorrectionResult>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CouponStatsReporter reporter;

    public CorrectionSubscriber(CouponStatsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void onNext(BaseResponse<CorrectionResult> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
            return;
        }
        // A non-zero code is handled like a transport failure: onError is called with a null
        // throwable, which posts the network-error tip and passes true to showStatus.
        if (response.code != 0) {
            onError(null);
            return;
        }
        // With code 0 and null data, nothing at all happens: no reply, no status change and no log
        // event.
        if (response.data != null) {
            CouponStatsReporter.getVoiceInputView(reporter).showStatus(3, false);
            CorrectionResult result = response.data;
            // A non-empty corrected question goes through askQuestion, which switches to CHAT mode
            // and asks it with the returned answer. A null or empty question gets the voice-error
            // text instead.
            if (!TextUtils.isEmpty(result.question)) {
                CouponStatsReporter.askQuestion(reporter, result.question, result.answer);
            } else {
                AssistantHandler.reply(CouponStatsReporter.getChatView(reporter), null, CouponStatsReporter.getActivity(reporter).getString(R.string.wm_smart_assistant_voice_error_info));
            }
            JudasLogger.newEvent("").category("").params("", "").send();
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "");
            return;
        }
        LogUtils2.logError(e);
        AssistantHandler.reply(CouponStatsReporter.getChatView(reporter), null, CouponStatsReporter.getActivity(reporter).getString(R.string.wm_smart_assistant_network_error_tip));
        CouponStatsReporter.getVoiceInputView(reporter).showStatus(3, true);
    }

    @Override
    public final void onCompleted() {
    }
}
