/*
 * Shows a full-screen dialog where the user picks one SKU and one value per attribute group of a
 * goods SPU, then adds that combination to the shop cart. showForSpu stores the poi and spu,
 * initData builds the price panel (SkuChooseHolder) and the option rows, and only then is the
 * dialog shown. The rows preselect what the cart already holds, or else the first sellable SKU.
 * Option clicks update selectedSku, selectedAttrs and selectedSpecs, which every later step reads,
 * and onDataChanged, also called by OrderManager as an observer, redraws the summary and the
 * count. The add buttons pass the selection to OrderManager.addToCart and, on success, log a
 * tracking event chosen by the source type.
 */
package com.sankuai.waimai.store.skuchoose;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.bus.MessageBus;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.mrn.shopcartbridge.ShopCartSkuEvent;
import com.sankuai.waimai.store.newwidgets.HorizontalFlowLayout;
import com.sankuai.waimai.store.observers.ObserverCallback;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.shopping.cart.block.CartBlock;
import com.sankuai.waimai.store.ui.common.CustomDialog;
import com.sankuai.waimai.store.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own cancel, dismiss and show listener; the observer registration it holds with
 * OrderManager is dropped in both onCancel and onDismiss.
 */
public class SCChooseSkuDialog extends CustomDialog
        implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener,
        ObserverCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Extra tracking values for the spu-list source, supplied by setContainerInfo; when none were
     * supplied, the first successful add builds this map and later adds reuse it.
     */
    private Map<String, Object> trackingParams;
    // 容器类型
    private int containerType;
    /**
     * index, keyword, poiSearchLogId, poiSearchGlobalId and positionIndex are read only by the
     * search-source tracking in cartSubmitListener; callers assign them directly before a submit.
     */
    public int index;
    public String keyword;
    public String poiSearchLogId;
    public String poiSearchGlobalId;
    public int positionIndex;
    /**
     * itemIndex, param and poi feed only the spu-detail tracking. This poi is separate from the
     * Poi given to showForSpu, which goes only into poiManager, so a caller in that mode sets
     * these fields itself before a submit.
     */
    public int itemIndex;
    public PoiListParam param;
    public Poi poi;

    /**
     * Root view of the dialog layout: tapping it dismisses, it bounds the add animation and it
     * anchors error toasts.
     */
    private ViewGroup skuContainer;
    /**
     * Holds one row for the SKU list plus one row per attribute group; buildSkuViews empties and
     * refills it.
     */
    private LinearLayout skuAndAttrHolder;
    /**
     * Host view handed to SkuChooseHolder, which draws price, count and the add buttons into it.
     */
    private LinearLayout priceInfoLayout;

    private TextView titleView;
    private TextView closeButton;
    /**
     * Shows the comma-joined chosen values written by updateChooseInfo.
     */
    private TextView chooseInfoView;
    /**
     * Content panel that gets the enter and exit animations; its own click listener swallows taps
     * so they don't reach skuContainer.
     */
    private View showSkuView;

    /**
     * Created in initData from the activity; createSkuLayout and createAttrLayout inflate with it,
     * so they only work after initData.
     */
    private LayoutInflater inflater;

    //数据
    private PoiManager poiManager;
    /**
     * The SPU being chosen from; set by showForSpu before initData and read by nearly every
     * method.
     */
    private GoodsSpu spu;
    /**
     * Currently chosen SKU. It is set by a preselection, by a SKU click, or directly when the spu
     * has exactly one SKU; if no button was preselected it keeps its earlier value.
     */
    private GoodsSku selectedSku;
    /**
     * One slot per attribute group, indexed by attrIndex in the order the rows were built. It is
     * assigned only when the spu has attribute groups and is passed with selectedSku to addToCart
     * and getSkuCount.
     */
    private GoodsAttr[] selectedAttrs;
    /**
     * Maps each row label to its chosen value. Insertion order is the order updateChooseInfo
     * prints, and a new choice in a row overwrites the old value under the same label.
     */
    private LinkedHashMap<String, String> selectedSpecs;
    private OrderManager orderManager;

    /**
     * Price and cart-count panel, rebuilt on each initData; its buttons get the two add listeners
     * in initListener.
     */
    private SkuChooseHolder skuPanel;
    /**
     * Held weakly so the dialog doesn't keep the caller's view alive; it is only the end point of
     * the add animation and may be gone.
     */
    private WeakReference<View> anchorViewRef;

    /**
     * Which screen opened the dialog; only decides which tracking branch runs after a successful
     * add or a close.
     */
    private int sourceType;

    /**
     * Source codes compared by the isFrom* helpers; showForSpu receives one of them from the
     * caller.
     */
    private static final int SOURCE_TYPE_SPU = 5;
    private static final int SOURCE_TYPE_SEARCH = 1;
    private static final int SOURCE_TYPE_CART = 2;
    private static final int SOURCE_TYPE_SPU_LIST = 0;

    /**
     * Inflates the dialog layout for CustomDialog with the sku dialog theme, then stretches the
     * window to match parent in both directions.
     */
    public SCChooseSkuDialog(Context context) {
        super(context, LayoutInflater.from(context).inflate(R.layout.wm_sc_goods_dialog_choosesku, null, false),
                R.style.WmStSkuDialogTheme);
        // When PatchProxy.isSupport reports a redirect, the call goes through accessDispatch and
        // the rest of the body is skipped; most methods and listeners here open with this same
        // guard.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "");
            return;
        }
        // The shared OrderManager is used for adding, counting and observer registration.
        orderManager = OrderManager.getInstance();

        // -1 matches none of the SOURCE_TYPE codes, so no tracking branch fires until showForSpu
        // sets a real source.
        sourceType = -1;

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.gravity = Gravity.CENTER;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }

        // The dialog listens to its own show, dismiss and cancel so it can start the enter
        // animation and add or remove itself as observer.
        setOnShowListener(this);
        setOnDismissListener(this);
        setOnCancelListener(this);
        // Back press and outside touches cancel the dialog, which reaches onCancel and drops the
        // observer.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Handler for skuPanel.addToCartView. It adds the current selection but, unlike
     * cartSubmitListener, plays no fly-in animation, posts no ShopCartSkuEvent and tracks only the
     * spu-list and cart sources.
     */
    private View.OnClickListener addToCartListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "",
                    4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                return;
            }
            // poiId, spu, selectedSku and selectedAttrs are read at click time, so the cart gets
            // whatever the rows show at that moment.
            orderManager.addToCart(poiManager.getPoiId(), spu, selectedSku, selectedAttrs, new ShopCartCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(ShopCart shopCart) {
                    if (PatchProxy.isSupport(new Object[]{shopCart}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{shopCart}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    if (isFromSpuList()) {
                        // The map from setContainerInfo is stored as given, so this put writes the
                        // SKU id into that same map; otherwise a fresh map is built once with poi,
                        // container, spu, category and SKU values and kept for later adds.
                        if (trackingParams != null) {
                            trackingParams.put("", selectedSku.getSkuId());
                        } else {
                            trackingParams = new HashMap<>();
                            trackingParams.put("", poiManager.getPoiId());
                            trackingParams.put("container_type", containerType);
                            trackingParams.put("", spu.id);
                            trackingParams.put("category_id", spu.getTag());
                            trackingParams.put("", selectedSku.getSkuId());
                        }
                        JudasTracker.clickEvent(getActivity(), "").putAll(
                                trackingParams).send();
                    } else if (isFromCart()) {
                        // The cart source takes its remain-count and comment flags from the
                        // GoodsManager singleton, sent as "1" or "0".
                        GoodsManager mrnActivateInfo = GoodsManager.getInstance();
                        JudasTracker.viewEvent(getActivity(), "")
                                .put("", spu.id)
                                .put("", selectedSku.getSkuId())
                                .put("is_show_remain_num", (mrnActivateInfo.showRemainNum ? "1" : "0"))
                                .put("has_comment", (mrnActivateInfo.hasComment ? "1" : "0"))
                                .put("comment_source", mrnActivateInfo.commentSource)
                                .put("product_tag", "")
                                .send();
                    }
                }

                @Override
                public final void onError(ErrorCodeException errorCodeException) {
                    if (PatchProxy.isSupport(new Object[]{errorCodeException}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{errorCodeException}, this, changeQuickRedirect, false,
                                "");
                        return;
                    }
                    // Only errors that carry a message are shown. The toast is followed by
                    // onDataChanged so the panel re-reads counts from OrderManager after the
                    // failed add; errors without a message leave the screen unchanged.
                    if (!TextUtils.isEmpty(errorCodeException.getMessage())) {
                        showTip(SCChooseSkuDialog.this, errorCodeException.getMessage());
                        onDataChanged();
                    }
                }

                @Override
                public final void onComplete() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                }
            });
        }
    };

    /**
     * Handler shared by cartSubmitView and cartSubmitExtraView: adds the selection, animates it
     * toward the anchor and tracks for all four sources.
     */
    private View.OnClickListener cartSubmitListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(final View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "",
                    4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                return;
            }
            orderManager.addToCart(poiManager.getPoiId(), spu, selectedSku, selectedAttrs,
                    new ShopCartCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(ShopCart shopCart) {
                    if (PatchProxy.isSupport(new Object[]{shopCart}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{shopCart}, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Animates from the tapped button toward the anchor view inside skuContainer;
                    // the anchor is null when no reference was kept or the view has been
                    // collected.
                    CartBlock.playAddAnimation(v, anchorViewRef == null ? null : anchorViewRef.get(), skuContainer);
                    // Broadcasts the added SKU id on MessageBus so other listeners can react to
                    // this SKU being added.
                    ShopCartSkuEvent event = new ShopCartSkuEvent(
                            selectedSku.getSkuId());
                    MessageBus.getInstance().post(event);
                    if (isFromSpuList()) {
                        if (trackingParams != null) {
                            trackingParams.put("", selectedSku.getSkuId());
                        } else {
                            trackingParams = new HashMap<>();
                            trackingParams.put("", poiManager.getPoiId());
                            trackingParams.put("container_type", containerType);
                            trackingParams.put("", spu.id);
                            trackingParams.put("category_id", spu.getTag());
                            trackingParams.put("", selectedSku.getSkuId());
                        }
                        // Unlike addToCartListener, this event also carries a page-info key
                        // generated from the current activity.
                        JudasTracker.clickEvent(getActivity(), "").setPageInfoKey(
                                AppUtil.generatePageInfoKey(getActivity())).putAll(trackingParams).send();
                    } else if (isFromCart()) {
                        GoodsManager mrnActivateInfo = GoodsManager.getInstance();
                        JudasTracker.clickEvent(getActivity(), "").setPageInfoKey(
                                AppUtil.generatePageInfoKey(getActivity()))
                                .put("", spu.id)
                                .put("", selectedSku.getSkuId())
                                .put("is_show_remain_num", (mrnActivateInfo.showRemainNum ? "1" : "0"))
                                .put("has_comment", (mrnActivateInfo.hasComment ? "1" : "0"))
                                .put("comment_source", mrnActivateInfo.commentSource)
                                .put("product_tag", "")
                                .send();
                    } else if (isFromSearch()) {
                        // Search tracking sends the caller-assigned search fields; null strings go
                        // out as empty strings.
                        JudasTracker.clickEvent(getActivity(), "").put("", spu.id)
                                .put("", poiManager.getPoiId())
                                .put("", selectedSku.getSkuId())
                                .put("index", index)
                                .put("keyword", (keyword == null ? "" : keyword))
                                .put("poisearch_log_id", (poiSearchLogId == null ? "" : poiSearchLogId))
                                .put("poisearch_global_id", (poiSearchGlobalId == null ? "" : poiSearchGlobalId))
                                .put("position_index", positionIndex)
                                .send();
                    } else if (isFromSpuDetail()) {
                        // Spu-detail tracking uses param.activity rather than getActivity and
                        // reads the public poi and param fields. delivery_fee carries the
                        // free-delivery label only when shippingFee equals 0.0 per
                        // MathUtils.isEqual, and is empty otherwise.
                        JudasTracker.clickEvent(param.activity, "").put("", poi.id)
                                .put("", spu.id)
                                .put("index", itemIndex)
                                .put("", param.style)
                                .put("", (param.categoryCode == null ? "" : param.categoryCode))
                                .put("sort", param.sort)
                                .put("filter", param.getFilter())
                                .put("delivery_fee", MathUtils.isEqual(poi.shippingFee, 0.0) ? getContext().getString(
                                        R.string.wm_sc_goods_label_delivery_fee_free) : "")
                                .put("delivery_time", poi.mtDeliveryTime == null ? "" : poi.mtDeliveryTime)
                                .put("score", poi.poiScore)
                                .put("activity_type", spu.activityType)
                                .put("orig_price", spu.getOriginPrice())
                                .put("current_price", spu.getMinPrice())
                                .put("sale", spu.monthSaled)
                                .send();
                    }
                }

                @Override
                public final void onError(ErrorCodeException errorCodeException) {
                    if (PatchProxy.isSupport(new Object[]{errorCodeException}, this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{errorCodeException}, this, changeQuickRedirect, false,
                                "");
                        return;
                    }
                    // Same message check, toast and refresh as in addToCartListener.
                    if (!TextUtils.isEmpty(errorCodeException.getMessage())) {
                        showTip(SCChooseSkuDialog.this, errorCodeException.getMessage());
                        onDataChanged();
                    }
                }

                @Override
                public final void onComplete() {
                    // Nothing to do after the request beyond the success and error handling.
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                }
            });
        }
    };

    @Override
    public final void onDataChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }

        updateChooseInfo();
        updateSkuPanel();
    }

    @Override
    public final void initView(View decorView) {
        if (PatchProxy.isSupport(new Object[]{decorView}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{decorView}, this, patchRedirect, false, "");
            return;
        }
        skuContainer = (ViewGroup) findViewById(R.id.goods_dialog_choosesku);
        skuAndAttrHolder = findViewById(R.id.layout_sku_and_attr_holder);
        titleView = findViewById(R.id.title_name);
        closeButton = findViewById(R.id.btn_dialog_close);
        priceInfoLayout = findViewById(R.id.layout_scroll_price_info);
        chooseInfoView = findViewById(R.id.txt_choose_info);
        showSkuView = findViewById(R.id.show_choose_sku);

        chooseInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "");
            return;
        }
        // Cancels any animation still attached to the panel before the enter animation starts.
        showSkuView.clearAnimation();
        Animation startAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.wm_sc_goods_sku_enter);
        showSkuView.startAnimation(startAnimation);
        // initData also registers this observer; both onCancel and onDismiss remove it.
        orderManager.addObserver(this);
    }

    /**
     * Stores the container type and the caller's tracking map as they are; call it before an add
     * so the spu-list events carry them.
     */
    public final void setContainerInfo(int containerType, Map<String, Object> trackingParams) {
        this.containerType = containerType;
        this.trackingParams = trackingParams;
    }


    /**
     * Main entry point; returns without showing when poi or spu is null. sourceType, the anchor,
     * poiManager and spu are set before initData because building the panel and rows reads all of
     * them, and show comes last so the dialog opens with its rows already in place.
     */
    public final void showForSpu(int sourceType, Poi poi, GoodsSpu spu, View anchorView) {
        if (PatchProxy.isSupport(new Object[]{sourceType, poi, spu, anchorView}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sourceType, poi, spu, anchorView}, this, patchRedirect, false, "");
            return;
        }
        if (poi == null || spu == null) {
            return;
        }
        this.sourceType = sourceType;

        anchorViewRef = new WeakReference<>(anchorView);
        // A new PoiManager wraps the given poi on every call; getPoiId on it keys all cart calls.
        this.poiManager = new PoiManager(poi);
        this.spu = spu;
        initData();

        super.show();
    }

    private void initData() {
        // Builds the panel and rows and wires listeners. When getActivity returns null nothing is
        // built, although showForSpu still shows the dialog.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        inflater = LayoutInflater.from(activity);

        // A fresh panel is made each time, so listeners are wired again in initListener below.
        skuPanel = new SkuChooseHolder(activity, priceInfoLayout, poiManager);
        priceInfoLayout.setBackgroundResource(R.drawable.wm_sc_goods_choosesku_background);
        skuPanel.updateSpu(spu);
        orderManager.addObserver(this);
        // Cleared before buildSkuViews because the row builders write the preselected values into
        // it.
        selectedSpecs = new LinkedHashMap<>();
        buildSkuViews();
        // buildSkuViews has just set selectedSku and selectedAttrs, which the refresh reads.
        onDataChanged();
        // Listeners are wired after skuPanel exists because initListener attaches to its buttons.
        initListener();
    }

    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "",
                        4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                // On close from the spu list, spu_ordered tells whether the cart holds any item of
                // this spu.
                if (isFromSpuList()) {
                    boolean spuInOrder = !CollectionUtils2.isEmpty(
                            OrderManager.getInstance().getOrderedFoods(poiManager.getPoiId(), spu.getId()));
                    Map<String, Object> params = new HashMap<>();
                    params.put("", poiManager.getPoiId());
                    params.put("container_type", containerType);
                    params.put("spu_ordered", spuInOrder);
                    JudasTracker.clickEvent(getActivity(), "").putAll(
                            params).send();
                }
                // Goes through the overridden dismiss, so the dialog closes only after the exit
                // animation.
                dismiss();
            }
        });

        Object[] listeners = {cartSubmitListener, addToCartListener};
        // The panel's button wiring can also be routed through SkuChooseHolder's PatchProxy with
        // both listeners; otherwise the three buttons are set here, with cartSubmitExtraView
        // sharing cartSubmitListener.
        if (PatchProxy.isSupport(listeners, skuPanel, SkuChooseHolder.patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(listeners, skuPanel, SkuChooseHolder.patchRedirect, false, "");
        } else {
            skuPanel.cartSubmitView.setOnClickListener(cartSubmitListener);
            skuPanel.addToCartView.setOnClickListener(addToCartListener);
            skuPanel.cartSubmitExtraView.setOnClickListener(cartSubmitListener);
        }

        // Taps on the full-screen root, outside the content panel, close the dialog with the exit
        // animation.
        skuContainer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "",
                        4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                dismiss();
            }
        });

        // 消费内容区域的点击，避免触发外层的关闭
        findViewById(R.id.show_choose_sku).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "",
                        4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
            }
        });
    }

    /**
     * Rebuilds the title and the option rows from spu and preselects a combination. The cart's
     * matching item wins; with none, the first sellable SKU and the first value of each group are
     * used.
     */
    private void buildSkuViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // Cart items of this spu at this poi; findSelectedOrderedFood searches them for the
        // combination to preselect.
        List<OrderedFood> foods = OrderManager.getInstance().getOrderedFoods(poiManager.getPoiId(),
                spu.getId());

        //sku列表
        List<GoodsSku> skuList = spu.getSkuList();
        //属性
        Map<String, List<GoodsAttr>> attrList = spu.getAttrList();

        OrderedFood selectInOrderFood = findSelectedOrderedFood(foods, skuList, attrList);

        // Cleared first so a rebuild doesn't stack rows from an earlier spu.
        skuAndAttrHolder.removeAllViews();

        titleView.setText(spu.getName());

        if (CollectionUtils2.isNotEmpty(skuList)) {
            LinearLayout skuLayout;
            // Preselected id: the cart item's SKU when one matched, else the first sellable SKU.
            // When no SKU is sellable, 0 is passed, and since createSkuLayout preselects only
            // sellable SKUs, no button starts selected.
            if (selectInOrderFood == null) {
                GoodsSku soldableSku = findSoldableSku(skuList);
                if (soldableSku != null) {
                    skuLayout = createSkuLayout(spu.getSkuLabel(), skuList, soldableSku.getSkuId());
                } else {
                    skuLayout = createSkuLayout(spu.getSkuLabel(), skuList, 0);
                }
            } else {
                skuLayout = createSkuLayout(spu.getSkuLabel(), skuList, selectInOrderFood.getSkuId());
            }
            // createSkuLayout returns null for a lone SKU without a spec, and then no SKU row is
            // shown.
            if (skuLayout != null) {
                skuAndAttrHolder.addView(skuLayout);
            }
        }

        if (attrList != null && attrList.size() > 0) {
            // One slot per group in the map; the loop below fills them through createAttrLayout.
            selectedAttrs = new GoodsAttr[attrList.size()];

            List<String> attrNameList = spu.getAttrNameList();
            int attrIndex = 0;
            // Rows follow getAttrNameList order. attrIndex advances only for names that have a
            // group in the map, so slot numbers match the rows actually built.
            for (String attrName : attrNameList) {
                List<GoodsAttr> attrs = attrList.get(attrName);
                if (attrs != null) {
                    LinearLayout layout;
                    // The cart item's attribute at the same position is used while it has that
                    // many; for example, an item with one attr id on a spu with two groups
                    // preselects row 0 from the item and row 1 from its first value.
                    if (selectInOrderFood == null || selectInOrderFood.getAttrIds() == null
                            || selectInOrderFood.getAttrIds().length <= attrIndex) {
                        layout = createAttrLayout(attrName, attrs, attrs.get(0), attrIndex);
                    } else {
                        layout = createAttrLayout(attrName, attrs,
                                selectInOrderFood.getAttrIds()[attrIndex], attrIndex);
                    }
                    skuAndAttrHolder.addView(layout);
                    attrIndex++;
                }
            }
        }
    }

    /**
     * Builds the SKU row: one button per SKU tagged with it, a preselection, and click handling.
     * With exactly one SKU it sets selectedSku at once and skips the row when that SKU has no
     * spec.
     */
    private LinearLayout createSkuLayout(final String attrName, List<GoodsSku> skus, long selectedSkuId) {
        if (PatchProxy.isSupport(new Object[]{attrName, skus, new Long(selectedSkuId)}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[]{attrName, skus, new Long(selectedSkuId)}, this,
                    patchRedirect, false, "");
        } else {
            if (skus.size() == 1) {
                selectedSku = skus.get(0);
                if (TextUtils.isEmpty(selectedSku.getSpec())) {
                    return null;
                }
            }

            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.wm_sc_layout_food_sku, null);
            TextView txtLabel = layout.findViewById(R.id.txt_label);
            HorizontalFlowLayout container = layout.findViewById(R.id.layout_attribute);

            // The row label is the spu's SKU label followed by ":".
            txtLabel.setText(attrName + ":");

            for (GoodsSku sku : skus) {
                TextView btn = (TextView) inflater.inflate(R.layout.wm_sc_btn_food_sku, container, false);
                btn.setText(sku.getSpec());
                btn.setTag(sku);

                //规格不可用
                if (sku.getStatus() == 1) {
                    btn.setEnabled(false);
                } else if (!sku.isSoldable()) {
                    //sku 售罄
                    btn.setEnabled(false);
                } else { //可用
                    // Only an available, sellable SKU can start selected. Its spec is stored under
                    // the row label, applySku shows it in the panel, and it becomes selectedSku.
                    if (selectedSkuId == sku.getSkuId()) {
                        btn.setSelected(true);
                        selectedSpecs.put(attrName, sku.getSpec());
                        applySku(sku);
                        selectedSku = sku;
                    }
                }
                // Disabled buttons also get this listener, but Android doesn't call onClick on a
                // disabled view from touch, so only enabled SKUs reach it.
                btn.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "",
                                4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        // Reported before the selection changes, then only this row's buttons are
                        // cleared, since clearSkuSelection works on one container.
                        reportSkuChange(SCChooseSkuDialog.this);
                        clearSkuSelection(SCChooseSkuDialog.this, container);
                        view.setSelected(true);

                        GoodsSku sku = (GoodsSku) view.getTag();

                        // Overwrites the previous value under the same label, so the summary holds
                        // one value per row.
                        selectedSpecs.put(attrName, sku.getSpec());
                        applySku(sku);
                        selectedSku = sku;
                        // Count in the cart for this SKU with the current attribute slots.
                        // clampSkuCount puts it on the panel and onDataChanged then redraws the
                        // summary and state.
                        int foodCount = OrderManager.getInstance().getSkuCount(
                                poiManager.getPoiId(), spu.getId(), selectedSku.getSkuId(), selectedAttrs);
                        clampSkuCount(SCChooseSkuDialog.this, foodCount, selectedSku);
                        onDataChanged();
                    }
                });
                container.addView(btn);
            }
            return layout;
        }
    }

    /**
     * Builds one attribute row whose buttons write into selectedAttrs[attrIndex], so its index
     * must match the slot order set up in buildSkuViews.
     */
    private LinearLayout createAttrLayout(final String attrName, List<GoodsAttr> skus, GoodsAttr selectedAttr,
            final int attrIndex) {
        if (PatchProxy.isSupport(new Object[]{attrName, skus, selectedAttr, new Integer(attrIndex)}, this,
                patchRedirect, false, "", 4611686018427387904L)) {
            return (LinearLayout) PatchProxy
                    .accessDispatch(new Object[]{attrName, skus, selectedAttr, new Integer(attrIndex)}, this,
                            patchRedirect, false, "");
        } else {
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.wm_sc_layout_food_sku, null);
            TextView txtLabel = layout.findViewById(R.id.txt_label);
            final HorizontalFlowLayout container = layout.findViewById(R.id.layout_attribute);

            txtLabel.setText(attrName + ":");

            for (GoodsAttr attr : skus) {
                TextView btn = (TextView) inflater.inflate(R.layout.wm_sc_btn_food_sku, container, false);
                // A null value leaves the button with its inflated default text.
                if (attr.getValue() != null) {
                    btn.setText(attr.getValue());
                }
                btn.setTag(attr);

                // The preselection is matched with GoodsAttr.equals, which also lets an attr taken
                // from the cart item's attr ids select its button.
                if (attr.equals(selectedAttr)) {
                    btn.setSelected(true);
                    selectedSpecs.put(attrName, attr.getValue());
                    // Guards the slot write when attrIndex exceeds the array built in
                    // buildSkuViews.
                    if (attrIndex < selectedAttrs.length) {
                        selectedAttrs[attrIndex] = attr;
                    }
                }
                btn.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "",
                                4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        reportSkuChange(SCChooseSkuDialog.this);
                        clearSkuSelection(SCChooseSkuDialog.this, container);
                        view.setSelected(true);
                        if (attrIndex < selectedAttrs.length) {
                            selectedAttrs[attrIndex] = (GoodsAttr) view.getTag();
                            selectedSpecs.put(attrName, selectedAttrs[attrIndex].getValue());
                        }
                        // The count is only recomputed once a SKU is chosen, because getSkuCount
                        // needs its id.
                        if (selectedSku != null && selectedAttrs != null) {
                            int foodCount = OrderManager.getInstance().getSkuCount(poiManager.getPoiId(),
                                    spu.getId(), selectedSku.getSkuId(), selectedAttrs);
                            clampSkuCount(SCChooseSkuDialog.this, foodCount, selectedSku);
                        }
                        onDataChanged();
                    }
                });
                container.addView(btn);
            }

            return layout;
        }
    }

    private void applySku(GoodsSku sku) {
        // Shows a SKU's price and state in the panel; activityType > 0 is passed as the seckill
        // flag.
        if (PatchProxy.isSupport(new Object[]{sku}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sku}, this, patchRedirect, false, "");
            return;
        }
        boolean isSeckill = spu.activityType > 0;
        skuPanel.updateSku(isSeckill, sku);
        // For a SKU with status 1, the panel is also refreshed with the spu-level data after
        // updateSku.
        if (sku.getStatus() == 1) {
            skuPanel.updateSpu(spu);
        }
    }

    /**
     * Finds the cart item to preselect. Items are grouped by SKU in SKU-list order and filtered
     * group by group. Example: SKU A has item1 with {hot, large} and item2 with {cold}, and the
     * groups are {hot, cold} and {large, small}. The first group keeps both items, the second
     * keeps item1, so item1 is returned.
     */
    private OrderedFood findSelectedOrderedFood(List<OrderedFood> orderedFoodList, List<GoodsSku> skuList,
            Map<String, List<GoodsAttr>> attrList) {

        if (PatchProxy
                .isSupport(new Object[]{orderedFoodList, skuList, attrList}, this, patchRedirect, false, "",
                        4611686018427387904L)) {
            return (OrderedFood) PatchProxy
                    .accessDispatch(new Object[]{orderedFoodList, skuList, attrList}, this, patchRedirect, false, "");
        } else {
            OrderedFood selectInOrderFood = null;
            // Nothing to match without cart items or SKUs, so null is returned and the caller
            // falls back to a sellable SKU.
            if (CollectionUtils2.isEmpty(orderedFoodList)
                    || CollectionUtils2.isEmpty(skuList)) {
                return selectInOrderFood;
            }

            // LinkedHashMap keeps the SKU-list order, so an earlier SKU wins when several have
            // cart items.
            Map<String, List<OrderedFood>> skuInOrderFoodMap = new LinkedHashMap<>();
            for (GoodsSku goodsSku : skuList) {
                String key = "" + goodsSku.id;
                for (OrderedFood orderedFood : orderedFoodList) {
                    if (orderedFood.sku.id == goodsSku.id) {
                        // With no attribute groups, the first cart item of the first SKU in list
                        // order is the answer.
                        if (attrList == null || attrList.size() == 0) {
                            return orderedFood;
                        }
                        List<OrderedFood> orderedFoods = skuInOrderFoodMap.get(
                                key);
                        if (orderedFoods == null) {
                            orderedFoods = new ArrayList<>();
                            skuInOrderFoodMap.put(key, orderedFoods);
                        }
                        orderedFoods.add(orderedFood);
                    }
                }
            }

            if (skuInOrderFoodMap.size() != 0) {
                for (List<OrderedFood> skuOrderFood : skuInOrderFoodMap.values()) {
                    if (attrList == null || attrList.size() == 0) {
                        break;
                    }
                    List<OrderedFood> tempSkuOrderFoods = skuOrderFood;
                    // Each group narrows the candidates to items holding any of its values; an
                    // item matching several values of one group is added once per match.
                    for (List<GoodsAttr> attrs : attrList.values()) {
                        if (CollectionUtils2.isEmpty(tempSkuOrderFoods)) {
                            break;
                        }
                        List<OrderedFood> simSpecOrderedFoods = new ArrayList<>();
                        for (GoodsAttr attr : attrs) {
                            for (OrderedFood orderedFood : tempSkuOrderFoods) {
                                if (orderedFood != null && orderedFood.getAttrIds() != null
                                        && Arrays.asList(orderedFood.getAttrIds()).contains(
                                        attr)) {
                                    simSpecOrderedFoods.add(orderedFood);
                                }
                            }
                        }
                        tempSkuOrderFoods = simSpecOrderedFoods;
                    }
                    // The candidates for this SKU are used up, so the next SKU's items are tried.
                    if (!CollectionUtils2.isNotEmpty(tempSkuOrderFoods)) {
                        continue;
                    }
                    // Among the survivors, findFoodWithAttrs picks one and the search stops at
                    // this SKU.
                    selectInOrderFood = findFoodWithAttrs(tempSkuOrderFoods, attrList);
                    break;
                }
            }
            return selectInOrderFood;
        }
    }

    /**
     * Returns the first item containing any attribute, scanning groups, then values, then items in
     * order; null when none holds one.
     */
    private OrderedFood findFoodWithAttrs(List<OrderedFood> foodList, Map<String, List<GoodsAttr>> attrMap) {
        if (PatchProxy.isSupport(new Object[]{foodList, attrMap}, this, patchRedirect, false, "",
                4611686018427387904L)) {
            return (OrderedFood) PatchProxy
                    .accessDispatch(new Object[]{foodList, attrMap}, this, patchRedirect, false, "");
        }
        Collection<List<GoodsAttr>> attrCollection = attrMap.values();
        for (List<GoodsAttr> attrs : attrCollection) {
            for (GoodsAttr attr : attrs) {
                for (OrderedFood orderedFood : foodList) {
                    if (orderedFood != null && orderedFood.getAttrIds() != null
                            && Arrays.asList(orderedFood.getAttrIds()).contains(attr)) {
                        return orderedFood;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first SKU in list order whose isSoldable is true, or null for an empty list or
     * when none is.
     */
    private GoodsSku findSoldableSku(List<GoodsSku> skuList) {
        if (PatchProxy.isSupport(new Object[]{skuList}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (GoodsSku) PatchProxy.accessDispatch(new Object[]{skuList}, this, patchRedirect, false, "");
        }
        if (CollectionUtils2.isEmpty(skuList)) {
            return null;
        }
        for (GoodsSku sku : skuList) {
            if (sku.isSoldable()) {
                return sku;
            }
        }
        return null;
    }

    /**
     * The four checks compare sourceType with the SOURCE_TYPE codes; -1 from the constructor
     * matches none.
     */
    private boolean isFromSpuDetail() {
        return sourceType == SOURCE_TYPE_SPU;
    }

    private boolean isFromCart() {
        return sourceType == SOURCE_TYPE_CART;
    }

    private boolean isFromSearch() {
        return sourceType == SOURCE_TYPE_SEARCH;
    }

    private boolean isFromSpuList() {
        return sourceType == SOURCE_TYPE_SPU_LIST;
    }

    private void updateChooseInfo() {
        // Builds the summary " (v1,v2) " from selectedSpecs and cuts it to 9 characters plus "..."
        // when longer. Example: Large and Hot give " (Large,Hot", 11 characters, cut to "
        // (Large,H", and the view shows " (Large,H...) ".
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        StringBuilder infoBuilder = new StringBuilder();
        Set<String> chooseKeys = selectedSpecs.keySet();
        infoBuilder.append(" (");
        for (String chooseKey : chooseKeys) {
            infoBuilder.append(selectedSpecs.get(chooseKey)).append(",");
        }
        // Drops the trailing comma; with no entries it drops the "(" instead, leaving " ".
        infoBuilder.deleteCharAt(infoBuilder.length() - 1);
        if (infoBuilder.length() > 9) {
            infoBuilder.delete(9, infoBuilder.length());
            // A cut that ends on a comma loses it so "..." doesn't follow a comma.
            if (infoBuilder.charAt(infoBuilder.length() - 1) == ',') {
                infoBuilder.deleteCharAt(infoBuilder.length() - 1);
            }
            infoBuilder.append("...");
        }
        infoBuilder.append(") ");
        // With no entries the text is " ) ", only 3 characters, so the view keeps its earlier
        // text.
        if (infoBuilder.length() > 4) {
            chooseInfoView.setText(infoBuilder.toString());
        }
    }

    private void updateSkuPanel() {
        int foodCount;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // When updateStatus returns true, the panel has handled this SKU's state itself and no
        // count is set here.
        if (skuPanel.updateStatus(selectedSku, spu)) {
            return;
        }
        // Count of this SKU regardless of attributes, capped at the stock when stock is positive:
        // stock 3 with 5 in the cart gives 3.
        foodCount = OrderManager.getInstance().getSkuCount(poiManager.getPoiId(),
                spu.getId(), selectedSku.getSkuId());
        int maxCount = selectedSku.getStock();
        if (maxCount > 0 && foodCount >= maxCount) {
            foodCount = maxCount;
        }
        skuPanel.setAddEnabled(true);
        // With selectedSku and spu set, the panel count is the attribute-specific cart count; the
        // capped value is only the fallback.
        skuPanel.setFoodCount(selectedSku != null && spu != null ?
                OrderManager.getInstance()
                        .getSkuCount(poiManager.getPoiId(), spu.getId(), selectedSku.getSkuId(), selectedAttrs)
                : foodCount);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "");
            return;
        }
        orderManager.removeObserver(this);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        showSkuView.clearAnimation();
        Animation endAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.wm_sc_goods_sku_out);
        endAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Triggers the framework dismiss and with it onDismiss, which removes the
                // observer.
                SCChooseSkuDialog.super.dismiss();
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
        showSkuView.startAnimation(endAnimation);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "");
            return;
        }
        orderManager.removeObserver(this);
    }

    /**
     * Deselects every child of one row; static with the dialog passed in, and a null container is
     * ignored.
     */
    private static void clearSkuSelection(SCChooseSkuDialog sCChooseSkuDialog, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, sCChooseSkuDialog, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container}, sCChooseSkuDialog, patchRedirect, false, "");
        } else if (container != null) {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = container.getChildAt(i);
                if (child != null) {
                    child.setSelected(false);
                }
            }
        }
    }

    /**
     * Shows the message as a toast anchored at the dialog's root view.
     */
    private static void showTip(SCChooseSkuDialog sCChooseSkuDialog, String message) {
        if (PatchProxy.isSupport(new Object[]{message}, sCChooseSkuDialog, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, sCChooseSkuDialog, patchRedirect, false, "");
        } else {
            ToastUtils.showToast(sCChooseSkuDialog.skuContainer, message);
        }
    }

    /**
     * Puts a count on the panel unless updateStatus reports it has handled the SKU itself. The
     * count is capped at stock only when stock is positive and the count exceeds it: stock 5 turns
     * 7 into 5, a count of 5 stays 5, and stock 0 caps nothing.
     */
    private static void clampSkuCount(SCChooseSkuDialog sCChooseSkuDialog, int foodCount, GoodsSku sku) {
        if (PatchProxy.isSupport(new Object[]{new Integer(foodCount), sku}, sCChooseSkuDialog, patchRedirect,
                false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(foodCount), sku}, sCChooseSkuDialog,
                    patchRedirect, false, "");
            return;
        }
        if (!sCChooseSkuDialog.skuPanel.updateStatus(sku, sCChooseSkuDialog.spu)) {
            int skuStock = sku.getStock();
            int skuFoodCount = 0;
            // skuFoodCount is the cart count of this SKU regardless of attributes, taken only when
            // the SKU is the selected one.
            if (sCChooseSkuDialog.selectedSku != null && sku.getSkuId() == sCChooseSkuDialog.selectedSku.getSkuId()) {
                skuFoodCount = OrderManager.getInstance().getSkuCount(
                        sCChooseSkuDialog.poiManager.getPoiId(), sCChooseSkuDialog.spu.getId(),
                        sCChooseSkuDialog.selectedSku.getSkuId());
            }
            int maxCount = skuStock;
            if (skuStock > 0 && (foodCount >= skuStock || skuFoodCount >= skuStock) && foodCount > skuStock) {
                foodCount = maxCount;
            }
            sCChooseSkuDialog.skuPanel.setAddEnabled(true);
            sCChooseSkuDialog.skuPanel.setFoodCount(foodCount);
        }
    }

    /**
     * Sends a click event with the poi id and spu id. The SKU and attribute click handlers call it
     * before changing the selection.
     */
    public static void reportSkuChange(SCChooseSkuDialog sCChooseSkuDialog) {
        if (PatchProxy.isSupport(new Object[0], sCChooseSkuDialog, patchRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy
                    .accessDispatch(new Object[0], sCChooseSkuDialog, patchRedirect, false, "");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", sCChooseSkuDialog.poiManager.getPoiId());
        params.put("", sCChooseSkuDialog.spu.getId());
        JudasTracker.clickEvent(sCChooseSkuDialog.getActivity(), "").putAll(params).send();
    }
}
