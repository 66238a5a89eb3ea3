/*
 * Click listener for the go-to-store arrow. It logs a click event and then opens the store's
 * scheme through Router, using the context of the owning RecommendBlock.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.comment.model.PoiInfo;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class RecommendBlock$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final RecommendBlock block;
    public final PoiInfo poiInfo;

    public RecommendBlock$2(RecommendBlock recommendBlock, PoiInfo poiInfo) {
        this.block = recommendBlock;
        this.poiInfo = poiInfo;
    }

    @Override
    public final void onClick(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "");
            return;
        }
        JudasLogger.clickEvent("").tag("").send();
        // The scheme comes from the poiInfo captured when bindData attached this listener.
        Router.open(RecommendBlock.getGoPoiArrowContext(this.block), this.poiInfo.scheme);
    }
}
