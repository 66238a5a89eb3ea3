/*
 * Builds the global cart's product rows. The outer factory creates one FoodInfoItem per product,
 * picked by cart index and product index. Each item inflates a row layout, keeps its views in a
 * FoodInfoHolder stored as the view's tag, and fills them from the product and its cart in
 * bindView. Binding also wires the row for its mode: with the controller's isEnabled flag set,
 * tapping toggles the product's editSelected flag; otherwise tapping opens the shop and the check
 * box changes the checked state through GlobalCartController. Every method except the holder's
 * constructor first asks PatchProxy.isSupport, and if it reports a redirect, hands the call to
 * accessDispatch instead of running its own body.
 */
package com.sankuai.waimai.globalcart.view;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextStyleHelper;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.globalcart.biz.GlobalCartController;
import com.sankuai.waimai.globalcart.biz.GlobalCartReporter;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;
import com.sankuai.waimai.globalcart.model.CartShop;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.restaurant.cdn.CdnConfigManager;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The three type arguments are the cart model and the two Integer indexes that createItem receives
 * as cartIndex and productIndex.
 */
public final class FoodInfoFactory extends BaseViewTypeItem<GlobalCart, Integer, Integer> {
    /**
     * Passed to PatchProxy by createItem to decide whether that call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Caches one row's child views, so a reused view is looked up with findViewById only once,
     * when its holder is first built in bindView.
     */
    public static final class FoodInfoHolder {
        public ImageView activityIcon;
        public View checkBox;
        public ImageView checkIcon;
        public TextView countText;
        public TextView currentPriceText;
        public View dividerView;
        public View floatView;
        public TextView originPriceText;
        public View topDivider;
        public ImageView icon;
        public TextView nameText;
        public View foodInfoView;
        public TextView promotionText;
        public ImageView memberIcon;
        public TextView specText;
        public TextView statusText;
        public ImageView labelIcon;

        public FoodInfoHolder(View view) {
            TextStyleHelper helper = new TextStyleHelper();
            this.foodInfoView = view.findViewById(R.id.global_cart_food_info);
            this.checkBox = view.findViewById(R.id.cb_global_cart_food_select);
            this.icon = (ImageView) view.findViewById(R.id.img_global_cart_food_icon);
            this.statusText = (TextView) view.findViewById(R.id.txt_global_cart_food_status);
            this.activityIcon = (ImageView) view.findViewById(R.id.img_global_cart_food_activity_icon);
            this.memberIcon = (ImageView) view.findViewById(R.id.img_global_cart_food_member_icon);
            this.nameText = (TextView) view.findViewById(R.id.txt_global_cart_food_name);
            this.specText = (TextView) view.findViewById(R.id.txt_global_cart_food_spec);
            this.countText = (TextView) view.findViewById(R.id.txt_global_cart_food_count);
            this.currentPriceText = (TextView) view.findViewById(R.id.txt_global_cart_food_curr_price);
            this.originPriceText = (TextView) view.findViewById(R.id.txt_global_cart_food_origin_price);
            this.promotionText = (TextView) view.findViewById(R.id.txt_global_cart_food_promotion);
            // Only the two price views and the promotion view get the shared text style; these
            // calls must come after those fields are assigned, because apply receives the field
            // values.
            helper.apply(this.currentPriceText);
            helper.apply(this.originPriceText);
            helper.apply(this.promotionText);
            this.floatView = view.findViewById(R.id.v_global_food_float);
            this.dividerView = view.findViewById(R.id.v_global_cart_food_divider);
            this.checkIcon = (ImageView) view.findViewById(R.id.iv_global_cart_food_cb_icon);
            // Set once per holder, so the original price always draws crossed out; Paint.setFlags
            // replaces the paint's whole flag set rather than adding one flag.
            this.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            this.topDivider = view.findViewById(R.id.global_cart_food_top_divider);
            this.labelIcon = (ImageView) view.findViewById(R.id.txt_product_label);
        }
    }

    /**
     * One product row of one cart. The constructor fixes cart, product and position; each bindView
     * refreshes holder and isEditMode, which the listeners then read.
     */
    public static final class FoodInfoItem extends BaseCartItemView {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built in the constructor. In edit mode it is attached to the whole row, otherwise only
         * to the check box.
         */
        public View.OnClickListener checkListener;
        private GlobalCart cart;
        private FoodInfoHolder holder;
        /**
         * Snapshot of the controller's isEnabled flag taken at the last bind; checkListener
         * branches on this snapshot, not on the live flag.
         */
        private boolean isEditMode;
        /**
         * Index of the product in the cart's productList, used for tracking and for CartShop.from.
         */
        private int position;
        /**
         * Price format string loaded once in the constructor and used only for the original price.
         */
        private String priceFormat;
        private GlobalCart.Product product;

        /**
         * Handles a row tap outside edit mode, with the holder and item state captured when the
         * row was bound.
         */
        class ItemClickListener implements View.OnClickListener {
            public ChangeQuickRedirect changeQuickRedirect;
            final FoodInfoHolder targetHolder;
            final GlobalCart.ItemState itemState;

            ItemClickListener(FoodInfoHolder targetHolder, GlobalCart.ItemState itemState) {
                this.targetHolder = targetHolder;
                this.itemState = itemState;
            }

            @Override
            public final void onClick(View view) {
                if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    // A non-null state whose clickAction is 1 only shows its clickMessage as a
                    // toast. A null state or any other action opens the shop through onPoiChanged
                    // with the poi id, poi name, spu id and restaurant scheme.
                    if (this.itemState == null || this.itemState.clickAction != 1) {
                        GlobalCartController.getInstance().onPoiChanged(FoodInfoItem.this.cart.poiId, FoodInfoItem.this.cart.poiInfo.poiName, FoodInfoItem.this.product.spuId, FoodInfoItem.this.cart.restaurantScheme);
                    } else {
                        ToastUtils.show(this.targetHolder.icon.getContext(), this.itemState.clickMessage);
                    }
                    // The status stays empty when productStatus is null, otherwise it is the code
                    // as a decimal string, e.g. code 3 gives "3".
                    String status = "";
                    if (FoodInfoItem.this.product.productStatus != null) {
                        status = "" + FoodInfoItem.this.product.productStatus.code;
                    }
                    GlobalCartController controller = GlobalCartController.getInstance();
                    long poiId = FoodInfoItem.this.cart.poiId;
                    long productId = FoodInfoItem.this.product.id;
                    int index = FoodInfoItem.this.position;
                    String tips = FoodInfoItem.this.product.promotionTips;
                    // The controller's tracking call is inlined here. If either the controller or
                    // its reporter has a redirect, the call is dispatched there and the local
                    // event below is not built.
                    Object[] trackArgs = new Object[]{Long.valueOf(poiId), Long.valueOf(productId), Integer.valueOf(index), tips, status};
                    if (PatchProxy.isSupport(trackArgs, controller, GlobalCartController.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(trackArgs, controller, GlobalCartController.changeQuickRedirect, false, "");
                        return;
                    }
                    GlobalCartReporter reporter = controller.reporter;
                    Object[] reportArgs = new Object[]{Long.valueOf(poiId), Long.valueOf(productId), Integer.valueOf(index), tips, status};
                    if (PatchProxy.isSupport(reportArgs, reporter, GlobalCartReporter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(reportArgs, reporter, GlobalCartReporter.changeQuickRedirect, false, "");
                        return;
                    }
                    // The page info key comes from the reporter's page. Tips are reported only as
                    // a flag, "1" for non-empty text and "0" for null or empty text.
                    JudasLogger.EventBuilder event = JudasLogger.newEvent("").setCategory("");
                    event.pageInfoKey = AppUtil.generatePageInfoKey(reporter.page);
                    event.put("", "" + poiId).put("", "" + productId).put("index", "" + index)
                            .put("tips", "" + (!TextUtils.isEmpty(tips) ? 1 : 0)).put("product_status", "" + status).send();
                } else {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                }
            }
        }

        @Override
        public final void bindView(View view, Object data) {
            // data is cast to Integer only for the redirect argument list; the body does not use
            // it.
            if (!PatchProxy.isSupport(new Object[]{view, (Integer) data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                // A view that already carries a holder reuses it; a new view gets one built and
                // stored as its tag.
                this.holder = (FoodInfoHolder) view.getTag();
                if (this.holder == null) {
                    this.holder = new FoodInfoHolder(view);
                    view.setTag(this.holder);
                }
                // With a null product, nothing in the view is updated and no listeners or tracking
                // are set.
                if (this.product != null) {
                    if (this.cart.isNonDelivery) {
                        this.holder.topDivider.setVisibility(View.GONE);
                    } else {
                        this.holder.topDivider.setVisibility(View.VISIBLE);
                    }
                    // The mode is read here, before the check box and click wiring below depend on
                    // it.
                    this.isEditMode = GlobalCartController.getInstance().isEnabled();
                    FoodInfoHolder foodInfoHolder = this.holder;
                    if (!PatchProxy.isSupport(new Object[]{foodInfoHolder}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        GlobalCart.ItemState state = this.product.state;
                        // The status line shows only when statusType is 1 and the status text is
                        // non-empty.
                        if (state.statusType == 1 && !TextUtils.isEmpty(state.statusText)) {
                            foodInfoHolder.statusText.setVisibility(View.VISIBLE);
                            foodInfoHolder.statusText.setText(state.statusText);
                        } else {
                            foodInfoHolder.statusText.setVisibility(View.GONE);
                        }
                        View floatView = foodInfoHolder.floatView;
                        GlobalCart.ItemState floatState = this.product.state;
                        GlobalCart.PoiInfo poiInfo = this.cart.poiInfo;
                        // The float overlay is visible if any one holds: product statusType 1, a
                        // non-delivery cart, or poi status 1. For example, statusType 0 in a
                        // delivery cart whose poi status is 1 still shows it.
                        floatView.setVisibility(((floatState == null || floatState.statusType != 1) && !this.cart.isNonDelivery && (poiInfo == null || poiInfo.statusInfo == null || poiInfo.statusInfo.status != 1)) ? View.GONE : View.VISIBLE);
                        // There are three check-box layouts. Edit mode shows the box with
                        // editSelected. A non-delivery cart hides the box and shows the divider.
                        // Otherwise the box follows checkState: 2 is disabled and unselected, 1 is
                        // selected, and any other value is enabled and unselected.
                        if (this.isEditMode) {
                            foodInfoHolder.checkBox.setEnabled(true);
                            foodInfoHolder.checkBox.setSelected(this.product.editSelected);
                            foodInfoHolder.checkBox.setVisibility(View.VISIBLE);
                            foodInfoHolder.dividerView.setVisibility(View.GONE);
                            foodInfoHolder.checkIcon.setImageResource(R.drawable.wm_globalcart_checkbox_style);
                            // No left padding here, because the visible check box fills the left
                            // side.
                            setLeftPadding(foodInfoHolder.foodInfoView, 0);
                        } else if (this.cart.isNonDelivery) {
                            foodInfoHolder.checkBox.setVisibility(View.GONE);
                            foodInfoHolder.dividerView.setVisibility(View.VISIBLE);
                            // With the check box hidden, the item margin dimension becomes the
                            // content's left padding.
                            setLeftPadding(foodInfoHolder.foodInfoView, foodInfoHolder.checkBox.getContext().getResources().getDimensionPixelSize(R.dimen.wm_globalcart_item_margin));
                        } else {
                            foodInfoHolder.checkIcon.setImageResource(R.drawable.wm_globalcart_checkbox_style);
                            foodInfoHolder.checkBox.setVisibility(View.VISIBLE);
                            foodInfoHolder.dividerView.setVisibility(View.GONE);
                            if (state.checkState == 2) {
                                foodInfoHolder.checkBox.setSelected(false);
                                foodInfoHolder.checkBox.setEnabled(false);
                            } else {
                                foodInfoHolder.checkBox.setEnabled(true);
                                foodInfoHolder.checkBox.setSelected(state.checkState == 1);
                            }
                            setLeftPadding(foodInfoHolder.foodInfoView, 0);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{foodInfoHolder}, this, changeQuickRedirect, false, "");
                    }
                    // INVISIBLE, unlike the GONE used for the other optional fields, keeps the
                    // spec line's space in the layout.
                    if (TextUtils.isEmpty(this.product.spec)) {
                        this.holder.specText.setVisibility(View.INVISIBLE);
                    } else {
                        this.holder.specText.setVisibility(View.VISIBLE);
                        this.holder.specText.setText(this.product.spec);
                    }
                    if (TextUtils.isEmpty(this.product.labelUrl)) {
                        this.holder.labelIcon.setVisibility(View.GONE);
                    } else {
                        this.holder.labelIcon.setVisibility(View.VISIBLE);
                        ImageConfig.Builder labelBuilder = ImageLoaderFactory.newBuilder();
                        labelBuilder.context = this.holder.labelIcon.getContext();
                        labelBuilder.url = this.product.labelUrl;
                        labelBuilder.into(this.holder.labelIcon);
                    }
                    // The CDN mode comes from a redirect when one is registered, otherwise from
                    // the CdnConfigManager singleton's field.
                    Object[] cdnArgs = new Object[0];
                    int cdnMode = PatchProxy.isSupport(cdnArgs, null, CdnConfigManager.changeQuickRedirect, true, "", 4611686018427387904L)
                            ? ((Integer) PatchProxy.accessDispatch(cdnArgs, null, CdnConfigManager.changeQuickRedirect, true, "")).intValue()
                            : CdnConfigManager.getInstance().cdnMode;
                    ImageConfig.Builder iconBuilder = ImageLoader.newBuilder();
                    iconBuilder.context = view.getContext();
                    iconBuilder.loadMode = 0;
                    iconBuilder.url = this.product.iconUrl;
                    iconBuilder.quality = ImageQualityUtil.getDefaultQuality();
                    ImageConfig.Builder cdnBuilder = iconBuilder.setCdnMode(cdnMode);
                    cdnBuilder.placeholderResId = R.drawable.wm_globalcart_food_ic_default;
                    cdnBuilder.displayMode = 4;
                    cdnBuilder.into(this.holder.icon);
                    this.holder.countText.setText(String.format("", new Object[]{Integer.valueOf(this.product.count)}));
                    this.holder.nameText.setText(this.product.name);
                    if (TextUtils.isEmpty(this.product.activityIconUrl)) {
                        this.holder.activityIcon.setVisibility(View.GONE);
                    } else {
                        this.holder.activityIcon.setVisibility(View.VISIBLE);
                        // The activity icon URL is rewritten by getQualityUrl before it is loaded.
                        String activityUrl = ImageQualityUtil.getQualityUrl(view.getContext(), this.product.activityIconUrl, 2);
                        ImageConfig.Builder activityBuilder = ImageLoader.newBuilder();
                        activityBuilder.context = view.getContext();
                        activityBuilder.url = activityUrl;
                        activityBuilder.into(this.holder.activityIcon);
                    }
                    // The current price is always shown, formatted by NumberUtils.formatPrice into
                    // the price string resource.
                    this.holder.currentPriceText.setText(AppContextHolder.context.getString(R.string.wm_platform_food_price, NumberUtils.formatPrice(this.product.price)));
                    // The original price shows only when it is non-zero and differs from the
                    // price; the comparison is exact on doubles. For example, price 12.5 with
                    // origin 15.0 shows "15" struck through, while origin 12.5 or 0.0 hides it.
                    if (this.product.originPrice == 0.0 || this.product.originPrice == this.product.price) {
                        this.holder.originPriceText.setVisibility(View.GONE);
                    } else {
                        this.holder.originPriceText.setVisibility(View.VISIBLE);
                        this.holder.originPriceText.setText(String.format(this.priceFormat, new Object[]{NumberUtils.formatPrice(this.product.originPrice)}));
                    }
                    if (TextUtils.isEmpty(this.product.promotionTips)) {
                        this.holder.promotionText.setVisibility(View.GONE);
                    } else {
                        this.holder.promotionText.setVisibility(View.VISIBLE);
                        this.holder.promotionText.setText(this.product.promotionTips);
                    }
                    ImageView imageView = this.holder.memberIcon;
                    String memberIconUrl = this.product.memberIconUrl;
                    // The member icon step is inlined: the icon is shown and loaded when
                    // StringUtils2 finds the URL non-empty, and hidden otherwise.
                    if (PatchProxy.isSupport(new Object[]{imageView, memberIconUrl}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{imageView, memberIconUrl}, this, changeQuickRedirect, false, "");
                    } else if (!StringUtils2.isEmpty(memberIconUrl)) {
                        imageView.setVisibility(View.VISIBLE);
                        ImageConfig.Builder memberBuilder = ImageLoaderFactory.newBuilder();
                        memberBuilder.context = imageView.getContext();
                        memberBuilder.url = memberIconUrl;
                        memberBuilder.loadMode = 0;
                        memberBuilder.quality = ImageQualityUtil.getQuality(1);
                        memberBuilder.into(imageView);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    foodInfoHolder = this.holder;
                    // Each bind installs new listeners that replace the previous ones. In edit
                    // mode the row runs checkListener and the box is made non-clickable, so taps
                    // reach the row. Otherwise setOnClickListener on the box makes it clickable
                    // again, undoing the edit-mode setting.
                    if (!PatchProxy.isSupport(new Object[]{foodInfoHolder, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        GlobalCart.ItemState clickState = this.product.state;
                        if (this.isEditMode) {
                            view.setOnClickListener(this.checkListener);
                            foodInfoHolder.checkBox.setClickable(false);
                        } else {
                            View.OnClickListener itemClickListener = new ItemClickListener(foodInfoHolder, clickState);
                            view.setOnClickListener(itemClickListener);
                            foodInfoHolder.checkBox.setOnClickListener(this.checkListener);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{foodInfoHolder, view}, this, changeQuickRedirect, false, "");
                    }
                    if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        // Reads the controller's flag directly rather than the isEditMode
                        // snapshot; both hold the same value at this point. Edit mode removes any
                        // earlier long-press handler.
                        if (GlobalCartController.getInstance().isEnabled()) {
                            view.setOnLongClickListener(null);
                        } else {
                            view.setOnLongClickListener(new View.OnLongClickListener() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final boolean onLongClick(View view) {
                                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                        return (Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                                    }
                                    // Shows a confirmation dialog built from string resources;
                                    // only the positive button changes the cart.
                                    CustomDialog.Builder builder = new CustomDialog.Builder(view.getContext()).setTitle(R.string.takeout_dialog_title_tips);
                                    builder.setMessage(R.string.wm_platform_dialog_confirm_delete).setPositiveButton(R.string.takeout_confirm, new DialogInterface.OnClickListener() {
                                        public ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public final void onClick(DialogInterface dialogInterface, int which) {
                                            if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                                PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "");
                                                return;
                                            }
                                            // On confirm, sets editSelected before passing the
                                            // whole cart to updateCartList, then closes the
                                            // dialog.
                                            FoodInfoItem.this.product.editSelected = true;
                                            GlobalCartController.getInstance().updateCartList(FoodInfoItem.this.cart);
                                            dialogInterface.dismiss();
                                        }
                                    }).setNegativeButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
                                        public ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public final void onClick(DialogInterface dialogInterface, int which) {
                                            if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                                PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(which)}, this, changeQuickRedirect, false, "");
                                            } else {
                                                dialogInterface.dismiss();
                                            }
                                        }
                                    }).show();
                                    // Returning true consumes the long press, so no click is
                                    // delivered for the same gesture.
                                    return true;
                                }
                            });
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    }
                    // The poi id is added only when the cart is non-null. product_status is added
                    // only when a status exists, and tips is the same 1/0 flag as the click event.
                    Map params = new HashMap();
                    if (this.cart != null) {
                        params.put("", "" + this.cart.poiId);
                    }
                    params.put("", "" + this.product.id);
                    params.put("index", "" + this.position);
                    params.put("tips", "" + (!TextUtils.isEmpty(this.product.promotionTips) ? 1 : 0));
                    if (this.product.productStatus != null) {
                        params.put("product_status", "" + this.product.productStatus.code);
                    }
                    // Sent on every successful bind, so binding the same row again reports it
                    // again; the item key comes from shallowCopy.
                    GlobalCartController.getInstance().trackEvent("", shallowCopy(), params);
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{view, (Integer) data}, this, changeQuickRedirect, false, "");
            }
        }

        /**
         * The superclass receives the indexes in the order cart, product, view type. A null
         * productIndex throws NullPointerException when it is unboxed below.
         */
        public FoodInfoItem(GlobalCart globalCart, int viewType, Integer cartIndex, Integer productIndex) {
            super(globalCart, cartIndex, productIndex, viewType);
            Object[] args = new Object[]{globalCart, Integer.valueOf(viewType), cartIndex, productIndex};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                return;
            }
            this.checkListener = new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        if (FoodInfoItem.this.isEditMode) {
                            // In edit mode the box's current selection is flipped, copied to
                            // editSelected, and reported to the controller through updateCart with
                            // the new value.
                            boolean selected = !FoodInfoItem.this.holder.checkBox.isSelected();
                            FoodInfoItem.this.holder.checkBox.setSelected(selected);
                            FoodInfoItem.this.product.editSelected = selected;
                            GlobalCartController.getInstance().updateCart(FoodInfoItem.this.cart, selected);
                        } else {
                            // The new checked value is the inverse of "checkState is 1": state 1
                            // gives false, and 0 or 2 gives true. The box itself is not redrawn
                            // here; only the CartShop built from the cart and position is handed
                            // to changeCheckStatus.
                            GlobalCart.ItemState state = FoodInfoItem.this.product.state;
                            FoodInfoItem.this.product.checked = state.checkState != 1;
                            CartShop shop = CartShop.from(FoodInfoItem.this.cart, FoodInfoItem.this.position);
                            shop.checked = FoodInfoItem.this.product.checked;
                            GlobalCartController.getInstance().changeCheckStatus(shop);
                        }
                        Map<String, Object> lab = new HashMap<>();
                        // is_checked follows product.checked even in edit mode, where this tap
                        // leaves checked unchanged.
                        if (FoodInfoItem.this.product.checked) {
                            lab.put("is_checked", Integer.valueOf(1));
                        } else {
                            lab.put("is_checked", Integer.valueOf(0));
                        }
                        JudasLogger.newEvent("").setCategory("").putAll(lab).send();
                    } else {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    }
                }
            };
            this.cart = globalCart;
            // The row keeps a reference to its product and its index in productList, so later
            // binds show that product's current fields.
            this.product = globalCart.productList.get(productIndex.intValue());
            this.position = productIndex.intValue();
            this.priceFormat = AppContextHolder.context.getString(R.string.wm_platform_food_price);
        }

        @Override
        public final View createView(LayoutInflater layoutInflater) {
            if (PatchProxy.isSupport(new Object[]{layoutInflater}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater}, this, changeQuickRedirect, false, "");
            }
            // Inflated with no parent; the caller attaches the returned view.
            return layoutInflater.inflate(R.layout.wm_globalcart_view_food_info, null);
        }

        // Builds the item key from the product id followed by its attribute ids.
        private String shallowCopy() {
            String str = null;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            }
            // Ids are joined with no separator. For example, product 101 with attrs 5 and 7 gives
            // "10157", empty or null attrs give "101", and a null product gives null.
            if (this.product != null && !CollectionUtils2.isEmpty(this.product.attrs)) {
                str = "" + this.product.id;
                for (GoodsAttr goodsAttr : this.product.attrs) {
                    str = str + goodsAttr.id;
                }
                return str;
            } else if (this.product != null) {
                return "" + this.product.id;
            } else {
                return null;
            }
        }

        /**
         * Only the left padding changes; the top, right and bottom values are read back and kept.
         */
        private void setLeftPadding(View view, int left) {
            if (!PatchProxy.isSupport(new Object[]{view, Integer.valueOf(left)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                view.setPadding(left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            } else {
                PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(left)}, this, changeQuickRedirect, false, "");
            }
        }
    }

    /**
     * Every item gets this factory's view type, and both indexes are passed to the item unchanged.
     */
    public final BaseCartItemView createItem(GlobalCart globalCart, Integer cartIndex, Integer productIndex) {
        if (PatchProxy.isSupport(new Object[]{globalCart, cartIndex, productIndex}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(new Object[]{globalCart, cartIndex, productIndex}, this, changeQuickRedirect, false, "");
        }
        return new FoodInfoItem(globalCart, getViewType(), cartIndex, productIndex);
    }
}
