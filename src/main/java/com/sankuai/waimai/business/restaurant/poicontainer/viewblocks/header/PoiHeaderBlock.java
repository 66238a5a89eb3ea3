/*
 * Fills the restaurant header's detail sections from a Poi: impression labels, service labels with
 * an optional arrow and description, the shipping row of minimum price, fee and delivery time with
 * dividers, the bulletin text, and the switch between self-delivery and default delivery areas.
 * The constructor looks up every view once from the given root. After that, bind can be called
 * again with new data, because each label container is emptied before it is refilled. Label views
 * come from createLabelView, while LabelClickListener and LabelDescSpan, the click targets
 * attached to service labels, read this block's package-private context field to route their urls.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.poicontainer.utils.clickablespan.ClickableLinkMovementMethod;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

public final class PoiHeaderBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HorizontalFlowLayout impressContainer;
    private TextView impressTitle;
    private TextView serviceTitle;
    private LinearLayout serviceContainer;
    private TextView shipTitle;
    private View shipContainer;
    private TextView shipMinPrice;
    private View dividerBeforeShipFee;
    private TextView shipFee;
    private TextView originShippingFeeTip;
    private View dividerBeforeShipTime;
    private TextView shipTimeTip;
    private TextView shipTime;
    private TextView bulletinTitle;
    private TextView bulletinContent;
    private LinearLayout selfDeliveryArea;
    private TextView selfDeliveryShipTime;
    private TextView selfDeliveryPrepareTime;
    private LinearLayout defaultDeliveryArea;
    /**
     * Package-private so LabelClickListener and LabelDescSpan can open their urls with it.
     */
    @NonNull
    Context context;
    /**
     * Read only for isSelfDelivery at the end of bind, which picks the delivery area to show.
     */
    @NonNull
    private OrderManager orderManager;

    public PoiHeaderBlock(@NonNull Context context, @NonNull View view,
                          @NonNull OrderManager orderManager) {
        Object[] patchArgs = {context, view, orderManager};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch replaces the constructor, no view is looked up and every view field stays
        // null.
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "");
            return;
        }
        this.context = context;
        this.orderManager = orderManager;
        this.impressTitle = (TextView) view.findViewById(R.id.txt_poi_impress_title);
        this.impressContainer = (HorizontalFlowLayout) view.findViewById(R.id.layout_poi_impress_container);
        this.serviceTitle = (TextView) view.findViewById(R.id.txt_poi_service_title);
        this.serviceContainer = (LinearLayout) view.findViewById(R.id.layout_poi_service_container);
        this.shipTitle = (TextView) view.findViewById(R.id.txt_poi_ship_title);
        this.shipContainer = view.findViewById(R.id.layout_poi_ship_container);
        this.shipMinPrice = (TextView) view.findViewById(R.id.txt_poi_ship_min_price);
        this.dividerBeforeShipFee = view.findViewById(R.id.view_divider_before_ship_fee);
        this.shipFee = (TextView) view.findViewById(R.id.txt_poi_ship_fee);
        this.originShippingFeeTip = (TextView) view.findViewById(R.id.textview_origin_shipping_fee_tip);
        // Strike-through is set once on this view's paint, so every text later put in it is drawn
        // crossed out.
        this.originShippingFeeTip.getPaint().setStrikeThruText(true);
        this.dividerBeforeShipTime = view.findViewById(R.id.view_divider_before_ship_time);
        this.shipTimeTip = (TextView) view.findViewById(R.id.txt_poi_ship_time_tip);
        this.shipTime = (TextView) view.findViewById(R.id.txt_poi_ship_time);
        this.bulletinTitle = (TextView) view.findViewById(R.id.txt_poi_bulletin_title);
        this.bulletinContent = (TextView) view.findViewById(R.id.txt_poi_bulletin_content);
        // Exactly one of these two delivery areas is made visible at the end of bind.
        this.defaultDeliveryArea = (LinearLayout) view.findViewById(R.id.default_delivery_area);
        this.selfDeliveryArea = (LinearLayout) view.findViewById(R.id.self_delivery_area);
        this.selfDeliveryShipTime = (TextView) view.findViewById(R.id.self_delivery_ship_time);
        this.selfDeliveryPrepareTime = (TextView) view.findViewById(R.id.self_delivery_prepare_time);
    }

    /**
     * Binds the whole header in a fixed order: impressions, service labels, shipping row,
     * bulletin, delivery area. The poi must be non-null, and each section hides itself when its
     * data is missing or empty.
     */
    public final void bind(@NonNull Poi poi) {
        Object[] patchArgs = {poi};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If patched, the patch handles the whole bind and nothing below runs.
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, redirect, false, "");
            return;
        }
        Poi.PoiImpress poiImpress = poi.getPoiImpress();
        // A null impress object or an empty label list hides the title and container and drops old
        // label views, so a rebind with no labels leaves nothing stale behind.
        if (poiImpress == null || CollectionUtils2.isEmpty(poiImpress.mImpressLabels)) {
            this.impressTitle.setVisibility(View.GONE);
            this.impressContainer.setVisibility(View.GONE);
            this.impressContainer.removeAllViews();
        } else {
            this.impressTitle.setVisibility(View.VISIBLE);
            this.impressContainer.setVisibility(View.VISIBLE);
            this.impressContainer.removeAllViews();
            String impressTitleText = poiImpress.mTitle;
            // A missing or empty title falls back to the string resource.
            if (TextUtils.isEmpty(impressTitleText)) {
                impressTitleText = this.context.getString(R.string.wm_restaurant_impress);
            }
            this.impressTitle.setText(impressTitleText);
            for (Poi.PoiImpressLabel impressLabel : poiImpress.mImpressLabels) {
                // Null entries are skipped, so the container may hold fewer views than the list
                // has entries.
                if (impressLabel != null) {
                    this.impressContainer.addView(createLabelView(this.impressContainer, impressLabel));
                }
            }
        }
        // Service labels section
        Object[] serviceArgs = {poi};
        ChangeQuickRedirect serviceRedirect = changeQuickRedirect;
        // A patch here replaces only the service section; the shipping row and the later sections
        // still run.
        if (PatchProxy.isSupport(serviceArgs, this, serviceRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(serviceArgs, this, serviceRedirect, false, "");
        } else {
            Poi.PoiServiceLabel poiServiceLabels = poi.getPoiServiceLabels();
            // Same hide-and-clear rule as the impression section, applied to the service title and
            // container.
            if (poiServiceLabels == null || CollectionUtils2.isEmpty(poiServiceLabels.serviceLabels)) {
                this.serviceTitle.setVisibility(View.GONE);
                this.serviceContainer.setVisibility(View.GONE);
                this.serviceContainer.removeAllViews();
            } else {
                this.serviceTitle.setVisibility(View.VISIBLE);
                this.serviceContainer.setVisibility(View.VISIBLE);
                this.serviceContainer.removeAllViews();
                String serviceTitleText = poiServiceLabels.mTitle;
                if (TextUtils.isEmpty(serviceTitleText)) {
                    serviceTitleText = this.context.getString(R.string.wm_restaurant_service_title);
                }
                this.serviceTitle.setText(serviceTitleText);
                for (Poi.PoiImpressLabel poiImpressLabel : poiServiceLabels.serviceLabels) {
                    if (poiImpressLabel != null) {
                        // Each service label view is built by the same createLabelView that the
                        // impression labels use.
                        View labelView = createLabelView(this.impressContainer, poiImpressLabel);
                        // Optional "look" arrow that opens the secondary scheme url
                        TextView arrowView;
                        Object[] arrowArgs = {poiImpressLabel};
                        ChangeQuickRedirect arrowRedirect = changeQuickRedirect;
                        // A patch may supply the arrow view instead; a null result means no arrow.
                        if (PatchProxy.isSupport(arrowArgs, this, arrowRedirect, false, "", 4611686018427387904L)) {
                            arrowView = (TextView) PatchProxy.accessDispatch(arrowArgs, this, arrowRedirect, false, "");
                        } else if (!TextUtils.isEmpty(poiImpressLabel.mSchemeSecUrl)) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = DisplayUtils.dp2px(this.context, 7.0f);
                            arrowView = new TextView(this.context);
                            arrowView.setMaxLines(1);
                            arrowView.setEllipsize(TextUtils.TruncateAt.END);
                            arrowView.setTextColor(-16334418);
                            arrowView.setTextSize(12.0f);
                            arrowView.setIncludeFontPadding(false);
                            arrowView.setLayoutParams(layoutParams);
                            arrowView.setGravity(Gravity.RIGHT);
                            arrowView.setText(R.string.wm_restaurant_membership_card_guide_dialog_look_desc_arrow);
                            arrowView.setOnClickListener(new LabelClickListener(this, poiImpressLabel));
                        } else {
                            arrowView = null;
                        }
                        if (arrowView != null) {
                            // With an arrow, label and arrow share a horizontal row. The label's
                            // wrapper has weight 1 and a 10dp right margin, so it takes the
                            // leftover width and the arrow stays at the right end.
                            LinearLayout row = new LinearLayout(this.context);
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            // The 10dp top gap is added only when the container already has
                            // children, so the first entry sits flush. Description views count as
                            // children too, so a label that follows a description also gets the
                            // gap.
                            if (this.serviceContainer.getChildCount() > 0) {
                                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                rowParams.topMargin = DisplayUtils.dp2px(this.context, 10.0f);
                                row.setLayoutParams(rowParams);
                            }
                            LinearLayout labelWrapper = new LinearLayout(this.context);
                            LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            wrapperParams.weight = 1.0f;
                            wrapperParams.rightMargin = DisplayUtils.dp2px(this.context, 10.0f);
                            labelWrapper.setLayoutParams(wrapperParams);
                            labelWrapper.addView(labelView);
                            row.addView(labelWrapper);
                            row.addView(arrowView);
                            this.serviceContainer.addView(row);
                        } else {
                            // Without an arrow the label view is added directly, under the same
                            // first-child rule for the gap.
                            if (this.serviceContainer.getChildCount() > 0) {
                                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                labelParams.topMargin = DisplayUtils.dp2px(this.context, 10.0f);
                                labelView.setLayoutParams(labelParams);
                            }
                            this.serviceContainer.addView(labelView);
                        }
                        // Optional description line, with a clickable question icon when a scheme url exists
                        View descView = null;
                        Object[] descArgs = {poiImpressLabel};
                        ChangeQuickRedirect descRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(descArgs, this, descRedirect, false, "", 4611686018427387904L)) {
                            descView = (View) PatchProxy.accessDispatch(descArgs, this, descRedirect, false, "");
                        } else if (!TextUtils.isEmpty(poiImpressLabel.labelDescText)) {
                            LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            descParams.topMargin = DisplayUtils.dp2px(this.context, 7.0f);
                            TextView descTextView = new TextView(this.context);
                            descView = descTextView;
                            descTextView.setTextColor(-10066330);
                            descTextView.setTextSize(12.0f);
                            descTextView.setLayoutParams(descParams);
                            descTextView.setIncludeFontPadding(false);
                            // With a primary scheme url, the description gets a trailing space and
                            // the question icon is placed over that single space: for text "Fee"
                            // of length 3 the span covers [3, 4).
                            if (!TextUtils.isEmpty(poiImpressLabel.mSchemeUrl)) {
                                descTextView.setText(poiImpressLabel.labelDescText + "");
                                SpannableString spannableString = new SpannableString(poiImpressLabel.labelDescText + " ");
                                Drawable drawable = this.context.getResources().getDrawable(R.drawable.wm_btn_question_gray);
                                // The drawable's bounds must be set here or the image span would
                                // draw it at zero size.
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                spannableString.setSpan(new LabelDescSpan(this, drawable, 0, poiImpressLabel), poiImpressLabel.labelDescText.length(), poiImpressLabel.labelDescText.length() + 1, 17);
                                // ClickableLinkMovementMethod is set so that touches on the text
                                // can reach the clickable span and, through it,
                                // LabelDescSpan.onImageClick.
                                descTextView.setMovementMethod(ClickableLinkMovementMethod.getInstance());
                                descTextView.setText(spannableString);
                            } else {
                                descTextView.setText(poiImpressLabel.labelDescText);
                            }
                        }
                        if (descView != null) {
                            this.serviceContainer.addView(descView);
                        }
                    }
                }
            }
        }
        // Stays false when the poi has no shipping time, and in that case the shipTime view is not
        // touched at all.
        boolean shippingTimeShown = false;
        if (!TextUtils.isEmpty(poi.getShippingTime())) {
            shippingTimeShown = TextViewUtils.showIfNotEmpty(this.shipTime, this.context.getString(R.string.wm_restaurant_poi_shipping_time, new Object[]{poi.getShippingTime()}));
        }
        // The results of showIfNotEmpty drive the dividers and the visibility of the row and its
        // title below.
        boolean minPriceShown = TextViewUtils.showIfNotEmpty(this.shipMinPrice, poi.getMinPriceTip());
        boolean shippingFeeShown = TextViewUtils.showIfNotEmpty(this.shipFee, poi.getShippingFeeTip());
        // The fee divider and the original fee are set only when the minimum price shows, and both
        // follow the fee. With no minimum price they keep their current state.
        if (minPriceShown) {
            if (shippingFeeShown) {
                this.dividerBeforeShipFee.setVisibility(View.VISIBLE);
                TextViewUtils.showIfNotEmpty(this.originShippingFeeTip, poi.getOriginShippingFeeTip());
            } else {
                this.dividerBeforeShipFee.setVisibility(View.GONE);
                this.originShippingFeeTip.setVisibility(View.GONE);
            }
        }
        boolean deliveryTimeShown = TextViewUtils.showIfNotEmpty(this.shipTimeTip, poi.getDeliveryTimeTip());
        // The delivery-time divider is set only when something precedes it. Example: minimum price
        // shown, fee empty and delivery time present give a hidden fee divider, a visible time
        // divider and a visible container.
        if (minPriceShown || shippingFeeShown) {
            if (deliveryTimeShown) {
                this.dividerBeforeShipTime.setVisibility(View.VISIBLE);
            } else {
                this.dividerBeforeShipTime.setVisibility(View.GONE);
            }
        }
        // The row container needs at least one of the three tips, while its title also shows for
        // the shipping time alone.
        boolean hasShipInfo = minPriceShown || shippingFeeShown || deliveryTimeShown;
        this.shipContainer.setVisibility(hasShipInfo ? View.VISIBLE : View.GONE);
        this.shipTitle.setVisibility((shippingTimeShown || hasShipInfo) ? View.VISIBLE : View.GONE);
        String restBulletin = poi.getRestBulletin();
        // An empty bulletin shows the default string resource rather than blank text.
        if (TextUtils.isEmpty(restBulletin)) {
            this.bulletinContent.setText(R.string.wm_restaurant_bulletin_default);
        } else {
            this.bulletinContent.setText(restBulletin);
        }
        // Self-delivery fills the opening and preparation times from poi.shippingTime and
        // mPoiPrepareTime, shows its own area and returns early. Otherwise the default area is
        // shown instead.
        if (this.orderManager.isSelfDelivery) {
            this.selfDeliveryArea.setVisibility(View.VISIBLE);
            this.defaultDeliveryArea.setVisibility(View.GONE);
            this.selfDeliveryShipTime.setText(this.context.getString(R.string.wm_restaurant_poi_open_time, new Object[]{poi.shippingTime}));
            this.selfDeliveryPrepareTime.setText(this.context.getString(R.string.wm_restaurant_poi_prepare_time, new Object[]{poi.mPoiPrepareTime}));
            return;
        }
        this.selfDeliveryArea.setVisibility(View.GONE);
        this.defaultDeliveryArea.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one label view: a new ImpressLabelBlock creates its view against the given parent and
     * is then bound to the label. A patch may return its own view instead.
     */
    @NonNull
    private View createLabelView(ViewGroup viewGroup, Poi.PoiImpressLabel poiImpressLabel) {
        Object[] patchArgs = {viewGroup, poiImpressLabel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(patchArgs, this, redirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(patchArgs, this, redirect, false, "");
        }
        ImpressLabelBlock labelView = new ImpressLabelBlock(this.context);
        View view = labelView.createView(viewGroup);
        labelView.bindLabel(poiImpressLabel);
        return view;
    }
}
