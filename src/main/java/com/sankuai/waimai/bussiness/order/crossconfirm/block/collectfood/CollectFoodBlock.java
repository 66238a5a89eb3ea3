/*
 * Runs a slide-up panel on an order-confirm screen that offers extra foods to add to the order.
 * showCollectFood stores the params and sends a CollectFoodRequest. The SubmitCallback then stores
 * the response and calls refreshView, which sets the title, loads the cart foods and the returned
 * spus into CollectFoodAdapter, and slides the panel in. The adapter reports price changes back
 * through CollectFoodCallback, which rewrites the coupon, discount and pocket-fee footers. A tap
 * on confirm, on close or outside the content logs a click and hides the panel; confirm also hands
 * pageId and the merged selection to CollectFoodListener.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.collectfood;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.submit.model.CollectOrder;
import com.sankuai.waimai.bussiness.order.confirm.collect.adapter.CollectFoodAdapter;
import com.sankuai.waimai.bussiness.order.confirm.collect.adapter.TopSpaceDecoration;
import com.sankuai.waimai.bussiness.order.confirm.collect.callback.CollectFoodCallback;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectFoodItem;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodParams;
import com.sankuai.waimai.bussiness.order.confirm.collect.model.CollectOrderFoodResponse;
import com.sankuai.waimai.bussiness.order.confirm.collect.request.CollectFoodRequest;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.submit.SubmitCallback;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.ArrayList;
import java.util.List;

/**
 * A BlockView whose constructor uses recyclerView, rootLayout, closeView and confirmView right
 * after inflate, so onViewCreated must have bound those views by then.
 */
public final class CollectFoodBlock extends BlockView {

    /**
     * Static handle given to every PatchProxy check in this class; each guarded method asks
     * PatchProxy about it first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in the constructor from the simple class name plus the current time, and sent with
     * every request from showCollectFood.
     */
    private String requestTag; // tag of the collect food request
    /**
     * -1 means no page: set at construction and by close, replaced by params.pageId in
     * showCollectFood, and passed to listener.onConfirm.
     */
    long pageId;
    ViewGroup rootLayout;
    /**
     * Set only by showCollectFood when the params are valid; updatePriceTip, refreshView and the
     * coupon callback read it without a null check, so they rely on a prior successful
     * showCollectFood.
     */
    CollectOrderFoodParams params;
    /**
     * Set in onSuccess only for a CollectOrderFoodResponse with a non-empty mGoodsSpus, just
     * before refreshView reads it.
     */
    CollectOrderFoodResponse response;
    /**
     * May be null; every use below checks it first.
     */
    CollectFoodListener listener;
    TextView pocketFeeText;
    /**
     * Shared by the coupon tip (onCouponPriceChanged) and the discount-stage tip (updatePriceTip);
     * whichever runs last sets its visibility and text.
     */
    ViewGroup couponLayout;
    ViewGroup pocketFeeLayout;
    private ViewGroup contentLayout;
    private TextView titleText;
    private RecyclerView recyclerView;
    private View closeView;
    private View confirmView;
    TextView couponText;
    /**
     * refreshView turns its first-item offset on only while the coupon tip is shown.
     */
    private TopSpaceDecoration topSpaceDecoration;
    private CollectFoodAdapter adapter;
    /**
     * Both animations are created in showCollectFood, so refreshView and hideWithAnimation rely on
     * showCollectFood having run first.
     */
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    private ConfirmDelegate confirmDelegate;

    private View.OnClickListener clickListener;
    private CollectFoodCallback collectFoodCallback;
    private SubmitCallback submitCallback;

    /**
     * Static accessor used by the confirm click; it returns whatever getSelectedFoods yields,
     * which is null when no item has a selected count.
     */
    public static List fetchSelectedFoods(CollectFoodBlock block) {
        return block.getSelectedFoods();
    }

    /**
     * Always resets pageId to -1, even when the panel is already hidden and no animation starts.
     */
    public final void close() {
        // When PatchProxy reports support for this call, it runs accessDispatch instead and the
        // local body is skipped; the same guard opens most methods below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        hideWithAnimation();
        this.pageId = -1L;
    }

    /**
     * Picks the discount-stage tip for a price. Example with stages spreadPrice 20 and 40,
     * discountPrice 3 and 8, baseFee 0: price 10 stops at stage 0 and, since limit holds, gives
     * the not-reaching text with 10 and 3. Price 25 stops at stage 1 and gives the part text with
     * 3, 15 and 5. Price 45 sets 满折单 and gives the meet-conditions text with the last stage's
     * price and 8.
     */
    public static void updatePriceTip(CollectFoodBlock block, double price) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(price)}, block, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(price)}, block, changeQuickRedirect, false, "");
            return;
        }
        List<CollectOrder.DiscountStageInfo> discountStages = block.params.discountStages;
        // With no discount stages nothing changes: couponLayout keeps its visibility and
        // couponText keeps its text.
        if (block.params.hasDiscountStages() && !CollectionUtils2.isEmpty(discountStages)) {
            int 满折单 = 0;
            String format = "";
            int curLelve = 0;
            block.couponLayout.setVisibility(View.VISIBLE);
            // limit holds only when baseFee is exactly zero; then being below the first stage uses
            // the not-reaching text instead of treating baseFee as the earlier discount.
            boolean limit = block.params.baseFee == 0.0D;
            // Only the last stage is checked here, so reaching its spreadPrice sets 满折单 to 1 and
            // skips the stage search.
            if (price >= discountStages.get(discountStages.size() - 1).spreadPrice) {
                满折单 = 1;
            }
            if (满折单 == 0) {
                curLelve = 0;
                // Stops at the first stage whose spreadPrice is above price; null stages are
                // stepped over.
                while (curLelve < discountStages.size()) {
                    CollectOrder.DiscountStageInfo discountStage = discountStages.get(curLelve);
                    if (discountStage != null && price < discountStage.spreadPrice) {
                        break;
                    }
                    curLelve++;
                }
                // no stage above the price falls back to the first stage
                if (curLelve == discountStages.size()) {
                    curLelve = 0;
                }
            }
            if (满折单 == 0) {
                // The fallback above keeps curLelve below the list size, so this always holds when
                // 满折单 is 0.
                if (curLelve < discountStages.size()) {
                    CollectOrder.DiscountStageInfo curLeveldsi = discountStages.get(curLelve);
                    double 应该差多少钱达到满折 = curLeveldsi.spreadPrice - price;
                    if (curLelve == 0 && limit) {
                        format = String.format(AppContextHolder.context.getString(R.string.wm_order_confirm_collect_food_not_reaching_threshold), NumberUtils.formatPrice(应该差多少钱达到满折), NumberUtils.formatPrice(curLeveldsi.discountPrice));
                    } else {
                        // previousDiscount is the discount of the stage before the current one, or
                        // baseFee at stage 0. Example: baseFee 2, price 10, stage 0 spreadPrice 20
                        // and discountPrice 3 give 2, a gap of 10 and an increment of 1.
                        int i = curLelve - 1;
                        double previousDiscount = i >= 0 ? discountStages.get(i).discountPrice : block.params.baseFee;
                        format = String.format(AppContextHolder.context.getString(R.string.wm_order_confirm_collect_food_discount_reaching_part_threshold), NumberUtils.formatPrice(previousDiscount), NumberUtils.formatPrice(应该差多少钱达到满折), NumberUtils.formatPrice(curLeveldsi.discountPrice - previousDiscount));
                    }
                }
            } else {
                // Uses the last stage's price field, not its spreadPrice, as the first format
                // argument.
                format = String.format(AppContextHolder.context.getString(R.string.wm_order_confirm_collect_food_discount_meet_the_conditions), NumberUtils.formatPrice(discountStages.get(discountStages.size() - 1).price), NumberUtils.formatPrice(discountStages.get(discountStages.size() - 1).discountPrice));
            }
            // Html.fromHtml renders any markup in the formatted resource string, and SPANNABLE
            // keeps the text open to later span changes.
            block.couponText.setText(Html.fromHtml(format), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Runs three guarded steps in order: set the title, reload the adapter from params and
     * response, then slide the panel in. It needs both params and response set.
     */
    public static void refreshView(CollectFoodBlock block) {
        if (PatchProxy.isSupport(new Object[0], block, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], block, changeQuickRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], block, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], block, changeQuickRedirect, false, "");
        } else {
            String str = "";
            // Types 1 to 4 each pick a title string; any other type leaves the title empty.
            switch (block.params.type) {
                case 1:
                    str = AppContextHolder.context.getString(R.string.wm_order_confirm_collect_food_staple_food_title);
                    break;
                case 2:
                    str = AppContextHolder.context.getString(R.string.wm_order_confirm_collect_food_red_packet_title);
                    break;
                case 3:
                    str = AppContextHolder.context.getString(R.string.wm_order_confirm_collect_food_coupon_title);
                    break;
                case 4:
                    str = AppContextHolder.context.getString(R.string.wm_order_confirm_collect_food_discount_title);
                    break;
                default:
                    break;
            }
            block.titleText.setText(str);
        }
        if (PatchProxy.isSupport(new Object[0], block, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], block, changeQuickRedirect, false, "");
        } else {
            // Hidden coupon tip means no top offset for the first list item.
            block.topSpaceDecoration.firstItemOffsetEnabled = !block.params.isCouponTipHidden();
            CollectFoodAdapter collectFoodAdapter = block.adapter;
            CollectOrderFoodParams params = block.params;
            CollectOrderFoodResponse response = block.response;
            if (PatchProxy.isSupport(new Object[]{params, response}, collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{params, response}, collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "");
            } else {
                // The adapter's cart foods are replaced with params.foods, and its running totals
                // are zeroed before the new items are built.
                collectFoodAdapter.foods.clear();
                collectFoodAdapter.foods.addAll(params.foods);
                collectFoodAdapter.pocketFee = 0.0D;
                collectFoodAdapter.totalPrice = 0.0D;
                collectFoodAdapter.discount = 0.0D;
                if (PatchProxy.isSupport(new Object[]{params}, collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{params}, collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "");
                } else if (params != null) {
                    // Passes params.pocketFee to onCouponPriceChanged so the coupon tip is drawn
                    // at once; with discount stages, onDiscountPriceChanged(0) also starts the
                    // stage tip from a price of zero.
                    collectFoodAdapter.pocketFee = params.pocketFee;
                    if (collectFoodAdapter.listener != null) {
                        collectFoodAdapter.listener.onCouponPriceChanged(collectFoodAdapter.pocketFee);
                        if (params.hasDiscountStages()) {
                            collectFoodAdapter.listener.onDiscountPriceChanged(0.0D);
                        }
                    }
                }
                if (PatchProxy.isSupport(new Object[0], collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "");
                } else if (collectFoodAdapter.listener != null) {
                    // A zero pocket fee makes onPocketFeeChanged hide the pocket-fee footer until
                    // the adapter reports a fee.
                    collectFoodAdapter.listener.onPocketFeeChanged(0.0D);
                }
                List<GoodsSpu> mGoodsSpus = response.mGoodsSpus;
                if (PatchProxy.isSupport(new Object[]{mGoodsSpus}, collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{mGoodsSpus}, collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "");
                } else {
                    // Items are rebuilt from scratch, one per returned spu and in response order,
                    // so old selections are dropped.
                    collectFoodAdapter.items.clear();
                    for (GoodsSpu spu : mGoodsSpus) {
                        List<CollectFoodItem> items = collectFoodAdapter.items;
                        CollectFoodItem item;
                        if (PatchProxy.isSupport(new Object[]{spu}, collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                            item = (CollectFoodItem) PatchProxy.accessDispatch(new Object[]{spu}, collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "");
                        } else {
                            item = new CollectFoodItem();
                            if (PatchProxy.isSupport(new Object[]{spu}, item, CollectFoodItem.changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{spu}, item, CollectFoodItem.changeQuickRedirect, false, "");
                            } else if (spu != null) {
                                item.spu = spu;
                                GoodsSku sku = spu.sku;
                                // A spu without a sku keeps the item's default count, stock and
                                // price values.
                                if (sku != null) {
                                    item.minOrderCount = sku.minOrderCount;
                                    item.stock = sku.getStock();
                                    item.price = sku.price;
                                    item.promotionInfo = sku.promotionInfo;
                                }
                            }
                            // take the smallest cart id and the total count of this spu already in the cart
                            for (OrderedFood food : collectFoodAdapter.foods) {
                                if (collectFoodAdapter.isSameSpu(food.spu, spu)) {
                                    // A negative cartId counts as unset. Example: the cart holds
                                    // this spu with cart ids 5 and 3 and counts 1 and 2, so the
                                    // item gets cartId 3 and cartCount 3.
                                    if (item.cartId < 0) {
                                        item.cartId = food.getCartId();
                                    } else {
                                        item.cartId = Math.min(food.getCartId(), item.cartId);
                                    }
                                    item.cartCount += food.count;
                                }
                            }
                            // A spu not found in the cart, whose cartId is still negative, ends
                            // with cartId 0.
                            if (item.cartId < 0) {
                                item.cartId = 0;
                            }
                        }
                        items.add(item);
                    }
                }
                // The min-count and max-stock tips are copied to the adapter before
                // notifyDataSetChanged redraws every row.
                collectFoodAdapter.minCountTip = response.mMinCountTtip;
                collectFoodAdapter.maxStockTip = response.mMaxStockTip;
                collectFoodAdapter.notifyDataSetChanged();
            }
        }
        if (PatchProxy.isSupport(new Object[0], block, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], block, changeQuickRedirect, false, "");
            return;
        }
        // Animates in only from GONE, so a refresh of a panel that is already showing updates the
        // content without replaying the slide.
        if (block.rootLayout.getVisibility() == View.GONE) {
            block.rootLayout.setVisibility(View.VISIBLE);
            block.contentLayout.startAnimation(block.showAnimation);
        }
    }

    /**
     * Picks a toast: a null response or null data gives the generic failure text, and a non-zero
     * code gives the server msg, or the generic text when msg is empty. A code-0 response with
     * data shows nothing.
     */
    public static void showResponseError(CollectFoodBlock block, BaseResponse baseResponse) {
        if (PatchProxy.isSupport(new Object[]{baseResponse}, block, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseResponse}, block, changeQuickRedirect, false, "");
            return;
        }
        // The cast requires the block to have been built with an Activity context.
        Activity activity = (Activity) block.context;
        if (baseResponse == null) {
            ToastUtils.show(activity, R.string.takeout_loading_fail_try_afterwhile);
        } else if (baseResponse.code != 0) {
            ToastUtils.show(activity, TextUtils.isEmpty(baseResponse.msg) ? activity.getString(R.string.takeout_loading_fail_try_afterwhile) : baseResponse.msg);
        } else if (baseResponse.data == null) {
            ToastUtils.show(activity, R.string.takeout_loading_fail_try_afterwhile);
        }
    }

    /**
     * Logs one click event. When params exist it adds the type minus one, and with withSelection
     * it adds 1 if the selection is non-empty, else 0.
     */
    public static void trackClick(CollectFoodBlock block, String eventId, boolean withSelection) {
        if (PatchProxy.isSupport(new Object[]{eventId, Byte.valueOf(withSelection ? (byte) 1 : (byte) 0)}, block, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventId, Byte.valueOf(withSelection ? (byte) 1 : (byte) 0)}, block, changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.EventBuilder builder = JudasLogger.event(eventId).tag("");
        if (block.params != null) {
            builder.put("", block.params.type - 1);
        }
        if (withSelection) {
            builder.put("", !ListUtils.isEmpty(block.getSelectedFoods()) ? 1 : 0);
        }
        builder.send();
    }

    /**
     * False before the views are bound and whenever rootLayout is GONE or INVISIBLE. While the
     * hide animation runs it stays true, because GONE is set only when that animation ends.
     */
    public final boolean isShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
        }
        return (this.rootLayout != null && this.rootLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Null or invalid params report onLoadFailed with an IllegalArgumentException and send no
     * request. Otherwise the state is stored, onLoadStart fires and the request goes out; its
     * result arrives later in submitCallback.
     */
    public final void showCollectFood(CollectOrderFoodParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "");
            return;
        }
        if (params != null && params.isValid()) {
            this.pageId = params.pageId;
            this.params = params;
            // Animations are rebuilt before the request, so refreshView's show animation exists
            // when the response comes back.
            createAnimations();
            if (this.listener != null) {
                this.listener.onLoadStart();
            }
            CollectFoodRequest.request(params, this.submitCallback, this.requestTag);
            return;
        }
        if (this.listener != null) {
            this.listener.onLoadFailed(new IllegalArgumentException(""));
        }
    }

    private void createAnimations() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Type 1 is Animation.RELATIVE_TO_SELF, so show moves the content from one own-height
        // below to its place and hide does the reverse, each over 300 ms.
        this.showAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
        this.showAnimation.setDuration(300L);
        this.hideAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
        this.hideAnimation.setDuration(300L);
        // Setting rootLayout GONE at the end of the hide makes isShowing false and lets the next
        // refreshView slide the panel in again.
        this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "");
                    return;
                }
                CollectFoodBlock.this.rootLayout.setVisibility(View.GONE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * The order matters: super, then inflate so the views exist, then the callbacks, and last the
     * adapter and click listeners that use those views and callbacks.
     */
    public CollectFoodBlock(@Nullable Context context, @Nullable ViewStub viewStub, @Nullable ConfirmDelegate confirmDelegate, @Nullable CollectFoodListener listener) {
        super(context, viewStub);
        if (PatchProxy.isSupport(new Object[]{context, viewStub, confirmDelegate, listener}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, viewStub, confirmDelegate, listener}, this, changeQuickRedirect, false, "");
            return;
        }
        // the panel's views are needed below: it takes its stub's place now
        inflate(viewStub, null);
        // The current time in the tag makes it differ between instances built at different
        // moments.
        this.requestTag = getClass().getSimpleName() + System.currentTimeMillis();
        this.pageId = -1L;
        // The close image, the outer layout and the confirm button each log a click and then hide
        // the panel; a click on any other view returns without hiding.
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (view.getId() == R.id.collect_food_layout_close_img) {
                    trackClick(CollectFoodBlock.this, "", false);
                } else if (view.getId() == R.id.layout_collect_food) {
                    // a tap outside the content closes the panel
                    trackClick(CollectFoodBlock.this, "", false);
                } else if (view.getId() == R.id.collect_food_footer_confirm_btn) {
                    // Confirm logs with the selection flag and reads the selection before hiding;
                    // hiding does not clear the adapter's items.
                    trackClick(CollectFoodBlock.this, "", true);
                    if (CollectFoodBlock.this.listener != null) {
                        CollectFoodBlock.this.listener.onConfirm(CollectFoodBlock.this.pageId, CollectFoodBlock.fetchSelectedFoods(CollectFoodBlock.this));
                    }
                } else {
                    return;
                }
                CollectFoodBlock.this.hideWithAnimation();
            }
        };
        // The adapter's channel back to the panel: it turns price changes into the coupon,
        // pocket-fee and discount-stage footers.
        this.collectFoodCallback = new CollectFoodCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCouponPriceChanged(double totalPrice) {
                if (PatchProxy.isSupport(new Object[]{totalPrice}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{totalPrice}, this, changeQuickRedirect, false, "");
                    return;
                }
                CollectFoodBlock collectFoodBlock = CollectFoodBlock.this;
                if (PatchProxy.isSupport(new Object[]{totalPrice}, collectFoodBlock, CollectFoodBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{totalPrice}, collectFoodBlock, CollectFoodBlock.changeQuickRedirect, false, "");
                    return;
                }
                // A hidden coupon tip hides couponLayout and writes no text.
                if (collectFoodBlock.params.isCouponTipHidden()) {
                    collectFoodBlock.couponLayout.setVisibility(View.GONE);
                    return;
                }
                // Only coupon params or type 2 show a tip here; for other types couponLayout is
                // left as it is.
                if (collectFoodBlock.params.isCoupon() || collectFoodBlock.params.type == 2) {
                    collectFoodBlock.couponLayout.setVisibility(View.VISIBLE);
                    // A positive price shows the notice text with that price and couponValue; zero
                    // or less shows the meet-conditions text with couponThreshold and couponValue.
                    if (totalPrice > 0.0D) {
                        Spanned spanned = Html.fromHtml(String.format(collectFoodBlock.params.isCoupon()
                                ? AppContextHolder.context.getString(R.string.wm_order_confirm_collect_food_coupon_notice)
                                : AppContextHolder.context.getString(R.string.wm_order_confirm_collect_food_red_pocket_notice),
                                NumberUtils.formatPrice(totalPrice), NumberUtils.formatPrice(collectFoodBlock.params.couponValue)));
                        collectFoodBlock.couponText.setText(spanned, TextView.BufferType.SPANNABLE);
                        return;
                    }
                    Spanned spanned = Html.fromHtml(String.format(collectFoodBlock.params.isCoupon()
                            ? AppContextHolder.context.getString(R.string.wm_order_confirm_collect_food_coupon_meet_the_conditions)
                            : AppContextHolder.context.getString(R.string.wm_order_confirm_collect_food_red_pocket_meet_the_conditions),
                            NumberUtils.formatPrice(collectFoodBlock.params.couponThreshold), NumberUtils.formatPrice(collectFoodBlock.params.couponValue)));
                    collectFoodBlock.couponText.setText(spanned, TextView.BufferType.SPANNABLE);
                }
            }

            @Override
            public final void onPocketFeeChanged(double pocketFee) {
                if (PatchProxy.isSupport(new Object[]{pocketFee}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{pocketFee}, this, changeQuickRedirect, false, "");
                    return;
                }
                CollectFoodBlock collectFoodBlock = CollectFoodBlock.this;
                if (PatchProxy.isSupport(new Object[]{pocketFee}, collectFoodBlock, CollectFoodBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{pocketFee}, collectFoodBlock, CollectFoodBlock.changeQuickRedirect, false, "");
                } else if (pocketFee == 0.0D) {
                    collectFoodBlock.pocketFeeLayout.setVisibility(View.GONE);
                } else {
                    collectFoodBlock.pocketFeeText.setText(String.format(AppContextHolder.context.getString(R.string.wm_order_confirm_collect_food_additional_pocket_fee), NumberUtils.formatPrice(pocketFee)));
                    collectFoodBlock.pocketFeeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onDiscountPriceChanged(double discount) {
                if (PatchProxy.isSupport(new Object[]{discount}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{discount}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The reported discount is used as the price that picks the stage tip.
                CollectFoodBlock.updatePriceTip(CollectFoodBlock.this, discount);
            }
        };
        // Receives the CollectFoodRequest result sent from showCollectFood.
        this.submitCallback = new SubmitCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onError(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The listener is told before the generic failure toast, which showResponseError
                // always shows for a null response.
                if (CollectFoodBlock.this.listener != null) {
                    CollectFoodBlock.this.listener.onLoadFailed(throwable);
                }
                CollectFoodBlock.showResponseError(CollectFoodBlock.this, null);
            }

            @Override
            public final void onSuccess(BaseResponse response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Success needs data of type CollectOrderFoodResponse with at least one spu. Any
                // other response reports onLoadFailed, and showResponseError then toasts only for
                // a null response, a non-zero code or null data.
                if (response != null && (response.data instanceof CollectOrderFoodResponse) && !CollectionUtils2.isEmpty(((CollectOrderFoodResponse) response.data).mGoodsSpus)) {
                    if (CollectFoodBlock.this.listener != null) {
                        CollectFoodBlock.this.listener.onLoadSucceeded();
                    }
                    // Stored before refreshView, which reads block.response to build the list.
                    CollectFoodBlock.this.response = (CollectOrderFoodResponse) response.data;
                    CollectFoodBlock.refreshView(CollectFoodBlock.this);
                    return;
                }
                if (CollectFoodBlock.this.listener != null) {
                    CollectFoodBlock.this.listener.onLoadFailed(new IllegalArgumentException(""));
                }
                CollectFoodBlock.showResponseError(CollectFoodBlock.this, response);
            }
        };
        this.confirmDelegate = confirmDelegate;
        this.listener = listener;
        // Giving the adapter collectFoodCallback is what routes its price changes to the footers.
        this.adapter = new CollectFoodAdapter(confirmDelegate, this.collectFoodCallback);
        this.recyclerView.setAdapter(this.adapter);
        // The outer layout gets the shared click listener, which treats its own id as the
        // close-panel case.
        this.rootLayout.setOnClickListener(this.clickListener);
        this.closeView.setOnClickListener(this.clickListener);
        this.confirmView.setOnClickListener(this.clickListener);
    }

    @Override
    public final void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated();
        this.rootLayout = (ViewGroup) this.rootView.findViewById(R.id.layout_collect_food);
        this.contentLayout = (ViewGroup) this.rootLayout.findViewById(R.id.collect_food_layout);
        this.titleText = (TextView) this.rootLayout.findViewById(R.id.collect_food_title_txt);
        this.couponLayout = (ViewGroup) this.rootLayout.findViewById(R.id.collect_food_coupon_layout);
        this.couponText = (TextView) this.rootLayout.findViewById(R.id.collect_food_coupon_txt);
        this.closeView = this.rootLayout.findViewById(R.id.collect_food_layout_close_img);
        this.recyclerView = (RecyclerView) this.rootLayout.findViewById(R.id.collect_food_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(AppContextHolder.context, LinearLayoutManager.VERTICAL, false));
        this.topSpaceDecoration = new TopSpaceDecoration(AppContextHolder.context);
        this.recyclerView.addItemDecoration(this.topSpaceDecoration);
        this.pocketFeeLayout = (ViewGroup) this.rootLayout.findViewById(R.id.collect_food_footer_pocket_fee_layout);
        this.pocketFeeText = (TextView) this.rootLayout.findViewById(R.id.collect_food_footer_pocket_fee_txt);
        this.confirmView = this.rootLayout.findViewById(R.id.collect_food_footer_confirm_btn);
    }

    /**
     * Does nothing unless rootLayout is VISIBLE; the hide animation's listener sets it GONE when
     * the slide ends.
     */
    void hideWithAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (this.rootLayout.getVisibility() == View.VISIBLE) {
            this.contentLayout.startAnimation(this.hideAnimation);
        }
    }

    /**
     * Builds an OrderedFood for each item with a non-zero selectedCount, then merges them with the
     * cart foods. Example: the cart holds A with cartId 3 and count 2, plus B; selecting 1 of A
     * with cartId 3 gives [B, A with count 3]. Returns null when nothing is selected.
     */
    private List<OrderedFood> getSelectedFoods() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        List list;
        if (this.adapter != null) {
            CollectFoodAdapter collectFoodAdapter = this.adapter;
            if (!PatchProxy.isSupport(new Object[0], collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                List<OrderedFood> selectedFoods = new ArrayList<>();
                for (CollectFoodItem item : collectFoodAdapter.items) {
                    if (item.selectedCount != 0) {
                        if (PatchProxy.isSupport(new Object[0], item, CollectFoodItem.changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], item, CollectFoodItem.changeQuickRedirect, false, "");
                        } else {
                            // Uses the spu's first sku, or null when the sku list is null, and
                            // sets the count and cartId on the new food.
                            item.orderedFood = new OrderedFood(item.spu,
                                    item.spu.getSkuList() != null ? item.spu.getSkuList().get(0) : null, null, item.selectedCount);
                            item.orderedFood.setCount(item.selectedCount);
                            item.orderedFood.setCartId(item.cartId);
                        }
                        // item.orderedFood is rebuilt on each call, so the count merging below
                        // starts from selectedCount every time instead of adding up over repeated
                        // calls.
                        selectedFoods.add(item.orderedFood);
                    }
                }
                List<OrderedFood> result;
                if (selectedFoods.size() > 0) {
                    // cart foods matching a selected food are merged into it, the others are kept
                    result = new ArrayList<>();
                    for (OrderedFood food : collectFoodAdapter.foods) {
                        boolean merged = false;
                        for (OrderedFood selectedFood : selectedFoods) {
                            boolean same;
                            if (PatchProxy.isSupport(new Object[]{food, selectedFood}, collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                                same = (Boolean) PatchProxy.accessDispatch(new Object[]{food, selectedFood}, collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "");
                            } else if (food != null && (selectedFood != null && collectFoodAdapter.isSameSpu(food.spu, selectedFood.spu)
                                    && food.getCartId() == selectedFood.getCartId())) {
                                same = true;
                            } else {
                                same = false;
                            }
                            if (same) {
                                selectedFood.setCount(selectedFood.getCount() + food.getCount());
                                merged = true;
                            }
                        }
                        if (!merged) {
                            result.add(food);
                        }
                    }
                    // Selected foods go after the cart foods that were not merged into them.
                    result.addAll(selectedFoods);
                } else {
                    result = null;
                }
                return result;
            }
            list = (List) PatchProxy.accessDispatch(new Object[0], collectFoodAdapter, CollectFoodAdapter.changeQuickRedirect, false, "");
        } else {
            list = null;
        }
        return list;
    }

    @Override
    public final int getLayoutId() {
        // The layout inflated for this block; the view ids bound in onViewCreated must exist in
        // it.
        return R.layout.wm_order_confirm_layout_collectfood;
    }
}
