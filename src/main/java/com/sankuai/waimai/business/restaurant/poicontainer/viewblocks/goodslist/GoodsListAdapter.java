/*
 * Supplies a grouped, scrolling list of a store's goods. GroupedGoodsData holds either one
 * category with its items or parallel lists of categories and item lists. The adapter reads groups
 * and children from it, picks a view type from each child's class, creates the matching holder and
 * binds it. Binding fills text, prices, images and click listeners, and sends an exposure event
 * for goods, past-order and operation rows. setSelectedSpu stores a selection and rebinds every
 * row; the goods branch then highlights the matching row and clears the click flag once it has
 * been used.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.restaurant.base.interfaces.ViewStateListener;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsRecommendInfo;
import com.sankuai.waimai.business.restaurant.base.repository.model.OperationPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiBoughtItem;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiOperationItem;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder.BoughtItemViewHolder;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder.BoughtItemClickListener;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder.CategoryHeaderViewHolder;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder.GoodsHeaderViewHolder;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder.GoodsViewHolder;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder.SpuImageClickRunnable;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder.OperationPoiViewHolder;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder.GoodsRecommendViewHolder;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.viewholder.SloganViewHolder;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.ResourceUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.domain.core.activities.StoreActivityInfo;
import com.sankuai.waimai.platform.domain.core.goods.GoodsLogField;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;
import com.sankuai.waimai.platform.widget.nestedlist.adapter.BaseNestedListAdapter;
import com.sankuai.waimai.platform.widget.nestedlist.impl.GroupItemInfo;
import com.sankuai.waimai.platform.widget.nestedlist.impl.NestedListDataSource;
import com.sankuai.waimai.platform.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * poi商品列表适配器
 */
public final class GoodsListAdapter extends BaseNestedListAdapter {
    /**
     * Static redirect slot that is passed to every PatchProxy check in the outer class. Most
     * methods first ask PatchProxy.isSupport with this slot and a method key. When it answers
     * true, the call goes to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once from the constructor's context and shared by every child and group holder this
     * adapter creates.
     */
    private LayoutInflater layoutInflater;
    /**
     * Passed into the goods, past-order, operation, recommend and category-header holders, so one
     * object receives the events of all those row kinds; the slogan and plain goods-header holders
     * are built without it.
     */
    private ViewHolderCallback holderCallback;

    /**
     * The data source registered with the base adapter in the constructor. Group and child lookups
     * in binding and in recommendOffsetBefore read from it, so its mode (flat or nested) decides
     * what every row shows.
     */
    public GroupedGoodsData categoryData;

    /**
     * Starts at -1 and is replaced by setSelectedSpu; a goods row counts as selected when its spu
     * id equals this value or when its GroupItemInfo is marked highlighted.
     */
    private long selectedSpuId;
    /**
     * True when the latest selection came from a click. The goods branch reads it as fromClick and
     * resets it after the selected row binds, but only when baseCallback is non-null.
     */
    private boolean spuSelected;
    /**
     * Only tested for null in this class; while it is null, spuSelected is not reset by binding.
     */
    private ViewStateListener baseCallback;
    /**
     * Fixed at construction; it chooses the header holder class for every group, so one adapter
     * never mixes the two header kinds.
     */
    private boolean hasOperationHolder;

    @NonNull
    @Override
    public final Object onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no redirect registered, the switch below builds a holder; otherwise the dispatched
        // result is cast to BaseViewHolder and returned.
        if (PatchProxy.isSupport(new Object[]{parent, viewType},
                this, changeQuickRedirect, false, "470a2d512be86632571a9bbce8e1f175",
                4611686018427387904L)) {
            return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType},
                    this, changeQuickRedirect, false, "470a2d512be86632571a9bbce8e1f175");
        }

        // Types come from getChildViewType: 5 slogan, 6 recommend block, 1 operation item, 3 past
        // order. Type 4 and any other value fall to GoodsViewHolder, so an unexpected type still
        // gets a goods holder.
        switch (viewType) {
            case 5:
                return new SloganViewHolder(layoutInflater, parent);
            case 6:
                return new GoodsRecommendViewHolder(layoutInflater, parent, holderCallback);
            case 1:
                return new OperationPoiViewHolder(layoutInflater, parent, holderCallback);
            case 3:
                return new BoughtItemViewHolder(layoutInflater, parent, holderCallback);
            default:
                return new GoodsViewHolder(layoutInflater, parent, holderCallback);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull Object holderObject, Object itemData, int childPosition,
                                       @NonNull GroupItemInfo info) {
        // Unchecked casts: a holder that is not a BaseViewHolder, or an item that is not a
        // PoiItem, throws ClassCastException here before any binding. A null item passes the cast.
        BaseViewHolder holder = (BaseViewHolder) holderObject;
        PoiItem data = (PoiItem) itemData;
        if (PatchProxy.isSupport(new Object[]{holder, data, childPosition, info}, this,
                changeQuickRedirect, false, "f9969493d318e40e92e476a9db9f2507",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, data, childPosition, info}, this,
                    changeQuickRedirect, false, "f9969493d318e40e92e476a9db9f2507");
            return;
        }

        // The branch follows the holder's view type, and each case re-checks both holder and data
        // classes, so a mismatched pair binds nothing. Cases 1, 3 and 5 return, while case 6
        // breaks and reaches the goods check after the switch.
        switch (holder.getItemViewType()) {
            case 6:
                if (holder instanceof GoodsRecommendViewHolder
                        && data instanceof GoodsRecommendInfo) {
                    GoodsRecommendViewHolder recommendHolder = (GoodsRecommendViewHolder) holder;
                    GoodsRecommendInfo recommendInfo = (GoodsRecommendInfo) data;
                    if (PatchProxy.isSupport(new Object[]{recommendInfo, info, childPosition, this}, recommendHolder,
                            GoodsRecommendViewHolder.changeQuickRedirect, false, "922b3d96e9364bff68c215989f2eb944",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{recommendInfo, info, childPosition, this},
                                recommendHolder, GoodsRecommendViewHolder.changeQuickRedirect, false,
                                "922b3d96e9364bff68c215989f2eb944");
                    } else if (recommendInfo != null && info != null) {
                        // These fields live on a recycled holder, so they are overwritten on every
                        // bind to drop values from the row it showed before.
                        recommendHolder.groupInfo = info;
                        recommendHolder.poiInfo = recommendInfo;
                        // The group's category is stored only when it is a GoodsPoiCategory;
                        // otherwise the field is set to null so a stale category from an earlier
                        // row does not remain.
                        Object groupData = getGroupData(info.groupPosition);
                        if (groupData instanceof GoodsPoiCategory) {
                            recommendHolder.category = (GoodsPoiCategory) groupData;
                        } else {
                            recommendHolder.category = null;
                        }
                        recommendHolder.personText.setText(recommendInfo.title);
                        TextViewUtils.bindText(recommendHolder.recommendReasonText, recommendInfo.subTitle);
                        TextViewUtils.bindText(recommendHolder.activityTipsText, recommendInfo.description);
                        // The struck original price shows only when it differs from the current
                        // price: originPrice 12.0 with price 9.9 shows both, while 9.9 with 9.9
                        // hides the original-price text.
                        if (!NumberUtils.isEqual(Double.valueOf(recommendInfo.originPrice),
                                Double.valueOf(recommendInfo.price))) {
                            recommendHolder.originPriceText.setVisibility(View.VISIBLE);
                            recommendHolder.viewHelper.apply(recommendHolder.originPriceText);
                            TextViewUtils.bindText(recommendHolder.originPriceText,
                                    recommendHolder.context.getString(R.string.wm_restaurant_base_price,
                                            NumberUtils.formatPrice(recommendInfo.originPrice)));
                        } else {
                            recommendHolder.originPriceText.setVisibility(View.GONE);
                        }
                        // The price mark and real price go through the holder's viewHelper, and
                        // the mark is drawn with fake bold on its paint rather than a bold
                        // typeface.
                        recommendHolder.viewHelper.apply(recommendHolder.realPriceMarkText);
                        recommendHolder.realPriceMarkText.getPaint().setFakeBoldText(true);
                        recommendHolder.viewHelper.apply(recommendHolder.realPriceText);
                        TextViewUtils.bindText(recommendHolder.realPriceText, NumberUtils.formatPrice(recommendInfo.price));
                        // The add button is hidden whenever the shared OrderManager reports
                        // shouldHideMore, and it is shown again otherwise because the recycled
                        // view may still be hidden from an earlier row.
                        if (recommendHolder.orderManager.shouldHideMore()) {
                            recommendHolder.addButton.setVisibility(View.GONE);
                        } else {
                            recommendHolder.addButton.setVisibility(View.VISIBLE);
                        }
                        recommendHolder.addButton.setOnClickListener(recommendHolder.addCartListener);
                        // The block's own goods are handed to the holder in one call; the size of
                        // the same list then feeds the logging offset set just below.
                        recommendHolder.bindGoods(recommendInfo.goodsList);
                        // The recommend block records its goods count minus one in the shared
                        // OrderManager; 4 goods give an offset of 3. A goods row below such a
                        // block adds this offset to its flat position when logging, so a goods
                        // row at flat position 10 logs index 13. Goods rows compute the offset
                        // from the recommend blocks that precede them in the data.
                        recommendHolder.orderManager.indexOffset = recommendInfo.goodsList.size() - 1;
                    }
                }
                break;
            case 1:
                // The group category is read before the type checks; if the group is not an
                // OperationPoiCategory, or the holder or item is of another type, the row stays as
                // it was and the method returns.
                PoiCategory category = categoryData.getCategory(info.groupPosition);
                if (holder instanceof OperationPoiViewHolder && data instanceof PoiOperationItem
                        && category instanceof OperationPoiCategory) {
                    OperationPoiViewHolder operationHolder = (OperationPoiViewHolder) holder;
                    OperationPoiCategory operationCategory = (OperationPoiCategory) category;
                    PoiOperationItem operationItem = (PoiOperationItem) data;
                    if (PatchProxy.isSupport(new Object[]{operationCategory, operationItem, info, this, childPosition},
                            operationHolder, OperationPoiViewHolder.changeQuickRedirect, false,
                            "2462be1b48e71c89fb2277615e5dca8d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{operationCategory, operationItem, info, this,
                                        childPosition}, operationHolder, OperationPoiViewHolder.changeQuickRedirect,
                                false, "2462be1b48e71c89fb2277615e5dca8d");
                        return;
                    }
                    operationHolder.category = operationCategory;
                    operationHolder.operationItem = operationItem;
                    operationHolder.position = childPosition;
                    // The operation row's index is the raw flat position from the base adapter,
                    // without the recommend offset that goods rows add.
                    operationHolder.index = getFlatPosition(info.groupPosition, info.getChildPosition());
                    // The analytics map belongs to the holder and is reused across binds, so it is
                    // emptied first to keep keys from the previous row out of this event.
                    if (!operationHolder.analyticsParams.isEmpty()) {
                        operationHolder.analyticsParams.clear();
                    }
                    operationHolder.analyticsParams.put("poi_id", operationHolder.listener.getOrderManager().getPoiId());
                    operationHolder.analyticsParams.put("container_type",
                            operationHolder.listener.getOrderManager().getContainerType());
                    operationHolder.analyticsParams.put("index", operationHolder.index);
                    if (!StringUtils2.isEmpty(operationHolder.operationItem.picUrl)) {
                        operationHolder.analyticsParams.put("pic_url", operationItem.picUrl);
                    }
                    operationHolder.analyticsParams.put("pic_url", operationHolder.operationItem.picUrl);
                    operationHolder.analyticsParams.put("activity_type", operationItem.activityType);
                    // The exposure event is sent on every bind, so a row that scrolls out and back
                    // in is logged again.
                    JudasLogger.event("b_rqzXO").put("index", childPosition)
                            .putLabs(operationHolder.analyticsParams).send();
                    if (PatchProxy.isSupport(new Object[]{operationHolder, operationItem}, operationHolder,
                            OperationPoiViewHolder.changeQuickRedirect, false, "b11edbe47287c118f85c638a06e6d339",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{operationHolder, operationItem}, operationHolder,
                                OperationPoiViewHolder.changeQuickRedirect, false, "b11edbe47287c118f85c638a06e6d339");
                    } else if (StringUtils2.isEmpty(operationItem.picUrl)) {
                        // An empty picture URL hides the image view instead of leaving a stale
                        // bitmap from an earlier row.
                        operationHolder.image.setVisibility(View.GONE);
                    } else {
                        operationHolder.image.setVisibility(View.VISIBLE);
                        // The URL is rewritten by ImageQualityUtil for the pixel width of the
                        // operation-image dimension, so the request matches the view size.
                        String imageUrl = ImageQualityUtil.getQualityUrl(operationHolder.context,
                                operationItem.picUrl, 2, (int) operationHolder.context.getResources()
                                        .getDimension(R.dimen.wm_restaurant_goods_operation_width));
                        ImageConfig.Builder builder = ImageLoader.newBuilder();
                        builder.context = operationHolder.context;
                        builder.url = imageUrl;
                        // The image is loaded with a round-corner, center-crop transform of 3 and
                        // put straight into the holder's image view.
                        ImageConfig.Builder transformed = builder.transform(new BitmapTransformation[]{
                                new RoundAndCenterCropTransform(operationHolder.context, 3)});
                        transformed.useOriginal = true;
                        transformed.loadType = 1;
                        transformed.into(operationHolder.image);
                    }
                    if (PatchProxy.isSupport(new Object[]{operationCategory, operationHolder, operationItem},
                            operationHolder, OperationPoiViewHolder.changeQuickRedirect, false,
                            "8466898ae001063c35958d977a6981d3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{operationCategory, operationHolder, operationItem},
                                operationHolder, OperationPoiViewHolder.changeQuickRedirect, false,
                                "8466898ae001063c35958d977a6981d3");
                    } else if (!OperationPoiViewHolder.isFirstOperationItem(operationCategory, operationItem)) {
                        // The sticky caption shows only on the item that isFirstOperationItem
                        // reports as first in its category; every other item hides it.
                        operationHolder.stickyTextView.setVisibility(View.GONE);
                    } else {
                        operationHolder.stickyTextView.setVisibility(View.VISIBLE);
                    }
                }
                // Returning here keeps operation rows out of the goods-binding path after the
                // switch.
                return;
            case 5:
                if (holder instanceof SloganViewHolder
                        && data instanceof StoreActivityInfo) {
                    SloganViewHolder sloganHolder = (SloganViewHolder) holder;
                    StoreActivityInfo activityInfo = (StoreActivityInfo) data;
                    if (PatchProxy.isSupport(new Object[]{activityInfo}, sloganHolder,
                            SloganViewHolder.changeQuickRedirect, false, "30314e483aaf28556f8c78286dbb9664",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{activityInfo}, sloganHolder,
                                SloganViewHolder.changeQuickRedirect, false, "30314e483aaf28556f8c78286dbb9664");
                        return;
                    }
                    // The row is hidden when its slogan text view is missing; otherwise the
                    // activity text is shown and the whole row is made visible.
                    View itemView = sloganHolder.itemView;
                    if (itemView != null) {
                        if (activityInfo != null && sloganHolder.sloganText != null) {
                            sloganHolder.sloganText.setText(activityInfo.activityText);
                            itemView.setVisibility(View.VISIBLE);
                        } else {
                            itemView.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            case 3:
                if (holder instanceof BoughtItemViewHolder
                        && data instanceof PoiBoughtItem) {
                    BoughtItemViewHolder boughtHolder = (BoughtItemViewHolder) holder;
                    PoiBoughtItem boughtItem = (PoiBoughtItem) data;
                    if (PatchProxy.isSupport(new Object[]{boughtItem, info, this, childPosition}, boughtHolder,
                            BoughtItemViewHolder.changeQuickRedirect, false, "1153bd0599481feefaa325971aa4ff25",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{boughtItem, info, this, childPosition}, boughtHolder,
                                BoughtItemViewHolder.changeQuickRedirect, false, "1153bd0599481feefaa325971aa4ff25");
                        return;
                    }
                    // The holder's param map is reused across binds, so it is cleared and refilled
                    // with poi_id and container_type before the event below.
                    if (!boughtHolder.params.isEmpty()) {
                        boughtHolder.params.clear();
                    }
                    boughtHolder.params.put("poi_id", boughtHolder.getOrderManager().getPoiId());
                    boughtHolder.params.put("container_type", boughtHolder.getOrderManager().getContainerType());
                    if (PatchProxy.isSupport(new Object[]{boughtHolder, boughtItem}, boughtHolder,
                            BoughtItemViewHolder.changeQuickRedirect, false, "678adfd2b4d291b651318382918ffdcc",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{boughtHolder, boughtItem}, boughtHolder,
                                BoughtItemViewHolder.changeQuickRedirect, false, "678adfd2b4d291b651318382918ffdcc");
                    } else {
                        // orderTime is subtracted from the current time in seconds, so it is read
                        // as seconds since the epoch.
                        long orderTime = boughtItem.orderTime;
                        String passedTime;
                        if (PatchProxy.isSupport(new Object[]{new Long(orderTime)}, null,
                                StringUtils2.changeQuickRedirect, true, "6356ca0354a4830c98cb409d9aaf88d6",
                                4611686018427387904L)) {
                            passedTime = (String) PatchProxy.accessDispatch(new Object[]{new Long(orderTime)}, null,
                                    StringUtils2.changeQuickRedirect, true, "6356ca0354a4830c98cb409d9aaf88d6");
                        } else if (PatchProxy.isSupport(new Object[]{new Long(orderTime), (byte) 0}, null,
                                StringUtils2.changeQuickRedirect, true, "a2bbb90c90519f1fbd8f7f4d8e97193d",
                                4611686018427387904L)) {
                            passedTime = (String) PatchProxy.accessDispatch(new Object[]{new Long(orderTime),
                                            (byte) 0}, null, StringUtils2.changeQuickRedirect, true,
                                    "a2bbb90c90519f1fbd8f7f4d8e97193d");
                        } else {
                            // 距下单时间的秒数
                            long seconds = System.currentTimeMillis() / 1000L - orderTime;
                            // Under one hour the text counts whole minutes: 150 seconds gives 2
                            // minutes, while 59 seconds, or any order time in the future, gives
                            // minutes below 1 and shows the just-now string.
                            if (seconds < 3600L) {
                                long minutes = seconds / 60L;
                                passedTime = minutes < 1L
                                        ? ResourceUtils.getString(R.string.wm_platform_passed_time_just_now)
                                        : ResourceUtils.getFormattedString(R.string.wm_platform_passed_time_minute,
                                        new Object[]{Long.valueOf(minutes)});
                            } else {
                                // From one hour up to one day it shows whole hours (7200 seconds
                                // gives 2), and beyond that whole days by integer division (200000
                                // seconds gives 2).
                                passedTime = seconds < 86400L
                                        ? ResourceUtils.getFormattedString(R.string.wm_platform_passed_time_hour,
                                        new Object[]{Long.valueOf(seconds / 60L / 60L)})
                                        : ResourceUtils.getFormattedString(R.string.wm_platform_passed_time_day,
                                        new Object[]{Long.valueOf(seconds / 60L / 60L / 24L)});
                            }
                        }
                        // The relative time, the order total formatted as a price, and the names
                        // of the ordered foods fill the row's three text views.
                        boughtHolder.orderTimeText.setText(
                                boughtHolder.context.getString(R.string.wm_restaurant_order_time_before, passedTime));
                        boughtHolder.totalPriceText.setText(boughtHolder.context.getString(R.string.wm_restaurant_origin_price,
                                NumberUtils.formatPrice(boughtItem.total)));
                        boughtHolder.foodNameText.setText(boughtItem.getFoodsName());
                    }
                    if (PatchProxy.isSupport(new Object[]{boughtHolder, boughtItem, childPosition}, boughtHolder,
                            BoughtItemViewHolder.changeQuickRedirect, false, "51525e8810d62e0a438b828e060bb0bd",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{boughtHolder, boughtItem, childPosition}, boughtHolder,
                                BoughtItemViewHolder.changeQuickRedirect, false, "51525e8810d62e0a438b828e060bb0bd");
                    } else {
                        // When the OrderManager's poi state is 3 the order-again button is
                        // disabled and drawn without fake bold; every other state enables it in
                        // bold.
                        if (boughtHolder.getOrderManager().getPoiState() == 3) {
                            boughtHolder.orderAgainButton.setEnabled(false);
                            boughtHolder.orderAgainButton.getPaint().setFakeBoldText(false);
                        } else {
                            boughtHolder.orderAgainButton.setEnabled(true);
                            boughtHolder.orderAgainButton.getPaint().setFakeBoldText(true);
                        }
                        // A new click listener is attached on each bind so it carries this row's
                        // position and item rather than those of the row the holder showed before.
                        boughtHolder.orderAgainButton.setOnClickListener(
                                new BoughtItemClickListener(boughtHolder, childPosition, boughtItem));
                    }
                    // The past-order exposure event goes out on every bind, with childPosition as
                    // its index and the holder's params attached.
                    JudasLogger.event("b_DQtSJ").put("index", childPosition).putParams(boughtHolder.params).send();
                }
                return;
            default:
                break;
        }

        if (holder instanceof GoodsViewHolder
                && itemData instanceof GoodsSpu) {
            GoodsSpu spu = (GoodsSpu) itemData;
            // A row counts as selected either by id match with setSelectedSpu or by the list
            // marking it highlighted, so highlighting can come from either source.
            boolean selected = selectedSpuId == spu.getId() || info.highlighted;
            GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
            // The click flag is copied before binding, because the end of this branch may reset
            // spuSelected and the delayed highlight below must still see the value from this bind.
            boolean fromClick = spuSelected;
            if (PatchProxy.isSupport(new Object[]{spu, info, this, childPosition, selected ? (byte) 1 : (byte) 0,
                            fromClick ? (byte) 1 : (byte) 0}, goodsHolder, GoodsViewHolder.changeQuickRedirect, false,
                    "8032976bc6c956c616f5001c57911758", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{spu, info, this, childPosition, selected ? (byte) 1 : (byte) 0,
                                fromClick ? (byte) 1 : (byte) 0}, goodsHolder, GoodsViewHolder.changeQuickRedirect,
                        false, "8032976bc6c956c616f5001c57911758");
            } else if (spu != null && info != null) {
                // As with recommend rows, the category is stored only for a GoodsPoiCategory group
                // and set to null otherwise, which the log map later reports as category_type -1.
                Object groupData = getGroupData(info.groupPosition);
                if (groupData instanceof GoodsPoiCategory) {
                    goodsHolder.category = (GoodsPoiCategory) groupData;
                } else {
                    goodsHolder.category = null;
                }
                goodsHolder.spu = spu;
                // The logged index is the flat adapter position plus the offsets of the
                // recommend blocks above it. With no recommend block above, it is the raw flat position.
                goodsHolder.position = getFlatPosition(info.groupPosition, info.getChildPosition())
                        + recommendOffsetBefore(info.groupPosition, info.getChildPosition());
                // spuPosition holds the group position, not the child position, and is passed
                // along with the row's data into the goods view's bind call.
                goodsHolder.spuPosition = info.groupPosition;
                // The goods view receives the selection state and the shared OrderManager together
                // with the child position inside the group.
                goodsHolder.goodsView.bindGoods(spu, selected, goodsHolder.orderManager, childPosition);
                View itemRoot = goodsHolder.goodsView.itemView;
                GoodsPoiCategory goodsCategory = goodsHolder.category;
                int index = goodsHolder.position;
                int groupPosition = info.groupPosition;
                if (PatchProxy.isSupport(new Object[]{itemRoot, selected ? (byte) 1 : (byte) 0,
                                fromClick ? (byte) 1 : (byte) 0, goodsCategory, spu, index, groupPosition}, goodsHolder,
                        GoodsViewHolder.changeQuickRedirect, false, "095dea4f9a8fd8e068ae15e1bf61bef2",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{itemRoot, selected ? (byte) 1 : (byte) 0,
                                    fromClick ? (byte) 1 : (byte) 0, goodsCategory, spu, index, groupPosition},
                            goodsHolder, GoodsViewHolder.changeQuickRedirect, false,
                            "095dea4f9a8fd8e068ae15e1bf61bef2");
                } else if (selected && (fromClick || goodsHolder.listener.needHighlight(spu))) {
                    // The highlight runnable is posted on the row view 500 ms later, and only for
                    // a selected row whose selection came from a click or which the listener says
                    // needs highlighting. It receives the same index and group position that the
                    // exposure log uses.
                    itemRoot.postDelayed(new SpuImageClickRunnable(goodsHolder, goodsCategory, spu, itemRoot, index,
                            groupPosition), 500L);
                }
                int childIndex = info.getChildPosition();
                OrderManager orderManager = goodsHolder.orderManager;
                if (PatchProxy.isSupport(new Object[]{spu, info, childIndex, orderManager}, goodsHolder,
                        GoodsViewHolder.changeQuickRedirect, false, "f74989714677ed54959b4247a3493049",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{spu, info, childIndex, orderManager}, goodsHolder,
                            GoodsViewHolder.changeQuickRedirect, false, "f74989714677ed54959b4247a3493049");
                } else {
                    // A new map is built on every bind, so no keys carry over between rows, unlike
                    // the reused maps of the operation and past-order holders.
                    Map<String, Object> map = new HashMap<>();
                    map.put("poi_id", goodsHolder.orderManager.getPoiId());
                    map.put("container_type", goodsHolder.orderManager.getContainerType());
                    map.put("category_id", spu.getTag());
                    map.put("spu_id", spu.id);
                    // category_type falls back to -1 when the group is not a GoodsPoiCategory.
                    map.put("category_type", goodsHolder.category == null ? -1 : goodsHolder.category.type);
                    map.put("category_index", info.groupPosition);
                    // product_index is the position within the group, while the event index is the
                    // flat position plus recommend offsets. In flat mode with a prepended slogan,
                    // the first goods item therefore logs product_index 1.
                    map.put("product_index", childIndex);
                    // friend_praise, is_package, is_dna and later mark_video are logged as 1 or 0
                    // from whether the matching field is non-empty or non-null.
                    map.put("friend_praise", !TextUtils.isEmpty(spu.getFriendPraiseContent()) ? 1 : 0);
                    map.put("is_package", spu.packageProduct == null ? 0 : 1);
                    map.put("is_dna", !CollectionUtils2.isEmpty(spu.mGoodSpuDNAList) ? 1 : 0);
                    GoodsLogField goodLogField = spu.getGoodLogField();
                    if (goodLogField != null) {
                        // product_tag is added only when the spu has a log field, so the key is
                        // absent rather than null otherwise.
                        map.put("product_tag", goodLogField.getLabelTypeList());
                    }
                    map.put("mark_video", !TextUtils.isEmpty(spu.videoIcon) ? 1 : 0);
                    map.put("spu_type", spu.spuType);
                    map.put("rec_trace_id", spu.recTraceId);
                    map.put("stid", orderManager.stid);
                    // Both list ids are read from the shared ListIDHelper singleton for the
                    // restaurant page block on each bind.
                    map.put("rank_list_id",
                            ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok"));
                    map.put("ref_list_id",
                            ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok_ref"));
                    // Only the first sku's id is logged, and the key is left out when the sku list
                    // is empty.
                    if (!ListUtils.isEmpty(spu.getSkuList())) {
                        map.put("sku_id", spu.getSkuList().get(0).id);
                    }
                    JudasLogger.JudasEventBuilder logBuilder = JudasLogger.event("b_Wl3cp");
                    // The event carries page info keyed from the holder's context, and its index
                    // is the offset-adjusted position stored on the holder.
                    logBuilder.attachPageInfo = true;
                    logBuilder.pageInfoKey = AppUtil.generatePageInfoKey(goodsHolder.context);
                    logBuilder.put("index", goodsHolder.position).putLabs(map).send();
                }
            }
            // Once a selected row has bound with a callback present, the click flag is dropped, so
            // later rebinds of that row use only needHighlight. Example: setSelectedSpu(42, true,
            // cb) rebinds; row 42 posts the highlight and clears the flag, and the next bind of 42
            // sees fromClick false.
            if (selected && baseCallback != null && spuSelected) {
                spuSelected = false;
            }
        }
    }

    /**
     * Sums size minus one for every recommend block before the given child: whole earlier groups,
     * plus the children in front of it in its own group. Blocks of 3 and 5 goods in group 0 give 2
     * + 4 = 6 for any row in group 1.
     */
    private int recommendOffsetBefore(int groupPosition, int childPosition) {
        int offset = 0;
        for (int g = 0; g <= groupPosition; g++) {
            // In the row's own group only children before it are counted, so a recommend block at
            // the row's own position or after it adds nothing; the first child of group 0 gets 0.
            int count = g == groupPosition ? childPosition : categoryData.getChildCount(g);
            for (int c = 0; c < count; c++) {
                Object child = categoryData.getChild(g, c);
                if (child instanceof GoodsRecommendInfo) {
                    offset += ((GoodsRecommendInfo) child).goodsList.size() - 1;
                }
            }
        }
        return offset;
    }

    @NonNull
    @Override
    public final Object onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Without a redirect, the holder class depends only on hasOperationHolder, never on the
        // category bound later, so every group of one adapter uses the same header kind.
        if (PatchProxy.isSupport(new Object[]{parent, viewType},
                this, changeQuickRedirect, false, "382ca93a2dffa6951e5f0f299e74d587", 4611686018427387904L)) {
            return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType},
                    this, changeQuickRedirect, false, "382ca93a2dffa6951e5f0f299e74d587");
        }
        if (hasOperationHolder) {
            return new CategoryHeaderViewHolder(layoutInflater, parent, holderCallback);
        }

        return new GoodsHeaderViewHolder(layoutInflater, parent);
    }

    @Override
    public final void onBindGroupViewHolder(@NonNull Object holderObject, Object data, int groupPosition,
                                            @NonNull GroupItemInfo info) {
        // Unchecked casts as in child binding: a non-PoiCategory group object throws here, while a
        // null one passes and is caught by the null test below.
        BaseViewHolder holder = (BaseViewHolder) holderObject;
        PoiCategory category = (PoiCategory) data;
        if (PatchProxy.isSupport(new Object[]{holder, category, groupPosition, info}, this,
                changeQuickRedirect, false, "a63bf1a3a295f052e36fd06366e8223d",
                4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[]{holder, category, groupPosition, info}, this,
                            changeQuickRedirect, false, "a63bf1a3a295f052e36fd06366e8223d");
            return;
        }

        // A null category returns without touching the views, so the recycled header keeps
        // whatever it displayed before.
        if (category == null) {
            return;
        }

        if (holder instanceof GoodsHeaderViewHolder) {
            GoodsHeaderViewHolder headerHolder = (GoodsHeaderViewHolder) holder;
            if (PatchProxy.isSupport(new Object[]{category, info}, headerHolder,
                    GoodsHeaderViewHolder.changeQuickRedirect, false, "2c054f8d5331d36ddee560e28633089c",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{category, info}, headerHolder,
                        GoodsHeaderViewHolder.changeQuickRedirect, false, "2c054f8d5331d36ddee560e28633089c");
                return;
            }
            // Plain headers show content only for GoodsPoiCategory groups; any other category
            // clears the stored category and hides the header content.
            if (!(category instanceof GoodsPoiCategory)) {
                headerHolder.category = null;
                headerHolder.headerContent.setVisibility(View.GONE);
                return;
            }
            headerHolder.category = (GoodsPoiCategory) category;
            // A non-empty tag picture replaces the title text: the image is shown with a hot-sale
            // placeholder while loading and the title is hidden, and the reverse holds when there
            // is no picture.
            if (!TextUtils.isEmpty(headerHolder.category.getTagCategoryPic())) {
                headerHolder.tagImage.setVisibility(View.VISIBLE);
                headerHolder.titleText.setVisibility(View.GONE);
                ImageConfig.Builder builder = ImageLoaderFactory.createBuilder();
                builder.context = headerHolder.context;
                builder.url = headerHolder.category.getTagCategoryPic();
                builder.placeholderResId = R.drawable.wm_restaurant_market_header_ic_hot_sale;
                builder.loadType = 1;
                builder.into(headerHolder.tagImage);
            } else {
                headerHolder.tagImage.setVisibility(View.GONE);
                headerHolder.titleText.setVisibility(View.VISIBLE);
                // The title prefers the parent category name and falls back to the tag description
                // when that name is empty.
                String parentCategoryName = headerHolder.category.getParentCategoryName();
                headerHolder.titleText.setText(TextUtils.isEmpty(parentCategoryName)
                        ? headerHolder.category.getTagDescription() : parentCategoryName);
            }
            headerHolder.headerContent.setVisibility(View.VISIBLE);
            // The category description, wrapped by the brackets string, shows only when non-empty;
            // otherwise its view is hidden.
            if (!TextUtils.isEmpty(category.description)) {
                headerHolder.descText.setVisibility(View.VISIBLE);
                headerHolder.descText.setText(
                        headerHolder.context.getString(R.string.wm_restaurant_brackets, category.description));
            } else {
                headerHolder.descText.setVisibility(View.GONE);
            }
        } else if (holder instanceof CategoryHeaderViewHolder) {
            CategoryHeaderViewHolder headerHolder = (CategoryHeaderViewHolder) holder;
            if (PatchProxy.isSupport(new Object[]{category, info}, headerHolder,
                    CategoryHeaderViewHolder.changeQuickRedirect, false, "b762802a19e82eb422cb9a06a8a9fff7",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{category, info}, headerHolder,
                        CategoryHeaderViewHolder.changeQuickRedirect, false, "b762802a19e82eb422cb9a06a8a9fff7");
                return;
            }
            if (category instanceof GoodsPoiCategory) {
                headerHolder.category = (GoodsPoiCategory) category;
                String parentCategoryName = headerHolder.category.getParentCategoryName();
                headerHolder.titleText.setText(TextUtils.isEmpty(parentCategoryName)
                        ? headerHolder.category.getTagDescription() : parentCategoryName);
                // 吸顶的分类头不重复回调
                if (!info.hasFlag("is_sticky_header")) {
                    // Both listener calls run on every non-sticky bind, including rebinds after
                    // scrolling, so the listener sees a category each time its header comes back
                    // into view.
                    headerHolder.listener.onCategoryShown(headerHolder.category);
                    headerHolder.listener.onCategoryBound(headerHolder.category);
                }
                headerHolder.headerView.setVisibility(View.VISIBLE);
                return;
            }
            // A category of any other type clears the holder's category and hides the header view.
            headerHolder.category = null;
            headerHolder.headerView.setVisibility(View.GONE);
        }
    }

    public GoodsListAdapter(Context context, ViewHolderCallback callback, boolean hasOperationHolder) {
        if (PatchProxy.isSupport(new Object[]{context, callback,
                        hasOperationHolder ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                "0f0e51c8fe55ca8b86646cb282a4eb8c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, callback, hasOperationHolder ? (byte) 1 : (byte) 0},
                    this, changeQuickRedirect, false, "0f0e51c8fe55ca8b86646cb282a4eb8c");
            return;
        }

        // The data source is created before setCallback so the base adapter receives a non-null
        // source. The selection starts as none, with id -1 and no click.
        categoryData = new GroupedGoodsData();
        selectedSpuId = -1L;
        spuSelected = false;
        layoutInflater = LayoutInflater.from(context);
        holderCallback = callback;
        // From here on the base adapter reads groups and children through categoryData.
        setCallback(categoryData);
        this.hasOperationHolder = hasOperationHolder;
    }

    public final void setData(@NonNull List<PoiCategory> categories, List<List<? extends PoiItem>> goods) {
        if (PatchProxy.isSupport(new Object[]{categories, goods}, this,
                changeQuickRedirect, false, "d3657645e05632b5e4e53c997a5a0ad3",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categories, goods}, this,
                    changeQuickRedirect, false, "d3657645e05632b5e4e53c997a5a0ad3");
            return;
        }
        // Switches the source to nested mode; the source's notifyDataChanged is the only
        // notification this path sends itself.
        categoryData.setCategoryData(categories, goods);
    }

    public final void setSelectedSpu(long spuId, boolean fromClick, ViewStateListener viewCallback) {
        if (PatchProxy.isSupport(
                new Object[]{new Long(spuId), fromClick ? (byte) 1 : (byte) 0, viewCallback}, this,
                changeQuickRedirect, false, "0b79948628b500e50c9161206abaed0d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{new Long(spuId), fromClick ? (byte) 1 : (byte) 0, viewCallback}, this,
                    changeQuickRedirect, false, "0b79948628b500e50c9161206abaed0d");
            return;
        }
        // All three values are stored before notifyDataSetChanged, so the rebind that follows sees
        // the new id, click flag and callback together.
        selectedSpuId = spuId;
        spuSelected = fromClick;
        baseCallback = viewCallback;
        // Rebinds every row, which is how the old selected row loses its highlight and the new one
        // gains it.
        notifyDataSetChanged();
    }

    @Override
    public final boolean isStickyGroup(int childPosition) {
        if (PatchProxy.isSupport(new Object[]{childPosition}, this,
                changeQuickRedirect, false, "7c6b1ecf9355e6588372a775d06addc0",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{childPosition},
                    this, changeQuickRedirect, false, "7c6b1ecf9355e6588372a775d06addc0");
        }

        // Sticky-group handling is left to the base adapter unchanged.
        return super.isStickyGroup(childPosition);
    }

    @Override
    public final int getGroupViewType(int childPosition, Object groupData, @NonNull GroupItemInfo info) {
        if (PatchProxy.isSupport(new Object[]{childPosition, groupData, info},
                this, changeQuickRedirect, false, "619298a951e562a1c8d61fbbc3481c83",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{childPosition,
                            groupData, info}, this, changeQuickRedirect, false,
                    "619298a951e562a1c8d61fbbc3481c83");
        }

        // Group view types are left to the base adapter, so the header holder class is chosen by
        // hasOperationHolder alone.
        return super.getGroupViewType(childPosition, groupData, info);
    }

    @Override
    public final int getChildViewType(int childPosition, Object childData,
                                      @NonNull GroupItemInfo info) {
        if (PatchProxy.isSupport(new Object[]{childPosition, childData, info}, this,
                changeQuickRedirect, false, "d801dc586aaaa17b2430a5fea5e021fa",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{childPosition,
                            childData, info}, this, changeQuickRedirect, false,
                    "d801dc586aaaa17b2430a5fea5e021fa");
        }

        // The class of the child picks its view type: GoodsSpu 4, PoiBoughtItem 3,
        // PoiOperationItem 1, StoreActivityInfo 5 and GoodsRecommendInfo 6. A null child or any
        // other class gets 4, which creates a goods holder whose bind skips non-GoodsSpu data.
        if (childData != null) {
            if (childData instanceof GoodsSpu) {
                return 4;
            } else if (childData instanceof PoiBoughtItem) {
                return 3;
            } else if (childData instanceof PoiOperationItem) {
                return 1;
            } else if (childData instanceof StoreActivityInfo) {
                return 5;
            } else if (childData instanceof GoodsRecommendInfo) {
                return 6;
            }
        }
        return 4;
    }


    /**
     * Holds the list in one of two modes chosen by the last setter called: flat, with one category
     * and its items, or nested, with a category list and a parallel list of item lists. flatMode
     * decides which pair every lookup reads, and each setter clears the other pair.
     */
    public static final class GroupedGoodsData extends NestedListDataSource {
        public static ChangeQuickRedirect changeQuickRedirect;
        // 单分类模式下的分类及商品
        private GoodsPoiCategory category;
        /**
         * In flat mode this may be replaced by a new list that starts with a slogan row built from
         * the category's activity info.
         */
        private List<? extends PoiItem> goodsList;

        /**
         * Nested mode keeps the item list for group g at index g of nestedGoods, matching
         * categories at index g.
         */
        private List<PoiCategory> categories;
        private List<List<? extends PoiItem>> nestedGoods;
        private boolean flatMode;

        /**
         * The private constructor lets only the enclosing adapter create instances; it starts in
         * nested mode with both lists null, so the list is empty.
         */
        private GroupedGoodsData() {
            if (PatchProxy.isSupport(new Object[0],
                    this, changeQuickRedirect, false, "dfae449458114f82276831bab7a900b2",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                        false, "dfae449458114f82276831bab7a900b2");
                return;
            }
            categories = null;
            nestedGoods = null;
            flatMode = false;
        }

        @Override
        public final Object getChild(int groupPosition, int childPosition) {
            if (PatchProxy.isSupport(
                    new Object[]{groupPosition, childPosition}, this,
                    changeQuickRedirect, false, "16aebe6859346234b32b5e610fb56200",
                    4611686018427387904L)) {
                return (PoiItem) PatchProxy.accessDispatch(
                        new Object[]{groupPosition, childPosition}, this,
                        changeQuickRedirect, false, "16aebe6859346234b32b5e610fb56200");
            }

            // Flat mode has children only in group 0 and returns null for any other group; nested
            // mode looks up the group's list and then the child through CollectionUtils2.getItem.
            return flatMode ? groupPosition == 0 ? CollectionUtils2.getItem(goodsList, childPosition)
                    : null
                    : CollectionUtils2.getItem(CollectionUtils2.getItem(nestedGoods, groupPosition),
                    childPosition);
        }

        @Override
        public final Object getGroup(int groupPosition) {
            // Groups are the categories themselves; there is no redirect check here, so it follows
            // whatever getCategory returns.
            return getCategory(groupPosition);
        }

        /**
         * Enters flat mode with one category: the nested fields are cleared and the slogan row is
         * prepended before listeners are notified, so the first refresh already includes it.
         */
        public final void setGoodsData(GoodsPoiCategory category, List<GoodsSpu> goods) {
            if (PatchProxy.isSupport(new Object[]{category, goods}, this,
                    changeQuickRedirect, false, "cee7078b561b1d68a3eacbdce53245de",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{category, goods}, this,
                        changeQuickRedirect, false, "cee7078b561b1d68a3eacbdce53245de");
                return;
            }

            this.category = category;
            this.goodsList = goods;

            this.categories = null;
            this.nestedGoods = null;
            this.flatMode = true;
            prependActivityInfo(category, this.goodsList);
            notifyDataChanged();
        }

        /**
         * Adds a StoreActivityInfo row in front of the flat goods when the category carries
         * non-empty activity info whose parsed text is non-empty. Goods [A, B] become [slogan, A,
         * B], a child count of 3.
         */
        private void prependActivityInfo(GoodsPoiCategory category, List list) {
            if (PatchProxy.isSupport(new Object[]{category, list}, this,
                    changeQuickRedirect, false, "c7da600b807f1eef035a48823e615f48",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{category, list}, this,
                        changeQuickRedirect, false, "c7da600b807f1eef035a48823e615f48");
                return;
            }
            // A null category or an empty list leaves the goods untouched, so an empty category
            // never shows a slogan alone.
            if (category == null || CollectionUtils2.isEmpty(list)) {
                return;
            }
            String activityInfo = category.activityInfo;
            if (TextUtils.isEmpty(activityInfo)) {
                return;
            }
            StoreActivityInfo storeActivityInfo = new StoreActivityInfo();
            // The activity info string is parsed as JSON into a new StoreActivityInfo, whose
            // activityText decides whether a row is added.
            storeActivityInfo.parseJson(activityInfo);

            // If the first item is already a StoreActivityInfo, nothing is added, so passing a
            // list that already starts with a slogan does not create a second one.
            if (TextUtils.isEmpty(storeActivityInfo.activityText)
                    || ((PoiItem) list.get(0)) instanceof StoreActivityInfo) {
                return;
            }
            if (this.goodsList != null) {
                // A new list is built rather than inserting into the argument, so the caller's
                // list is not changed and only goodsList holds the slogan.
                List list1 = new ArrayList();
                list1.add(storeActivityInfo);
                list1.addAll(list);
                this.goodsList = list1;
            }
        }

        /**
         * Enters nested mode; the flat category and goods are cleared so the flat-mode lookups
         * cannot return old data, and no slogan row is added in this mode.
         */
        public final void setCategoryData(List<PoiCategory> categories, List<List<? extends PoiItem>> goods) {
            if (PatchProxy.isSupport(new Object[]{categories, goods},
                    this, changeQuickRedirect, false, "445a221d17739b290cda3cfb8c5fa95c",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{categories, goods}, this,
                        changeQuickRedirect, false, "445a221d17739b290cda3cfb8c5fa95c");
                return;
            }

            this.category = null;
            this.goodsList = null;

            this.categories = categories;
            this.nestedGoods = goods;
            this.flatMode = false;
            notifyDataChanged();
        }

        @Override
        public final int getGroupCount() {
            if (PatchProxy.isSupport(new Object[0], this,
                    changeQuickRedirect, false, "fa06143ba7c9b14cce8aed55e5ba6d9f",
                    4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "fa06143ba7c9b14cce8aed55e5ba6d9f");
            }

            // Flat mode has one group when a category is set and none otherwise; nested mode has
            // as many groups as categories, as counted by CollectionUtils2.size.
            return flatMode ? category == null ? 0 : 1 : CollectionUtils2.size(categories);
        }

        @Override
        public final int getChildCount(int groupPosition) {
            if (PatchProxy.isSupport(new Object[]{groupPosition},
                    this, changeQuickRedirect, false, "80a65af86f7a8062aea6006de5b6d70a",
                    4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{groupPosition}, this,
                        changeQuickRedirect, false, "80a65af86f7a8062aea6006de5b6d70a");
            }

            // Flat mode counts children only for group 0, including any prepended slogan; nested
            // mode counts the list at the group's index in nestedGoods.
            return flatMode ? groupPosition == 0 ? CollectionUtils2.size(goodsList) : 0
                    : CollectionUtils2.size(CollectionUtils2.getItem(nestedGoods, groupPosition));
        }

        public final PoiCategory getCategory(int groupPosition) {
            if (PatchProxy.isSupport(new Object[]{groupPosition}, this,
                    changeQuickRedirect, false, "764378ccdc1f6073edad68b1041e5d14",
                    4611686018427387904L)) {
                return (PoiCategory) PatchProxy.accessDispatch(new Object[]{groupPosition}, this,
                        changeQuickRedirect, false, "764378ccdc1f6073edad68b1041e5d14");
            }
            // Flat mode returns the single category for group 0 and null elsewhere; nested mode
            // indexes the categories list, so category g pairs with the item list at nestedGoods
            // index g.
            return flatMode ? groupPosition == 0 ? category : null
                    : CollectionUtils2.getItem(categories, groupPosition);
        }
    }

    /**
     * Joins the listener interfaces of the goods, past-order, category-header, operation and
     * recommend holders, so the single callback given to the constructor can serve each of those
     * holder kinds.
     */
    public interface ViewHolderCallback extends BoughtItemViewHolder.BoughtItemListener,
            GoodsViewHolder.GoodsActionListener,
            CategoryHeaderViewHolder.CategoryHeaderListener,
            OperationPoiViewHolder.OperationListener,
            GoodsRecommendViewHolder.OnItemClickListener {

    }

}
