/*
 * Shows recommended goods in a three-column SpuRowView and serves as that row's action, event and
 * row listener. Taps, add clicks and spec clicks send tracking events tagged with the store id,
 * position, product id and referSpuId. Detail clicks open the goods detail page, recommend clicks
 * post a RecommendSpuEvent, and cart adds go through OrderManager and post a RecommendHolder on
 * success. Exposures update the cell's tag visibility and report an exposure entity. This block
 * registers itself with the row in onViewCreated, so its callbacks arrive only after that.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.recommend;

import com.meituan.robust.ChangeQuickRedirect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.annotation.Cube;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.goods.detail.cell.creator.SGDetailRecommendCell;
import com.sankuai.waimai.store.goods.detail.cell.creator.SGDetailRecommendCellCreator;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuRowView;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.util.StatUtils;
import com.sankuai.waimai.store.util.ToastUtils;
import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.order.OrderManager;

@Cube
public class SGDetailRecommendBlock extends BaseBlock implements SpuRowView.IItemActionCellCallback, SpuRowView.IItemEventCellCallback, SpuRowView.SpuRowListener {
    public static ChangeQuickRedirect patchRedirect;

    public SpuRowView spuRowView;

    /**
     * getPoiId tolerates a null value here, but detail clicks and cart adds read it directly, so
     * they need it non-null.
     */
    public PoiManager poiManager;
    /**
     * It is not assigned within this class, so it stays 0 unless a caller sets it. Every tracking
     * and exposure event sends its current value.
     */
    public long referSpuId;//推荐时候参考的spuid

    public SGDetailRecommendBlock(PoiManager poiManager) {
        this.poiManager = poiManager;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.wm_sc_view_block_detail_recommend_new, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        spuRowView = (SpuRowView) findView(R.id.wm_sc_rv_rec_list);
        // The row builds its cells with this creator, which is why onSpuExpose can expect
        // SGDetailRecommendCell views.
        spuRowView.setSpuViewCreator(new SGDetailRecommendCellCreator());
        spuRowView.setRowColumn(3);
        spuRowView.setAlwaysWholeLine(true);
        spuRowView.setListenerShopcart(true);
        // Registering this block for all three callback interfaces routes clicks, cart adds and
        // exposures back to the methods below.
        spuRowView.setIItemActionCellCallback(this);
        spuRowView.setIItemEventCellCallback(this);
        spuRowView.setSpuRowListener(this);
    }

    /**
     * Sends a tracking event for a tapped item and sends nothing when spu is null. The stid is
     * extracted from the spu's picture value.
     */
    @Override
    public final void reportItemClick(GoodsSpu spu, int index) {
        if (!NullCheckUtil.isNull(spu)) {
            JudasTracker.obtain(getContext(), "")
                    .addParam("", String.valueOf(getPoiId()))
                    .addParam("index", index)
                    .addParam("product_id", spu.getId())
                    .addParam("refer_spu_id", referSpuId)
                    .addParam("stid", StatUtils.extractStid(spu.getPicture()))
                    .send();
        }
    }

    /**
     * Sends the same payload as reportItemClick, but on an add click.
     */
    @Override
    public final void reportAddClick(GoodsSpu spu, int index) {
        if (!NullCheckUtil.isNull(spu)) {
            JudasTracker.obtain(getContext(), "")
                    .addParam("", String.valueOf(getPoiId()))
                    .addParam("index", index)
                    .addParam("product_id", spu.getId())
                    .addParam("refer_spu_id", referSpuId)
                    .addParam("stid", StatUtils.extractStid(spu.getPicture()))
                    .send();
        }
    }

    @Override
    public final void reportReduceClick(GoodsSpu spu, int index) {

    }

    /**
     * Unlike the item and add reports, this one omits the stid parameter.
     */
    @Override
    public final void reportSpecClick(GoodsSpu spu, int index) {

        if (!NullCheckUtil.isNull(spu)) {
            JudasTracker.obtain(getContext(), "")
                    .addParam("", String.valueOf(getPoiId()))
                    .addParam("index", index)
                    .addParam("product_id", spu.getId())
                    .addParam("refer_spu_id", referSpuId)
                    .send();
        }
    }

    /**
     * Returns -1 when no PoiManager was supplied, so tracking still has a value to send.
     */
    private long getPoiId() {
        if (poiManager != null) {
            return poiManager.getPoiId();
        }
        return -1L;
    }

    /**
     * Opens the detail page for the tapped spu using the store held by poiManager; the position is
     * not used.
     */
    @Override
    public final void onItemDetailClick(GoodsSpu spu, FloatHolder floatHolder, int position) {
        GoodsRouter.openGoodsDetail(getContext(), spu, poiManager.poi, floatHolder);
    }

    @Override
    public final void onItemImageClick(GoodsSpu spu, FloatHolder floatHolder, int position) {
    }

    @Override
    public final void onRecommendItemClick(GoodsSpu spu, int position) {
        // 将点击的商品作为事件发出
        postEvent(new RecommendSpuEvent(spu));
    }

    @Override
    public final void onAddToCartClick(GoodsSpu spu, final View view, FloatHolder floatHolder, int position) {
        // Adds the spu with the first entry of its SKU list. On success, the tapped view is posted
        // wrapped in a RecommendHolder. On error, a toast appears only if the exception message is
        // non-empty.
        OrderManager.getInstance().addToCart(poiManager.getPoiId(), spu, CollectionUtils2.get(spu.getSkuList(), 0), null, new ShopCartCallback() {
            @Override
            public void onSuccess(ShopCart shopCartList) {
                // The view parameter is declared final so that this anonymous callback can capture
                // it.
                postEvent(new RecommendHolder(view));
            }

            @Override
            public void onError(ErrorCodeException e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.show(getContext(), e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public final void onSpuExpose(View view, GoodsSpu spu, int position) {
        // A null view or spu skips both the tag update and the exposure report.
        if (view == null || spu == null) {
            return;
        }
        // Only SGDetailRecommendCell views get the tag update; views of other types are still
        // reported below.
        if (view instanceof SGDetailRecommendCell) {
            SGDetailRecommendCell currentView = (SGDetailRecommendCell) view;
            // Positions 0 and 1 count as first. For example, position 1 gives true and position 2
            // gives false.
            boolean isFirst = (position < 2);
            currentView.updateTagVisibility(true, isFirst);
        }

        // The entity's label embeds the spu id, so an id of 42 gives "Recommend - 42".
        ExposeEntity exposeEntity = new ExposeEntity("", view, "Recommend - " + spu.getId());
        exposeEntity.addExtra("", String.valueOf(getPoiId()))
                .addExtra("index", position)
                .addExtra("product_id", spu.getId())
                .addExtra("refer_spu_id", referSpuId)
                .addExtra("stid", StatUtils.extractStid(spu.getPicture()));

        ExposeManager.getInstance().expose(getContext(), exposeEntity);
    }
}
