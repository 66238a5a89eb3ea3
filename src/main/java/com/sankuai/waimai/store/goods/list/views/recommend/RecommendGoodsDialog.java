/*
 * Shows a pop-up card that recommends one goods item from a RecommendItem, with titles, goods and
 * shop pictures, labels, promotion text and prices, and lets the user add the item to the cart or
 * open its detail page. The constructor inflates the layout, wires the close, image, dismiss and
 * key handlers and builds the dialog once. bindItem must come after that: it fills the views from
 * the first recommended spu and shows the dialog, and each later call replaces the shown item in
 * the same dialog. The imageClicked flag links the click handlers to the dismiss listener and
 * decides whether a dismissal reports a closed recommendation to the server. Clicks and the
 * exposure each send a tracking event with the shop id, spu id, promotion text and activity type.
 */
package com.sankuai.waimai.store.goods.list.views.recommend;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.abtest.AbTestManager;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.helper.GoodsLabelHelper;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.StrikeTextView;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.RecommendItem;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.store.util.AsyncTaskRunner;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.DrawableUtil;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.util.PriceDisplayHelper;
import com.sankuai.waimai.store.util.ToastUtils;

/**
 * Owns exactly one CustomDialog, created in the constructor. bindItem can run again on the same
 * instance and rebinds the views of that one dialog instead of building a new one.
 */
public final class RecommendGoodsDialog {
    /**
     * Passed to every PatchProxy.isSupport check in this class. When a check succeeds,
     * PatchProxy.accessDispatch handles the call and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Item currently shown. bindItem sets it, and it is null before the first bind or after a bind
     * whose list yields nothing. The close and image handlers then send 0 for its id and activity
     * type, and the add-to-cart listener does nothing.
     */
    GoodsSpu spu;
    /**
     * When true, the dismiss listener skips the closed-recommendation report. The image tap and a
     * successful add set it. This class never sets it back to false, so every later dismissal of
     * the same instance also skips the report.
     */
    boolean imageClicked;
    /**
     * Supplies the activity, page id and shop id used for inflation, sizing, tracking and
     * navigation.
     */
    GoodsListContext delegate;
    /**
     * Cached from the delegate in the constructor and read by the tracking calls, the cart call
     * and the close report.
     */
    PoiManager poiManager;
    private CustomDialog dialog;
    private TextView mainTitleView;
    private TextView subTitleView;
    /**
     * Package-private so the inner handlers can read it. Its current text is sent as discount_text
     * by every tracking event, so it has to be filled before an event is sent.
     */
    TextView promotionInfoView;
    ImageView goodImageView;
    private ImageView poiImageView;
    private LinearLayout labelPicturesLayout;
    private TextView goodNameView;
    /**
     * Made visible after a successful add. No code in this class hides it again, including a later
     * bindItem.
     */
    TextView addedShopCartView;
    private TextView priceView;
    StrikeTextView originalPriceView;
    StrikeTextView memberPriceView;
    private TextView priceUnitView;
    private TextView addShopCartView;
    private ImageView foodCountAddView;
    /**
     * One listener instance is shared by both action-button styles, so either button runs the same
     * add-to-cart path.
     */
    private AddToCartListener clickListener;

    /**
     * Builds the dialog but does not show it; bindItem does that. The delegate must already have
     * an activity, because inflation and the dialog width both use it.
     */
    public RecommendGoodsDialog(@NonNull final GoodsListContext delegate) {
        Object[] objArr = {delegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.clickListener = new AddToCartListener();
        this.delegate = delegate;
        // Read once here. Later code uses this cached reference, except loadPoiImage, which asks
        // the delegate again.
        this.poiManager = this.delegate.getPoiManager();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // This second guard covers the view setup below. If it dispatches, the constructor returns
        // before any view, handler or the dialog itself is created.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            return;
        }
        // Inflated with no parent and not attached. The dialog's own size set below decides the
        // width.
        View inflate = LayoutInflater.from(this.delegate.getActivity()).inflate(R.layout.wm_sc_goods_list_recommend_dialog, null, false);
        this.mainTitleView = (TextView) inflate.findViewById(R.id.tv_main_title);
        this.subTitleView = (TextView) inflate.findViewById(R.id.tv_sub_title);
        this.promotionInfoView = (TextView) inflate.findViewById(R.id.txt_promotion_info);
        this.goodImageView = (ImageView) inflate.findViewById(R.id.iv_good_img);
        this.poiImageView = (ImageView) inflate.findViewById(R.id.img_poi);
        this.labelPicturesLayout = (LinearLayout) inflate.findViewById(R.id.product_label_pictures);
        this.goodNameView = (TextView) inflate.findViewById(R.id.tv_good_name);
        this.addedShopCartView = (TextView) inflate.findViewById(R.id.txt_added_shop_cart);
        this.priceView = (TextView) inflate.findViewById(R.id.txt_stickyfoodList_adapter_food_price_fix);
        this.originalPriceView = (StrikeTextView) inflate.findViewById(R.id.txt_stickyfoodList_adapter_food_original_price_fix);
        this.memberPriceView = (StrikeTextView) inflate.findViewById(R.id.tv_member_price_tag);
        this.priceUnitView = (TextView) inflate.findViewById(R.id.txt_stickyfood_price_unit);
        this.addShopCartView = (TextView) inflate.findViewById(R.id.txt_add_shopcart);
        this.foodCountAddView = (ImageView) inflate.findViewById(R.id.img_foodCount_add_fix);
        // Close button: sends a click event, then dismisses. Unless imageClicked is already true,
        // the dismiss listener then reports the closed recommendation.
        inflate.findViewById(R.id.iv_close_button).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr3 = new Object[1];
                objArr3[0] = view;
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
                    return;
                }
                JudasTracker.click(RecommendGoodsDialog.this.delegate.getPageId(), "").withContext(RecommendGoodsDialog.this.delegate.getActivity()).put("", Long.valueOf(RecommendGoodsDialog.this.poiManager.getPoiId())).put("", Long.valueOf(RecommendGoodsDialog.this.spu == null ? 0 : RecommendGoodsDialog.this.spu.getId())).put("discount_text", RecommendGoodsDialog.this.promotionInfoView.getText()).put("activity_type", Integer.valueOf(RecommendGoodsDialog.this.spu != null ? RecommendGoodsDialog.this.spu.getActivityType() : 0)).send();
                RecommendGoodsDialog.this.dismissDialog();
            }
        });
        // Tapping the goods picture opens its detail page instead of just closing the card.
        this.goodImageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr3 = new Object[1];
                objArr3[0] = view;
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
                    return;
                }
                // Set before dismissing, so that when the dismiss listener runs it sees true and
                // sends no closed-recommendation report for this exit.
                RecommendGoodsDialog.this.imageClicked = true;
                RecommendGoodsDialog.this.dismissDialog();
                JudasTracker.click(RecommendGoodsDialog.this.delegate.getPageId(), "").withContext(RecommendGoodsDialog.this.delegate.getActivity()).put("", Long.valueOf(RecommendGoodsDialog.this.poiManager.getPoiId())).put("", Long.valueOf(RecommendGoodsDialog.this.spu == null ? 0 : RecommendGoodsDialog.this.spu.getId())).put("discount_text", RecommendGoodsDialog.this.promotionInfoView.getText()).put("activity_type", Integer.valueOf(RecommendGoodsDialog.this.spu != null ? RecommendGoodsDialog.this.spu.getActivityType() : 0)).send();
                // Passes the current spu, the shop and a capture of the goods image wrapped in a
                // FloatHolder to the detail-page router.
                GoodsRouter.openGoodsDetail(RecommendGoodsDialog.this.delegate.getActivity(), RecommendGoodsDialog.this.spu, RecommendGoodsDialog.this.poiManager.poi, new FloatHolder(ImageLoader.captureImage(RecommendGoodsDialog.this.goodImageView)));
            }
        });
        // The dialog is cancelable, so a cancel also ends in the dismiss listener below.
        this.dialog = new CustomDialog.Builder(this.delegate.getActivity()).setCancelable(true).setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.DialogInterface.OnDismissListener
            public final void onDismiss(DialogInterface dialogInterface) {
                Object[] objArr3 = {dialogInterface};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
                } else if (RecommendGoodsDialog.this.imageClicked) {
                } else {
                    RecommendGoodsDialog recommendGoodsDialog = RecommendGoodsDialog.this;
                    Object[] objArr4 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect5 = RecommendGoodsDialog.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, recommendGoodsDialog, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, recommendGoodsDialog, changeQuickRedirect5, false, "");
                    } else {
                        SGApiClient.getInstance(recommendGoodsDialog.delegate.getPoiId()).closeRecommend(recommendGoodsDialog.poiManager.getPoiId(), null);
                    }
                }
            }
        }).setSize((DensityUtil.getScreenWidth(delegate.getActivity()) - DensityUtil.dp2px(delegate.getActivity(), 65.0f)), -2).setOnKeyListener(new DialogInterface.OnKeyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.DialogInterface.OnKeyListener
            public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                Object[] objArr3 = {dialogInterface, Integer.valueOf(i), keyEvent};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "")).booleanValue();
                }
                // The back key dismisses through dismissDialog. Returning false leaves the event
                // unconsumed, so the dialog's normal key handling still runs.
                if (i == KeyEvent.KEYCODE_BACK) {
                    RecommendGoodsDialog.this.dismissDialog();
                    return false;
                }
                return false;
            }
        }).create();
        // The inflated view becomes the content only after create(), replacing whatever the
        // builder set up.
        this.dialog.setContentView(inflate);
        // Picks the action button once at construction. bindItem runs this again for each item.
        updateActionButton();
    }

    /**
     * Shows one of two action buttons, chosen by the isAddIconStyle A/B flag: the plus icon when
     * it is true, otherwise the text button with a gradient background. This method only makes the
     * chosen view visible and never hides the other one. Both buttons get the same clickListener.
     */
    private void updateActionButton() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (AbTestManager.getInstance().isAddIconStyle()) {
            this.foodCountAddView.setVisibility(View.VISIBLE);
            this.foodCountAddView.setOnClickListener(this.clickListener);
        } else {
            this.addShopCartView.setVisibility(View.VISIBLE);
            this.addShopCartView.setBackground(DrawableUtil.createGradient(this.addShopCartView.getContext(), new int[]{R.color.wm_st_common_theme_light, R.color.wm_st_common_FFC236}, R.dimen.wm_sc_common_dimen_20));
            this.addShopCartView.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Handles a tap on either action button and adds the current spu to the cart. The tapped view
     * is kept so the success path can hide exactly that button.
     */
    public final class AddToCartListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Only the patch guard runs here; the listener holds no state of its own.
         */
        public AddToCartListener() {
            Object[] objArr = {RecommendGoodsDialog.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(final View view) {
            Object[] objArr = new Object[1];
            objArr[0] = view;
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            } else if (RecommendGoodsDialog.this.spu != null) {
                JudasTracker.click(RecommendGoodsDialog.this.delegate.getPageId(), "").withContext(RecommendGoodsDialog.this.delegate.getActivity()).put("", Long.valueOf(RecommendGoodsDialog.this.poiManager.getPoiId())).put("", Long.valueOf(RecommendGoodsDialog.this.spu.getId())).put("discount_text", RecommendGoodsDialog.this.promotionInfoView.getText()).put("activity_type", Integer.valueOf(RecommendGoodsDialog.this.spu.getActivityType())).put("button_status", Integer.valueOf(RecommendGoodsDialog.this.getButtonStatus())).send();
                // Adds the first SKU of the spu through OrderManager, for the cached shop id. The
                // null argument is passed through unchanged.
                OrderManager.getInstance().addToCart(RecommendGoodsDialog.this.poiManager.getPoiId(), RecommendGoodsDialog.this.spu, CollectionUtils2.get(RecommendGoodsDialog.this.spu.getSkuList(), 0), null, new ShopCartCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback
                    public final void onSuccess(ShopCart shopCart) {
                        Object[] objArr2 = {shopCart};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                            return;
                        }
                        // On success the "added" label appears, the tapped button is hidden and
                        // the delegate is handed that view through onGoodsAdded.
                        RecommendGoodsDialog.this.addedShopCartView.setVisibility(View.VISIBLE);
                        view.setVisibility(View.GONE);
                        RecommendGoodsDialog.this.delegate.onGoodsAdded(view);
                        // Closes the card 400 ms after a successful add, so the "added" state is
                        // briefly visible first. The delegate's shop id is passed to
                        // AsyncTaskRunner together with the task.
                        AsyncTaskRunner.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override // java.lang.Runnable
                            public final void run() {
                                Object[] objArr3 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
                                    return;
                                }
                                // Marks this close as a user action, so the dismiss listener does
                                // not report it as a closed recommendation.
                                RecommendGoodsDialog.this.imageClicked = true;
                                RecommendGoodsDialog.this.dismissDialog();
                            }
                        }, 400, RecommendGoodsDialog.this.delegate.getPoiId());
                    }

                    @Override // com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback
                    public final void onFinish() {
                    }

                    @Override // com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback
                    public final void onStart() {
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                        }
                    }

                    @Override // com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback
                    public final void onFailure(ErrorCodeException errorCodeException) {
                        Object[] objArr2 = {errorCodeException};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                        } else if (TextUtils.isEmpty(errorCodeException.getMessage())) {
                        } else {
                            ToastUtils.show(RecommendGoodsDialog.this.delegate.getActivity(), errorCodeException.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Reports which action-button style is in use, for tracking: 1 for the plus icon, 0 for the
     * text button. It reads the same A/B flag as updateActionButton, so the two always agree.
     */
    int getButtonStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        } else if (AbTestManager.getInstance().isAddIconStyle()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Fills the card from the item and shows it. Nothing is shown when the item yields no spu.
     */
    public final void bindItem(@NonNull RecommendItem recommendItem) {
        Object[] objArr = {recommendItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The field is overwritten before the null check. A bind without a spu therefore clears
        // the previous item for the click handlers, while the views keep their old content.
        this.spu = findSpu(recommendItem);
        if (this.spu == null) {
            return;
        }
        this.mainTitleView.setText(recommendItem.mainTitle);
        this.subTitleView.setText(recommendItem.subTitle);
        this.goodNameView.setText(this.spu.name);
        // Shows the spu's minimum price, formatted by MathUtils.formatPrice.
        this.priceView.setText(MathUtils.formatPrice(this.spu.getMinPrice()));
        // The unit suffix is set only when the spu has a unit. Otherwise the view keeps whatever
        // text it had from the layout or an earlier bind.
        if (!StringUtils2.isEmpty(this.spu.getUnit())) {
            this.priceUnitView.setText(String.format(ColorUtils2.getString(R.string.wm_sc_common_unit_format), this.spu.getUnit()));
        }
        // Runs before reportExposure, because the exposure event reads promotionInfoView's text as
        // discount_text.
        showPromotionInfo(this.spu);
        showPrice(this.spu);
        loadGoodsImage(this.spu);
        loadPoiImage();
        showLabels(this.spu);
        // Running this again makes the chosen button visible, even if a successful add hid it on
        // an earlier item.
        updateActionButton();
        reportExposure(this.spu);
        // Shown last, so the dialog appears only once every view is filled.
        showDialog();
    }

    /**
     * Sends one exposure event for each bindItem that finds a spu. It is sent before showDialog,
     * so it goes out even when the activity is finishing and the dialog is not shown.
     */
    private void reportExposure(@NonNull GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        JudasTracker.exposure(this.delegate.getPageId(), "").put("", Long.valueOf(this.poiManager.getPoiId())).put("", Long.valueOf(goodsSpu.getId())).put("discount_text", this.promotionInfoView.getText()).put("activity_type", Integer.valueOf(goodsSpu.getActivityType())).put("button_status", Integer.valueOf(getButtonStatus())).send();
    }

    /**
     * Hands the spu's label picture URLs to GoodsLabelHelper, which fills labelPicturesLayout. The
     * two dimension resources are read in pixels, and the first is cut to an int.
     */
    private void showLabels(@NonNull GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        GoodsLabelHelper.showLabels(this.delegate.getActivity(), this.labelPicturesLayout, goodsSpu.getGoodsLabelUrlsList(), (int) this.delegate.getActivity().getResources().getDimension(R.dimen.wm_sc_common_dimen_142_half), this.delegate.getActivity().getResources().getDimension(R.dimen.wm_sc_common_dimen_17));
    }

    /**
     * PriceDisplayHelper decides from the spu whether the normal or the member price branch runs.
     * Each branch shows one of the two secondary price views and hides the other. Both branches
     * read prices from the goodsSpu passed in here.
     */
    private void showPrice(@NonNull GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (NullCheckUtil.isNull(goodsSpu)) {
        } else {
            PriceDisplayHelper.dispatch(goodsSpu, new PriceDisplayHelper.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.waimai.store.util.PriceDisplayHelper.Callback
                public final void onNormalPrice(Object obj) {
                    Object[] objArr2 = {(GoodsSpu) obj};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                        return;
                    }
                    ViewVisibilityUtil.setVisible(RecommendGoodsDialog.this.originalPriceView);
                    ViewVisibilityUtil.setGone(RecommendGoodsDialog.this.memberPriceView);
                    if (NullCheckUtil.isNull(RecommendGoodsDialog.this.originalPriceView)) {
                        return;
                    }
                    if (MathUtils.isGreaterThan(goodsSpu.getOriginPrice(), 0.0d)) {
                        // Formats the original price and puts it into the wm_sc_common_price
                        // string.
                        RecommendGoodsDialog.this.originalPriceView.setText(RecommendGoodsDialog.this.delegate.getActivity().getString(R.string.wm_sc_common_price, new Object[]{MathUtils.formatPrice(goodsSpu.getOriginPrice())}));
                    } else {
                        ViewVisibilityUtil.setGone(RecommendGoodsDialog.this.originalPriceView);
                    }
                }

                @Override // com.sankuai.waimai.store.util.PriceDisplayHelper.Callback
                public final void onMemberPrice(Object obj) {
                    Object[] objArr2 = {(GoodsSpu) obj};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                        return;
                    }
                    ViewVisibilityUtil.setGone(RecommendGoodsDialog.this.originalPriceView);
                    ViewVisibilityUtil.setVisible(RecommendGoodsDialog.this.memberPriceView);
                    if (MathUtils.isGreaterThan(goodsSpu.memberPrice, 0.0d)) {
                        RecommendGoodsDialog.this.memberPriceView.setStrikeThrough(MathUtils.isGreaterThan(goodsSpu.memberPrice, goodsSpu.getMinPrice()));
                        RecommendGoodsDialog.this.memberPriceView.setText(RecommendGoodsDialog.this.delegate.getActivity().getString(R.string.wm_sc_common_price, new Object[]{MathUtils.formatPrice(goodsSpu.memberPrice)}));
                        return;
                    }
                    // A member price of 0 or less hides the member view, so neither secondary
                    // price is visible.
                    ViewVisibilityUtil.setGone(RecommendGoodsDialog.this.memberPriceView);
                }
            });
        }
    }

    /**
     * Loads the spu picture into the goods image view. The size comes from a dimension resource
     * cut to an int, and the same drawable is used as placeholder and as error image.
     */
    private void loadGoodsImage(@NonNull GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        ImageConfig.ImageLoadRequest request = ImageLoader.load(goodsSpu.getPicture(), (int) this.delegate.getActivity().getResources().getDimension(R.dimen.wm_sc_common_dimen_210), ImageQualityUtil.getDefaultQuality());
        request.errorResId = R.drawable.wm_sc_comment_img_load_placeholder;
        request.placeholderResId = R.drawable.wm_sc_comment_img_load_placeholder;
        request.into(this.goodImageView);
    }

    /**
     * Loads the shop picture into its image view. It asks the delegate for the PoiManager again
     * instead of using the cached field.
     */
    private void loadPoiImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Unlike loadGoodsImage, this uses getDimensionPixelSize, which rounds the size, and it
        // also sets the request context to the activity.
        ImageConfig.ImageLoadRequest request = ImageLoader.load(this.delegate.getPoiManager().poi.getPicture(), this.delegate.getActivity().getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_43), ImageQualityUtil.getDefaultQuality());
        request.context = this.delegate.getActivity();
        request.placeholderResId = R.drawable.wm_sc_comment_img_load_placeholder;
        request.errorResId = R.drawable.wm_sc_comment_img_load_placeholder;
        request.into(this.poiImageView);
    }

    /**
     * An empty or null promotion text hides the view, so a previous item's promotion is not left
     * on screen. Otherwise the view is shown with the new text.
     */
    private void showPromotionInfo(@NonNull GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSpu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (TextUtils.isEmpty(goodsSpu.getPromotionInfo())) {
            ViewVisibilityUtil.setGone(this.promotionInfoView);
        } else {
            ViewVisibilityUtil.setVisible(this.promotionInfoView);
            this.promotionInfoView.setText(goodsSpu.getPromotionInfo());
        }
    }

    /**
     * Takes only the first entry of recommendSpus. Any further spus in the list are ignored.
     */
    private GoodsSpu findSpu(@NonNull RecommendItem recommendItem) {
        Object[] objArr = {recommendItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (GoodsSpu) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : CollectionUtils2.get(recommendItem.recommendSpus, 0);
    }

    /**
     * Shows nothing while the activity is finishing. Otherwise it dismisses and then shows, so
     * calling bindItem while the card is visible shows it again with the new content. Any
     * dismissal caused here goes through the dismiss listener.
     */
    private void showDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (ColorUtils2.isActivityFinishing(this.delegate.getActivity())) {
        } else {
            dismissDialog();
            DialogUtils2.show(this.dialog);
        }
    }

    /**
     * Single dismissal path used by the close button, image tap, back key, delayed post-add close
     * and showDialog. It delegates to DialogUtils2.
     */
    void dismissDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            DialogUtils2.dismiss(this.dialog);
        }
    }
}
