/*
 * View holder for one same-city brand tile; it looks up the root container, icon and name once, at
 * construction. It creates an exposure entity for the item view and registers it with
 * ExposeManager only when the context is an ExposeTarget.
 */
package com.sankuai.waimai.store.member.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.newwidgets.roundview.RoundedImageView;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public final class MemberSameCityViewHolder extends BaseRecyclerViewHolder {

    public static ChangeQuickRedirect patchRedirect;

    public LinearLayout rootContainer;
    public RoundedImageView icon;
    public TextView nameText;
    public ExposeEntity exposeEntity;

    public MemberSameCityViewHolder(View itemView) {
        super(itemView);

        // The Robust check follows super because Java requires the base constructor to run first;
        // a patched constructor returns with every field left null.
        if (PatchProxy.isSupport(new Object[]{itemView}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, patchRedirect, false, "");
            return;
        }

        exposeEntity = new ExposeEntity("", itemView);
        if (itemView.getContext() instanceof ExposeTarget) {
            ExposeManager.getInstance().register((ExposeTarget) itemView.getContext(), exposeEntity);
        }
        rootContainer = findView(R.id.ll_same_city_item_root_container);
        icon = findView(R.id.riv_same_city_item_icon);
        nameText = findView(R.id.tv_same_city_item_name);
    }
}
