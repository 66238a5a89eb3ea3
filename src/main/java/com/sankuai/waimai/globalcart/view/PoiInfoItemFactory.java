/*
 * Builds and binds the shop header row of the global cart list. The factory makes one PoiInfoItem
 * per cart; its createView inflates the row and bindView fills it. bindView keeps a
 * PoiInfoViewHolder in the view tag and sets margins, background, checkbox and arrow by edit mode
 * and cart.isNonDelivery. It then shows the name and status label, wires clicks to
 * GlobalCartController, sends an exposure event and hands discount tags to bindDiscountTags. Every
 * method, constructor and listener first asks PatchProxy.isSupport; when it reports a redirect,
 * the call goes to PatchProxy.accessDispatch and the local body is skipped.
 */
package com.sankuai.waimai.globalcart.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.globalcart.biz.GlobalCartController;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;
import com.sankuai.waimai.globalcart.model.CartShop;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.SingleLineWithOmitHorizontalFlowLayout;
import com.sankuai.waimai.platform.widget.labelview.PoiTagWithPreTextView;
import com.sankuai.waimai.platform.widget.roundview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局购物车，商家名称View
 */
public final class PoiInfoItemFactory extends BaseViewTypeItem<GlobalCart, Integer, Integer> {
    /**
     * Static, so one redirect slot is shared by all factory instances and read by
     * PatchProxy.isSupport in createItem.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new PoiInfoItem unless redirected. The base class's getViewType() is passed as the
     * item type, while position and viewType are passed through as given.
     */
    public final BaseCartItemView createItem(GlobalCart globalCart, Integer position, Integer viewType) {
        Object[] args = {globalCart, position, viewType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L) ? (BaseCartItemView) PatchProxy.accessDispatch(args, this, redirect, false, "") : new PoiInfoItem(globalCart, getViewType(), position, viewType);
    }

    /**
     * One cart's shop header. It keeps the cart and its poiInfo from construction, takes the list
     * index on each bind and holds the name click listener.
     */
    public static final class PoiInfoItem extends BaseCartItemView {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set once in the constructor and read by every click listener when the tap happens, not
         * when the listener is attached.
         */
        public GlobalCart cart;
        public Integer viewType;
        /**
         * Refreshed from GlobalCartController.isEnabled() on each bindView. The checkbox listener
         * reads it again at click time.
         */
        public boolean editMode;
        /**
         * Taken from cart.poiInfo once at construction, so a later change to cart.poiInfo is not
         * seen by this item.
         */
        public com.sankuai.waimai.globalcart.model.GlobalCart.PoiInfo poiInfo;
        /**
         * Overwritten at the start of each bindView, so the click report and exposure tracking use
         * the latest bound index.
         */
        public int position;
        /**
         * Attached to the name text only outside edit mode; in edit mode the name is made
         * non-clickable instead.
         */
        public android.view.View.OnClickListener itemClickListener;

        /**
         * Passes its arguments on to the base class in a different order: cart, position,
         * viewType, then type. If the call is redirected, cart and poiInfo stay null and bindView
         * returns right after setting up the holder.
         */
        public PoiInfoItem(GlobalCart globalCart, int type, Integer position, Integer viewType) {
            // Java requires the super call first, so the base item is built even when the rest of
            // the constructor is redirected.
            super(globalCart, position, viewType, type);
            Object[] args = {globalCart, new Integer(type), position, viewType};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "");
                return;
            }
            // Created before cart and poiInfo are assigned. This order is harmless because onClick
            // reads those fields only when a tap arrives.
            this.itemClickListener = new android.view.View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(android.view.View view) {
                    Object[] clickArgs = {view};
                    ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                    if (!PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "", 4611686018427387906L)) {
                        com.sankuai.waimai.globalcart.model.GlobalCart.StatusLabel statusLabel = PoiInfoItem.this.poiInfo.statusLabel;
                        // With no status label, or a label whose clickAction is 0, the shop id,
                        // name and scheme go to onPoiChanged. Any nonzero clickAction shows the
                        // label's toast text instead.
                        if (statusLabel == null || statusLabel.clickAction == 0) {
                            GlobalCartController.getInstance().onPoiChanged(PoiInfoItem.this.cart.poiId, PoiInfoItem.this.poiInfo.name, 0L, PoiInfoItem.this.cart.restaurantScheme);
                        } else {
                            ToastUtils.show(view.getContext(), statusLabel.toastText);
                        }
                        // The click report is sent only when poiState exists, because it needs
                        // poiState.status. The index and discount tags come from the last bind.
                        if (PoiInfoItem.this.poiInfo.poiState != null) {
                            GlobalCartController controller = GlobalCartController.getInstance();
                            long poiId = PoiInfoItem.this.cart.poiId;
                            int poiStatus = PoiInfoItem.this.poiInfo.poiState.status;
                            int index = PoiInfoItem.this.position;
                            List<GlobalCart.DiscountTag> discountTags = PoiInfoItem.this.poiInfo.discountTags;
                            Object[] reportArgs = {new Long(poiId), new Integer(poiStatus), new Integer(index), discountTags};
                            // Repeats the controller's own redirect check inline. A redirected
                            // report is dispatched there and reportPoiClick on the presenter is
                            // skipped.
                            ChangeQuickRedirect reportRedirect = GlobalCartController.changeQuickRedirect;
                            if (PatchProxy.isSupport(reportArgs, controller, reportRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(reportArgs, controller, reportRedirect, false, "");
                                return;
                            }
                            controller.presenter.reportPoiClick(poiId, poiStatus, index, discountTags);
                        }
                        return;
                    }
                    // Reached only when the whole click handler is redirected.
                    PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "");
                }
            };
            this.cart = globalCart;
            this.poiInfo = this.cart.poiInfo;
            this.viewType = viewType;
        }

        /**
         * Inflates the row with no parent, so the layout root's layout_* attributes are not
         * applied at this point.
         */
        @Override
        public final android.view.View createView(LayoutInflater layoutInflater) {
            Object[] args = {layoutInflater};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A redirect replaces the inflation and its result is cast to View.
            return PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L) ? (android.view.View) PatchProxy.accessDispatch(args, this, redirect, false, "") : layoutInflater.inflate(R.layout.wm_globalcart_view_poi_info, null);
        }

        /**
         * Casts obj to Integer and uses it as the row index. Binding order matters: holder, early
         * exit, edit mode, layout state, name and status, name style, click wiring, exposure
         * tracking, discount tags.
         */
        @Override
        public final void bindView(android.view.View view, Object obj) {
            Integer index = (Integer) obj;
            Object[] args = {view, index};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "");
                return;
            }
            // Stored before the null check, so the index is kept even when nothing else is bound.
            this.position = index;
            PoiInfoViewHolder poiInfoViewHolder = (PoiInfoViewHolder) view.getTag();
            // The holder is built only on the first bind of this view and reused after that. Every
            // branch below must therefore reset any state an earlier bind may have set.
            if (poiInfoViewHolder == null) {
                poiInfoViewHolder = new PoiInfoViewHolder(view);
                view.setTag(poiInfoViewHolder);
            }
            // A missing cart or poiInfo leaves the row as it was, apart from the holder tag.
            if (this.cart == null || this.poiInfo == null) {
                return;
            }
            this.editMode = GlobalCartController.getInstance().isEnabled();
            LinearLayout cartContainer = poiInfoViewHolder.cartContainer;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cartContainer.getLayoutParams();
            // Non-delivery carts get 15 dp top and 5 dp bottom margins and the middle rounded
            // background. Other carts get 13 dp on both sides and the top rounded background.
            if (this.cart.isNonDelivery) {
                layoutParams.setMargins(0, DisplayUtils.dp2px(view.getContext(), 15.0f), 0, DisplayUtils.dp2px(view.getContext(), 5.0f));
                cartContainer.setLayoutParams(layoutParams);
                view.setBackgroundResource(R.drawable.wm_globalcart_list_corner_round_mid);
            } else {
                layoutParams.setMargins(0, DisplayUtils.dp2px(view.getContext(), 13.0f), 0, DisplayUtils.dp2px(view.getContext(), 13.0f));
                cartContainer.setLayoutParams(layoutParams);
                view.setBackgroundResource(R.drawable.wm_globalcart_list_corner_round_top);
            }
            // Three layouts. In edit mode the checkbox is shown, enabled and follows
            // isDelAllSelect, and the arrow appears only for non-delivery carts. Outside edit
            // mode, non-delivery carts hide both the checkbox and the arrow. Other carts show
            // both, and the checkbox follows isAllSelect.
            if (this.editMode) {
                poiInfoViewHolder.checkIcon.setImageResource(R.drawable.wm_globalcart_checkbox_style);
                poiInfoViewHolder.selectCheckBox.setEnabled(true);
                poiInfoViewHolder.selectCheckBox.setVisibility(android.view.View.VISIBLE);
                if (this.cart.isNonDelivery) {
                    poiInfoViewHolder.arrowIcon.setVisibility(android.view.View.VISIBLE);
                } else {
                    poiInfoViewHolder.arrowIcon.setVisibility(android.view.View.GONE);
                }
                poiInfoViewHolder.selectCheckBox.setSelected(this.cart.isDelAllSelect());
                // Resets the left padding to 0 because a reused holder may still carry the indent
                // from the non-delivery branch.
                setLeftPadding(poiInfoViewHolder.shopInfoView, 0);
            } else if (this.cart.isNonDelivery) {
                poiInfoViewHolder.selectCheckBox.setVisibility(android.view.View.GONE);
                poiInfoViewHolder.arrowIcon.setVisibility(android.view.View.GONE);
                // With the checkbox hidden, the shop info is indented by the item margin so the
                // name does not touch the edge.
                setLeftPadding(poiInfoViewHolder.shopInfoView, view.getContext().getResources().getDimensionPixelSize(R.dimen.wm_globalcart_item_margin));
            } else {
                poiInfoViewHolder.checkIcon.setImageResource(R.drawable.wm_globalcart_checkbox_style);
                // A fully disabled cart shows an unselected, disabled checkbox, whatever selection
                // the cart holds.
                if (this.cart.isAllDisable()) {
                    poiInfoViewHolder.selectCheckBox.setSelected(false);
                    poiInfoViewHolder.selectCheckBox.setEnabled(false);
                } else {
                    poiInfoViewHolder.selectCheckBox.setEnabled(true);
                    poiInfoViewHolder.selectCheckBox.setSelected(this.cart.isAllSelect());
                }
                poiInfoViewHolder.arrowIcon.setVisibility(android.view.View.VISIBLE);
                poiInfoViewHolder.selectCheckBox.setVisibility(android.view.View.VISIBLE);
                setLeftPadding(poiInfoViewHolder.shopInfoView, 0);
            }
            poiInfoViewHolder.nameText.setText(this.poiInfo.name);
            Context context = view.getContext();
            Object[] statusArgs = {context, poiInfoViewHolder};
            ChangeQuickRedirect statusRedirect = changeQuickRedirect;
            // A redirect here replaces the status label and the name click setup together.
            if (PatchProxy.isSupport(statusArgs, this, statusRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(statusArgs, this, statusRedirect, false, "");
            } else {
                com.sankuai.waimai.globalcart.model.GlobalCart.StatusLabel statusLabel = this.poiInfo.statusLabel;
                // The status text is hidden when there is no label or its text is null or empty.
                if (statusLabel == null || TextUtils.isEmpty(statusLabel.text)) {
                    poiInfoViewHolder.statusText.setVisibility(View.GONE);
                } else {
                    poiInfoViewHolder.statusText.setVisibility(android.view.View.VISIBLE);
                    // Picks the color from colorType: 1 gives main text, 2 gives orange, 3 gives
                    // time text, and any other value, including 0, gives the money text color.
                    int color = context.getResources().getColor((statusLabel.colorType == 1 ? R.color.wm_common_text_main : statusLabel.colorType == 2 ? R.color.wm_common_orange_1 : statusLabel.colorType == 3 ? R.color.wm_common_text_time : R.color.wm_common_text_money));
                    TextView statusText = poiInfoViewHolder.statusText;
                    Context statusContext = poiInfoViewHolder.nameText.getContext();
                    Object[] drawableArgs = {statusContext, new Integer(color)};
                    ChangeQuickRedirect drawableRedirect = changeQuickRedirect;
                    Drawable drawable;
                    // Only the drawable build can be redirected here. The text color and text
                    // below are still applied.
                    if (PatchProxy.isSupport(drawableArgs, this, drawableRedirect, false, "", 4611686018427387904L)) {
                        drawable = (Drawable) PatchProxy.accessDispatch(drawableArgs, this, drawableRedirect, false, "");
                    } else {
                        // Transparent label with a thin border in the status color
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        drawable = gradientDrawable;
                        // Fill color 0 leaves the inside transparent. A 1 px stroke in the status
                        // color and 2 dp corners make an outlined tag whose border matches its
                        // text.
                        gradientDrawable.setColor(0);
                        gradientDrawable.setCornerRadius(DisplayUtils.dp2px(statusContext, 2.0f));
                        gradientDrawable.setStroke(1, color);
                    }
                    statusText.setBackgroundDrawable(drawable);
                    poiInfoViewHolder.statusText.setTextColor(color);
                    poiInfoViewHolder.statusText.setText(statusLabel.text);
                }
                // In edit mode the name stops taking taps. Otherwise it gets itemClickListener,
                // which opens the shop or shows a toast.
                if (this.editMode) {
                    poiInfoViewHolder.nameText.setClickable(false);
                } else {
                    poiInfoViewHolder.nameText.setOnClickListener(this.itemClickListener);
                }
            }
            // When nameStyle is 1 or the cart is non-delivery, the name uses the hint color at
            // normal weight (style 0). Otherwise it uses the main color in bold (style 1).
            if ((this.poiInfo.statusLabel != null && this.poiInfo.statusLabel.nameStyle == 1) || this.cart.isNonDelivery) {
                poiInfoViewHolder.nameText.setTextColor(view.getContext().getResources().getColor(R.color.wm_common_text_hint));
                poiInfoViewHolder.nameText.setTypeface(Typeface.defaultFromStyle(0));
            } else {
                poiInfoViewHolder.nameText.setTextColor(view.getContext().getResources().getColor(R.color.wm_common_text_main));
                poiInfoViewHolder.nameText.setTypeface(Typeface.defaultFromStyle(1));
            }
            Object[] listenerArgs = {poiInfoViewHolder, view};
            ChangeQuickRedirect listenerRedirect = changeQuickRedirect;
            // A redirect here skips setting up both the row and the checkbox listeners.
            if (PatchProxy.isSupport(listenerArgs, this, listenerRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(listenerArgs, this, listenerRedirect, false, "");
            } else if (this.editMode) {
                final PoiInfoViewHolder holder = poiInfoViewHolder;
                view.setOnClickListener(new android.view.View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public final void onClick(android.view.View clickedView) {
                        Object[] clickArgs = {clickedView};
                        ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "");
                            return;
                        }
                        // The new state is the inverse of the checkbox's current state, for
                        // example selected goes to false.
                        boolean isSelected = holder.selectCheckBox.isSelected() ? false : true;
                        holder.selectCheckBox.setSelected(isSelected);
                        // Every product is marked with the same delSelected value before the
                        // controller is told, so the cart passed to updateCart already carries the
                        // new state.
                        for (GlobalCart.Product product : PoiInfoItem.this.cart.productList) {
                            product.delSelected = isSelected;
                        }
                        GlobalCartController.getInstance().updateCart(PoiInfoItem.this.cart, isSelected);
                    }
                });
                poiInfoViewHolder.selectCheckBox.setClickable(false);
            } else {
                // Outside edit mode the row listener from an earlier edit-mode bind is removed,
                // and only the checkbox handles taps.
                view.setOnClickListener(null);
                poiInfoViewHolder.selectCheckBox.setOnClickListener(new android.view.View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public final void onClick(android.view.View clickedView) {
                        Object[] clickArgs = {clickedView};
                        ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "");
                            return;
                        }
                        // The new state is the inverse of the tapped view's state. This listener
                        // does not change the view itself; the value reaches the controller only
                        // inside a CartShop.
                        boolean isSelected = clickedView.isSelected() ? false : true;
                        // editMode is read when the tap happens. If the item has been rebound into
                        // edit mode since, no check change is sent.
                        if (!PoiInfoItem.this.editMode) {
                            CartShop cartShop = CartShop.create(PoiInfoItem.this.cart, isSelected);
                            GlobalCartController.getInstance().changeCheckStatus(cartShop);
                        }
                        // An event is sent on every tap, with 1 for selecting and 0 for
                        // deselecting, whether or not the check change was sent.
                        Map<String, Object> params = new HashMap<>();
                        if (isSelected) {
                            params.put("", 1);
                        } else {
                            params.put("", 0);
                        }
                        JudasLogger.event("").name("").params(params).send();
                    }
                });
            }
            // Exposure data for each bind: the shop id, poi status when poiState exists, and the
            // index, all as strings.
            Map params = new HashMap();
            params.put("", this.cart.poiId + "");
            if (this.poiInfo.poiState != null) {
                params.put("poi_status", this.poiInfo.poiState.status + "");
            }
            params.put("index", this.position + "");
            // Only the first tag of type 305 with ad info adds its adType and parsed chargeInfo
            // and logs chargeInfo to MtwmadLogger. The loop then breaks. If building the JSON
            // throws, the loop goes on to the next matching tag.
            if (!ListUtils.isEmpty(this.poiInfo.discountTags)) {
                for (GlobalCart.DiscountTag discountTag : this.poiInfo.discountTags) {
                    if (discountTag != null && discountTag.type == 305L && discountTag.adInfo != null) {
                        try {
                            JSONObject adInfo = new JSONObject();
                            adInfo.put("adType", discountTag.adInfo.adType);
                            adInfo.put("adChargeInfo", JsonUtils.parse(discountTag.adInfo.chargeInfo));
                            params.put("", adInfo);
                            MtwmadLogger.getInstance().log("", discountTag.adInfo.chargeInfo, null, 8);
                            break;
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
            // Sent on every bind, including rebinds of the same row.
            GlobalCartController.getInstance().trackEvent("", this.cart.poiId + "", params);
            // Any discount tags trigger bindDiscountTags. A null or empty list hides the discount
            // area so a reused row shows no old tags.
            if (!ListUtils.isEmpty(this.poiInfo.discountTags)) {
                bindDiscountTags((GlobalCart) data, poiInfoViewHolder);
                return;
            }
            poiInfoViewHolder.discountInfoLayout.setVisibility(View.GONE);
        }

        /**
         * Changes only the left padding and keeps top, right and bottom as they are.
         */
        private void setLeftPadding(android.view.View view, int padding) {
            Object[] args = {view, new Integer(padding)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "");
                return;
            }
            view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }

        /**
         * Shows the discount area and looks up the shop's type-1 icon URL. It then rebuilds the
         * tag row: the first type-2 tag gets the large icon layout and the rest get compact tags.
         * It ends with its own tracking event.
         */
        private void bindDiscountTags(GlobalCart cart, PoiInfoViewHolder holder) {
            Object[] args = {cart, holder};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "");
                return;
            }
            holder.discountInfoLayout.setVisibility(android.view.View.VISIBLE);
            List<GlobalCart.PoiIcon> iconList = cart.poiInfo.iconList;
            String iconUrl = null;
            // iconUrl stays null when the list is empty or has no non-null type-1 icon. The first
            // match wins.
            if (!ListUtils.isEmpty(iconList)) {
                Iterator<GlobalCart.PoiIcon> it = iconList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    GlobalCart.PoiIcon next = it.next();
                    if (next != null && next.type == 1) {
                        iconUrl = next.url;
                        break;
                    }
                }
            }
            List<GlobalCart.DiscountTag> discountTags = cart.poiInfo.discountTags;
            Object[] tagsArgs = {holder, iconUrl, discountTags};
            ChangeQuickRedirect tagsRedirect = changeQuickRedirect;
            // A redirect replaces the whole tag rebuild, but the tracking event at the end is
            // still sent.
            if (PatchProxy.isSupport(tagsArgs, this, tagsRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(tagsArgs, this, tagsRedirect, false, "");
            } else {
                // Old tag views are removed first because the holder and its layout are reused
                // between binds.
                holder.discountInfoLayout.removeAllViews();
                Context context = holder.discountInfoLayout.getContext();
                List<SingleLineWithOmitHorizontalFlowLayout.FlowItem> items = new ArrayList<>();
                // Only the first full-reduction tag is shown with the large icon
                boolean showFullReduction = true;
                for (GlobalCart.DiscountTag discountTag : discountTags) {
                    // Tags that are null or have null text are skipped entirely.
                    if (discountTag != null && discountTag.text != null) {
                        android.view.View tagView;
                        // The large layout needs a type-2 tag, a non-empty icon URL and no earlier
                        // large tag. For example, with an icon, tags of type 2, 2 and 5 give
                        // large, compact, compact.
                        if (showFullReduction && discountTag.type == 2L && !TextUtils.isEmpty(iconUrl)) {
                            Object[] reductionArgs = {context, iconUrl, discountTag};
                            ChangeQuickRedirect reductionRedirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(reductionArgs, this, reductionRedirect, false, "", 4611686018427387904L)) {
                                tagView = (android.view.View) PatchProxy.accessDispatch(reductionArgs, this, reductionRedirect, false, "");
                            } else {
                                tagView = LayoutInflater.from(context).inflate(R.layout.wm_globalcart_view_full_reduction, null);
                                RoundedImageView iconView = (RoundedImageView) tagView.findViewById(R.id.iv_full_reduction);
                                TextView discountText = (TextView) tagView.findViewById(R.id.tv_discount);
                                // The icon loads into the rounded image view, and the large
                                // discount drawable is used both while loading and on error.
                                ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
                                builder.context = context;
                                builder.url = iconUrl;
                                builder.placeholderResId = R.drawable.wm_globalcart_ic_large_discount;
                                builder.errorResId = R.drawable.wm_globalcart_ic_large_discount;
                                builder.into(iconView);
                                int strokeWidth = DisplayUtils.dp2px(context, 0.5f);
                                // Colors come from the tag's strings and fall back to fixed
                                // defaults. The background falls back to 0, which is transparent.
                                int textColor = ColorUtils.parseColor(discountTag.textColor, -307644);
                                int borderColor = ColorUtils.parseColor(discountTag.borderColor, -307644);
                                int backgroundColor = ColorUtils.parseColor(discountTag.backgroundColor, 0);
                                discountText.setText(discountTag.text);
                                discountText.setTextColor(textColor);
                                // mutate() gives this text view its own copy of the layout's
                                // drawable, so changing its color and stroke does not alter other
                                // rows built from the same resource.
                                GradientDrawable background = (GradientDrawable) discountText.getBackground().mutate();
                                background.setColor(backgroundColor);
                                background.setStroke(strokeWidth, borderColor);
                                discountText.setBackground(background);
                            }
                            // Cleared even when the large tag came from a redirect, so at most one
                            // large tag is built per bind.
                            showFullReduction = false;
                        } else {
                            Object[] tagArgs = {discountTag, context};
                            ChangeQuickRedirect tagRedirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(tagArgs, this, tagRedirect, false, "", 4611686018427387904L)) {
                                tagView = (android.view.View) PatchProxy.accessDispatch(tagArgs, this, tagRedirect, false, "");
                            } else if (discountTag != null && !TextUtils.isEmpty(discountTag.text)) {
                                PoiTagWithPreTextView tagTextView = new PoiTagWithPreTextView(context);
                                // Compact tags are 17 dp tall with 11 sp text, a 0.5 dp border and
                                // 2 dp corners. The pre-text has its own text and background
                                // colors.
                                tagTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context, 17.0f)));
                                int strokeWidth = DisplayUtils.dp2px(context, 0.5f);
                                int textColor = ColorUtils.parseColor(discountTag.textColor, -307644);
                                int preTextColor = ColorUtils.parseColor(discountTag.preTextColor, -307644);
                                int borderColor = ColorUtils.parseColor(discountTag.borderColor, -307644);
                                int backgroundColor = ColorUtils.parseColor(discountTag.backgroundColor, 0);
                                int preTextBackgroundColor = ColorUtils.parseColor(discountTag.preTextBackgroundColor, 0);
                                int cornerRadius = DisplayUtils.dp2px(context, 2.0f);
                                int textSize = DisplayUtils.sp2px(context, 11.0f);
                                tagTextView.setText(discountTag.text).setPreText(discountTag.preText).setTextColor(textColor).setPreTextColor(preTextColor).setBackground(backgroundColor, borderColor, strokeWidth, cornerRadius).setTextSize((float) textSize).setPreTextBackground(preTextBackgroundColor);
                                tagView = tagTextView;
                            } else {
                                tagView = null;
                            }
                        }
                        // Each built view is wrapped in a FlowItem with default params, in the
                        // tags' order.
                        if (tagView != null) {
                            SingleLineWithOmitHorizontalFlowLayout.FlowItem item = new SingleLineWithOmitHorizontalFlowLayout.FlowItem();
                            item.params = new SingleLineWithOmitHorizontalFlowLayout.FlowItemParams();
                            item.view = tagView;
                            items.add(item);
                        }
                    }
                }
                holder.discountInfoLayout.setItems(items, true);
            }
            // Tracks the shop id each time tags are bound. bindView sends its own exposure event
            // separately.
            Map params = new HashMap();
            params.put("", cart.poiId + "");
            GlobalCartController.getInstance().trackEvent("", cart.poiId + "", params);
        }
    }

    /**
     * Holds the row's child views, looked up once per inflated row and stored in its tag.
     */
    public static final class PoiInfoViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View selectCheckBox;
        public TextView nameText;
        public TextView statusText;
        public ImageView checkIcon;
        public View shopInfoView;
        public SingleLineWithOmitHorizontalFlowLayout discountInfoLayout;
        LinearLayout cartContainer;
        public ImageView arrowIcon;

        public PoiInfoViewHolder(View view) {
            Object[] args = {view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "");
                return;
            }
            // Each lookup depends on these ids being present in the row layout. The casts assume
            // the matching widget types.
            this.shopInfoView = view.findViewById(R.id.shop_info);
            this.selectCheckBox = view.findViewById(R.id.cb_shop_cart_poi);
            this.nameText = (TextView) view.findViewById(R.id.txt_shop_cart_poi_name);
            this.statusText = (TextView) view.findViewById(R.id.txt_global_cart_poi_status);
            this.checkIcon = (ImageView) view.findViewById(R.id.iv_global_cart_poi_cb_icon);
            this.discountInfoLayout = (SingleLineWithOmitHorizontalFlowLayout) view.findViewById(R.id.shopcart_discount_info);
            this.cartContainer = (LinearLayout) view.findViewById(R.id.shop_cart_container);
            this.arrowIcon = (ImageView) view.findViewById(R.id.img_shop_cart_poi_name_arrow);
        }
    }
}
