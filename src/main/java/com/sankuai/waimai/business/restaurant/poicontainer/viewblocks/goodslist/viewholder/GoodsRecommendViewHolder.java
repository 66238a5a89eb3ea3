/*
 * Renders a recommended-goods block in the restaurant goods list: header text views, a container
 * of goods cards, and an add button that puts every recommended goods into the cart at once.
 * bindGoods fills the container from a pool of GoodsItemHolder entries kept in GoodsItemList. It
 * first marks every pooled entry free, then hands out free entries in pool order, and inflates a
 * new card only when the pool runs out. Each bound card forwards its actions to the adapter's
 * ViewHolderCallback, opens the goods detail screen on tap while logging a click, and logs an
 * exposure once per goods id through the shared reportedSpuIds set. Most methods begin with a
 * PatchProxy.isSupport check; when it returns true, the call goes to PatchProxy.accessDispatch
 * instead of the body below.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsRecommendInfo;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.base.ui.GoodsItemViewHolder;
import com.sankuai.waimai.business.restaurant.goodsdetail.GoodDetailActivity;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.GoodsSpuViewHelper.GoodsActionListener;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsReporter;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.GoodsListAdapter.ViewHolderCallback;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.TextStyleHelper;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.judas.JudasLogger.JudasEventBuilder;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsLogField;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;
import com.sankuai.waimai.platform.widget.nestedlist.impl.GroupItemInfo;
import com.sankuai.waimai.platform.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GoodsRecommendViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed to every card callback. The exposure log sends -1 as category_type while this is
     * null.
     */
    public GoodsPoiCategory category;
    public Context context;
    /**
     * Its groupPosition is read on every card action, bind and click, so it must be set before
     * bindGoods runs or a card is touched.
     */
    public GroupItemInfo groupInfo;
    private ViewHolderCallback callback;
    /**
     * Ids of goods whose exposure was already logged by this holder. They are kept across rebinds,
     * so a goods seen again in a later list is not logged twice.
     */
    private Set<Long> reportedSpuIds;
    private LayoutInflater inflater;
    public OrderManager orderManager;
    /**
     * Its goodsList is exactly what the add button puts in the cart, so it must be non-null before
     * that button is clicked.
     */
    public GoodsRecommendInfo poiInfo;
    private LinearLayout goodsContainer;
    /**
     * Original height of a card's bottom placeholder, captured the first time a card is laid out
     * as the last one. It stays null until then.
     */
    private Integer spacerHeight;
    /**
     * Pool of card entries reused across bindGoods calls. Cards that are no longer needed stay in
     * the pool rather than being dropped.
     */
    private GoodsItemList itemList;
    public TextView personText;
    public TextView recommendReasonText;
    public TextView activityTipsText;
    public TextView realPriceMarkText;
    public TextView realPriceText;
    public TextView originPriceText;
    public TextView addButton;
    public TextStyleHelper viewHelper;
    /**
     * The add-all-to-cart action. It casts context to Activity, so the parent view must live in an
     * Activity.
     */
    public View.OnClickListener addCartListener;
    private GoodsActionListener actionListener;

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public GoodsRecommendViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, ViewHolderCallback viewHolderCallback) {
        // attachToRoot is false because the recycler attaches the item view itself.
        super(layoutInflater.inflate(R.layout.wm_restaurant_feed_recommend_layout, viewGroup, false));
        Object[] objArr = {layoutInflater, viewGroup, viewHolderCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch claims this constructor, none of the listeners or views below are set up.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9439f66af07b783e6933ca647f8b9c1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9439f66af07b783e6933ca647f8b9c1");
            return;
        }
        this.addCartListener = new View.OnClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8710800c2fec4270769132daaf8bde92", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8710800c2fec4270769132daaf8bde92");
                    return;
                }
                List<GoodsSpu> list = GoodsRecommendViewHolder.this.poiInfo.goodsList;
                StringBuilder sb = new StringBuilder();
                for (GoodsSpu goodsSpu : list) {
                    // Goods with several skus are collected for one combined notice. For example,
                    // with A multi-sku and B single-sku, the builder holds "<A>".
                    if (goodsSpu.isManySku()) {
                        sb.append(String.format("<%s>", goodsSpu.getName()));
                    }
                }
                // The notice appears only if at least one goods is multi-sku, and it is shown once
                // before any goods is added.
                if (!TextUtils.isEmpty(sb.toString())) {
                    ToastUtils.show((Activity) GoodsRecommendViewHolder.this.context, sb.append("为多规格商品，已为您选择默认规格").toString());
                }
                // Add every recommended goods with its first sku and first value of each attribute
                for (GoodsSpu goodsSpu2 : list) {
                    // Stays null for goods without attributes, so addGoods gets no attribute
                    // choice.
                    GoodsAttr[] goodsAttrArr = null;
                    try {
                        if (!ListUtils.isEmpty(goodsSpu2.attrs)) {
                            goodsAttrArr = new GoodsAttr[goodsSpu2.attrs.size()];
                            for (int i = 0; i < goodsSpu2.attrs.size(); i++) {
                                // Takes the first value of each attribute, so every attribute must
                                // have at least one value.
                                goodsAttrArr[i] = goodsSpu2.attrs.get(i).values.get(0);
                            }
                        }
                        // The first sku is the default choice and its own count is the quantity
                        // added, so the sku list must be non-empty.
                        GoodsSku goodsSku = goodsSpu2.getSkuList().get(0);
                        OrderCartManager.getInstance().addGoods((Activity) GoodsRecommendViewHolder.this.context, GoodsRecommendViewHolder.this.orderManager.getPoiId(), goodsSpu2, goodsSku, goodsAttrArr, goodsSku.count);
                    } catch (ShopCartException e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.show((Activity) GoodsRecommendViewHolder.this.context, goodsSpu2.getName() + e.getMessage());
                        }
                    }
                }
                // Syncs once after all adds rather than per goods. Views refresh and the click is
                // logged only on success.
                OrderCartManager.getInstance().syncCart(GoodsRecommendViewHolder.this.orderManager.getPoiId(), new CartCallback() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onSuccess(CartData cartData) {
                        Object[] objArr2 = {cartData};
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6d90e0916feff9e572ed3cb164c7501b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6d90e0916feff9e572ed3cb164c7501b");
                            return;
                        }
                        // Tells the adapter the add button acted, then redraws the cart and goods
                        // views for this shop.
                        GoodsRecommendViewHolder.this.callback.onItemClick(GoodsRecommendViewHolder.this.addButton);
                        OrderCartManager.getInstance().refreshCartView(GoodsRecommendViewHolder.this.orderManager.getPoiId());
                        OrderCartManager.getInstance().refreshGoodsView(GoodsRecommendViewHolder.this.orderManager.getPoiId());
                        // The index is the last position in the list. For example, three
                        // recommended goods give index 2.
                        JudasLogger.click("b_waimai_go9tdepi_mc").put("index", GoodsRecommendViewHolder.this.poiInfo.goodsList.size() - 1).put("poi_id", GoodsRecommendViewHolder.this.orderManager.getPoiId()).put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok")).put("ref_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok_ref")).send();
                    }

                    @Override
                    public final void onStart() {
                        // No work beyond the patch check.
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "7e722f15dd33b93d05d3a911a71ba478", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "7e722f15dd33b93d05d3a911a71ba478");
                        }
                    }

                    @Override
                    public final void onFailure(ShopCartException shopCartException) {
                    }
                });
            }
        };
        // Card actions are forwarded to the adapter callback with this block's category, the goods
        // index set in bindSpu, and the group position. onAddToCart calls onSpuImageClicked,
        // onGoodsClick calls onSpuCountChanged, and onChooseSku calls onSpuRemoveClicked.
        this.actionListener = new GoodsActionListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAddToCart(GoodsSpu goodsSpu, View view) {
                Object[] objArr = {goodsSpu, view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4398fc5ab3bb758d26f2679eb45e7d35", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4398fc5ab3bb758d26f2679eb45e7d35");
                } else {
                    GoodsRecommendViewHolder.this.callback.onSpuImageClicked(GoodsRecommendViewHolder.this.category, goodsSpu, view, goodsSpu.index, GoodsRecommendViewHolder.this.groupInfo.groupPosition);
                }
            }

            @Override
            public final void onGoodsClick(GoodsSpu goodsSpu) {
                Object[] objArr = {goodsSpu};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "40244ccb08ed76e83a1e6d350731b7bf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "40244ccb08ed76e83a1e6d350731b7bf");
                } else {
                    GoodsRecommendViewHolder.this.callback.onSpuCountChanged(GoodsRecommendViewHolder.this.category, goodsSpu, goodsSpu.index, GoodsRecommendViewHolder.this.groupInfo.groupPosition);
                }
            }

            @Override
            public final void onChooseSku(GoodsSpu goodsSpu) {
                Object[] objArr = {goodsSpu};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b78f8c383ea4df5d77f4f6ed701e7c76", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b78f8c383ea4df5d77f4f6ed701e7c76");
                } else {
                    GoodsRecommendViewHolder.this.callback.onSpuRemoveClicked(GoodsRecommendViewHolder.this.category, goodsSpu, goodsSpu.index, GoodsRecommendViewHolder.this.groupInfo.groupPosition);
                }
            }
        };
        // These views must exist in the inflated layout. Nothing here checks them for null.
        this.personText = (TextView) this.itemView.findViewById(R.id.txt_person);
        this.recommendReasonText = (TextView) this.itemView.findViewById(R.id.txt_recommend_reason);
        this.activityTipsText = (TextView) this.itemView.findViewById(R.id.txt_activity_tips);
        this.realPriceMarkText = (TextView) this.itemView.findViewById(R.id.txt_real_price_mark);
        this.realPriceText = (TextView) this.itemView.findViewById(R.id.txt_real_price);
        this.originPriceText = (TextView) this.itemView.findViewById(R.id.txt_origin_price);
        this.addButton = (TextView) this.itemView.findViewById(R.id.btn_add);
        this.goodsContainer = (LinearLayout) this.itemView.findViewById(R.id.layout_goods_container);
        this.callback = viewHolderCallback;
        // Taken from the parent, so it is the context later cast to Activity for toasts, cart adds
        // and detail launches.
        this.context = viewGroup.getContext();
        // Read once here, so this holder keeps the order manager the callback returned at
        // construction.
        this.orderManager = this.callback.getOrderManager();
        this.viewHelper = new TextStyleHelper();
        this.inflater = layoutInflater;
        this.itemList = new GoodsItemList();
        this.reportedSpuIds = new HashSet<>();
    }

    /**
     * A non-empty list replaces the cards. A null or empty list only hides the container and
     * leaves old cards in place, and the next non-empty list shows it again.
     */
    public void bindGoods(List<GoodsSpu> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "30ad7e8b408531e7345b973ccb0feb40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "30ad7e8b408531e7345b973ccb0feb40");
            return;
        }
        if (!ListUtils.isEmpty(list)) {
            // Old cards are detached first so each pooled card view can be added again without
            // already having a parent.
            this.goodsContainer.removeAllViews();
            this.goodsContainer.setVisibility(View.VISIBLE);
            GoodsItemList goodsItemList = this.itemList;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = GoodsItemList.patchRedirect;
            if (PatchProxy.isSupport(objArr2, goodsItemList, changeQuickRedirect2, false, "f08e26a4d110812a91cb4a26229a92ad", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, goodsItemList, changeQuickRedirect2, false, "f08e26a4d110812a91cb4a26229a92ad");
            } else {
                // Release every cached item so it can be reused below
                for (GoodsItemHolder goodsItemHolder : goodsItemList.items) {
                    goodsItemHolder.bound = false;
                }
            }
            // Because every entry was just freed and the pool keeps insertion order, item i gets
            // pool entry i. Only entries past the previous pool size are created new.
            for (int i = 0; i < list.size(); i++) {
                GoodsItemList goodsItemList2 = this.itemList;
                GoodsSpu goodsSpu = list.get(i);
                Object[] objArr3 = {goodsSpu, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect3 = GoodsItemList.patchRedirect;
                GoodsItemViewHolder goodsItemViewHolder;
                if (!PatchProxy.isSupport(objArr3, goodsItemList2, changeQuickRedirect3, false, "98ac533c4f729c5a083741317257c8e8", 4611686018427387904L)) {
                    // Reuse the first free cached item, or create a new one when none is left
                    Iterator<GoodsItemHolder> it = goodsItemList2.items.iterator();
                    while (true) {
                        GoodsItemHolder next;
                        if (it.hasNext()) {
                            next = it.next();
                            // Entries already taken earlier in this pass are skipped.
                            if (next.bound) {
                                continue;
                            }
                            // A reused entry already has a card, so binding only swaps in the new
                            // goods.
                            next.bindSpu(goodsSpu, i);
                        } else {
                            // The constructor only records the goods and position. The card is
                            // built below.
                            next = new GoodsItemHolder(goodsSpu, i);
                            goodsItemList2.items.add(next);
                            Object[] objArr4 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect4 = GoodsItemHolder.patchRedirect;
                            if (PatchProxy.isSupport(objArr4, next, changeQuickRedirect4, false, "6bce2ac1a8ee18e9b77cfbf6ba0c9f44", 4611686018427387904L)) {
                                next = (GoodsItemHolder) PatchProxy.accessDispatch(objArr4, next, changeQuickRedirect4, false, "6bce2ac1a8ee18e9b77cfbf6ba0c9f44");
                            } else {
                                // The card is inflated against the container for layout params but
                                // not attached; the addView call at the end of the loop attaches
                                // it.
                                next.cardView = inflater.inflate(R.layout.wm_restaurant_market_adapter_goods, goodsContainer, false);
                                next.cardView.setTag(Integer.valueOf(next.position));
                                next.cardHolder = new GoodsItemViewHolder(context, next.cardView, actionListener);
                                // Bound only after cardHolder exists, because bindSpu does nothing
                                // while cardHolder is null.
                                next.bindSpu(next.spu, next.position);
                            }
                        }
                        // One entry is handed out per list item, then the search stops.
                        goodsItemViewHolder = next.cardHolder;
                        break;
                    }
                } else {
                    goodsItemViewHolder = (GoodsItemViewHolder) PatchProxy.accessDispatch(objArr3, goodsItemList2, changeQuickRedirect3, false, "98ac533c4f729c5a083741317257c8e8");
                }
                View view = goodsItemViewHolder.itemView;
                // The last card gets a 21dp bottom gap. The first time this happens, the
                // placeholder's inflated height is saved in spacerHeight.
                if (view != null && i == list.size() - 1) {
                    View viewFindViewById = view.findViewById(R.id.bottom_place_holder);
                    ViewGroup.LayoutParams layoutParams = viewFindViewById.getLayoutParams();
                    if (spacerHeight == null) {
                        spacerHeight = layoutParams.height;
                    }
                    layoutParams.height = DisplayUtils.dp2px(context, 21.0f);
                    viewFindViewById.setLayoutParams(layoutParams);
                } else if (view != null && spacerHeight != null) {
                    View viewFindViewById = view.findViewById(R.id.bottom_place_holder);
                    ViewGroup.LayoutParams layoutParams = viewFindViewById.getLayoutParams();
                    layoutParams.height = spacerHeight;
                    viewFindViewById.setLayoutParams(layoutParams);
                }
                goodsContainer.addView(view);
            }
            return;
        }
        goodsContainer.setVisibility(View.GONE);
    }

    /**
     * Holds the pool as a growing list. Entries are never removed, so its size is the largest list
     * bound so far.
     */
    public final class GoodsItemList {
        public static ChangeQuickRedirect patchRedirect;
        public List<GoodsItemHolder> items;

        private GoodsItemList() {
            Object[] objArr = {GoodsRecommendViewHolder.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05ef1e62f7829e601eff1f421c740647", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05ef1e62f7829e601eff1f421c740647");
            } else {
                this.items = new ArrayList<>();
            }
        }
    }

    /**
     * One pooled card: its view, the card binder built on that view, the goods and position last
     * bound, and whether it is taken in the current pass.
     */
    public final class GoodsItemHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Set true by bindSpu and cleared for all entries at the start of each non-empty
         * bindGoods.
         */
        public boolean bound;
        public GoodsItemViewHolder cardHolder;
        public View cardView;
        public int position;
        public GoodsSpu spu;

        public GoodsItemHolder(GoodsSpu goodsSpu, int i) {
            Object[] objArr = {GoodsRecommendViewHolder.this, goodsSpu, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b34035621dc375abce6c9797a7a4d4c3", 6917529027641081856L)) {
                this.spu = goodsSpu;
                this.position = i;
            } else {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b34035621dc375abce6c9797a7a4d4c3");
            }
        }

        /**
         * Binds the card to a goods, installs a tap listener, records the index on the goods, and
         * logs an exposure. None of this happens until cardHolder has been created.
         */
        public final void bindSpu(GoodsSpu goodsSpu, final int i) {
            Object[] objArr = {goodsSpu, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "762c77625d350a1c28ae91830f76e6d8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "762c77625d350a1c28ae91830f76e6d8");
                return;
            }
            if (this.cardHolder != null) {
                this.spu = goodsSpu;
                this.cardHolder.bindGoods(goodsSpu, false, GoodsRecommendViewHolder.this.orderManager, i);
                // A fresh listener is set on every bind. It reads spu at tap time and captures i
                // from this bind.
                GoodsItemHolder.this.cardView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr2 = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1b53bba8ed14078caa7085d59f9f2fd0", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1b53bba8ed14078caa7085d59f9f2fd0");
                            return;
                        }
                        // The detail screen opens before the click is logged.
                        GoodDetailActivity.launch((Activity) GoodsRecommendViewHolder.this.context, GoodsItemHolder.this.spu, GoodsRecommendViewHolder.this.orderManager);
                        Activity activity = (Activity) GoodsRecommendViewHolder.this.context;
                        GoodsSpu goodsSpu2 = GoodsItemHolder.this.spu;
                        OrderManager orderManager = GoodsRecommendViewHolder.this.orderManager;
                        GoodsPoiCategory goodsPoiCategory = GoodsRecommendViewHolder.this.category;
                        int i2 = GoodsRecommendViewHolder.this.groupInfo.groupPosition;
                        // The position in this block is sent as both product_index and index.
                        int i3 = i;
                        int i4 = i;
                        Object[] objArr3 = {activity, goodsSpu2, orderManager, goodsPoiCategory, Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
                        ChangeQuickRedirect changeQuickRedirect3 = PoiGoodsReporter.patchRedirect;
                        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "f4114a84171bb46a4c3f3c81fc2aed2f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "f4114a84171bb46a4c3f3c81fc2aed2f");
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("poi_id", orderManager.getPoiId());
                        map.put("container_type", orderManager.getContainerType());
                        map.put("stid", orderManager.stid);
                        map.put("category_id", goodsSpu2.getTag());
                        map.put("spu_id", goodsSpu2.id);
                        map.put("spu_type", Integer.valueOf(goodsSpu2.spuType));
                        map.put("category_type", Integer.valueOf(goodsPoiCategory.type));
                        map.put("category_index", Integer.valueOf(i2));
                        map.put("product_index", Integer.valueOf(i3));
                        // Flags are sent as 0 or 1. friend_praise, for example, is 1 only when
                        // praise text is non-empty.
                        map.put("friend_praise", Integer.valueOf(!TextUtils.isEmpty(goodsSpu2.getFriendPraiseContent()) ? 1 : 0));
                        map.put("index", Integer.valueOf(i4));
                        map.put("is_package", Integer.valueOf(goodsSpu2.packageProduct == null ? 0 : 1));
                        map.put("is_dna", Integer.valueOf(CollectionUtils2.isEmpty(goodsSpu2.mGoodSpuDNAList) ? 0 : 1));
                        GoodsLogField goodLogField = goodsSpu2.getGoodLogField();
                        if (goodLogField != null) {
                            map.put("product_tag", goodLogField.getLabelTypeList());
                        }
                        map.put("mark_video", Integer.valueOf(!TextUtils.isEmpty(goodsSpu2.videoIcon) ? 1 : 0));
                        // sku_id is the first sku's id and is omitted when the goods has no skus.
                        if (!ListUtils.isEmpty(goodsSpu2.getSkuList())) {
                            map.put("sku_id", goodsSpu2.getSkuList().get(0).id);
                        }
                        map.put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok"));
                        map.put("ref_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok_ref"));
                        JudasEventBuilder builder = JudasLogger.click("b_sct3Y").putAll(map);
                        // The page key comes from the activity, so the event is tied to the
                        // current page.
                        builder.pageInfoKey = AppUtil.generatePageInfoKey(activity);
                        builder.setCid("c_CijEL").send();
                    }
                });
                // The card callbacks read this index later, so it must be set on every bind.
                goodsSpu.index = i;
                reportExposure(goodsSpu, GoodsRecommendViewHolder.this.groupInfo, i, GoodsRecommendViewHolder.this.orderManager);
                // Marked taken last, after the card and logs are done.
                this.bound = true;
            }
        }

        // Reports each goods exposure only once per view holder
        private void reportExposure(GoodsSpu goodsSpu, GroupItemInfo groupItemInfo, int i, OrderManager orderManager) {
            Object[] objArr = {goodsSpu, groupItemInfo, Integer.valueOf(i), orderManager};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "95dc3a02b16e53c7dee4057d4b416faf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "95dc3a02b16e53c7dee4057d4b416faf");
                return;
            }
            // The check and the add both use the shared set, so repeated rebinds of the same goods
            // log one exposure in total.
            if (!GoodsRecommendViewHolder.this.reportedSpuIds.contains(goodsSpu.id)) {
                Map<String, Object> map = new HashMap<>();
                map.put("poi_id", GoodsRecommendViewHolder.this.orderManager.getPoiId());
                map.put("container_type", GoodsRecommendViewHolder.this.orderManager.getContainerType());
                map.put("category_id", goodsSpu.getTag());
                map.put("spu_id", goodsSpu.id);
                // Exposure sends -1 as category_type when no category is set.
                map.put("category_type", Integer.valueOf(GoodsRecommendViewHolder.this.category == null ? -1 : GoodsRecommendViewHolder.this.category.type));
                map.put("category_index", Integer.valueOf(groupItemInfo.groupPosition));
                map.put("product_index", Integer.valueOf(i));
                map.put("friend_praise", Integer.valueOf(!TextUtils.isEmpty(goodsSpu.getFriendPraiseContent()) ? 1 : 0));
                map.put("is_package", Integer.valueOf(goodsSpu.packageProduct == null ? 0 : 1));
                map.put("is_dna", Integer.valueOf(CollectionUtils2.isEmpty(goodsSpu.mGoodSpuDNAList) ? 0 : 1));
                GoodsLogField goodLogField = goodsSpu.getGoodLogField();
                if (goodLogField != null) {
                    map.put("product_tag", goodLogField.getLabelTypeList());
                }
                map.put("mark_video", Integer.valueOf(!TextUtils.isEmpty(goodsSpu.videoIcon) ? 1 : 0));
                map.put("spu_type", Integer.valueOf(goodsSpu.spuType));
                map.put("rec_trace_id", goodsSpu.recTraceId);
                map.put("stid", orderManager.stid);
                map.put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok"));
                map.put("ref_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok_ref"));
                if (!ListUtils.isEmpty(goodsSpu.getSkuList())) {
                    map.put("sku_id", goodsSpu.getSkuList().get(0).id);
                }
                // The event is sent as a view event marked as an exposure, with the same page key
                // source as the click log.
                JudasEventBuilder builder = JudasLogger.view("b_Wl3cp");
                builder.isExposure = true;
                builder.pageInfoKey = AppUtil.generatePageInfoKey(GoodsRecommendViewHolder.this.context);
                builder.put("index", i).putExtras(map).send();
                // Recorded only after the event is sent. A goods skipped here is never sent again
                // by this holder.
                GoodsRecommendViewHolder.this.reportedSpuIds.add(goodsSpu.id);
            }
        }
    }
}
