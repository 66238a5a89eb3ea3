package com.sankuai.waimai.store.goods.detail.components.subroot.seemore;

import android.view.View;

import com.sankuai.waimai.platform.domain.core.goods.GoodsState;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.router.GoodsRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on "see more": reported, then the goods' detail pictures open one by one.
 */
public final class SeeMoreClickListener implements View.OnClickListener {
    private final SGDetailSeeMoreBlock block;

    public SeeMoreClickListener(SGDetailSeeMoreBlock block) {
        this.block = block;
    }

    @Override
    public void onClick(View view) {
        JudasTracker.click(block.getPageKey(), "").put("", Long.valueOf(block.storeId)).put("", Long.valueOf(block.goodsId)).send();
        List<GoodsState> pictures = new ArrayList<>();
        if (block.descData.mUrlList != null) {
            for (String url : block.descData.mUrlList) {
                GoodsState picture = new GoodsState();
                picture.unit = url;
                pictures.add(picture);
            }
        }
        GoodsRouter.openPicturePreview(block.getContext(), pictures, 0, block.storeId);
    }
}
