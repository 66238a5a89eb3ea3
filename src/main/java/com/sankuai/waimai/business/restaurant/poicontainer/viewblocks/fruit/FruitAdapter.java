/*
 * Shows a shop's goods as a grouped list, with one header per category and two goods per row, and
 * routes taps on those goods to cart actions and analytics events. setCategoryData turns the
 * category list into a CategoryGroupData of parallel group and row lists, which the nested-list
 * base adapter reads to create and bind header holders (SingleViewHolder) and row holders
 * (PairViewHolder). Every FreshFruitBlock in every row shares the one spuClickCallback, which
 * either opens SKU choice or adds to the cart through cartCallback or the abstract onAddToCart.
 * setSelectedSpu stores a goods id and a one-shot flag; the next rebind highlights that goods and
 * posts a single delayed add-to-cart for it. Each method first asks its patchRedirect through
 * PatchProxy.isSupport, and when that returns true the call goes to PatchProxy.accessDispatch and
 * the local body is skipped.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.GoodsSpuViewHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsReporter;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;
import com.sankuai.waimai.platform.widget.nestedlist.adapter.BaseNestedListAdapter;
import com.sankuai.waimai.platform.widget.nestedlist.impl.GroupItemInfo;
import com.sankuai.waimai.platform.widget.nestedlist.impl.NestedListDataSource;
import com.sankuai.waimai.platform.widget.recycler.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply findItemPosition, which both blocks in a row use as their cart count, and
 * onAddToCart, which handles a tap on a single-SKU goods; everything else here is final.
 */
public abstract class FruitAdapter extends BaseNestedListAdapter {
    /**
     * Static redirect checked at the start of each adapter method; while it is null or isSupport
     * returns false, the method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Id of the goods to highlight, compared with GoodsSpu.id in bindBlock; -1 (set in the
     * constructor) matches no goods as long as ids are not -1.
     */
    long selectedSpuId;

    /**
     * One-shot request set by setSelectedSpu; scrollToSpu clears it on the first selected bind, so
     * at most one delayed add-to-cart follows each setSelectedSpu(id, true).
     */
    boolean shouldScroll;

    @NonNull
    Context context;


    @NonNull
    OrderManager orderManager;


    @NonNull
    PoiGoodsHelper goodsHelper;


    /**
     * Receives cart actions from spuClickCallback: chooseSku for goods with several SKUs and
     * addToCart for a plain add-button tap.
     */
    @NonNull
    GoodsCartCallback cartCallback;

    /**
     * Notified through each PairViewHolder's spuListener when a goods is clicked inside a block;
     * null means the click is dropped.
     */
    public SpuClickListener goodsListener;

    /**
     * Notified when a category header's filter view is clicked, with the header block and its
     * group position; null means nothing happens.
     */
    public OnItemClickListener itemClickListener;

    /**
     * One listener object built in the constructor and handed to every FreshFruitBlock and to the
     * delayed add in scrollToSpu, so all goods share the same cart and reporting path.
     */
    GoodsSpuViewHelper.GoodsActionListener spuClickCallback;


    public interface OnItemClickListener {
        void onItemClick(CategoryDividerBlock categoryDividerBlock, int i);
    }


    public interface GoodsCartCallback {
        void addToCart(Context context, View view, long j, GoodsSpu goodsSpu) throws ShopCartException;

        void chooseSku(Context context, Poi poi, GoodsSpu goodsSpu);

        void chooseSku(GoodsSpu goodsSpu);
    }

    /**
     * Used as getCartCount by both blocks of every row, so its result is what each block receives
     * for a shop id and goods id pair.
     */
    public abstract int findItemPosition(long j, long j2);

    /**
     * Called by spuClickCallback.onGoodsClick for a single-SKU goods, with the shop id, the goods,
     * its first SKU and null attributes.
     */
    public abstract void onAddToCart(long j, GoodsSpu goodsSpu, GoodsSku goodsSku, GoodsAttr[] goodsAttrArr);

    public FruitAdapter(@NonNull Activity context, @NonNull OrderManager orderManager, @NonNull PoiGoodsHelper goodsHelper, @NonNull GoodsCartCallback cartCallback) {
        Object[] objArr = new Object[4];
        objArr[0] = context;
        objArr[1] = orderManager;
        objArr[2] = goodsHelper;
        objArr[3] = cartCallback;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported redirect replaces the whole constructor, so the fields below, including
        // spuClickCallback, are then left unset here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fef473071787966de4b8c7b86d4a08e4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fef473071787966de4b8c7b86d4a08e4");
            return;
        }
        // No goods selected and no pending scroll until setSelectedSpu is called.
        this.selectedSpuId = -1;
        this.shouldScroll = false;
        // The listener reads context, orderManager, goodsHelper and cartCallback through
        // FruitAdapter.this when it runs, so assigning those fields after this point is fine as
        // long as no callback fires before the constructor ends.
        this.spuClickCallback = new GoodsSpuViewHelper.GoodsActionListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAddToCart(GoodsSpu spu, View view) {
                Object[] objArr = new Object[2];
                objArr[0] = spu;
                objArr[1] = view;
                ChangeQuickRedirect redirect = changeQuickRedirect;
                // Each listener method consults its own instance redirect first and returns if it
                // handles the call.
                if (PatchProxy.isSupport(objArr, this, redirect, false, "9af59933046c48652b7b8e669aa06215", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "9af59933046c48652b7b8e669aa06215");
                    return;
                }
                // Goods with several SKUs open SKU choice; any other goods goes straight to
                // cartCallback.addToCart with the shop id from orderManager and the tapped view.
                try {
                    if (spu.isManySku()) {
                        FruitAdapter.this.cartCallback.chooseSku(spu);
                    } else {
                        FruitAdapter.this.cartCallback.addToCart(FruitAdapter.this.context, view, FruitAdapter.this.orderManager.getPoiId(), spu);
                    }
                } catch (ShopCartException e) {
                    // A cart failure is shown as a toast only when its message is non-empty;
                    // either way the click is still reported below.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        ToastUtils.show(FruitAdapter.this.context, e.getMessage());
                    }
                }
                FruitAdapter.this.orderManager.getPoiId();
                FruitAdapter.this.goodsHelper.indexOfSpuInCategory(spu);
                Context reportContext = FruitAdapter.this.context;
                // Category index comes from the goods tag and product index from its place inside
                // that category, both looked up in goodsHelper.
                int categoryIndex = FruitAdapter.this.goodsHelper.indexOfTag(spu.getTag());
                int productIndex = FruitAdapter.this.goodsHelper.indexOfSpuInCategory(spu);
                OrderManager manager = FruitAdapter.this.orderManager;
                Object[] reportArgs = new Object[]{reportContext, spu, Integer.valueOf(categoryIndex), Integer.valueOf(productIndex), manager};
                ChangeQuickRedirect reportRedirect = PoiGoodsReporter.changeQuickRedirect;
                // When the reporter's static redirect handles these arguments, the listener
                // returns and the event below is not built.
                if (PatchProxy.isSupport(reportArgs, null, reportRedirect, true, "3e603330e220d473f41a4d2b1797a0c5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(reportArgs, null, reportRedirect, true, "3e603330e220d473f41a4d2b1797a0c5");
                    return;
                }
                // The report is skipped for a null goods, but spu was already used above, so a
                // null argument fails earlier.
                if (spu != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("poi_id", manager.getPoiId());
                    map.put("container_type", manager.getContainerType());
                    map.put("category_id", spu.getTag());
                    map.put("category_index", categoryIndex);
                    map.put("product_index", productIndex);
                    // friend_praise is 1 when the goods has non-empty friend-praise text and 0
                    // otherwise.
                    map.put("friend_praise", !TextUtils.isEmpty(spu.getFriendPraiseContent()) ? 1 : 0);
                    map.put("spu_id", spu.id);
                    // The reported SKU id is always the first in the goods' SKU list, even when
                    // several exist.
                    map.put("sku_id", spu.getSkuList().get(0).getSkuId());
                    map.put("spu_type", spu.spuType);
                    map.put("rec_trace_id", spu.recTraceId);
                    map.put("stid", manager.stid);
                    // Both list ids are read from the shared ListIDHelper instance under the same
                    // first key and two different second keys, used exactly as spelled.
                    map.put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok"));
                    map.put("ref_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok_ref"));
                    // The event is sent through JudasLogger with the page-info key built from the
                    // adapter's context.
                    JudasLogger.EventBuilder builder = JudasLogger.newEvent("b_xU9Ua").setLab(map).setCid("c_CijEL");
                    builder.pageInfoKey = AppUtil.generatePageInfoKey(reportContext);
                    builder.send();
                }
            }


            // A click on the goods card itself: several SKUs again open chooseSku, but a
            // single-SKU goods goes to the abstract onAddToCart instead of cartCallback.addToCart.
            @Override
            public void onGoodsClick(GoodsSpu spu) {
                Object[] objArr = new Object[1];
                objArr[0] = spu;
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "60ee6a544345d24672dd64e2244299b0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "60ee6a544345d24672dd64e2244299b0");
                    return;
                }
                if (spu.isManySku()) {
                    FruitAdapter.this.cartCallback.chooseSku(spu);
                } else {
                    // Passes the first SKU and null attributes; the subclass decides what adding
                    // means here.
                    FruitAdapter.this.onAddToCart(FruitAdapter.this.orderManager.getPoiId(), spu, spu.getSkuList().get(0), null);
                }
                Context reportContext = FruitAdapter.this.context;
                long poiId = FruitAdapter.this.orderManager.getPoiId();
                int containerType = FruitAdapter.this.orderManager.getContainerType();
                int categoryIndex = FruitAdapter.this.goodsHelper.indexOfTag(spu.getTag());
                int productIndex = FruitAdapter.this.goodsHelper.indexOfSpuInCategory(spu);
                // Shop id and container type are read once into locals and passed with the goods,
                // indexes and context.
                Object[] reportArgs = new Object[]{reportContext, spu, Long.valueOf(poiId), Integer.valueOf(containerType), Integer.valueOf(categoryIndex), Integer.valueOf(productIndex)};
                ChangeQuickRedirect reportRedirect = PoiGoodsReporter.changeQuickRedirect;
                if (PatchProxy.isSupport(reportArgs, null, reportRedirect, true, "270a92bd5f3a27c428dae6cbc1b6b7f3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(reportArgs, null, reportRedirect, true, "270a92bd5f3a27c428dae6cbc1b6b7f3");
                    return;
                }
                if (spu != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("poi_id", poiId);
                    map.put("container_type", containerType);
                    map.put("category_id", spu.getTag());
                    map.put("category_index", categoryIndex);
                    map.put("product_index", productIndex);
                    map.put("friend_praise", !TextUtils.isEmpty(spu.getFriendPraiseContent()) ? 1 : 0);
                    map.put("spu_id", spu.id);
                    map.put("sku_id", spu.getSkuList().get(0).getSkuId());
                    // Same fields as the add-button report minus spu_type, trace and list ids,
                    // sent under a different event id.
                    JudasLogger.EventBuilder builder = JudasLogger.newEvent("b_C71ok").setLab(map).setCid("c_CijEL");
                    builder.pageInfoKey = AppUtil.generatePageInfoKey(reportContext);
                    builder.send();
                }
            }


            // Reports SKU-choice intent and then opens it for the shop's Poi, so the report always
            // runs before chooseSku.
            @Override
            public void onChooseSku(GoodsSpu spu) {
                Object[] objArr = new Object[1];
                objArr[0] = spu;
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "3ade70983614386b871362364cc5b13a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "3ade70983614386b871362364cc5b13a");
                    return;
                }
                long poiId = FruitAdapter.this.orderManager.getPoiId();
                int containerType = FruitAdapter.this.orderManager.getContainerType();
                int categoryIndex = FruitAdapter.this.goodsHelper.indexOfTag(spu.getTag());
                int productIndex = FruitAdapter.this.goodsHelper.indexOfSpuInCategory(spu);
                Object[] reportArgs = new Object[]{spu, Long.valueOf(poiId), Integer.valueOf(containerType), Integer.valueOf(categoryIndex), Integer.valueOf(productIndex)};
                ChangeQuickRedirect reportRedirect = PoiGoodsReporter.changeQuickRedirect;
                if (PatchProxy.isSupport(reportArgs, null, reportRedirect, true, "e34e70a6d1379f13d363a1bc6f3ab650", 4611686018427387904L)) {
                    // Unlike the two methods above, a redirected report does not return, so
                    // chooseSku on the last line runs in both branches.
                    PatchProxy.accessDispatch(reportArgs, null, reportRedirect, true, "e34e70a6d1379f13d363a1bc6f3ab650");
                } else if (spu != null) {
                    EventInfo eventInfo = new EventInfo();
                    Map<String, Object> map = new HashMap<>();
                    map.put("poi_id", poiId);
                    map.put("container_type", containerType);
                    map.put("category_id", spu.getTag());
                    map.put("category_index", categoryIndex);
                    map.put("product_index", productIndex);
                    map.put("friend_praise", !TextUtils.isEmpty(spu.getFriendPraiseContent()) ? 1 : 0);
                    map.put("spu_id", spu.id);
                    eventInfo.val_lab = map;
                    eventInfo.nm = EventName.MGE;
                    eventInfo.val_bid = "b_JLdQv";
                    eventInfo.event_type = "click";
                    // Written through the Statistics "waimai" channel as a click event, not
                    // through JudasLogger.
                    Statistics.getChannel("waimai").writeEvent(eventInfo);
                }
                // Uses the three-argument chooseSku, passing the adapter's context and
                // orderManager.poi along with the goods.
                FruitAdapter.this.cartCallback.chooseSku(FruitAdapter.this.context, FruitAdapter.this.orderManager.poi, spu);
            }
        };
        // Fields are assigned only after the redirect check; a redirected constructor leaves them
        // at their defaults.
        this.context = context;
        this.orderManager = orderManager;
        this.goodsHelper = goodsHelper;
        this.cartCallback = cartCallback;
    }


    /**
     * Builds the nested data source. Example: one category with 5 goods gives rows started at
     * indexes 0, 2 and 4, so 3 children in that group, the last with nothing at index 5 in its
     * second slot. A null or empty input clears the data with setCallback(null).
     */
    public final void setCategoryData(List<GoodsPoiCategory> listCategory) {
        Object[] objArr = new Object[1];
        objArr[0] = listCategory;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2eb9c1a8e0759e4e3c9bc5cf1739c5ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2eb9c1a8e0759e4e3c9bc5cf1739c5ac");
        } else if (CollectionUtils2.isNotEmpty(listCategory)) {
            // Works on a copy of the input, so later changes to the caller's list don't alter the
            // group count.
            List categoryList = new ArrayList();
            List itemList = new ArrayList();
            categoryList.addAll(listCategory);
            for (int i = 0; i < categoryList.size(); i++) {
                List listSpuPair = new ArrayList();
                GoodsPoiCategory category = (GoodsPoiCategory) categoryList.get(i);
                // A null category, or one with no goods, still appends an empty row list, keeping
                // groupItems aligned index for index with categories.
                if (category != null) {
                    List<GoodsSpu> spuList = category.getGoodsList();
                    if (CollectionUtils2.isNotEmpty(spuList)) {
                        // Goods are laid out two per row
                        for (int j = 0; j < spuList.size(); j += 2) {
                            GoodsSpu firstSpu = CollectionUtils2.get(spuList, j);
                            GoodsSpu secondSpu = CollectionUtils2.get(spuList, j + 1);
                            // Each pair also keeps the category's tag code.
                            listSpuPair.add(new SpuPair(category.getTagCode(), firstSpu, secondSpu));
                        }
                    }
                }
                itemList.add(listSpuPair);
            }
            // The base adapter reads groups and children only through this data source.
            setCallback(new CategoryGroupData(categoryList, itemList));
        } else {
            setCallback(null);
        }
    }


    /**
     * Stores the selection and the one-shot scroll flag, then triggers a full rebind; the
     * highlight and the delayed add happen during that rebind in bindBlock and scrollToSpu.
     */
    public final void setSelectedSpu(long spuId, boolean scroll) {
        Object[] objArr = new Object[2];
        objArr[0] = Long.valueOf(spuId);
        // Booleans go into the redirect argument array as bytes 1 and 0.
        objArr[1] = scroll ? (byte) 1 : (byte) 0;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8d2dfa2dce1f0c229ce0a36b8315744", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8d2dfa2dce1f0c229ce0a36b8315744");
            return;
        }
        this.selectedSpuId = spuId;
        this.shouldScroll = scroll;
        notifyDataChanged();
    }

    /**
     * Holder for a category header; it keeps the CategoryDividerBlock that built its view and the
     * group position it was last bound to.
     */
    public final class SingleViewHolder extends RecyclerViewHolder {
        public ChangeQuickRedirect patchRedirect;
        @NonNull
        CategoryDividerBlock block;
        /**
         * Group position of the bound header, -1 until onBindGroupViewHolder sets it; the click
         * listener reads it when the click happens, not when it is built.
         */
        int position;

        private SingleViewHolder(View itemView, @NonNull CategoryDividerBlock block) {
            super(itemView);
            Object[] objArr = new Object[3];
            objArr[0] = FruitAdapter.this;
            objArr[1] = itemView;
            objArr[2] = block;
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c0e94a923f4521453e73c5c6e06039e1", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c0e94a923f4521453e73c5c6e06039e1");
                return;
            }
            this.position = -1;
            this.block = block;
            CategoryDividerBlock targetBlock = this.block;
            // One listener per holder; because it reads block and position when clicked, it stays
            // correct after the holder is rebound to another group.
            View.OnClickListener clickListener = new View.OnClickListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View v) {
                    Object[] objArr = new Object[1];
                    objArr[0] = v;
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9a979939a26ae38ffb048c25852e096", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9a979939a26ae38ffb048c25852e096");
                    } else if (itemClickListener != null) {
                        itemClickListener.onItemClick(SingleViewHolder.this.block, SingleViewHolder.this.position);
                    }
                }
            };
            Object[] listenerArgs = new Object[]{clickListener};
            ChangeQuickRedirect blockRedirect = CategoryDividerBlock.changeQuickRedirect;
            // If CategoryDividerBlock's redirect handles this step, the listener is not attached
            // here.
            if (PatchProxy.isSupport(listenerArgs, targetBlock, blockRedirect, false, "13457b37d1168a83f6155489abd4b9ed", 4611686018427387904L)) {
                PatchProxy.accessDispatch(listenerArgs, targetBlock, blockRedirect, false, "13457b37d1168a83f6155489abd4b9ed");
                return;
            }
            // Only the filter view gets the listener, and onBindGroupViewHolder hides it on
            // headers that are not sticky.
            targetBlock.filterView.setOnClickListener(clickListener);
        }
    }

    /**
     * Two lists with the same indexing: categories[g] is header g and groupItems[g] holds its rows
     * of goods pairs.
     */
    public static final class CategoryGroupData extends NestedListDataSource {
        public static ChangeQuickRedirect patchRedirect;
        private List<GoodsPoiCategory> categories;
        private List<List<SpuPair>> groupItems;

        @Override
        public final Object getChild(int groupPosition, int childPosition) {
            Object[] objArr = new Object[2];
            objArr[0] = Integer.valueOf(groupPosition);
            objArr[1] = Integer.valueOf(childPosition);
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc1061749748fc5d066e98a8690d73b4", 4611686018427387904L)) {
                return (SpuPair) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc1061749748fc5d066e98a8690d73b4");
            }
            // Looks up the row list for the group, then the pair within it, both through
            // CollectionUtils2.get.
            return (SpuPair) CollectionUtils2.get(CollectionUtils2.get(this.groupItems, groupPosition), childPosition);
        }

        @Override
        public final Object getGroup(int groupPosition) {
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(groupPosition);
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e1813c7a2eb8bf622a24a0a9d4a40c0", 4611686018427387904L)) {
                return (GoodsPoiCategory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4e1813c7a2eb8bf622a24a0a9d4a40c0");
            }
            // The header object for a group is the category itself.
            return (GoodsPoiCategory) CollectionUtils2.get(this.categories, groupPosition);
        }

        private CategoryGroupData(List<GoodsPoiCategory> categories, List<List<SpuPair>> groupItems) {
            Object[] objArr = new Object[2];
            objArr[0] = categories;
            objArr[1] = groupItems;
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb5479816b9c939025794b32e6c24dfe", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb5479816b9c939025794b32e6c24dfe");
                return;
            }
            this.categories = categories;
            this.groupItems = groupItems;
        }

        @Override
        public final int getGroupCount() {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7851942beb42ef0f44e311269c6046fe", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7851942beb42ef0f44e311269c6046fe")).intValue();
            }
            // One group per category, including categories whose goods list was empty.
            return CollectionUtils2.size(this.categories);
        }

        @Override
        public final int getChildCount(int categoryIndex) {
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(categoryIndex);
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69ba9ae450d33e48aa54466d88837159", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69ba9ae450d33e48aa54466d88837159")).intValue();
            }
            // Counts the pairs for the group; a category with 5 goods yields 3.
            return CollectionUtils2.size(CollectionUtils2.get(this.groupItems, categoryIndex));
        }
    }

    /**
     * Holder for one row: inflates the two-slot layout and puts a FreshFruitBlock in each slot,
     * both sharing the adapter's spuClickCallback and this holder's spuListener.
     */
    public final class PairViewHolder extends RecyclerViewHolder {
        public ChangeQuickRedirect patchRedirect;
        /**
         * Forwards block clicks to the adapter's goodsListener as it is at click time, so a
         * listener set after the holder was built is still used.
         */
        private FreshFruitBlock.GoodsClickListener spuListener;
        FreshFruitBlock leftBlock;
        FreshFruitBlock rightBlock;

        public PairViewHolder(ViewGroup parent) {
            // Inflates with the parent for layout params but without attaching, as the recycler
            // expects.
            super(LayoutInflater.from(FruitAdapter.this.context).inflate(R.layout.wm_restaurant_layout_fruit_adapter, parent, false));
            Object[] objArr = new Object[2];
            objArr[0] = FruitAdapter.this;
            objArr[1] = parent;
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ecd37e001910773c1f611dd392cca7f0", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ecd37e001910773c1f611dd392cca7f0");
                return;
            }
            this.spuListener = new FreshFruitBlock.GoodsClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onGoodsClick(GoodsSpu goods) {
                    Object[] objArr = new Object[1];
                    objArr[0] = goods;
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "e013b5d933ebc923e8e577f0ee8a1377", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "e013b5d933ebc923e8e577f0ee8a1377");
                        return;
                    }
                    if (goodsListener != null) {
                        goodsListener.onSpuClick(goods);
                    }
                }
            };
            // Both blocks override getCartCount to call the adapter's findItemPosition, so the
            // subclass controls the number each block receives.
            this.leftBlock = new FreshFruitBlock(this.itemView.getContext(), orderManager, spuClickCallback, this.spuListener) {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final int getCartCount(long poiId, long spuId) {
                    Object[] objArr = new Object[2];
                    objArr[0] = Long.valueOf(poiId);
                    objArr[1] = Long.valueOf(spuId);
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "ad0780d75365cc156395cbe5a55a9835", 4611686018427387904L)) {
                        return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "ad0780d75365cc156395cbe5a55a9835")).intValue();
                    }
                    return findItemPosition(poiId, spuId);
                }
            };
            // Each block attaches into its own container in the inflated row, left here and right
            // below.
            this.leftBlock.attachToParent((ViewGroup) this.itemView.findViewById(R.id.fresh_fruit_left_item));
            this.rightBlock = new FreshFruitBlock(this.itemView.getContext(), orderManager, spuClickCallback, this.spuListener) {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final int getCartCount(long poiId, long spuId) {
                    Object[] objArr = new Object[2];
                    objArr[0] = Long.valueOf(poiId);
                    objArr[1] = Long.valueOf(spuId);
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "8996a7e4599add25bff3503c6c403129", 4611686018427387904L)) {
                        return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "8996a7e4599add25bff3503c6c403129")).intValue();
                    }
                    return findItemPosition(poiId, spuId);
                }
            };
            this.rightBlock.attachToParent((ViewGroup) this.itemView.findViewById(R.id.fresh_fruit_right_item));
        }

        // For the selected goods, trigger add-to-cart once after a short delay
        private void scrollToSpu(final FreshFruitBlock block, final GoodsSpu spu, boolean selected) {
            // Runs on each bind; the work is done only for the selected goods, and only while
            // shouldScroll is still set.
            Object[] objArr = new Object[3];
            objArr[0] = block;
            objArr[1] = spu;
            objArr[2] = selected ? (byte) 1 : (byte) 0;
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d79b1a9fffd2ba59a5e114b6235ae084", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d79b1a9fffd2ba59a5e114b6235ae084");
            } else if (spu != null && selected && shouldScroll) {
                // Cleared before the cart check, so the request is used up even when adding is not
                // allowed.
                shouldScroll = false;
                if (orderManager.canAddToCart()) {
                    final ImageView addButton = block.imgFoodCountAdd;
                    // The add is posted on the block's add button with a 500 ms delay and passes
                    // that button as the view, taking the same path as a real tap, including SKU
                    // choice for goods with several SKUs.
                    addButton.postDelayed(new Runnable() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            ChangeQuickRedirect redirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "a41c15c44f724537db5812168db496de", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "a41c15c44f724537db5812168db496de");
                            } else {
                                spuClickCallback.onAddToCart(spu, addButton);
                            }
                        }
                    }, 500);
                }
            }
        }

        /**
         * A null block is skipped; a null goods is still bound, with selected false, and does not
         * trigger scrollToSpu's add.
         */
        public final void bindBlock(FreshFruitBlock block, GoodsSpu spu) {
            Object[] objArr = new Object[2];
            objArr[0] = block;
            objArr[1] = spu;
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2bffe17136c4dc96944963b2b0ef95ef", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2bffe17136c4dc96944963b2b0ef95ef");
                return;
            }
            if (block != null) {
                // A goods is selected when its id equals selectedSpuId, and the same test feeds
                // scrollToSpu.
                block.bindGoods(spu, spu != null && selectedSpuId == spu.id);
                boolean selected = spu != null && selectedSpuId == spu.id;
                scrollToSpu(block, spu, selected);
            }
        }

        /**
         * Sends a show report through PoiGoodsReporter.reportSpuShow for each non-null goods in
         * the row, each time the row is bound.
         */
        void bindGroupItem(SpuPair groupItem) {
            Object[] objArr = new Object[1];
            objArr[0] = groupItem;
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2fdd4c8a4c178258cc67a16bcbea460", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2fdd4c8a4c178258cc67a16bcbea460");
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("poi_id", orderManager.getPoiId());
            } catch (JSONException e) {
            }
            if (groupItem.firstSpu != null) {
                PoiGoodsReporter.reportSpuShow(context, goodsHelper, orderManager, groupItem.firstSpu);
            }
            if (groupItem.secondSpu != null) {
                PoiGoodsReporter.reportSpuShow(context, goodsHelper, orderManager, groupItem.secondSpu);
            }
        }
    }

    /**
     * Every child row uses PairViewHolder, whatever the view type.
     */
    @Override
    @NonNull
    public final Object onCreateViewHolder(ViewGroup parent, int viewType) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "20710066bbfce14e9128f0e30c079356", 4611686018427387904L)) {
            return (RecyclerViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "20710066bbfce14e9128f0e30c079356");
        }
        return new PairViewHolder(parent);
    }

    /**
     * The base adapter passes untyped holder and item objects, so they are cast here to the holder
     * and a SpuPair.
     */
    @Override
    public final void onBindViewHolder(@NonNull Object obj, Object obj2, int i, @NonNull GroupItemInfo groupItemInfo) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) obj;
        SpuPair spuPair = (SpuPair) obj2;
        Object[] objArr = new Object[]{viewHolder, spuPair, Integer.valueOf(i), groupItemInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c7497164f721df5e89c76837c4d6e9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c7497164f721df5e89c76837c4d6e9e");
        } else if (viewHolder instanceof PairViewHolder) {
            PairViewHolder pairViewHolder = (PairViewHolder) viewHolder;
            Object[] objArr2 = new Object[]{spuPair};
            ChangeQuickRedirect changeQuickRedirect2 = pairViewHolder.patchRedirect;
            // The binding of a row goes through the row holder's own redirect as well, which may
            // take over from here.
            if (PatchProxy.isSupport(objArr2, pairViewHolder, changeQuickRedirect2, false, "fe9ddf32fc88705d392438238bfddd0a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, pairViewHolder, changeQuickRedirect2, false, "fe9ddf32fc88705d392438238bfddd0a");
                return;
            }
            // With a pair present, the left block gets the first goods and the right block the
            // second.
            if (spuPair != null) {
                pairViewHolder.bindBlock(pairViewHolder.leftBlock, spuPair.firstSpu);
                pairViewHolder.bindBlock(pairViewHolder.rightBlock, spuPair.secondSpu);
            }
            pairViewHolder.bindGroupItem(spuPair);
        }
    }

    /**
     * Builds a header holder, with a second redirect check on this adapter's redirect covering the
     * creation step itself.
     */
    @Override
    @NonNull
    public final Object onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = new Object[]{parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "755843c53302608fbd7190b082d304fc", 4611686018427387904L)) {
            return (RecyclerViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "755843c53302608fbd7190b082d304fc");
        }
        Context context = this.context;
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{context, parent}, this, changeQuickRedirect2, false, "7437600bf7d28f87e1c7ff22beb0563c", 4611686018427387904L)) {
            return (SingleViewHolder) PatchProxy.accessDispatch(new Object[]{context, parent}, this, changeQuickRedirect2, false, "7437600bf7d28f87e1c7ff22beb0563c");
        }
        // The divider block inflates its view into the parent and is kept in the holder so binds
        // and clicks reach it.
        CategoryDividerBlock block = new CategoryDividerBlock(context);
        return new SingleViewHolder(block.inflateView(parent), block);
    }

    /**
     * Binds a category header and shows its filter view only when the base adapter marks it as the
     * sticky header.
     */
    @Override
    public final void onBindGroupViewHolder(@NonNull Object obj, Object obj2, int i, @NonNull GroupItemInfo groupItemInfo) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) obj;
        GoodsPoiCategory category = (GoodsPoiCategory) obj2;
        Object[] objArr = new Object[]{viewHolder, category, Integer.valueOf(i), groupItemInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b7a2772d33bb408d2fa4de3527fbe0c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b7a2772d33bb408d2fa4de3527fbe0c7");
        } else if (viewHolder instanceof SingleViewHolder) {
            // The "is_sticky_header" flag on GroupItemInfo separates the pinned header copy from
            // the inline one.
            boolean isSticky = groupItemInfo.hasFlag("is_sticky_header");
            SingleViewHolder singleViewHolder2 = (SingleViewHolder) viewHolder;
            int i2 = groupItemInfo.groupPosition;
            Object[] objArr2 = new Object[]{category, Byte.valueOf(isSticky ? (byte) 1 : 0), Integer.valueOf(i2)};
            ChangeQuickRedirect changeQuickRedirect2 = singleViewHolder2.patchRedirect;
            if (PatchProxy.isSupport(objArr2, singleViewHolder2, changeQuickRedirect2, false, "e29be893c2ac0330c7bf559f316d72f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, singleViewHolder2, changeQuickRedirect2, false, "e29be893c2ac0330c7bf559f316d72f5");
                return;
            }
            // Stores the group position before binding so a click on the filter view reports this
            // header's group.
            singleViewHolder2.position = i2;
            singleViewHolder2.block.bindCategory(category);
            CategoryDividerBlock block = singleViewHolder2.block;
            Object[] objArr3 = new Object[]{Byte.valueOf(isSticky ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect3 = CategoryDividerBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, block, changeQuickRedirect3, false, "7aabc1a1e2686652df62c7ac500764d5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, block, changeQuickRedirect3, false, "7aabc1a1e2686652df62c7ac500764d5");
            } else {
                // INVISIBLE rather than GONE, so the header keeps the same layout whether or not
                // it is sticky.
                block.filterView.setVisibility(isSticky ? View.VISIBLE : View.INVISIBLE);
            }
            // Each bind of the sticky header writes a view event, so the event repeats whenever
            // the pinned header is rebound.
            if (isSticky) {
                long poiId = orderManager.getPoiId();
                int containerType = orderManager.getContainerType();
                Object[] reportArgs = new Object[]{Long.valueOf(poiId), Integer.valueOf(containerType)};
                ChangeQuickRedirect reportRedirect = PoiGoodsReporter.changeQuickRedirect;
                if (PatchProxy.isSupport(reportArgs, null, reportRedirect, true, "f92fb7c5457a29bd99a625ad4c15d3f5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(reportArgs, null, reportRedirect, true, "f92fb7c5457a29bd99a625ad4c15d3f5");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // This event sends shop id and container type as strings, unlike the click events
                // above, which put them in as numbers.
                map.put("poi_id", String.valueOf(poiId));
                map.put("container_type", String.valueOf(containerType));
                EventInfo eventInfo = new EventInfo();
                eventInfo.val_lab = map;
                eventInfo.event_type = "view";
                eventInfo.nm = EventName.MGE;
                eventInfo.val_bid = "b_qYnYY";
                Statistics.getChannel("waimai").writeEvent(eventInfo);
            }
        }
    }
}
