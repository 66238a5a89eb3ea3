/*
 * Handles a tap on the whole shop information area of the goods detail page. It reports a click
 * through SGDetailPoiInformationBlock.trackPoiInformationClick with position 1, then opens
 * information.scheme using the block's context. Every value it uses is fixed in the constructor.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.poiinformation;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.repository.model.GoodDetailPoiInformation;
import com.sankuai.waimai.store.router.Router;

public final class PoiInformationClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final long firstId;    // 埋点需要的入参Id
    public final long secondId;   // 埋点参数Id
    public final String name;

    public final SGDetailPoiInformationBlock block;
    public final GoodDetailPoiInformation information;

    public PoiInformationClickListener(SGDetailPoiInformationBlock block, long firstId, long secondId, String name,
            GoodDetailPoiInformation information) {
        this.block = block;
        this.firstId = firstId;
        this.secondId = secondId;
        this.name = name;
        this.information = information;
    }

    @Override
    public final void onClick(View v) {
        Object[] objects = {v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the call goes to the patch and the
        // tracking and navigation below are skipped.
        if (PatchProxy.isSupport(objects, this, redirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "");
            return;
        }
        // Position 1 separates this tap from the link tap in PoiInformationLinkClickListener,
        // which reports 2.
        SGDetailPoiInformationBlock.trackPoiInformationClick(this.block, this.firstId, this.secondId, this.name, 1);
        // Unlike the link listener, the scheme is passed on without an emptiness check.
        Router.open(this.block.getContext(), this.information.scheme);
    }

}
