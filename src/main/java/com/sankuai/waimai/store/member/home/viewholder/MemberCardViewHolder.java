/*
 * Looks up the views of one member card item once, at construction, and keeps them in public
 * fields for an adapter to fill. It also creates an exposure entity for the item view. That entity
 * is registered with the ExposeManager singleton only when the view's context implements
 * ExposeTarget; otherwise it exists but is not registered here.
 */
package com.sankuai.waimai.store.member.home.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.newwidgets.roundview.RoundedImageView;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public final class MemberCardViewHolder extends BaseRecyclerViewHolder {

    public static ChangeQuickRedirect patchRedirect;

    public RoundedImageView backgroundImage;
    public RoundedImageView poiIcon;
    public TextView statusText;
    public TextView nameText;
    public TextView levelText;
    public ExposeEntity exposeEntity;

    public RelativeLayout containerLayout;

    public MemberCardViewHolder(View itemView) {
        super(itemView);
        // When a Robust patch takes over the constructor, the early return leaves exposeEntity and
        // every view field null.
        if (PatchProxy.isSupport(new Object[]{itemView}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, patchRedirect, false, "");
            return;
        }


        exposeEntity = new ExposeEntity("", itemView);
        if (itemView.getContext() instanceof ExposeTarget) {
            ExposeManager.getInstance().register((ExposeTarget) itemView.getContext(), exposeEntity);
        }
        containerLayout = findView(R.id.rl_member_card_container);
        backgroundImage = findView(R.id.riv_member_card_item_background);
        poiIcon = findView(R.id.riv_member_card_item_poi_icon);
        statusText = findView(R.id.tv_member_card_item_status);
        nameText = findView(R.id.tv_member_card_item_name);
        // Name and level text get the same shadow: 3dp blur radius and 2dp offsets on x and y, in
        // the wm_sc_black_transparent_50 color resource. DensityUtil converts each dp value to
        // pixels for the current screen.
        nameText.setShadowLayer(DensityUtil.dp2px(nameText.getContext(), 3.0F), DensityUtil.dp2px(nameText.getContext(), 2.0F), DensityUtil.dp2px(nameText.getContext(), 2.0F),
                ColorUtils2.getColor(nameText.getContext(), R.color.wm_sc_black_transparent_50));
        levelText = findView(R.id.tv_member_card_item_level);
        // This uses nameText's context for the conversions; it is the same item context, so both
        // texts render with identical shadows.
        levelText.setShadowLayer(DensityUtil.dp2px(nameText.getContext(), 3.0F), DensityUtil.dp2px(nameText.getContext(), 2.0F), DensityUtil.dp2px(nameText.getContext(), 2.0F),
                ColorUtils2.getColor(nameText.getContext(), R.color.wm_sc_black_transparent_50));

    }
}
