/*
 * Turns a list of cart page responses into the flat row list of a cart screen. Each GlobalCartPage
 * adds a task header, a prompt, its shops with product and settlement rows, and the entry row for
 * the non-deliverable section. Each NonDeliveryPage adds its shops and, when that section is
 * expanded, a collapse bar. Each RecommendSection adds a title row and one row per group. As rows
 * are added, the static itemIndex advances, and the positions of shop and product rows are stored
 * in indexByKey so that getIndexes can map the prompt's anchor keys to rows. addFooter stores the
 * expanded flag and section info, which addPrompt reads when a later NonDeliveryPage in the same
 * list is handled.
 */
package com.sankuai.waimai.globalcart.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.globalcart.biz.GlobalCartController;
import com.sankuai.waimai.globalcart.biz.GlobalCartDelegate;
import com.sankuai.waimai.globalcart.model.CartItemList;
import com.sankuai.waimai.globalcart.model.CartNodeGroup;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.globalcart.model.GlobalPrompt;
import com.sankuai.waimai.globalcart.recommend.model.RecommendGroup;
import com.sankuai.waimai.globalcart.recommend.model.RecommendSection;
import com.sankuai.waimai.globalcart.response.BaseResponse2;
import com.sankuai.waimai.globalcart.response.DeliveryInfo2;
import com.sankuai.waimai.globalcart.response.GlobalCartPage;
import com.sankuai.waimai.globalcart.response.NonDeliveryPage;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// 购物车列表条目的拼装者：可配送区域、不可配送区域以及推荐区域
public final class CartItemBuilder extends CartNodeGroup<List<BaseResponse2>> implements RemindPromptItemFactory.PromptClickListener {

    /**
     * Hot-patch hook checked at the start of each method: when PatchProxy reports a patch for the
     * call, the patch runs and the method body is skipped.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Row position of each shop, keyed by poiId as text, and of each product, keyed by productId
     * followed by its attribute ids. It is cleared at the start of each build and read by
     * getIndexes.
     */
    public Map<String, Integer> indexByKey;
    /**
     * Static, so every builder shares it. buildItems resets it to -1 and it advances as rows are
     * added, so the first counted row lands at 0.
     */
    public static int itemIndex = -1;
    private UserTaskItemFactory headerFactory;
    private RemindPromptItemFactory promptFactory;
    private PoiInfoItemFactory poiFactory;
    private FoodInfoFactory productFactory;
    private CalculateItemFactory clearingFactory;
    /**
     * Packing bag row for a shop's clearing info, added only when packingBagInfo is set.
     */
    private PacketBagFactory recommendFactory;
    /**
     * Closing row of a deliverable shop's settlement block, built from the whole cart.
     */
    private GlobalCartButtonFactory emptyFactory;
    private TinyDividerItemFactory footerFactory;
    private NonDeliveryItemFactory promptDetailFactory; // 不可配送区域
    private DividerItemFactory nonDeliveryFactory; // 灰色分割线
    /**
     * Collapse bar that addPrompt places after an expanded non-deliverable section.
     */
    private ShrinkItemFactory cartFooterFactory;
    /**
     * Used only by addFooter, for the row shown when the deliverable section has no carts.
     */
    private EmptyCartViewFactory clearingHeaderFactory;
    private RecommendItemCreator recommendItemFactory; //recommend item
    private RecommendTitleCreator recommendHeaderFactory; //recommend header

    /**
     * Copied from nonDeliveryInfo.expanded in addFooter and read by addPrompt; it is false until
     * then.
     */
    private boolean nonDelivery; // 不可配送区域是否展开
    /**
     * Replaced by addPromptDetails only when the deliverable page has a prompt; otherwise the
     * previous list is kept.
     */
    private List<String> promptKeys; // 提示中需要定位的条目key
    private List<Integer> indexes; // 提示中需要定位的条目下标
    private DeliveryInfo2 promptInfo; // 不可配送区域信息
    /**
     * Taken from the prompt's anchorPointContent when the prompt has a detail list; empty until
     * then.
     */
    public String anchorText;
    /**
     * Set by addFooter to the itemIndex of either the entry row or the empty-cart row that carries
     * the non-deliverable info.
     */
    public int anchorIndex; // 不可配送区域入口的位置

    public CartItemBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        // Each row type gets its own factory instance, and that instance is reused on every build.
        headerFactory = new UserTaskItemFactory();
        promptFactory = new RemindPromptItemFactory();
        poiFactory = new PoiInfoItemFactory();
        productFactory = new FoodInfoFactory();
        clearingFactory = new CalculateItemFactory();
        recommendFactory = new PacketBagFactory();
        emptyFactory = new GlobalCartButtonFactory();
        footerFactory = new TinyDividerItemFactory();
        promptDetailFactory = new NonDeliveryItemFactory();
        nonDeliveryFactory = new DividerItemFactory();
        cartFooterFactory = new ShrinkItemFactory();
        clearingHeaderFactory = new EmptyCartViewFactory();
        recommendItemFactory = new RecommendItemCreator();
        recommendHeaderFactory = new RecommendTitleCreator();
        indexByKey = new TreeMap<>();
        promptKeys = new ArrayList<>();
        indexes = new ArrayList<>();
        anchorText = "";
        nonDelivery = false;

        // All fourteen factories are registered in the base group's children list.
        children.add(headerFactory);
        children.add(promptFactory);
        children.add(poiFactory);
        children.add(productFactory);
        children.add(clearingFactory);
        children.add(recommendFactory);
        children.add(emptyFactory);
        children.add(footerFactory);
        children.add(promptDetailFactory);
        children.add(nonDeliveryFactory);
        children.add(clearingHeaderFactory);
        children.add(recommendHeaderFactory);
        children.add(recommendItemFactory);
        children.add(cartFooterFactory);
    }

    public final CartItemList buildItems(List<BaseResponse2> cartResponseList) {
        if (PatchProxy.isSupport(new Object[]{cartResponseList}, this, redirect, false, "", 4611686018427387904L)) {
            return (CartItemList) PatchProxy.accessDispatch(new Object[]{cartResponseList}, this, redirect, false, "");
        }
        // Resetting the static index and the key map keeps positions from an earlier build out of
        // this one. A null or empty input yields an empty list.
        CartItemList itemList = new CartItemList();
        itemIndex = -1;  //添加事先清零
        indexByKey.clear();
        if (cartResponseList != null && cartResponseList.size() > 0) {
            for (int i = 0; i < cartResponseList.size(); i++) {
                BaseResponse2 response = cartResponseList.get(i);
//                可配送区域
                if (response instanceof GlobalCartPage) {
                    // Order matters: header, prompt, deliverable carts, then the non-deliverable
                    // entry row, which also records the expanded flag and the info used further
                    // down.
                    GlobalCartPage delivery = (GlobalCartPage) response;
                    addHeader(itemList, delivery);
                    addPromptDetails(itemList, delivery);
                    addCarts(itemList, delivery);
//                  不可配送区域入口
                    addFooter(itemList, delivery);
                }
//                不可配送区域
                if (response instanceof NonDeliveryPage) {
                    NonDeliveryPage nonDelivery = (NonDeliveryPage) response;
                    // addPrompt uses promptInfo and nonDelivery as last set by addFooter, so a
                    // NonDeliveryPage needs a GlobalCartPage before it in the list.
                    addCarts(itemList, nonDelivery);
                    addPrompt(itemList, promptInfo, this.nonDelivery);
                }
//                推荐
                if (response instanceof RecommendSection) {
                    addRecommend(itemList, (RecommendSection) response);
                }
            }
        }

        return itemList;
    }

    private void addRecommend(CartItemList itemList, RecommendSection section) {
        if (PatchProxy.isSupport(new Object[]{itemList, section}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemList, section}, this, redirect, false, "");
            return;
        }
        // Nothing is added for a missing or empty section, or while the controller reports
        // isEnabled.
        if (section == null || section.groups == null || section.groups.size() == 0 || GlobalCartController.getInstance().isEnabled()) {
            return;
        }
        itemList.add(recommendHeaderFactory.createItem(section.tag, 0, 0));
        List<RecommendGroup> groups = section.groups;
        for (int i = 0; i < groups.size(); i++) {
            // Each group row gets its position in the section as the first index; for example,
            // three groups give rows with 0, 1 and 2.
            itemList.add(recommendItemFactory.createItem(groups.get(i), i, 0));
        }
    }

    //  不可配送区域展开时的收起栏和分割线
    private void addPrompt(CartItemList cartItemList, DeliveryInfo2 promptInfo, boolean nonDelivery) {
        if (PatchProxy.isSupport(new Object[]{cartItemList, promptInfo, new Byte(nonDelivery ? (byte) 1 : (byte) 0)}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cartItemList, promptInfo, new Byte(nonDelivery ? (byte) 1 : (byte) 0)}, this, redirect, false, "");
            return;
        }
        // Only an expanded section gets the collapse bar and a gray divider, and itemIndex
        // advances once for each of them.
        if (nonDelivery) {
            cartItemList.add(cartFooterFactory.createItem(promptInfo, 0, 0));
            itemIndex++;
            cartItemList.add(nonDeliveryFactory.createItem(null, 0, 0));
            itemIndex++;
        }
    }

    //    可配送区域标题
    private void addHeader(CartItemList cartItemList, GlobalCartPage deliveryData) {
        if (PatchProxy.isSupport(new Object[]{cartItemList, deliveryData}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cartItemList, deliveryData}, this, redirect, false, "");
            return;
        }
        // The task header appears only when showUserTask is set, userTask is present and the
        // controller is not enabled.
        if (deliveryData == null || !deliveryData.showUserTask || deliveryData.userTask == null || GlobalCartController.getInstance().isEnabled()) {
            return;
        }
        cartItemList.add(headerFactory.createItem(deliveryData.userTask, 0, 0));
        itemIndex++;
    }

    //  可配送区域提示信息
    private void addPromptDetails(CartItemList cartItemList, GlobalCartPage deliveryData) {
        if (PatchProxy.isSupport(new Object[]{cartItemList, deliveryData}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cartItemList, deliveryData}, this, redirect, false, "");
            return;
        }
        // The prompt row needs a prompt and a controller that is not enabled; otherwise promptKeys
        // and anchorText are left as they were.
        if (deliveryData == null || deliveryData.prompt == null || GlobalCartController.getInstance().isEnabled()) {
            return;
        }
        // Registers this builder so that a tap on the prompt row reaches onPromptClick.
        promptFactory.listener = this;
        cartItemList.add(promptFactory.createItem(deliveryData.prompt, 0, 0));
        itemIndex++;

        // Keys use the same formats as indexByKey so that getIndexes can match them to row
        // positions.
        promptKeys = new ArrayList<>();
        GlobalPrompt prompt = deliveryData.prompt;
        if (prompt != null && prompt.deatailInfoList != null) {
            List<GlobalPrompt.PromptDetail> promptDetails = prompt.deatailInfoList;
            anchorText = prompt.anchorPointContent;
            for (GlobalPrompt.PromptDetail detail : promptDetails) {
                if (detail != null && detail.anchorPointInfo != null) {
//                    2：门店   3：商品
                    if (detail.type == 2) {
                        // Shop anchors are keyed by wmPoiId as text, the same form addCarts stores
                        // for cart.poiId.
                        promptKeys.add(detail.anchorPointInfo.wmPoiId + "");
                    } else if (detail.type == 3) {
                        // Product anchors are skuId followed by each id in attrs with no
                        // separator; for example, skuId 101 with attrs [5, 7] gives "10157", which
                        // matches a product row with productId 101 and attribute ids 5 and 7.
                        String foodids = "";
                        List<Long> foodIdlist = detail.anchorPointInfo.attrs;
                        if (!ListUtils.isEmpty(foodIdlist)) {
                            for (long id : foodIdlist) {
                                foodids += id;
                            }
                        }
                        promptKeys.add(detail.anchorPointInfo.skuId + foodids);
                    }
                }
            }
        }
    }

    //    购物车里面的每一项
    private void addCarts(CartItemList cartItemList, BaseResponse2 data) {
        // Appends the rows for each shop in a deliverable or non-deliverable page. Any other
        // response type, or a page with no carts, adds nothing.
        if (PatchProxy.isSupport(new Object[]{cartItemList, data}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cartItemList, data}, this, redirect, false, "");
            return;
        }

        if (data == null) {
            return;
        }
        List<GlobalCart> globalCartList = null;
        boolean nonDelivery = false;
//        可配送和不可配送区域数据暴露的接口不一致，使用flag兼容
        boolean dataflg1 = data instanceof GlobalCartPage;
        boolean dataflg2 = data instanceof NonDeliveryPage;
        if (dataflg1) {
            globalCartList = ((GlobalCartPage) data).carts;
            nonDelivery = false;
        } else if (dataflg2) {
            globalCartList = ((NonDeliveryPage) data).carts;
            nonDelivery = true;
        }
        if (globalCartList == null || globalCartList.size() == 0) {
            return;
        }
        int size = globalCartList.size();
        // Only the deliverable section starts with a divider row.
        if (dataflg1) {   //分割线
            cartItemList.add(nonDeliveryFactory.createItem(null, 0, 0));
            itemIndex++;
        }
        for (int i = 0; i < globalCartList.size(); i++) {
            GlobalCart cart = globalCartList.get(i);
            if (cart == null) {
                continue;
            }
            // Marks each cart, and each of its products, with the section it came from: products
            // get nonDeliveryFlag 1 in the non-deliverable section and 0 otherwise.
            cart.isNonDelivery = nonDelivery;

            if (!ListUtils.isEmpty(cart.productList)) {
                for (GlobalCart.Product product : cart.productList) {
                    if (cart.isNonDelivery) {
//                        不可配送
                        product.nonDeliveryFlag = 1;
                    } else {
                        product.nonDeliveryFlag = 0;
                    }
                }
            }
            // orderMin becomes false when poiInfo exists but minOrderInfo is missing or its status
            // is nonzero. With no poiInfo it stays true and no shop row is added.
            boolean orderMin = true;
            GlobalCart.PoiInfo poi = cart.poiInfo;
            if (poi != null) {
                if (poi.minOrderInfo != null && poi.minOrderInfo.status == 0) {
                    orderMin = true;
                } else {
                    orderMin = false;
                }
//                店铺
                cartItemList.add(poiFactory.createItem(cart, i, 0));
                // The shop row's position is stored under poiId as text, which is the key form
                // used for type 2 prompt anchors.
                itemIndex++;
                indexByKey.put("" + cart.poiId, itemIndex);
            }

//            商品
            List<GlobalCart.Product> products = cart.productList;
            if (products != null && products.size() > 0) {
                for (int j = 0; j < products.size(); j++) {
                    GlobalCart.Product product = products.get(j);
                    if (product == null) {
                        continue;
                    }
                    cartItemList.add(productFactory.createItem(cart, i, j));
                    itemIndex++;
                    List<GoodsAttr> goodsAttrs = product.attrs;
                    String attrIds = "";
                    if (!ListUtils.isEmpty(goodsAttrs)) {
                        for (GoodsAttr attr : goodsAttrs) {
                            // Attribute ids are joined without separators to form the product key;
                            // for example, productId 88 with ids 1 and 2 gives "8812". A later row
                            // with the same key overwrites the earlier position.
                            attrIds += attr.id;
                        }
                    }
//                    记录商品的索引，用于定位
                    indexByKey.put(product.productId + attrIds, itemIndex);
                }
            }

            GlobalCart.ClearingInfo clearingInfo = cart.clearingInfo;
            // Settlement rows appear only for deliverable shops that pass orderMin while the
            // controller is not enabled, and null items are skipped.
            if (clearingInfo != null && clearingInfo.items != null && !nonDelivery && !GlobalCartController.getInstance().isEnabled() && orderMin) {
                for (int si = 0; si < clearingInfo.items.size(); si++) {
                    GlobalCart.CalculateInfo item = clearingInfo.items.get(si);
                    if (item == null) {
                        continue;
                    }
                    cartItemList.add(clearingFactory.createItem(item, i, si));
                    itemIndex++;
                }
            }

            // The same conditions gate the packing bag row, the footer row and the closing cart
            // row.
            if (clearingInfo != null && !nonDelivery && !GlobalCartController.getInstance().isEnabled() && orderMin) {
                if (clearingInfo.packingBagInfo != null) {
                    cartItemList.add(recommendFactory.createItem(clearingInfo, i, i));
                    itemIndex++;
                }
                if (nonDelivery) {
                    cartItemList.add(footerFactory.createItem(Boolean.TRUE, i, i));
                    itemIndex++;
                } else {
                    cartItemList.add(footerFactory.createItem(null, i, i));
                    itemIndex++;
                }
                cartItemList.add(emptyFactory.createItem(cart, i, i));
                itemIndex++;
            }

            // A deliverable shop ends with a gray divider. When the controller is enabled or
            // orderMin fails, an extra divider created with TRUE comes first.
            if (!nonDelivery) {
//                灰色分割线
                if (GlobalCartController.getInstance().isEnabled() || !orderMin) {
                    cartItemList.add(nonDeliveryFactory.createItem(Boolean.TRUE, i, i));
                    itemIndex++;
                }
                cartItemList.add(nonDeliveryFactory.createItem(null, i, i));
            } else {
                // In the non-deliverable section, divider rows go only between shops, so the last
                // shop gets none.
                if (size != i + 1) { //最后一项以后不用
                    // 分割线
                    cartItemList.add(footerFactory.createItem(Boolean.TRUE, i, i));
                }
            }
            //加index
            itemIndex++;
        }
    }

    //    不可配送区域入口
    private void addFooter(CartItemList cartItemList, GlobalCartPage data) {
        if (PatchProxy.isSupport(new Object[]{cartItemList, data}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cartItemList, data}, this, redirect, false, "");
            return;
        }
        // If the page has deliverable or non-deliverable carts, the branch below handles it. If it
        // has neither, a divider and an empty-cart row with no data are added at the end.
        if ((data != null && !ListUtils.isEmpty(data.carts))
                || (data.nonDeliveryInfo != null && !ListUtils.isEmpty(data.nonDeliveryInfo.carts))) {
            // With only deliverable carts, nothing is added and the stored flag and info stay as
            // they were.
            if (data != null && data.nonDeliveryInfo != null && !ListUtils.isEmpty(data.nonDeliveryInfo.carts)) {
                boolean hasDelivery = !ListUtils.isEmpty(data.carts);
                // Stored here for addPrompt, which runs when the matching NonDeliveryPage is
                // reached.
                nonDelivery = data.nonDeliveryInfo.expanded;
                promptInfo = data.nonDeliveryInfo;
                // With no deliverable carts, the empty-cart row carries the non-deliverable info
                // and becomes the anchor, and no toggle row is added.
                if (!hasDelivery) {  //可配送区域没有购物车
                    cartItemList.add(nonDeliveryFactory.createItem(null, 0, 0));
                    itemIndex++;
                    cartItemList.add(clearingHeaderFactory.createItem(data.nonDeliveryInfo, 0, 0));
                    itemIndex++;
                    anchorIndex = itemIndex;
                    return;
                }
                // Toggle row for the section, recorded in anchorIndex; a collapsed section also
                // gets a divider after it.
                cartItemList.add(promptDetailFactory.createItem(data.nonDeliveryInfo, 1, 0));
                itemIndex++;
                anchorIndex = itemIndex;
                if (!data.nonDeliveryInfo.expanded) {   //未展开时需要分割线
                    cartItemList.add(nonDeliveryFactory.createItem(null, 0, 0));
                    itemIndex++;
                }
            }
            return;
        }

        cartItemList.add(nonDeliveryFactory.createItem(null, 0, 0));
        itemIndex++;
        cartItemList.add(clearingHeaderFactory.createItem(null, 0, 0));
        itemIndex++;
    }

    //    提示条目点击的回调
    @Override
    public final void onPromptClick(GlobalPrompt prompt) {
        if (PatchProxy.isSupport(new Object[]{prompt}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{prompt}, this, redirect, false, "");
            return;
        }
        // Forwards the tap to the delegate's callback unless the delegate is blocked. The
        // isSupport checks on the controller and the delegate return early when a patch handles
        // their calls.
        GlobalCartController controller = GlobalCartController.getInstance();
        if (PatchProxy.isSupport(new Object[0], controller, GlobalCartController.redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], controller, GlobalCartController.redirect, false, "");
            return;
        }
        GlobalCartDelegate delegate = controller.delegate;
        if (PatchProxy.isSupport(new Object[0], delegate, GlobalCartDelegate.redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], delegate, GlobalCartDelegate.redirect, false, "");
            return;
        }
        if (!delegate.blocked) {
            delegate.callback.handlePromptClick();
        }
    }

    //    获取提示中需要定位的条目索引
    public final List<Integer> getIndexes() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
        // Builds a fresh list on each call, in promptKeys order. Keys with no stored row are
        // skipped, and duplicate keys give repeated positions. It reflects only the most recent
        // buildItems.
        indexes = new ArrayList<>();
        if (promptKeys != null && promptKeys.size() > 0 && indexByKey != null) {
            for (String key : promptKeys) {
                if (indexByKey.get(key) != null) {
                    indexes.add(indexByKey.get(key));
                }
            }
        }
        return indexes;
    }
}
