/*
 * Renders a goods-detail price bar: price, original and member price, unit, promotion text, and
 * one cart control chosen from the shop and item state. setData stores the spu and sku, fills the
 * unit and promotion, runs refreshState, then binds the spu to a DefaultPriceBarPresenter, which
 * reports prices back through onPriceReady. refreshState reads cart counts from the OrderManager
 * singleton and shows one of four states: hidden controls, sold out, not on sale, or a choose-spec
 * button or add/stepper control. The block registers as an OrderManager observer in onViewCreated,
 * so onDataChanged re-runs refreshState until onDestroy removes it. Views are looked up in
 * onViewCreated, and setData touches them, so setData must come after it.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.pricebar;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.cube.annotation.Cube;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.listener.RemindClickListener;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsPromotion;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.util.DrawableUtil;
import com.sankuai.waimai.store.util.StatUtils;
import com.sankuai.waimai.store.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the presenter's PriceListener, receiving computed prices in onPriceReady, and as an
 * ObserverCallback so cart changes can redraw the control state.
 */
@Cube
public class SGDetailPriceBarBlock extends BaseBlock implements PriceBarContract.PriceListener, ObserverCallback {
    /**
     * Created in the constructor with this block as its listener; setData binds the current spu to
     * it on every call.
     */
    private PriceBarContract.PriceBarPresenter stateHandler;

    /* 当前sku内容 */
    private GoodsSpu spu;
    /**
     * May be null; for multi-spec items the count ignores it, and for single-spec items a null sku
     * leaves the count at 0.
     */
    private GoodsSku sku;
    private PoiManager poiInfo;
    /**
     * Created in onViewCreated and updated in showChooseSku, so showChooseSku must not run before
     * the view exists.
     */
    private ExposeEntity exposeEntity;

    private TextView priceText;
    private TextView memberPriceText;
    private RelativeLayout memberPriceContainer;
    private TextView priceUnitText;
    private TextView originPriceText;
    private TextView saleOutText;
    private TextView saleCantText;
    private TextView promotionInfoText;
    private TextView addCartButton;
    //存在多个Sku的时候，展示已选数量的文本
    private TextView skuFoodCountText;
    private ImageView foodCountAddButton;
    private ImageView foodCountDecButton;
    private TextView foodCountText;
    private RelativeLayout foodCountView;

    private View.OnClickListener chooseSkuListener;
    private View.OnClickListener addToCartListener;
    private View.OnClickListener decreaseListener;

    /**
     * Only reported in tracking params, as "1" or "0" under add_type; it does not change what the
     * bar shows.
     */
    private boolean addType;

    /**
     * The listeners read spu, sku and poiInfo when clicked, not when created, so assigning poiInfo
     * after building them is fine.
     */
    public SGDetailPriceBarBlock(@NonNull PoiManager poiInfo, boolean addType) {
        stateHandler = new DefaultPriceBarPresenter(this);

        chooseSkuListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reportPriceClick(SGDetailPriceBarBlock.this.poiInfo.getPoiId(), spu, sku);
                // Only posts a ChooseSkuEvent; this block opens no spec chooser itself, and the
                // cart is not touched.
                SGDetailPriceBarBlock.this.postEvent(new ChooseSkuEvent());
            }
        };

        addToCartListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Clicks before setData has supplied both spu and sku do nothing: no report and no
                // cart call.
                if (spu != null && sku != null && SGDetailPriceBarBlock.this.poiInfo != null) {
                    long poiId = SGDetailPriceBarBlock.this.poiInfo.getPoiId();
                    reportAddClick(poiId, spu, sku);
                    OrderManager.getInstance().addToCart(poiId, spu, sku, null, new ShopCartCallback() {
                        @Override
                        public void onSuccess(ShopCart shopCart) {
                            // lets listeners animate the item into the cart from the clicked view
                            SGDetailPriceBarBlock.this.postEvent(new AddCartEvent(v));
                        }

                        @Override
                        public void onFailure(ErrorCodeException exception) {
                            if (!TextUtils.isEmpty(exception.getMessage())) {
                                ToastUtils.show(SGDetailPriceBarBlock.this.getContext(), exception.getMessage());
                                // Only failures that carry a message show a toast and redraw; a
                                // failure with an empty message leaves the bar as it was.
                                SGDetailPriceBarBlock.this.onDataChanged();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
        };

        decreaseListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spu != null && sku != null && SGDetailPriceBarBlock.this.poiInfo != null) {
                    long poiId = SGDetailPriceBarBlock.this.poiInfo.getPoiId();
                    reportSkuClick(poiId, spu, sku);
                    // onSuccess is empty, so the shown count changes only when refreshState runs
                    // again, for example through onDataChanged.
                    OrderManager.getInstance().decreaseGoods(poiId, spu, sku, null, new ShopCartCallback() {
                        @Override
                        public void onSuccess(ShopCart shopCart) {
                        }

                        @Override
                        public void onFailure(ErrorCodeException exception) {
                            if (!TextUtils.isEmpty(exception.getMessage())) {
                                ToastUtils.show(SGDetailPriceBarBlock.this.getContext(), exception.getMessage());
                                SGDetailPriceBarBlock.this.onDataChanged();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
        };
        this.poiInfo = poiInfo;
        this.addType = addType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false, so the container adds the returned view itself.
        return inflater.inflate(R.layout.wm_sc_goods_detail_price, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        priceText = findView(R.id.txt_price);
        priceUnitText = findView(R.id.txt_price_unit);
        memberPriceContainer = findView(R.id.rl_member_price_container);
        memberPriceText = findView(R.id.tv_member_price);
        originPriceText = findView(R.id.txt_origin_price);
        saleOutText = findView(R.id.txt_sale_out);
        saleCantText = findView(R.id.txt_sale_cant);
        foodCountView = findView(R.id.ll_foodCount_view);
        foodCountAddButton = findView(R.id.img_foodCount_add);
        foodCountDecButton = findView(R.id.img_foodCount_dec);
        foodCountText = findView(R.id.txt_foodCount_number);
        addCartButton = findView(R.id.txt_add_shopcart);
        // The button gets a gradient drawable from the two theme colours with corner radius
        // dimen_15, replacing any layout background.
        addCartButton.setBackground(DrawableUtil.createGradient(addCartButton.getContext(),
                new int[]{R.color.wm_st_common_theme_light, R.color.wm_st_common_FFC236},
                R.dimen.wm_sc_common_dimen_15));

        // Exposure tracking is tied to the add-cart button; its params are filled in later by
        // showChooseSku.
        exposeEntity = new ExposeEntity("", addCartButton);
        ExposeManager.getInstance().register(getContext(), exposeEntity);

        skuFoodCountText = findView(R.id.txt_skufood_count);
        promotionInfoText = findView(R.id.txt_promotion_info);

        // Must stay paired with removeObserver in onDestroy, or cart changes would keep driving
        // this block after it is destroyed.
        OrderManager.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OrderManager.getInstance().removeObserver(this);
    }

    @Override
    public void onDataChanged() {
        refreshState();
    }

    /**
     * A null spu or sku skips the unit or promotion step, so values from the previous call stay on
     * screen.
     */
    public void setData(GoodsSpu spu, GoodsSku sku) {
        this.spu = spu;
        this.sku = sku;

        if (spu != null) {
            // Multi-spec items show the shared format string instead of the spu unit; setPriceUnit
            // adds the slash, so unit "kg" shows as "/kg".
            setPriceUnit(hasMultiSpec(spu) ? getContext().getString(R.string.wm_sc_common_multi_goods_price_format) : spu.getUnit());
        }

        if (sku != null) {
            setPromotion(sku.getPromotion());
        }
        refreshState();
        // Runs after refreshState, so controls update first and prices arrive later through
        // onPriceReady.
        stateHandler.bind(spu);
    }

    /**
     * sku信息发送变更时通知到各UI组件进行更新。
     */
    private void refreshState() {
        // With no shop info nothing is redrawn, not even the sold-out state.
        if (poiInfo == null) {
            return;
        }
        // show button for add shop cart, sku changed, count and spu status
        if (spu == null) {
            // A null spu shows the default sold-out text, since showSoldOut finds no description.
            showSoldOut((GoodsSpu) null);
            return;
        }
        // Multi-spec items count the whole spu in the cart; single-spec items count only the
        // chosen sku.
        int count = 0;
        boolean multiSpec = hasMultiSpec(spu);
        if (multiSpec) {
            count = OrderManager.getInstance().getSpuCount(poiInfo.getPoiId(), spu.getId());
        } else if (sku != null) {
            count = OrderManager.getInstance().getSkuCount(poiInfo.getPoiId(), spu.getId(), sku.getSkuId(), null);
        }

        // The shop state is checked before the spu status and wins over it; a status outside 0 to
        // 3 leaves the views as they were.
        if (poiInfo.getPoiState() == 3) {
            hideCountControls();
        } else if (spu.getStatus() == 1 || spu.getStatus() == 2) {
            showSoldOut(spu);
        } else if (spu.getStatus() == 3) {
            showNotSaleTime(spu);
        } else if (spu.getStatus() == 0) {
            if (multiSpec) {
                showChooseSku(count);
            } else {
                showCountStepper(count);
            }

        }


    }

    /**
     * Two or more skus, or any attribute, count as multi-spec. One sku with an empty attr list
     * gives false; one sku with one attr gives true.
     */
    private boolean hasMultiSpec(GoodsSpu spu) {
        return (spu.getSkuList() != null && spu.getSkuList().size() > 1)
                || (spu.getAttrList() != null && spu.getAttrList().size() > 0);
    }

    private void setPriceUnit(String unit) {
        if (TextUtils.isEmpty(unit)) {
            priceUnitText.setVisibility(View.GONE);
        } else {
            priceUnitText.setVisibility(View.VISIBLE);
            priceUnitText.setText("/" + unit);
        }
    }

    /**
     * 隐藏所有按钮等
     */
    private void hideCountControls() {
        // GONE collapses the space these views take; the other states use INVISIBLE, which keeps
        // the layout size.
        saleCantText.setVisibility(View.GONE);
        saleOutText.setVisibility(View.GONE);
        foodCountView.setVisibility(View.GONE);
        addCartButton.setVisibility(View.GONE);
    }

    /**
     * 只有售罄的时候
     *
     * @param spu
     */
    private void showSoldOut(GoodsSpu spu) {
        saleCantText.setVisibility(View.GONE);
        foodCountView.setVisibility(View.INVISIBLE);
        addCartButton.setVisibility(View.INVISIBLE);
        saleOutText.setVisibility(View.VISIBLE);
        // The server description wins; otherwise the default sold-out string is shown.
        if (spu != null && !TextUtils.isEmpty(spu.getStatusDescription())) {
            saleOutText.setText(spu.getStatusDescription());
        } else {
            saleOutText.setText(R.string.wm_sc_common_sold_out);
        }
    }

    private void showNotSaleTime(GoodsSpu spu) {
        foodCountView.setVisibility(View.INVISIBLE);
        addCartButton.setVisibility(View.INVISIBLE);
        saleOutText.setVisibility(View.INVISIBLE);
        saleCantText.setVisibility(View.VISIBLE);
        if (spu != null) {
            // Tapping the not-on-sale text opens the remind flow with the spu's remind list; the
            // listener is replaced on each refresh.
            saleCantText.setOnClickListener(new RemindClickListener(getContext(),
                    spu.getmRemindList()));
            if (!TextUtils.isEmpty(spu.getStatusDescription())) {
                saleCantText.setText(spu.getStatusDescription());
            } else {
                saleCantText.setText(R.string.wm_sc_common_not_sale_time);
            }
        }
    }

    /**
     * 只有加减号
     *
     * @param count
     */
    private void showCountStepper(int count) {
        saleOutText.setVisibility(View.INVISIBLE);
        saleCantText.setVisibility(View.INVISIBLE);
        // A count above 0 shows the stepper with that number; 0 shows the add button. The plus
        // button and the add button share addToCartListener.
        if (count != 0) {
            addCartButton.setVisibility(View.INVISIBLE);
            foodCountView.setVisibility(View.VISIBLE);
            foodCountAddButton.setVisibility(View.VISIBLE);
            foodCountDecButton.setVisibility(View.VISIBLE);

            foodCountAddButton.setEnabled(true);
            foodCountAddButton.setOnClickListener(addToCartListener);
            foodCountDecButton.setEnabled(true);
            foodCountDecButton.setOnClickListener(decreaseListener);
            foodCountText.setText(String.valueOf(count));
        } else {
            foodCountView.setVisibility(View.INVISIBLE);


            addCartButton.setText(R.string.wm_sc_shop_add_good_to_shopping_cart);
            addCartButton.setVisibility(View.VISIBLE);
            addCartButton.setEnabled(true);
            addCartButton.setOnClickListener(addToCartListener);
        }
    }

    /**
     * 只有选规格文本
     *
     * @param count
     */
    private void showChooseSku(int count) {
        saleOutText.setVisibility(View.INVISIBLE);
        saleCantText.setVisibility(View.INVISIBLE);
        foodCountView.setVisibility(View.INVISIBLE);

        addCartButton.setVisibility(View.VISIBLE);
        addCartButton.setText(R.string.wm_sc_common_choose_sku);
        addCartButton.setEnabled(true);
        addCartButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        addCartButton.setOnClickListener(chooseSkuListener);

        // The badge shows the spu total. For example, 2 in the cart shows "2", and 0 hides the
        // badge while keeping its space.
        if (count > 0) {
            skuFoodCountText.setVisibility(View.VISIBLE);
            skuFoodCountText.setText(String.valueOf(count));
        } else {
            skuFoodCountText.setVisibility(View.INVISIBLE);
        }

        // Exposure params are rebuilt with the current spu and sku each time this state is shown.
        exposeEntity.setParams(buildTrackParams(poiInfo.getPoiId(), spu, sku));

    }


    /**
     * 设置sku对应的promotion
     *
     * @param promotion
     */
    private void setPromotion(GoodsPromotion promotion) {
        // A null promotion changes nothing, so the previous promotion text and colour stay.
        if (promotion == null) {
            return;
        }
        if (TextUtils.isEmpty(promotion.promotionTxt)) {
            promotionInfoText.setVisibility(View.GONE);
        } else {
            promotionInfoText.setVisibility(View.VISIBLE);
            promotionInfoText.setText(promotion.promotionTxt);
            if (!TextUtils.isEmpty(promotion.skuInfoColor)) {
                int color;
                try {
                    // Color.parseColor throws IllegalArgumentException on an unparsable string
                    // such as "red1"; the error is logged and the money colour is used instead.
                    color = Color.parseColor(promotion.skuInfoColor);
                } catch (Exception e) {
                    LogUtil2.log(e);
                    color = getContext().getResources().getColor(R.color.wm_st_common_text_money);
                }
                promotionInfoText.setTextColor(color);
            } else {
                promotionInfoText.setTextColor(getContext().getResources().getColor(R.color.wm_st_common_text_money));
            }
        }
    }

    /**
     * Builds a new map on each call. A null spu gives -1 for its id and an empty stid, and a null
     * sku gives -1 for its id. Boolean flags are sent as "1" or "0".
     */
    private Map<String, Object> buildTrackParams(long poiId, GoodsSpu spu, GoodsSku sku) {
        Map<String, Object> map = new HashMap<>();
        map.put("", poiId);
        map.put("is_show_remain_num", GoodsManager.getInstance().showRemainNum ? "1" : "0");
        map.put("has_comment", GoodsManager.getInstance().hasComment ? "1" : "0");
        map.put("comment_source", GoodsManager.getInstance().commentSource);
        map.put("", spu == null ? -1 : spu.getId());
        map.put("product_tag", "");
        map.put("", sku != null ? sku.getSkuId() : -1);
        map.put("add_type", addType ? "1" : "0");
        // The stid is taken from the spu's first picture entry.
        map.put("stid", spu == null ? "" : StatUtils.extractStid(CollectionUtils2.get(spu.getPictureList(), 0)));
        return map;
    }


    /**
     * The three report methods have the same body; they differ only in the listener that calls
     * them.
     */
    private void reportPriceClick(long poiId, GoodsSpu spu, GoodsSku sku) {
        JudasTracker.click(getContext(), "")
                .pageInfoKey(AppUtil.generatePageInfoKey(getContext()))
                .params(buildTrackParams(poiId, spu, sku)).send();
    }

    private void reportSkuClick(long poiId, GoodsSpu spu, GoodsSku sku) {
        JudasTracker.click(getContext(), "").pageInfoKey(AppUtil.generatePageInfoKey(getContext()))
                .params(buildTrackParams(poiId, spu, sku)).send();
    }

    private void reportAddClick(long poiId, GoodsSpu spu, GoodsSku sku) {
        JudasTracker.click(getContext(), "").pageInfoKey(AppUtil.generatePageInfoKey(getContext()))
                .params(buildTrackParams(poiId, spu, sku)).send();
    }


    @Override
    public void onPriceReady(@NonNull PriceInfo priceInfo) {
        // The current price always shows. The original price shows only when greater than 0, so
        // 0.0 hides it while keeping its space. The member price container shows only when the
        // item is discounted, and collapses otherwise.
        priceText.setText(MathUtils.format(priceInfo.minPrice));
        if (MathUtils.isGreaterThan(priceInfo.originPrice, 0.0d)) {
            originPriceText.setText(
                getContext().getString(
                    R.string.wm_sc_common_price,
                    MathUtils.format(priceInfo.originPrice)
                )
            );

            originPriceText.setVisibility(View.VISIBLE);
        } else {
            originPriceText.setVisibility(View.INVISIBLE);
        }
        if (priceInfo.discounted) {
            memberPriceText.setText(MathUtils.format(priceInfo.vipPrice));
            memberPriceContainer.setVisibility(View.VISIBLE);
        } else {
            memberPriceContainer.setVisibility(View.GONE);
        }
    }
}
