/*
 * Handles a click on a same-city brand tile. It sends a tracking event carrying only the brand's
 * brandId, then opens the brand's scheme through Router in the clicked view's context.
 */
package com.sankuai.waimai.store.member.home.viewholder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.member.home.entity.SameCityBrandVo;
import com.sankuai.waimai.store.router.Router;

public final class SameCityBrandClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    public final MemberSameCityViewHolder holder;
    public final SameCityBrandVo brand;

    public SameCityBrandClickListener(MemberSameCityViewHolder viewHolder, SameCityBrandVo brand) {
        this.holder = viewHolder;
        this.brand = brand;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        // Unlike the nearby listeners, this sends no holder fields; both values come from the
        // brand captured at construction.
        JudasTracker.create("", "")
                .put("", brand.brandId).send();
        Router.open(view.getContext(), brand.scheme);
    }
}
