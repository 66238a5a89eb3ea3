/*
 * Feeds a RecyclerView of store floors from a list of FloorModel rows, picking a holder by each
 * model's viewType: 1 for a category floor, 2 for a guess-like row of two goods. onBindViewHolder
 * does the binding inline, writing the holders' fields and views directly, and nearly every nested
 * step first asks PatchProxy whether to forward the call instead. Guess-like rows look at
 * neighbouring view types through getItemViewType to find where their section starts, and keep
 * that start in a field shared between bind calls. Selection state (selectedId, selectPending) is
 * passed down to each floor's inner goods adapter, and the pending flag is cleared once the
 * selected floor binds. addItems appends rows and forces a full rebind.
 */
package com.sankuai.waimai.store.goods.list.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.statistics.OnSaleStatistics;
import com.sankuai.waimai.store.goods.list.viewblocks.content.controller.FloorJumpHelper;
import com.sankuai.waimai.store.goods.list.viewblocks.content.controller.FloorJumpHelper$2;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.FloorMoreClickListener;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.GoodsFloorViewHolder;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.GuessLikeViewHolder;
import com.sankuai.waimai.store.goods.list.views.floor.GuessLikeFloorView;
import com.sankuai.waimai.store.goods.list.views.sale.OnSaleView;
import com.sankuai.waimai.store.goods.list.views.sale.sub.SaleSubView;
import com.sankuai.waimai.store.goods.list.views.sale.sub.core.MultiItemSaleView;
import com.sankuai.waimai.store.goods.list.views.sale.sub.core.ThreeItemSaleView;
import com.sankuai.waimai.store.goods.list.views.sale.sub.core.TwoItemSaleView;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks.ShopCallback;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.platform.shop.model.SaleCampaignGather;
import com.sankuai.waimai.store.repository.model.FloorModel;
import com.sankuai.waimai.store.ui.common.cell.core.SpuCell;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.util.StatUtils;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over FloorModel rows. The rows are kept in insertion order, and the adapter position
 * equals the index in items, so guess-like index arithmetic depends on that order.
 */
public final class GoodsListAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> {
    /**
     * Static redirect hook that every method here checks on entry. When PatchProxy.isSupport
     * accepts it, the body is skipped and accessDispatch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // one-shot flag, cleared once the selected floor has been bound
    public boolean selectPending;
    /**
     * Id of the goods entry to select. It is not used here and is only forwarded to each floor's
     * GoodsSpuAdapter along with selectPending.
     */
    public long selectedId;
    /**
     * Owned list, created empty in the constructor and only grown by addItems. It is never
     * replaced, so getItemCount's null check only matters if the constructor was redirected.
     */
    private List<FloorModel> items;
    private LayoutInflater inflater;
    // adapter position of the first item of the current guess-like section
    private int guessLikeStartPosition;
    private ShopCallback shopCallback;
    private GoodsListContext goodsListContext;

    public GoodsListAdapter(@NonNull GoodsListContext goodsListContext, ShopCallback shopCallback) {
        Object[] objArr = {goodsListContext, shopCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If this call is redirected, none of the fields are set, and items and inflater stay
        // null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "66503aa86a8a1af829599edc14dc7f71", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "66503aa86a8a1af829599edc14dc7f71");
            return;
        }
        this.items = new ArrayList<>();
        this.shopCallback = shopCallback;
        this.goodsListContext = goodsListContext;
        // The inflater is tied to the activity from the context, so floor layouts pick up the
        // activity's theme.
        this.inflater = LayoutInflater.from(this.goodsListContext.getActivity());
    }

    @Override
    public final BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseRecyclerViewHolder baseRecyclerViewHolder;
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a91347e2a99c916810a4438a7a34b67d", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a91347e2a99c916810a4438a7a34b67d");
        }
        // View type 1 inflates the three-column floor layout and hands it to GoodsFloorViewHolder.
        // Type 2 builds GuessLikeViewHolder from the context alone, without this inflater. Any
        // other type yields a null holder, so models must only carry 1 or 2.
        switch (i) {
            case 1:
                baseRecyclerViewHolder = new GoodsFloorViewHolder(this.inflater.inflate(R.layout.wm_sc_view_three_column_floor_b, viewGroup, false), this.goodsListContext, this.shopCallback);
                break;
            case 2:
                baseRecyclerViewHolder = new GuessLikeViewHolder(this.goodsListContext, this.shopCallback);
                break;
            default:
                baseRecyclerViewHolder = null;
                break;
        }
        return baseRecyclerViewHolder;
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
        Object[] objArr = {baseRecyclerViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c722a6bfd47073367112f9b233c42c5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c722a6bfd47073367112f9b233c42c5f");
            return;
        }
        // A missing model at this position means nothing is bound and the holder keeps its
        // previous content.
        FloorModel floorModel = CollectionUtils2.get(this.items, i);
        if (floorModel != null) {
            if (baseRecyclerViewHolder instanceof GuessLikeViewHolder) {
                // A row whose previous position is not guess-like starts a new section. At
                // position 0 the lookup is at -1, which getItemViewType reports as type 1 whenever
                // the model lookup comes back null, so row 0 counts as a section start.
                if (getItemViewType(i - 1) != 2) {
                    // Only a guess-like section at the very top of the list gets the extra title
                    // margins. Sections further down keep the layout's default margins.
                    if (i == 0) {
                        GuessLikeViewHolder firstHolder = (GuessLikeViewHolder) baseRecyclerViewHolder;
                        Object[] objArr10 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect10 = GuessLikeViewHolder.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr10, firstHolder, changeQuickRedirect10, false, "80919fe75e0649dda6f7af555b539d95", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr10, firstHolder, changeQuickRedirect10, false, "80919fe75e0649dda6f7af555b539d95");
                        } else if (firstHolder.floorView != null) {
                            GuessLikeFloorView firstFloorView = firstHolder.floorView;
                            Object[] objArr11 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect11 = GuessLikeFloorView.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr11, firstFloorView, changeQuickRedirect11, false, "999ac2b5e375b728df83294d7868aa07", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr11, firstFloorView, changeQuickRedirect11, false, "999ac2b5e375b728df83294d7868aa07");
                            } else {
                                // the first guess-like floor of the list gets 10dp above and below its title
                                ViewVisibilityUtil.setMargins(firstFloorView.titleLayout, 0, DensityUtil.dp2px(firstFloorView.getContext(), 10.0F), 0, DensityUtil.dp2px(firstFloorView.getContext(), 10.0F));
                            }
                        }
                    }
                    // Later rows of the same section compute their product index from this
                    // position. The value is the start of the section the bound row belongs to.
                    this.guessLikeStartPosition = i;
                } else {
                    // Walk backwards while the earlier row is still guess-like. Example with view
                    // types [1, 2, 2, 2] binding i = 3: the walk steps 2 → 1, stops because
                    // position 0 is type 1, and sets the start to 1. The product index is then (3
                    // − 1) × 2 = 4 for the left good and 5 for the right.
                    int sectionStart = i - 1;
                    while (getItemViewType(sectionStart - 1) == 2) {
                        sectionStart--;
                    }
                    this.guessLikeStartPosition = sectionStart;
                    // Clearing the title makes the bind below hide titleLayout, so only the first
                    // row of a section shows the heading. This writes into the shared model, so
                    // the title is lost for any later rebind of this row.
                    floorModel.title = "";
                }
                GuessLikeViewHolder guessLikeViewHolder = (GuessLikeViewHolder) baseRecyclerViewHolder;
                // each guess-like row shows two goods
                int i2 = (i - this.guessLikeStartPosition) * 2;
                Object[] objArr2 = {Integer.valueOf(i2), floorModel};
                ChangeQuickRedirect changeQuickRedirect3 = GuessLikeViewHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, guessLikeViewHolder, changeQuickRedirect3, false, "45d481ee10728f88f2e6e75912c7a867", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, guessLikeViewHolder, changeQuickRedirect3, false, "45d481ee10728f88f2e6e75912c7a867");
                } else if (NullCheckUtil.isNull(floorModel) || NullCheckUtil.isNull(floorModel.spuPair)) {
                    ViewVisibilityUtil.hide(guessLikeViewHolder.floorView);
                } else {
                    ExposeEntity holderExposeEntity = guessLikeViewHolder.exposeEntity;
                    // Section-level exposure data: a fixed source tag plus the shop id and
                    // container type read from the context's poi manager.
                    holderExposeEntity.source = "MarketNewGuessLikeHolder";
                    holderExposeEntity.put("poi_id", Long.valueOf(guessLikeViewHolder.context.getPoiManager().getPoiId())).put("container_type", Integer.valueOf(guessLikeViewHolder.context.getPoiManager().getContainerType()));
                    ViewVisibilityUtil.show(guessLikeViewHolder.floorView);
                    // The holder itself is the floor view's callback, so events from the floor are
                    // handled by the holder.
                    guessLikeViewHolder.floorView.setCallback(guessLikeViewHolder);
                    GuessLikeFloorView guessLikeFloorView = guessLikeViewHolder.floorView;
                    String str = floorModel.title;
                    GoodsSpu goodsSpu = floorModel.spuPair.firstSpu;
                    GoodsSpu goodsSpu2 = floorModel.spuPair.secondSpu;
                    Object[] objArr3 = {str, Integer.valueOf(i2), goodsSpu, goodsSpu2};
                    ChangeQuickRedirect changeQuickRedirect4 = GuessLikeFloorView.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, guessLikeFloorView, changeQuickRedirect4, false, "f74ad767daadab536fdc86b3fd985245", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, guessLikeFloorView, changeQuickRedirect4, false, "f74ad767daadab536fdc86b3fd985245");
                    } else {
                        if (!TextUtils.isEmpty(str)) {
                            ViewVisibilityUtil.show(guessLikeFloorView.titleLayout, guessLikeFloorView.titleView);
                            guessLikeFloorView.titleView.setText(str);
                        } else {
                            ViewVisibilityUtil.hide(guessLikeFloorView.titleLayout);
                        }
                        // The left good gets the even index i2. A missing left good removes its
                        // cell while the right cell is still bound on its own.
                        if (!NullCheckUtil.isNull(goodsSpu)) {
                            // The poi helper is set before bindSpu, so the cell has it while
                            // binding.
                            guessLikeFloorView.leftCell.setPoiHelper(guessLikeFloorView.poiHelper);
                            ViewVisibilityUtil.show(guessLikeFloorView.leftCell.getView());
                            guessLikeFloorView.leftCell.bindSpu(goodsSpu, i2);
                            ExposeEntity leftExposeEntity = guessLikeFloorView.leftExposeEntity;
                            leftExposeEntity.source = String.valueOf(goodsSpu.getId());
                            // Exposure data for the left good. activity_id is filled only for
                            // free-get goods and is otherwise an empty string, sg_spu_tag is 1 or
                            // 0 from the same flag, and product_index matches the index passed to
                            // bindSpu.
                            leftExposeEntity.put("poi_id", Long.valueOf(guessLikeFloorView.poiHelper.getPoiId())).put("product_id", Long.valueOf(goodsSpu.getId())).put("sg_spu_tag", Integer.valueOf(goodsSpu.isFreeget ? 1 : 0)).put("activity_id", goodsSpu.isFreeget ? goodsSpu.activityID : "").put("food_activity_type", Integer.valueOf(goodsSpu.activityType)).put("product_index", Integer.valueOf(i2)).put("stid", StatUtils.extractStid(goodsSpu.getPicture()));
                        } else {
                            ViewVisibilityUtil.gone(guessLikeFloorView.leftCell.getView());
                        }
                        // The right good takes the odd index i2 + 1. When it is absent, its cell
                        // is removed and no exposure data is written for it.
                        if (NullCheckUtil.isNull(goodsSpu2)) {
                            ViewVisibilityUtil.gone(guessLikeFloorView.rightCell.getView());
                        } else {
                            ViewVisibilityUtil.show(guessLikeFloorView.rightCell.getView());
                            guessLikeFloorView.rightCell.setPoiHelper(guessLikeFloorView.poiHelper);
                            SpuCell rightCell = guessLikeFloorView.rightCell;
                            int rightIndex = i2 + 1;
                            rightCell.bindSpu(goodsSpu2, rightIndex);
                            ExposeEntity rightExposeEntity = guessLikeFloorView.rightExposeEntity;
                            rightExposeEntity.source = String.valueOf(goodsSpu2.getId());
                            // Same exposure keys as the left good, using the right good's id,
                            // flags and the odd index.
                            rightExposeEntity.put("poi_id", Long.valueOf(guessLikeFloorView.poiHelper.getPoiId())).put("product_id", Long.valueOf(goodsSpu2.getId())).put("sg_spu_tag", Integer.valueOf(goodsSpu2.isFreeget ? 1 : 0)).put("activity_id", goodsSpu2.isFreeget ? goodsSpu2.activityID : "").put("food_activity_type", Integer.valueOf(goodsSpu2.activityType)).put("product_index", Integer.valueOf(rightIndex)).put("stid", StatUtils.extractStid(goodsSpu2.getPicture()));
                        }
                    }
                }
            } else if (baseRecyclerViewHolder instanceof GoodsFloorViewHolder) {
                GoodsFloorViewHolder goodsFloorViewHolder = (GoodsFloorViewHolder) baseRecyclerViewHolder;
                long j = this.selectedId;
                boolean z = this.selectPending;
                // Booleans go into the dispatch arguments as a Byte of 1 or 0.
                Object[] objArr4 = {floorModel, Integer.valueOf(i), Long.valueOf(j), Byte.valueOf(z ? (byte) 1 : 0)};
                ChangeQuickRedirect changeQuickRedirect5 = GoodsFloorViewHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr4, goodsFloorViewHolder, changeQuickRedirect5, false, "c94e0866441a38d4d4a261e540bbd536", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, goodsFloorViewHolder, changeQuickRedirect5, false, "c94e0866441a38d4d4a261e540bbd536");
                } else {
                    // The position is stored even when the category is missing. In that case
                    // nothing else in the floor is bound and its views keep their old content.
                    goodsFloorViewHolder.position = i;
                    if (!NullCheckUtil.isNull(floorModel) && !NullCheckUtil.isNull(floorModel.category)) {
                        goodsFloorViewHolder.category = floorModel.category;
                        ExposeEntity floorExposeEntity = goodsFloorViewHolder.exposeEntity;
                        // The exposure source includes the floor id, so each floor is exposed as a
                        // separate entity. floor_index is the adapter position.
                        floorExposeEntity.source = "MarketFloorViewHolder" + String.valueOf(floorModel.category.floorId);
                        floorExposeEntity.put("poi_id", Long.valueOf(goodsFloorViewHolder.context.getPoiManager().getPoiId())).put("floor_id", Integer.valueOf(floorModel.category.floorId)).put("floor_index", Integer.valueOf(i));
                        goodsFloorViewHolder.floorIndex = i;

                        GoodsPoiCategory nameCategory = goodsFloorViewHolder.category;
                        Object[] objArr12 = {nameCategory};
                        ChangeQuickRedirect changeQuickRedirect12 = GoodsFloorViewHolder.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr12, goodsFloorViewHolder, changeQuickRedirect12, false, "abe897f711f53086037d3466847755f6", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr12, goodsFloorViewHolder, changeQuickRedirect12, false, "abe897f711f53086037d3466847755f6");
                        } else {
                            goodsFloorViewHolder.nameView.setText(nameCategory.name);
                        }

                        GoodsPoiCategory moreCategory = goodsFloorViewHolder.category;
                        Object[] objArr13 = {moreCategory};
                        ChangeQuickRedirect changeQuickRedirect13 = GoodsFloorViewHolder.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr13, goodsFloorViewHolder, changeQuickRedirect13, false, "f3e1a3b28cf3d738b2d5ee3eccee472d", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr13, goodsFloorViewHolder, changeQuickRedirect13, false, "f3e1a3b28cf3d738b2d5ee3eccee472d");
                        } else if (moreCategory.isShowMore) {
                            goodsFloorViewHolder.moreView.setOnClickListener(new FloorMoreClickListener(goodsFloorViewHolder, moreCategory));
                            goodsFloorViewHolder.moreView.setVisibility(View.VISIBLE);
                        } else {
                            goodsFloorViewHolder.moreView.setVisibility(View.GONE);
                        }

                        GoodsPoiCategory backgroundCategory = goodsFloorViewHolder.category;
                        Object[] objArr14 = {backgroundCategory};
                        ChangeQuickRedirect changeQuickRedirect14 = GoodsFloorViewHolder.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr14, goodsFloorViewHolder, changeQuickRedirect14, false, "bd835cf6e37a19363e3e3e0a2a33f0e6", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr14, goodsFloorViewHolder, changeQuickRedirect14, false, "bd835cf6e37a19363e3e3e0a2a33f0e6");
                        } else if (!NullCheckUtil.isNull(backgroundCategory) && !NullCheckUtil.isNull(backgroundCategory.floorBgPicUrl)) {
                            // background spans the screen width at a 5:3 ratio
                            ViewGroup.LayoutParams layoutParams = goodsFloorViewHolder.backgroundView.getLayoutParams();
                            layoutParams.width = DensityUtil.getScreenWidth(goodsFloorViewHolder.context.getActivity());
                            // Example: on a 1080 px wide screen the height is 1080 × 3 / 5 = 648
                            // px. Integer division drops any fraction.
                            layoutParams.height = DensityUtil.getScreenWidth(goodsFloorViewHolder.context.getActivity()) * 3 / 5;
                            // The image request is sized by the width converted back to dp.
                            ImageLoader.load(backgroundCategory.floorBgPicUrl, DensityUtil.px2dp(goodsFloorViewHolder.context.getActivity(), layoutParams.width)).into(goodsFloorViewHolder.backgroundView);
                        }

                        GoodsPoiCategory saleCategory = goodsFloorViewHolder.category;
                        Object[] objArr15 = {saleCategory};
                        ChangeQuickRedirect changeQuickRedirect15 = GoodsFloorViewHolder.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr15, goodsFloorViewHolder, changeQuickRedirect15, false, "cfea80d513a3af74c7ad6460fc9768df", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr15, goodsFloorViewHolder, changeQuickRedirect15, false, "cfea80d513a3af74c7ad6460fc9768df");
                        } else {
                            ViewVisibilityUtil.setText(goodsFloorViewHolder.monthSaleView, saleCategory.monthSaleTotalDescription);
                        }

                        FloorJumpHelper floorJumpHelper = goodsFloorViewHolder.jumpHelper;
                        GoodsPoiCategory goodsPoiCategory2 = goodsFloorViewHolder.category;
                        Object[] objArr5 = {goodsPoiCategory2, Long.valueOf(j), Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i)};
                        ChangeQuickRedirect changeQuickRedirect6 = FloorJumpHelper.patchRedirect;
                        if (PatchProxy.isSupport(objArr5, floorJumpHelper, changeQuickRedirect6, false, "262a2c8e9c0138c76bf0769aa9ee857a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr5, floorJumpHelper, changeQuickRedirect6, false, "262a2c8e9c0138c76bf0769aa9ee857a");
                        } else if (!NullCheckUtil.isNull(goodsPoiCategory2)) {
                            floorJumpHelper.category = goodsPoiCategory2;
                            floorJumpHelper.floorIndex = i;
                            // The footer appears only when the category offers "more". This
                            // matches the touch listener installed further down.
                            if (goodsPoiCategory2.isShowMore) {
                                floorJumpHelper.adapter.showFooter(floorJumpHelper.footerView);
                            } else {
                                floorJumpHelper.adapter.hideFooter(floorJumpHelper.footerView);
                            }
                            GoodsSpuAdapter floorSpuAdapter = floorJumpHelper.adapter;
                            Object[] objArr16 = {goodsPoiCategory2, Long.valueOf(j), Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i)};
                            ChangeQuickRedirect changeQuickRedirect16 = GoodsSpuAdapter.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr16, floorSpuAdapter, changeQuickRedirect16, false, "3610140aa2c80141ffe353e0646c74b7", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr16, floorSpuAdapter, changeQuickRedirect16, false, "3610140aa2c80141ffe353e0646c74b7");
                            } else {
                                // The inner goods adapter gets the same category, selection id,
                                // pending flag and floor index. It must be updated before its list
                                // is replaced, so that the rebind triggered by
                                // notifyDataSetChanged sees them.
                                floorSpuAdapter.category = goodsPoiCategory2;
                                floorSpuAdapter.selectedId = j;
                                floorSpuAdapter.selectPending = z;
                                floorSpuAdapter.floorIndex = i;
                            }
                            GoodsSpuAdapter spuListAdapter = floorJumpHelper.adapter;
                            List<GoodsSpu> spus = goodsPoiCategory2.spus;
                            Object[] objArr17 = {spus};
                            ChangeQuickRedirect changeQuickRedirect17 = GoodsSpuAdapter.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr17, spuListAdapter, changeQuickRedirect17, false, "c10fec985293eb9d3fcb63c42756df94", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr17, spuListAdapter, changeQuickRedirect17, false, "c10fec985293eb9d3fcb63c42756df94");
                            } else {
                                // The goods list is replaced rather than merged, so a recycled
                                // holder never shows the previous floor's goods. A null spus list
                                // leaves the inner list empty.
                                spuListAdapter.items.clear();
                                if (spus != null) {
                                    spuListAdapter.items.addAll(spus);
                                }
                                spuListAdapter.notifyDataSetChanged();
                            }
                            boolean z2 = floorJumpHelper.category.isShowMore;
                            Object[] objArr6 = {Byte.valueOf(z2 ? (byte) 1 : 0)};
                            ChangeQuickRedirect changeQuickRedirect7 = FloorJumpHelper.patchRedirect;
                            if (PatchProxy.isSupport(objArr6, floorJumpHelper, changeQuickRedirect7, false, "8320d8f28f737e0f4eccc5b3d7fa2aef", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr6, floorJumpHelper, changeQuickRedirect7, false, "8320d8f28f737e0f4eccc5b3d7fa2aef");
                            } else if (!z2) {
                                floorJumpHelper.recyclerView.setOnTouchListener(null);
                            } else {
                                floorJumpHelper.recyclerView.setOnTouchListener(new FloorJumpHelper$2(floorJumpHelper));
                            }
                        }
                        // Statistics parameters for the sale view: shop id, floor id and the
                        // floor's adapter position.
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("poi_id", goodsFloorViewHolder.context.getPoiManager().getPoiId());
                        hashMap.put("floor_id", goodsFloorViewHolder.category.floorId);
                        hashMap.put("floor_index", Integer.valueOf(i));
                        OnSaleView onSaleView = goodsFloorViewHolder.onSaleView;
                        List<SaleCampaignGather> saleCampaignGatherList = goodsFloorViewHolder.category.saleCampaignGatherList;
                        OnSaleStatistics onSaleStatistics = new OnSaleStatistics(goodsFloorViewHolder.context.getActivity(), JudasTracker.getPageInfoKey(goodsFloorViewHolder.context.getActivity()), hashMap);
                        Object[] objArr18 = {saleCampaignGatherList, onSaleStatistics};
                        ChangeQuickRedirect changeQuickRedirect18 = OnSaleView.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr18, onSaleView, changeQuickRedirect18, false, "80b1f9a3137953c786e929a2cde57b48", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr18, onSaleView, changeQuickRedirect18, false, "80b1f9a3137953c786e929a2cde57b48");
                        } else {
                            int campaignCount = CollectionUtils2.size(saleCampaignGatherList);
                            // Fewer than two campaigns hide the sale view entirely, so a single
                            // campaign is never shown.
                            if (campaignCount < 2) {
                                ViewVisibilityUtil.hide(onSaleView);
                            } else {
                                ViewVisibilityUtil.show(onSaleView);
                                SaleSubView saleSubView = onSaleView.saleSubView;
                                Object[] objArr19 = {saleSubView, Integer.valueOf(campaignCount), onSaleStatistics};
                                ChangeQuickRedirect changeQuickRedirect19 = OnSaleView.changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr19, onSaleView, changeQuickRedirect19, false, "935b6e5bfcac489b5a54a63e9ca4cdb1", 4611686018427387904L)) {
                                    saleSubView = (SaleSubView) PatchProxy.accessDispatch(objArr19, onSaleView, changeQuickRedirect19, false, "935b6e5bfcac489b5a54a63e9ca4cdb1");
                                } else {
                                    // reuse the current layout when it already fits the campaign count
                                    switch (campaignCount) {
                                        case 2:
                                            if (!(saleSubView instanceof TwoItemSaleView)) {
                                                // The old layout's children are removed before the
                                                // new sub view is built into the same container, so
                                                // two layouts never stack.
                                                onSaleView.removeAllViews();
                                                saleSubView = new TwoItemSaleView(onSaleView, onSaleStatistics);
                                            }
                                            break;
                                        case 3:
                                            if (!(saleSubView instanceof ThreeItemSaleView)) {
                                                onSaleView.removeAllViews();
                                                saleSubView = new ThreeItemSaleView(onSaleView, onSaleStatistics);
                                            }
                                            break;
                                        default:
                                            if (!(saleSubView instanceof MultiItemSaleView)) {
                                                onSaleView.removeAllViews();
                                                saleSubView = new MultiItemSaleView(onSaleView, onSaleStatistics);
                                            }
                                            break;
                                    }
                                }
                                // The chosen sub view is stored back so the next bind can reuse
                                // it. Its data is then replaced with the full campaign list.
                                onSaleView.saleSubView = saleSubView;
                                onSaleView.saleSubView.setData(saleCampaignGatherList);
                            }
                        }
                    }
                }
                // The pending flag is consumed only after the selected floor has been bound with
                // it. Floors bound after that see selectPending as false, while selectedId stays
                // unchanged.
                if (!NullCheckUtil.isNull(floorModel.category) && floorModel.category.isSelected()) {
                    this.selectPending = false;
                }
            }
        }
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "66856033c1f8aa2e08a412960ab9a0ed", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "66856033c1f8aa2e08a412960ab9a0ed")).intValue();
        }
        FloorModel floorModel = CollectionUtils2.get(this.items, i);
        // When no model is found at the position, the method reports type 1, which never counts as
        // part of a guess-like section.
        if (floorModel == null) {
            return 1;
        }
        return floorModel.viewType;
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55c4e0abbab3ec9430dc18e15a52c142", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55c4e0abbab3ec9430dc18e15a52c142")).intValue();
        }
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Rows are appended after the existing ones and never replace them. A null list still triggers
     * a full rebind.
     */
    public final void addItems(@Nullable List<FloorModel> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "60f301b277c5180f8fa9b3fa878b4272", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "60f301b277c5180f8fa9b3fa878b4272");
            return;
        }
        if (list != null) {
            this.items.addAll(list);
        }
        // A full rebind means every guess-like row recomputes its section start from the new
        // neighbours.
        notifyDataSetChanged();
    }
}
