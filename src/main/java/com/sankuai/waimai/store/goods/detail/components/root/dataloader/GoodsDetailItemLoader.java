/*
 * Turns a GoodDetailResponse into the ordered rows of the goods detail page by walking a list of
 * module ids and appending zero or more GoodsDetailItem objects for each id. The id list comes
 * from the constructor or falls back to the basic layout. The expanded flag decides whether the
 * description module also pulls in a spacer and the picture rows, and the picture module checks
 * the same flag so pictures are not added twice. Header, description, picture, store info and
 * spacer rows come from inherited builders; the other rows are built inline. Building the comment
 * row also writes hasComment and commentSource on the GoodsManager singleton, so buildItems
 * changes shared state as well as returning a list.
 */
package com.sankuai.waimai.store.goods.detail.components.root.dataloader;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.goods.detail.components.root.BaseGoodsDetailItemLoader;
import com.sankuai.waimai.store.goods.detail.components.root.GoodsDetailItem;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.store.repository.model.GoodDetailResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;

public final class GoodsDetailItemLoader extends BaseGoodsDetailItemLoader {

    /**
     * Patch hook read by PatchProxy; each method first asks it whether to route the call to
     * accessDispatch and skip the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 商品详情页模块id，1为间隔项
    private static final Integer[] BASE_MODULE_IDS = {
            10001,
            10002,
            10003,
            10004,
            10005,
            10006,
            1,
            10007,
            1,
            10008,
            1,
            10009,
            10011,
            1,
            10012
    };

    /**
     * Differs from the basic list: it places drug instructions (10010) between spacers, ends with
     * the price description (10011) and has no 10012, so with this layout picture rows appear only
     * through 10007 when expanded is true.
     */
    private static final Integer[] FULL_MODULE_IDS = {
            10001,
            10002,
            10003,
            10004,
            10005,
            10006,
            1,
            10007,
            1,
            10008,
            1,
            10009,
            1,
            10010,
            1,
            10011
    };

    /**
     * Order here is the order of rows on the page; a 1 anywhere in it yields a spacer row at that
     * spot.
     */
    private List<Integer> moduleTypes;
    /**
     * When true, module 10007 emits the description followed by a spacer and the pictures, and
     * module 10012 then skips its own picture rows.
     */
    private boolean expanded;

    /**
     * Wraps the static array in a fresh ArrayList on each call, so callers may add, remove or
     * reorder ids without changing the shared default.
     */
    public static List<Integer> getBasicModuleTypes() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "604e28e24af9f6a4b5ab6a8ae0713cc1", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "604e28e24af9f6a4b5ab6a8ae0713cc1");
        }
        return new ArrayList(Arrays.asList(BASE_MODULE_IDS));
    }

    /**
     * Same copying as the basic list, typed as ArrayList for callers that need that type.
     */
    public static ArrayList<Integer> getFullModuleTypes() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "735ce07ac9f3124675191933f454a5d1", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "735ce07ac9f3124675191933f454a5d1");
        }
        return new ArrayList(Arrays.asList(FULL_MODULE_IDS));
    }

    public GoodsDetailItemLoader(List<Integer> moduleTypes, boolean specialLoaderEnabled) {
        if (PatchProxy.isSupport(new Object[]{moduleTypes, new Byte(specialLoaderEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2eafa20831b9c5b6ee20bd167cc1f913", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{moduleTypes, new Byte(specialLoaderEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2eafa20831b9c5b6ee20bd167cc1f913");
            return;
        }
        this.expanded = specialLoaderEnabled;
        // A null or empty list falls back to the basic layout, so a loader never walks an empty
        // module list by default.
        if (CollectionUtils2.isEmpty(moduleTypes)) {
            this.moduleTypes = getBasicModuleTypes();
        } else {
            // Kept by reference rather than copied, so later changes to the caller's list change
            // which rows the next buildItems produces.
            this.moduleTypes = moduleTypes;
        }
    }

    /**
     * Rebuilds the whole row list on each call from the response and the current sku; the sku is
     * only stored on each item and never checked here.
     */
    @NonNull
    @Override
    public final List<GoodsDetailItem> buildItems(@NonNull GoodDetailResponse goodDetailResponse, GoodsSku currentSku) {
        if (PatchProxy.isSupport(new Object[]{goodDetailResponse, currentSku}, this, changeQuickRedirect, false, "05750268619368311476471169190896", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{goodDetailResponse, currentSku}, this, changeQuickRedirect, false, "05750268619368311476471169190896");
        }
        List<GoodsDetailItem> items = new ArrayList<>();
        for (int moduleType : this.moduleTypes) {
            Object[] objArr = {Integer.valueOf(moduleType), items, goodDetailResponse, currentSku};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Each module id gets its own patch check; when it is supported, the dispatched code
            // handles that id and nothing below runs for it.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "706edf0341257411a5078f4bdd188699", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "706edf0341257411a5078f4bdd188699");
            } else if (moduleType == 1) {
                items.add(createSpaceItem());
            } else {
                switch (moduleType) {
                    // Share-coupon row: both shareGetCouponInfo and its inviteFriendsActStreamer
                    // must be non-null, otherwise nothing is added.
                    case 10001:
                        Object[] objArr1 = {goodDetailResponse, currentSku};
                        ChangeQuickRedirect changeQuickRedirect10 = BaseGoodsDetailItemLoader.changeQuickRedirect;
                        GoodsDetailItem shareCouponItem = null;
                        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect10, false, "f869dcdf278cace265cb6583672daa08", 4611686018427387904L)) {
                            shareCouponItem = (GoodsDetailItem) PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect10, false, "f869dcdf278cace265cb6583672daa08");
                        } else if (goodDetailResponse.shareGetCouponInfo != null && goodDetailResponse.shareGetCouponInfo.inviteFriendsActStreamer != null) {
                            shareCouponItem = new GoodsDetailItem.ShareCouponItem(goodDetailResponse.mFoodSpu, currentSku, goodDetailResponse.shareGetCouponInfo);
                        }
                        if (shareCouponItem != null) {
                            items.add(shareCouponItem);
                            break;
                        }
                        break;
                    // Promotion row, added only when the response's activityInfos list is
                    // non-empty.
                    case 10002:
                        Object[] objArr2 = {goodDetailResponse, currentSku};
                        ChangeQuickRedirect changeQuickRedirect3 = BaseGoodsDetailItemLoader.changeQuickRedirect;
                        GoodsDetailItem goodsDetailItem = null;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "f3206c00cdb66f0f2fd5213df4b07ee1", 4611686018427387904L)) {
                            goodsDetailItem = (GoodsDetailItem) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "f3206c00cdb66f0f2fd5213df4b07ee1");
                        } else if (CollectionUtils2.isNotEmpty((Collection) goodDetailResponse.activityInfos)) {
                            goodsDetailItem = new GoodsDetailItem.ActivityItem2(goodDetailResponse.mFoodSpu, currentSku, goodDetailResponse.activityInfos);
                        }
                        if (goodsDetailItem != null) {
                            items.add(goodsDetailItem);
                            break;
                        }
                        break;
                    // Product coupon row: the negated condition means the coupon info must be
                    // non-null and its couponCategoryLists non-empty.
                    case 10003:
                        Object[] objArr3 = {goodDetailResponse, currentSku};
                        ChangeQuickRedirect changeQuickRedirect4 = BaseGoodsDetailItemLoader.changeQuickRedirect;
                        GoodsDetailItem goodsDetailItem2 = null;
                        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "52c7bad3c9e68dbf72a497d20ea3b9db", 4611686018427387904L)) {
                            goodsDetailItem2 = (GoodsDetailItem) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "52c7bad3c9e68dbf72a497d20ea3b9db");
                        } else if (!(goodDetailResponse.mProductCouponInfo == null || !CollectionUtils2.isNotEmpty((Collection) goodDetailResponse.mProductCouponInfo.couponCategoryLists))) {
                            goodsDetailItem2 = new GoodsDetailItem.ProductCouponItem(goodDetailResponse.mFoodSpu, currentSku, goodDetailResponse.mProductCouponInfo);
                        }
                        if (goodsDetailItem2 != null) {
                            items.add(goodsDetailItem2);
                            break;
                        }
                        break;
                    // Delivery row; mFoodSpu is dereferenced without a null check, so the response
                    // must carry a spu when 10004 is in the list.
                    case 10004:
                        Object[] objArr4 = {goodDetailResponse, currentSku};
                        ChangeQuickRedirect changeQuickRedirect5 = BaseGoodsDetailItemLoader.changeQuickRedirect;
                        GoodsDetailItem goodsDetailItem3 = null;
                        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "9a66e139abdb724023a0849eef016dd8", 4611686018427387904L)) {
                            goodsDetailItem3 = (GoodsDetailItem) PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "9a66e139abdb724023a0849eef016dd8");
                        } else {
                            GoodsSpu goodsSpu = goodDetailResponse.mFoodSpu;
                            if (!(goodsSpu.deliveryInfo == null || TextUtils.isEmpty(goodsSpu.deliveryInfo.deliveryContent))) {
                                goodsDetailItem3 = new GoodsDetailItem.DeliveryItem(goodsSpu, currentSku);
                            }
                        }
                        if (goodsDetailItem3 != null) {
                            items.add(goodsDetailItem3);
                            break;
                        }
                        break;
                    // Group-buy row, built under the same rule as delivery but on
                    // joinInfo.joinText.
                    case 10005:
                        Object[] objArr5 = {goodDetailResponse, currentSku};
                        ChangeQuickRedirect changeQuickRedirect6 = BaseGoodsDetailItemLoader.changeQuickRedirect;
                        GoodsDetailItem goodsDetailItem4 = null;
                        if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect6, false, "6bc248b4fdba0623bb1a46b7527d3c91", 4611686018427387904L)) {
                            goodsDetailItem4 = (GoodsDetailItem) PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect6, false, "6bc248b4fdba0623bb1a46b7527d3c91");
                        } else {
                            GoodsSpu goodsSpu = goodDetailResponse.mFoodSpu;
                            if (!(goodsSpu.joinInfo == null || TextUtils.isEmpty(goodsSpu.joinInfo.joinText))) {
                                goodsDetailItem4 = new GoodsDetailItem.JoinInfoItem(goodsSpu, currentSku);
                            }
                        }
                        if (goodsDetailItem4 != null) {
                            items.add(goodsDetailItem4);
                            break;
                        }
                        break;
                    // Header row from the inherited builder; a null result leaves no header.
                    case 10006:
                        GoodsDetailItem productHeaderItem = createHeaderItem(goodDetailResponse, currentSku);
                        if (productHeaderItem != null) {
                            items.add(productHeaderItem);
                            break;
                        }
                        break;
                    // Description module; the description item is built even when expanded is
                    // false, but then it is dropped and nothing is added.
                    case 10007:
                        GoodsDetailItem descriptionItem = createDescriptionItem(goodDetailResponse, currentSku);
                        if (this.expanded && descriptionItem != null) {
                            items.add(descriptionItem);
                            // When expanded, the description, a spacer and the picture rows go in
                            // together here, so the pictures follow the description directly
                            // instead of waiting for 10012.
                            items.add(createSpaceItem());
                            List<GoodsDetailItem> pictureItems = createPictureItems(goodDetailResponse, currentSku);
                            if (CollectionUtils2.isNotEmpty((Collection) pictureItems)) {
                                items.addAll(pictureItems);
                            }
                        }
                        break;
                    // Comment row, which also records comment presence on the GoodsManager
                    // singleton.
                    case 10008:
                        Object[] objArr6 = {goodDetailResponse, currentSku};
                        ChangeQuickRedirect changeQuickRedirect7 = BaseGoodsDetailItemLoader.changeQuickRedirect;
                        GoodsDetailItem goodsDetailItem5 = null;
                        if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect7, false, "d03cdc978f6cc6e78f9d2fb5aafa25ec", 4611686018427387904L)) {
                            goodsDetailItem5 = (GoodsDetailItem) PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect7, false, "d03cdc978f6cc6e78f9d2fb5aafa25ec");
                        } else {
                            // A source counts only with a positive commentCount, so a comment
                            // object with a count of 0 is treated as absent.
                            boolean hasWmComment = goodDetailResponse != null && (goodDetailResponse.mWmComment != null && goodDetailResponse.mWmComment.commentCount > 0);
                            boolean hasDpComment = goodDetailResponse != null && (goodDetailResponse.mDpComment != null && goodDetailResponse.mDpComment.commentCount > 0);
                            // Written before the row is decided, so the singleton is updated even
                            // when no comment row is added.
                            GoodsManager.getInstance().hasComment = hasWmComment || hasDpComment;
                            GoodsManager goodsManager = GoodsManager.getInstance();
                            Object[] objArr10 = {Byte.valueOf(hasWmComment ? (byte) 1 : (byte) 0), Byte.valueOf(hasDpComment ? (byte) 1 : (byte) 0)};
                            ChangeQuickRedirect changeQuickRedirect11 = BaseGoodsDetailItemLoader.changeQuickRedirect;
                            String commentTypes;
                            if (PatchProxy.isSupport(objArr10, this, changeQuickRedirect11, false, "022c5006f31373e386ba99b2b5838683", 4611686018427387904L)) {
                                commentTypes = (String) PatchProxy.accessDispatch(objArr10, this, changeQuickRedirect11, false, "022c5006f31373e386ba99b2b5838683");
                            } else {
                                // 0: 无评论, 1: WmComment, 2: DpComment
                                JSONArray commentTypeArray = new JSONArray();
                                // Examples: no comments give "[0]", only the second source gives
                                // "[2]", and both give "[1,2]".
                                if (!hasWmComment && !hasDpComment) {
                                    commentTypeArray.put(0);
                                } else {
                                    if (hasWmComment) {
                                        commentTypeArray.put(1);
                                    }
                                    if (hasDpComment) {
                                        commentTypeArray.put(2);
                                    }
                                }
                                commentTypes = commentTypeArray.toString();
                            }
                            goodsManager.commentSource = commentTypes;
                            // The row keeps both comment objects, even one whose count is zero.
                            if (hasWmComment || hasDpComment) {
                                goodsDetailItem5 = new GoodsDetailItem.CommentItem(goodDetailResponse.mFoodSpu, currentSku, goodDetailResponse.mWmComment, goodDetailResponse.mDpComment);
                            }
                        }
                        if (goodsDetailItem5 != null) {
                            items.add(goodsDetailItem5);
                            break;
                        }
                        break;
                    // Store info module, which may add several rows at once from the inherited
                    // builder.
                    case 10009:
                        List<GoodsDetailItem> poiInfoItems = createPoiInfoItems(goodDetailResponse, currentSku);
                        if (CollectionUtils2.isNotEmpty((Collection) poiInfoItems)) {
                            items.addAll(poiInfoItems);
                            break;
                        }
                        break;
                    // Drug instructions row, added only for a non-empty drugInstructions list;
                    // only the full layout lists this id.
                    case 10010:
                        Object[] objArr7 = {goodDetailResponse, currentSku};
                        ChangeQuickRedirect changeQuickRedirect8 = BaseGoodsDetailItemLoader.changeQuickRedirect;
                        GoodsDetailItem goodsDetailItem6 = null;
                        if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect8, false, "55f27ca5d4f866ebed228f43c44e4c13", 4611686018427387904L)) {
                            goodsDetailItem6 = (GoodsDetailItem) PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect8, false, "55f27ca5d4f866ebed228f43c44e4c13");
                        } else if (CollectionUtils2.isNotEmpty((Collection) goodDetailResponse.drugInstructions)) {
                            goodsDetailItem6 = new GoodsDetailItem.DrugInstructionsItem(goodDetailResponse.mFoodSpu, currentSku, goodDetailResponse.drugInstructions);
                        }
                        if (goodsDetailItem6 != null) {
                            items.add(goodsDetailItem6);
                            break;
                        }
                        break;
                    // Price description row, added only when priceDescriptionUrl is non-empty, and
                    // the URL itself becomes the row's priceDescription.
                    case 10011:
                        Object[] objArr8 = {goodDetailResponse, currentSku};
                        ChangeQuickRedirect changeQuickRedirect9 = BaseGoodsDetailItemLoader.changeQuickRedirect;
                        GoodsDetailItem goodsDetailItem7 = null;
                        if (PatchProxy.isSupport(objArr8, this, changeQuickRedirect9, false, "39a576513160a698c39d5d17f91c5f27", 4611686018427387904L)) {
                            goodsDetailItem7 = (GoodsDetailItem) PatchProxy.accessDispatch(objArr8, this, changeQuickRedirect9, false, "39a576513160a698c39d5d17f91c5f27");
                        } else if (!StringUtils2.isEmpty(goodDetailResponse.priceDescriptionUrl)) {
                            goodsDetailItem7 = new GoodsDetailItem.PriceDescriptionItem(goodDetailResponse.mFoodSpu, currentSku, goodDetailResponse.priceDescriptionUrl);
                        }
                        if (goodsDetailItem7 != null) {
                            items.add(goodsDetailItem7);
                            break;
                        }
                        break;
                    // Picture module for layouts where 10007 did not already add pictures.
                    case 10012:
                        Integer descriptionModuleType = 10007;
                        List<Integer> types = this.moduleTypes;
                        Object[] objArr11 = {descriptionModuleType, types};
                        ChangeQuickRedirect changeQuickRedirect12 = CollectionUtils2.changeQuickRedirect;
                        // True only when the module list is non-empty and contains 10007.
                        boolean containsDescription = PatchProxy.isSupport(objArr11, null, changeQuickRedirect12, true, "3d0105c2738cf163c5284bc8c9c97096", 4611686018427387904L)
                                ? ((Boolean) PatchProxy.accessDispatch(objArr11, null, changeQuickRedirect12, true, "3d0105c2738cf163c5284bc8c9c97096")).booleanValue()
                                : descriptionModuleType != null && !CollectionUtils2.isEmpty(types) && types.contains(descriptionModuleType);
                        // Calls the description builder a second time to learn whether 10007 added
                        // anything, repeating 10007's exact condition.
                        boolean hasDescriptionItem = createDescriptionItem(goodDetailResponse, currentSku) != null;
                        // 已随10007模块添加过时不再重复添加
                        if (this.expanded && containsDescription && hasDescriptionItem) {
                            break;
                        }
                        // With the basic layout and expanded false, 10007 adds nothing and the
                        // pictures come from here; with expanded true and a description, 10007
                        // already added them and this line is not reached.
                        List<GoodsDetailItem> pictureItems = createPictureItems(goodDetailResponse, currentSku);
                        if (CollectionUtils2.isNotEmpty((Collection) pictureItems)) {
                            items.addAll(pictureItems);
                            break;
                        }
                        break;
                    // Ids with no case add nothing, so unknown module ids in a server-supplied
                    // list are ignored.
                    default:
                        break;
                }
            }
        }
        // May be empty if no module produced a row, but never null.
        return items;
    }
}
