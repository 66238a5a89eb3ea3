/*
 * Click handler bound to a DislikeReasonView, a position and a Poi fixed at construction. On a
 * click it first calls the view's reasonListener with the view's own poi, then the view's
 * dislikeListener with the poi captured here and 0. Either call is skipped when that listener is
 * null.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class DislikeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DislikeReasonView dislikeView;
    public final int position;
    public final Poi poi;

    public DislikeClickListener(DislikeReasonView dislikeReasonView, int position, Poi poi) {
        this.dislikeView = dislikeReasonView;
        this.position = position;
        this.poi = poi;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "934c491630249776448265562bb06ba8", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "934c491630249776448265562bb06ba8");
            return;
        }
        if (this.dislikeView.reasonListener != null) {
            // The view's poi is read at click time, while onDislikeSelected gets the poi fixed at
            // construction; they differ if the view's poi was changed after this listener was
            // made.
            this.dislikeView.reasonListener.onDislikeClick(this.position, this.dislikeView.poi);
        }
        if (this.dislikeView.dislikeListener != null) {
            this.dislikeView.dislikeListener.onDislikeSelected(this.poi, 0);
        }
    }
}
