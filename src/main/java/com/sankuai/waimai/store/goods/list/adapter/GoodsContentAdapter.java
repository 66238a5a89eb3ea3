/*
 * Builds the view holders for the goods list content area, one floor per row. getItemViewType
 * reads each FloorModel's own type number and createViewHolder maps that number to a holder class,
 * so both must agree on the numbering 1 to 9. The host contract goes to the base adapter and is
 * also kept here for the guess-like floor and physical tags holders, the only holders built with
 * it.
 */
package com.sankuai.waimai.store.goods.list.adapter;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.CouponHolder;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.BlankItemHolder;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.GuessLikeFloorHolder;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.GuessLikeTitleHolder;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.InviteHolder;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.MainBannerHolder;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.goods.list.viewholder.KingKongHeaderHolder;
import com.sankuai.waimai.store.goods.list.viewholder.MarketFloorViewHolder;
import com.sankuai.waimai.store.goods.list.viewholder.PhysicalTagsHolder;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.repository.model.FloorModel;

/**
 * <p>商品列表正文内容区适配器</p>
 */
public final class GoodsContentAdapter extends BaseListAdapter2<FloorModel, ContentHolderContract> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ContentHolderContract contract;

    public GoodsContentAdapter(ContentHolderContract host) {
        super(host);
        // Kept so that holders created later can be given the same host.
        contract = host;
    }

    @NonNull
    @Override
    public final BaseListHolder createViewHolder(int type) {
        // Any type outside 1 to 9 falls to the default, so a floor with type 12 is still drawn as
        // a guess-like floor and does not fail.
        switch (type) {
            case 1:
                return new MarketFloorViewHolder();
            case 2:
                return new GuessLikeFloorHolder(contract);
            case 3:
                return new MainBannerHolder();
            case 4:
                return new KingKongHeaderHolder();
            case 5:
                return new PhysicalTagsHolder(contract);
            case 6:
                return new CouponHolder();
            case 7:
                return new InviteHolder();
            case 8:
                return new GuessLikeTitleHolder();
            case 9:
                return new BlankItemHolder();
            default:
                return new GuessLikeFloorHolder(contract);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        FloorModel floorModel = getItem(position);
        // A missing item reports type 1, so it gets a market floor holder instead of throwing on
        // the null.
        if (floorModel == null) {
            return 1;
        }
        return floorModel.type;
    }
}
