/*
 * Handles a click on a nearby store. It sends a tracking event with the holder's trackId and
 * poiId, then opens the store's scheme through Router. It differs from NearbyBrandClickListener
 * only in taking the scheme from a MemberNearbyBasePoiVO.
 */
package com.sankuai.waimai.store.member.home.viewholder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.member.home.entity.MemberNearbyBasePoiVO;
import com.sankuai.waimai.store.router.Router;

public final class NearbyPoiClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    public final MemberNearbyViewHolder holder;
    public final MemberNearbyBasePoiVO poi;

    public NearbyPoiClickListener(MemberNearbyViewHolder holder, MemberNearbyBasePoiVO poi) {
        this.holder = holder;
        this.poi = poi;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        // Holder fields are read at click time, so a recycled holder rebound to another store
        // reports the new ids.
        JudasTracker.create("", "")
                .put("", holder.trackId).put("", holder.poiId).send();
        Router.open(view.getContext(), poi.scheme);
    }
}
