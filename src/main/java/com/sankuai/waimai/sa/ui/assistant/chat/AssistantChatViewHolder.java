/*
 * Binds one chat list row to its views and routes taps on it. The kind of row is fixed by the view
 * type given at construction. The constructor stores that type and the listeners, then
 * initializeViews looks up only the views for that kind and registers this holder as their click
 * listener; every other view field stays null. bindSubItems keeps up to two product rows in a
 * LinearLayout, bindOrder rebuilds up to three ordered items, and the image helpers send load
 * requests that differ in placeholder and error drawables. onClick reads the public message and
 * position fields, which must be set before taps arrive, picks the entry at that position, logs
 * the tap and forwards it to the CartActionListener or the ActivityStateListener.
 */
package com.sankuai.waimai.sa.ui.assistant.chat;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.RoundImageView;
import com.sankuai.waimai.sa.model.ChatMessage;
import com.sankuai.waimai.sa.model.OrderItem;
import com.sankuai.waimai.sa.model.PoiCard;
import com.sankuai.waimai.sa.model.PoiItem;
import com.sankuai.waimai.sa.model.inner.ProductItem;
import com.sankuai.waimai.sa.model.inner.SkuInfo;
import com.sankuai.waimai.sa.ui.assistant.CartActionListener;
import com.sankuai.waimai.sa.ui.assistant.adapter.ChatAdapter;

import java.util.ArrayList;

public final class AssistantChatViewHolder extends ChatAdapter.BaseViewHolder {

    /**
     * Row kind. The same value selects which views initializeViews looks up and which branch
     * onClick takes, so both switches must list the same cases.
     */
    public int viewType;
    /**
     * Message whose list holds this row's entry. onClick does nothing while it is null.
     */
    public ChatMessage message;
    /**
     * Index of this row's entry in the message list for the row kind. onClick compares it with
     * that list's size before reading the entry.
     */
    public int position;
    private RelativeLayout smallGraphicContainer;
    public RoundImageView smallGraphicImg;
    public TextView smallGraphicContent;
    private RelativeLayout largeGraphicContainer;
    public ImageView largeGraphicImg;
    public TextView largeGraphicTitle;
    public TextView largeGraphicContent;
    private View poiHeader;
    public ImageView headerPoiPic;
    public TextView headerPoiName;
    public TextView headerMinPriceTip;
    public TextView headerShippingFeeTip;
    public TextView headerShippingDistanceTip;
    public ImageView headerDiscountLabel;
    public TextView headerDiscountDesc;
    public TextView headerRetrievalInfo;
    public LinearLayout foodList;
    public ImageView cardPoiPic;
    public TextView cardPoiName;
    public TextView cardMinPriceTip;
    public TextView cardShippingFeeTip;
    public TextView cardShippingDistanceTip;
    public TextView cardPoiSearchInfo;
    public ViewGroup cardDiscountContainer;
    public ImageView cardDiscountLabel;
    public TextView cardDiscountDesc;
    private View poiClickArea;
    private ImageView orderPoiPic;
    private TextView orderPoiName;
    private LinearLayout orderClickArea;
    private TextView orderFoodMore;
    private TextView orderFoodTotalCount;
    private TextView orderFoodTotalPrice;
    private Button orderAgainButton;
    /**
     * Receives poi, food, cart and order actions. While it is null, onClick returns before any
     * logging or dispatch, including for graphic rows.
     */
    private CartActionListener actionListener;
    /**
     * Receives taps on small and large graphic entries, for view types -10 and -9, once onClick's
     * entry checks pass.
     */
    private ActivityStateListener itemListener;

    public AssistantChatViewHolder(View itemView, int viewType, CartActionListener actionListener, ActivityStateListener itemListener) {
        super(itemView);
        this.viewType = viewType;
        this.actionListener = actionListener;
        this.itemListener = itemListener;
        // Runs after viewType is stored because its switch reads that field.
        initializeViews();
    }

    private void initializeViews() {
        // Each case casts the views it finds to the types used later, so the layout inflated for a
        // type must contain these ids with matching view classes. Any other type looks up nothing
        // and leaves every view field null.
        switch (viewType) {
            case -10:
                //小图文消息
                smallGraphicContainer = (RelativeLayout) itemView.findViewById(R.id.small_graphic_container);
                smallGraphicImg = (RoundImageView) itemView.findViewById(R.id.small_graphic_img);
                smallGraphicContent = (TextView) itemView.findViewById(R.id.small_graphic_content);
                // The container gets the listener, not the whole item view, so only taps inside
                // the container reach onClick.
                smallGraphicContainer.setOnClickListener(this);
                break;
            case -9:
                //大图文消息
                largeGraphicContainer = (RelativeLayout) itemView.findViewById(R.id.large_graphic_container);
                largeGraphicImg = (ImageView) itemView.findViewById(R.id.large_graphic_img);
                largeGraphicTitle = (TextView) itemView.findViewById(R.id.large_graphic_title);
                largeGraphicContent = (TextView) itemView.findViewById(R.id.large_graphic_content);
                largeGraphicContainer.setOnClickListener(this);
                break;
            case 2:
                //商家头部及商品列表
                poiHeader = itemView.findViewById(R.id.poi_header);
                headerPoiPic = (ImageView) itemView.findViewById(R.id.poi_pic);
                headerPoiName = (TextView) itemView.findViewById(R.id.poi_name);
                headerMinPriceTip = (TextView) itemView.findViewById(R.id.min_price_tip);
                headerShippingFeeTip = (TextView) itemView.findViewById(R.id.shipping_fee_tip);
                headerShippingDistanceTip = (TextView) itemView.findViewById(R.id.shipping_distance_tip);
                headerDiscountLabel = (ImageView) itemView.findViewById(R.id.poi_discount_label);
                headerDiscountDesc = (TextView) itemView.findViewById(R.id.poi_discount_desc);
                headerRetrievalInfo = (TextView) itemView.findViewById(R.id.poi_retrival_info);
                foodList = (LinearLayout) itemView.findViewById(R.id.ll_food_list);
                // Only the header is wired here. Product rows get their listeners when
                // bindSubItems inflates them.
                poiHeader.setOnClickListener(this);
                break;
            case 1:
                //商家卡片
                cardPoiPic = (ImageView) itemView.findViewById(R.id.poi_pic);
                cardPoiName = (TextView) itemView.findViewById(R.id.poi_name);
                cardMinPriceTip = (TextView) itemView.findViewById(R.id.min_price_tip);
                cardShippingFeeTip = (TextView) itemView.findViewById(R.id.shipping_fee_tip);
                cardShippingDistanceTip = (TextView) itemView.findViewById(R.id.shipping_distance_tip);
                cardPoiSearchInfo = (TextView) itemView.findViewById(R.id.poi_search_info);
                cardDiscountContainer = (ViewGroup) itemView.findViewById(R.id.poi_discount_container);
                // The discount views are searched inside their container, so these ids resolve to
                // the views within it.
                cardDiscountLabel = (ImageView) cardDiscountContainer.findViewById(R.id.poi_discount_label);
                cardDiscountDesc = (TextView) cardDiscountContainer.findViewById(R.id.poi_discount_desc);
                // The whole item view is the click target, which is what onClick's case 1 compares
                // v against.
                itemView.setOnClickListener(this);
                break;
            case 5:
                //订单
                poiClickArea = itemView.findViewById(R.id.ll_poi_click_area);
                orderPoiPic = (ImageView) itemView.findViewById(R.id.poi_pic);
                orderPoiName = (TextView) itemView.findViewById(R.id.poi_name);
                orderClickArea = (LinearLayout) itemView.findViewById(R.id.ll_order_click_area);
                orderFoodMore = (TextView) itemView.findViewById(R.id.txt_order_food_more);
                orderFoodTotalCount = (TextView) itemView.findViewById(R.id.txt_order_food_total_count);
                orderFoodTotalPrice = (TextView) itemView.findViewById(R.id.txt_order_food_total_price);
                orderAgainButton = (Button) itemView.findViewById(R.id.btn_order_again);
                // Three separate targets let onClick tell shop, order detail and reorder taps
                // apart by view id.
                poiClickArea.setOnClickListener(this);
                orderClickArea.setOnClickListener(this);
                orderAgainButton.setOnClickListener(this);
                break;
            default:
        }
    }

    /**
     * Makes rootItemView hold exactly min(subItems.size(), 2) product rows. It reuses existing
     * children, adds or removes only the difference, then fills each row from the product at the
     * same index and returns the row count. With 5 products and 0 children it inflates 2 rows and
     * returns 2. With 1 product and 2 children it removes the child at index 1 and returns 1. An
     * empty list removes every row and returns 0.
     */
    public int bindSubItems(LinearLayout rootItemView, ArrayList<ProductItem> subItems, int surplusCount) {
        int dataSize = subItems.size();
        int viewSize = rootItemView.getChildCount();
        int newViewSize = Math.min(dataSize, 2);
        // 需要增加
        if (viewSize < newViewSize) {
            LayoutInflater inflater = LayoutInflater.from(rootItemView.getContext());
            for (int index = viewSize; index < newViewSize; index++) {
                View subItemView = inflater.inflate(R.layout.wm_smart_assistant_tmpl_food_item_sub_item, rootItemView, false);
                // The shared id lets onClick's case 2 recognise a product row tap. The index tag
                // tells it which entry of poiItem.products was tapped.
                subItemView.setId(R.id.wm_sa_food_item_poi_item_sub_id);
                subItemView.setTag(R.id.wm_sa_tag_spu_index, index);
                subItemView.setOnClickListener(this);
                TextView addToCart = ((TextView) subItemView.findViewById(R.id.btn_pick_one));
                // The add button carries the same index tag, so onClick can find its product
                // without reaching the row view.
                addToCart.setTag(R.id.wm_sa_tag_spu_index, index);
                addToCart.setOnClickListener(this);
                rootItemView.addView(subItemView);
            }
        } else if (viewSize > newViewSize) {
            // 需要减少
            int removedCount = viewSize - newViewSize;
            for (int index = 0; index < removedCount; index++) {
                // Removing at newViewSize again and again drops trailing children, because each
                // removal shifts the next extra child into that slot.
                rootItemView.removeViewAt(newViewSize);
            }
        }
        // 同步数据
        for (int index = 0; index < rootItemView.getChildCount(); index++) {
            ProductItem productItem = subItems.get(index);
            View subItemView = rootItemView.getChildAt(index);
            Context context = subItemView.getContext();
            loadCircleImage((ImageView) subItemView.findViewById(R.id.spu_pic), productItem.picUrl);
            ((TextView) subItemView.findViewById(R.id.txt_spu_name)).setText(productItem.name);
            ((TextView) subItemView.findViewById(R.id.month_sales))
                    .setText(context.getString(R.string.wm_sa_monthly_sales, productItem.monthSales));
            ((TextView) subItemView.findViewById(R.id.praise_num))
                    .setText(context.getString(R.string.wm_sa_likes_count, productItem.praiseNum));
            ((TextView) subItemView.findViewById(R.id.txt_spu_price))
                    .setText(context.getString(R.string.wm_sa_price_string,
                            NumberUtils.format(productItem.price.doubleValue())));
            TextView originPriceTv = (TextView) subItemView.findViewById(R.id.txt_spu_origin_price);
            // The original price is shown struck through only when it differs from the current
            // price. When the two are equal the view is hidden.
            if (!NumberUtils.isEqual(productItem.price, productItem.originPrice)) {
                originPriceTv.getPaint().setFlags(originPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originPriceTv.setText(context.getString(R.string.wm_sa_price_string,
                        NumberUtils.format(productItem.originPrice.doubleValue())));
                originPriceTv.setVisibility(View.VISIBLE);
            } else {
                originPriceTv.setVisibility(View.GONE);
            }
        }
        return newViewSize;
    }

    /**
     * Fills the order row's shop header and totals, then drops any previously bound item rows and
     * inflates fresh ones, at most three. With five items, three rows are added and the more label
     * is visible. With a null or empty item list it returns right after clearing the rows.
     */
    public void bindOrder(OrderItem orderItem) {
        loadPoiImage(orderPoiPic, orderItem.poiPicUrl);
        orderPoiName.setText(orderItem.poiName);
        orderFoodTotalCount.setText(orderFoodTotalCount.getContext()
                .getString(R.string.wm_sa_order_food_total, orderItem.foodCount));
        orderFoodTotalPrice.setText(orderFoodTotalPrice.getContext()
                .getString(R.string.wm_sa_price_string, NumberUtils.format(orderItem.totalPrice)));
        // Clearing first keeps rows from an earlier bind of a recycled holder from piling up.
        orderClickArea.removeAllViews();
        if (CollectionUtils2.isEmpty(orderItem.skuList)) {
            return;
        }
        // The more label appears only when items exist beyond the three rows drawn below, for
        // example with 4 or more.
        orderFoodMore.setVisibility(orderItem.skuList.size() > 3 ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        for (int i = 0, size = orderItem.skuList.size(); i < size; i++) {
            // Caps the rows at three, the same threshold the more label uses.
            if (i >= 3) {
                break;
            }
            // Inflating with attachToRoot false gives the row the parent's layout params; the next
            // line adds it explicitly.
            View orderFoodView = inflater.inflate(R.layout.wm_smart_assistant_tmpl_order_goods_item, orderClickArea, false);
            orderClickArea.addView(orderFoodView);
            SkuInfo skuInfo = orderItem.skuList.get(i);
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
            request.context = itemView.getContext();
            request.url = skuInfo.skuPicUrl;
            request.placeholderRes = R.drawable.wm_common_good_img_default;
            request.into((ImageView) orderFoodView.findViewById(R.id.order_food_pic));
            ((TextView) orderFoodView.findViewById(R.id.txt_order_food_name)).setText(skuInfo.skuName);
            ((TextView) orderFoodView.findViewById(R.id.txt_order_food_count)).setText(
                    orderFoodView.getContext().getString(R.string.wm_sa_order_food_count, skuInfo.skuCount));
            ((TextView) orderFoodView.findViewById(R.id.txt_order_food_price)).setText(
                    orderFoodView.getContext().getString(R.string.wm_sa_price_string, NumberUtils.format(skuInfo.skuPrice)));
        }
    }

    /**
     * Shop images use poi placeholder and error drawables. loadImage sets neither, and
     * loadCircleImage uses circle and product drawables.
     */
    public void loadPoiImage(ImageView imgView, String imgUrl) {
        ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoaderFactory.create();
        imageLoadRequest.context = itemView.getContext();
        imageLoadRequest.url = imgUrl;
        imageLoadRequest.placeholderRes = R.drawable.wm_common_poi_default;
        imageLoadRequest.errorRes = R.drawable.wm_common_poi_error;
        imageLoadRequest.loadType = 1;
        imageLoadRequest.into(imgView);
    }

    public void loadImage(ImageView imgView, String imgUrl) {
        ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoaderFactory.create();
        imageLoadRequest.context = itemView.getContext();
        imageLoadRequest.url = imgUrl;
        imageLoadRequest.loadType = 1;
        imageLoadRequest.into(imgView);
    }

    private void loadCircleImage(ImageView imgView, String imgUrl) {
        ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoaderFactory.create();
        imageLoadRequest.context = itemView.getContext();
        imageLoadRequest.url = imgUrl;
        imageLoadRequest.placeholderRes = R.drawable.wm_common_poi_circle_default_img;
        imageLoadRequest.errorRes = R.drawable.wm_common_good_img_default;
        imageLoadRequest.loadType = 1;
        imageLoadRequest.into(imgView);
    }

    /**
     * Dispatch depends first on viewType. For rows with several targets it then depends on which
     * view was tapped, found by identity with itemView or by view id. Each branch first checks
     * message, its list for the row kind, and position, so a tap before binding or with an
     * out-of-range position does nothing.
     */
    @Override
    public final void onClick(View v) {
        if (actionListener == null) {
            return;
        }
        switch (viewType) {
            case -10:
                //小图文组的点击事件
                if(message != null && message.graphicGroup != null && !ListUtils.isEmpty(message.graphicGroup.items) && position < message.graphicGroup.items.size()){
                    if (message.graphicGroup.items.get(position).guideInfo != null){
                        JudasLogger
                                .of("")
                                .put("result_id", message.resultId)
                                .put("guide_infos_id", message.graphicGroup.items.get(position).guideInfo.id != null ? message.graphicGroup.items.get(position).guideInfo.id : "")
                                .put("index", position)
                                .label("")
                                .send();
                    }
                    itemListener.onItemClick(message.graphicGroup.items.get(position), false);
                }
                break;

            case -9:
                //大图文组的点击事件
                if(message != null && message.graphicGroup != null && !ListUtils.isEmpty(message.graphicGroup.items) && position < message.graphicGroup.items.size()){
                    if (message.graphicGroup.items.get(position).guideInfo != null){
                        JudasLogger
                                .of("")
                                .put("result_id", message.resultId)
                                .put("guide_infos_id", message.graphicGroup.items.get(position).guideInfo.id != null ? message.graphicGroup.items.get(position).guideInfo.id : "")
                                .put("index", position)
                                .label("")
                                .send();
                    }
                    itemListener.onItemClick(message.graphicGroup.items.get(position), false);
                }
                break;

            case 1:
                // Only the whole-card tap is handled, since initializeViews registers just
                // itemView for this type.
                if (itemView == v) {
                    // After logging the card's poiId and index, the card opens its shop through
                    // openPoi.
                    if(message != null && message.poiCards != null && message.poiCards.size() > position){
                        JudasLogger.of("")
                                .put("result_id", message.resultId)
                                .put("", message.poiCards.get(position).poiId)
                                .put("index", position)
                                .send();
                        PoiCard linkCard = message.poiCards
                                .get(position);
                        actionListener.openPoi(linkCard.poiId, linkCard.poiName);
                    }
                }
                break;
            case 2:
                if(message != null && message.poiItems != null && message.poiItems.size() > position){
                    PoiItem poiItem = message.poiItems
                            .get(position);
                    // itemView is not registered for type 2. Header, product row and add-button
                    // taps are told apart by view id in the branches below.
                    if (itemView == v) {
                        // do nothing
                    } else if (v.getId() == R.id.poi_header) {
                        JudasLogger.of("")
                                .put("result_id", message.resultId)
                                .put("", message.poiItems.get(position).poiId)
                                .put("index", position)
                                .label("")
                                .send();
                        actionListener.openPoi(poiItem.poiId, poiItem.poiName);
                    } else if (v.getId() == R.id.wm_sa_food_item_poi_item_sub_id) {
                        // The tag is the row index set in bindSubItems and is looked up in
                        // poiItem.products. openFood takes poiId before poiName, while addFood
                        // below takes them the other way round.
                        actionListener.openFood(poiItem.poiId, poiItem.poiName,
                                poiItem.products
                                        .get((int) v.getTag(R.id.wm_sa_tag_spu_index))
                                        .id);
                        JudasLogger.of("")
                                .put("result_id", message.resultId)
                                .put("", message.poiItems.get(position).poiId)
                                .put("",
                                        poiItem.products.get((int) v.getTag(R.id.wm_sa_tag_spu_index)).id)
                                .put("index", position)
                                .label("")
                                .send();
                    } else if (v.getId() == R.id.btn_pick_one) {
                        actionListener.addFood(poiItem.poiName, poiItem.poiId,
                                poiItem.products
                                        .get((int) v.getTag(R.id.wm_sa_tag_spu_index))
                                        .id);
                        JudasLogger.of("")
                                .put("result_id", message.resultId)
                                .put("", message.poiItems.get(position).poiId)
                                .put("",
                                        poiItem.products.get((int) v.getTag(R.id.wm_sa_tag_spu_index)).id)
                                .put("index", position)
                                .label("")
                                .send();
                    }
                }
            break;
            case 5:
                if(message != null && message.orders != null && message.orders.size() > position){
                    // Taps on the item view itself are ignored. The shop area, order area and
                    // reorder button each log, then call their own action.
                    if (itemView == v) {
                        // do nothing
                    } else {
                        OrderItem orderItem = message.orders
                                .get(position);
                        if (v.getId() == R.id.ll_poi_click_area) {
                            JudasLogger.of("").label("").put("result_id", message.resultId)
                                    .put("", message.orders.get(position).poiId)
                                    .put("index", position)
                                    .send();
                            actionListener.openPoi(orderItem.poiId, orderItem.poiName);
                        } else if (v.getId() == R.id.ll_order_click_area) {
                            JudasLogger.of("").label("").put("result_id", message.resultId)
                                    .put("", message.orders.get(position).poiId)
                                    .put("index", position)
                                    .send();
                            actionListener.openOrder(orderItem.orderId);
                        } else if (v.getId() == R.id.btn_order_again) {
                            JudasLogger.of("").label("").put("result_id", message.resultId)
                                    .put("", message.orders.get(position).poiId)
                                    .put("index", position)
                                    .send();
                            // orderId is held as a string. If it does not parse as a long, the
                            // exception is caught and reorder is not called, though the tap has
                            // already been logged.
                            try {
                                actionListener.reorder(Long.parseLong(orderItem.orderId),
                                        orderItem.poiId, orderItem.poiName);
                            } catch (Exception e) {}
                        }
                    }
                }
            break;
            default:
            break;
        }
    }

}
