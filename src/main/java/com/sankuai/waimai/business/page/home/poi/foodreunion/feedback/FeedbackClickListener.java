/*
 * Forwards a RecommendReason's reason, reasonType and extend to the panel's feedbackListener on
 * click; unlike FeedbackPanel.ReasonClickListener it leaves the panel shown.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.feedback;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.RecommendReason;

public final class FeedbackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final FeedbackPanel panel;
    public final RecommendReason recommendReason;

    public FeedbackClickListener(FeedbackPanel panel, RecommendReason recommendReason) {
        this.panel = panel;
        this.recommendReason = recommendReason;
    }

    @Override
    public void onClick(View view) {
        Object[] objArray = new Object[]{view};
        if (PatchProxy.isSupport(objArray, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArray, this, patchRedirect, false, "");
        } else if (panel.feedbackListener != null) {
            panel.feedbackListener.onFeedback(recommendReason.reason, recommendReason.reasonType, recommendReason.extend);
        }
    }
}
