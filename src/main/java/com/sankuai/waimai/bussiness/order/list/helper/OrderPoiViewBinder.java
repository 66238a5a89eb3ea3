/*
 * Fills the shop part of an order list row: the shop name, its thumbnail, its promotional tags and
 * its reservation status. The constructor resolves two colors, the arrow drawable and a
 * PoiTagFactory once, and every bind call reuses them. Tag views are pooled: bindLabels hands the
 * row's previous tag views back to the factory's creators before it makes new ones, then records
 * the new views in the holder so the next bind can hand them back. A section whose data is missing
 * is set to GONE, so a recycled row does not keep the previous order's tags or reservation.
 */
package com.sankuai.waimai.bussiness.order.list.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.bussiness.order.list.adapter.OrderViewHolder;
import com.sankuai.waimai.bussiness.order.list.view.PoiTagFactory;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.SingleLineWithOmitHorizontalFlowLayout;

import java.util.ArrayList;
import java.util.List;

public final class OrderPoiViewBinder {
    // Robust hot-fix redirect; every method first checks it for a patched implementation
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    /**
     * Bounds are set once in the constructor; setCompoundDrawables draws a drawable at its own
     * bounds, so without them the arrow would have zero size.
     */
    private Drawable arrowDrawable;
    public int highlightColor;
    public int mainTextColor;
    /**
     * Supplies the three tag creators with their pools, the emphasize color, and the reservation
     * colors and backgrounds used by the bind methods.
     */
    public PoiTagFactory viewFactory;

    public OrderPoiViewBinder(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.context = context;
        this.highlightColor = this.context.getResources().getColor(R.color.wm_common_text_highlight);
        this.mainTextColor = this.context.getResources().getColor(R.color.wm_common_text_main);
        this.arrowDrawable = this.context.getResources().getDrawable(R.drawable.wm_order_status_ic_arrow_right);
        Drawable drawable = this.arrowDrawable;
        if (drawable != null) {
            // Sized to its minimum width and height; if the resource lookup gave null, no bounds
            // are set and applyArrowDrawable passes null, which shows no end drawable.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), this.arrowDrawable.getMinimumHeight());
        }
        this.viewFactory = new PoiTagFactory(this.context);
    }

    private void applyArrowDrawable(TextView textView) {
        Object[] args = {textView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // Replaces all four compound drawables at once, so any start, top or bottom drawable the
        // recycled view had is cleared.
        textView.setCompoundDrawables(null, null, this.arrowDrawable, null);
    }

    private void applyMainTextColor(TextView textView) {
        Object[] args = {textView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        textView.setTextColor(this.mainTextColor);
    }

    /**
     * Loads at the thumbnail width from resources, truncated to whole pixels by the int cast, with
     * the quality from ImageQualityUtil and the shop icon set as the placeholder resource.
     */
    public void loadPoiThumbnail(ImageView imageView, String url) {
        Object[] args = {imageView, url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
        request.context = this.context;
        request.url = url;
        ImageConfig.ImageLoadRequest sizedRequest = request.width((int) this.context.getResources().getDimension(R.dimen.wm_order_list_poi_thumbnail_width));
        sizedRequest.quality = ImageQualityUtil.getQuality();
        sizedRequest.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
        sizedRequest.into(imageView);
    }

    /**
     * Text, text color and arrow are all set on each bind, so a recycled view styled another way
     * is reset.
     */
    public final void bindPoiName(TextView textView, Order order) {
        Object[] args = {textView, order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        textView.setText(order.getPoiName());
        applyMainTextColor(textView);
        applyArrowDrawable(textView);
    }

    /**
     * True only when reservationFlag is 1, reservationInfo exists and both its status and
     * description texts are non-empty; bindReservationStatus depends on this to read those fields
     * with no null checks.
     */
    public boolean hasReservationStatus(Order order) {
        Object[] args = {order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (order.mPoiExtensionInfo == null || order.mPoiExtensionInfo.reservationInfo == null || order.mPoiExtensionInfo.reservationFlag != 1 || TextUtils.isEmpty(order.mPoiExtensionInfo.reservationInfo.statusContent) || TextUtils.isEmpty(order.mPoiExtensionInfo.reservationInfo.descContent)) ? false : true;
        }
        return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "")).booleanValue();
    }

    /**
     * False when there is no extension info or CollectionUtils2 reports the label list as empty;
     * bindLabels uses it to hide the whole tag section.
     */
    public boolean hasLabelInfo(Order order) {
        Object[] args = {order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (order.mPoiExtensionInfo == null || CollectionUtils2.isEmpty(order.mPoiExtensionInfo.labelInfoList)) ? false : true;
        }
        return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "")).booleanValue();
    }

    public final void bindLabels(OrderViewHolder orderViewHolder, Order order) {
        View view;
        Object[] args = {orderViewHolder, order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        ViewGroup activityLayout = orderViewHolder.poiActivityLayout;
        SingleLineWithOmitHorizontalFlowLayout flowLayout = orderViewHolder.activitiesLayout;
        flowLayout.removeAllViews();
        // hand the previously created tag views back to their creators before rebuilding
        this.viewFactory.normalTagCreator.recycle(orderViewHolder.secondaryViews);
        this.viewFactory.couponTagCreator.recycle(orderViewHolder.primaryViews);
        this.viewFactory.preTextTagCreator.recycle(orderViewHolder.tertiaryViews);
        // Cleared only after recycling, because these lists are how the holder tracks the old
        // views; they are refilled below with this bind's views.
        orderViewHolder.secondaryViews.clear();
        orderViewHolder.primaryViews.clear();
        orderViewHolder.tertiaryViews.clear();
        // Recycling has already run at this point, so hiding the section still leaves the old
        // views back in their pools.
        if (!hasLabelInfo(order)) {
            activityLayout.setVisibility(View.GONE);
            return;
        }
        // Null items and items with empty content are skipped in the loop below, so a list made
        // only of such items leaves this section visible but with no tags.
        activityLayout.setVisibility(View.VISIBLE);
        List<Poi.LabelInfoListItem> labels = order.mPoiExtensionInfo.labelInfoList;
        List<SingleLineWithOmitHorizontalFlowLayout.FlowItem> items = new ArrayList<>();
        for (Poi.LabelInfoListItem item : labels) {
            if (item != null && !TextUtils.isEmpty(item.content)) {
                String preContent = item.preContent;
                // Each color getter is handed a default: the factory's emphasize color for
                // content, frame and pre-content colors, and 0 for both backgrounds.
                int contentColor = item.getContentColor(this.viewFactory.textEmphasizeColor);
                int frameColor = item.getFrameColor(this.viewFactory.textEmphasizeColor);
                int backgroundColor = item.getBackgroundColor(0);
                int preContentColor = item.getPreContentColor(this.viewFactory.textEmphasizeColor);
                int preBackgroundColor = item.getPreBackgroundColor(0);
                int priority = item.priority;
                // type 1 wins over preContent, so such an item always gets a coupon tag built from
                // its content alone; otherwise an empty preContent picks the normal tag and a
                // present one the pre-text tag. Each view goes into the holder list that matches
                // its creator, which is how the next bind returns it to the right pool.
                if (item.type == 1) {
                    view = this.viewFactory.couponTagCreator.createTag(item.content);
                    orderViewHolder.primaryViews.add(view);
                } else if (TextUtils.isEmpty(preContent)) {
                    view = this.viewFactory.normalTagCreator.createTag(item.content, contentColor, frameColor, backgroundColor);
                    orderViewHolder.secondaryViews.add(view);
                } else {
                    view = this.viewFactory.preTextTagCreator.createTag(item.content, preContent, contentColor, frameColor, backgroundColor, preContentColor, preBackgroundColor);
                    orderViewHolder.tertiaryViews.add(view);
                }
                // If a creator returned null, that null is already in the holder list, but no flow
                // item is made for it.
                if (view != null) {
                    // The flow layout receives each tag's priority and service type together with
                    // the view.
                    SingleLineWithOmitHorizontalFlowLayout.FlowItem child = new SingleLineWithOmitHorizontalFlowLayout.FlowItem();
                    child.params = new SingleLineWithOmitHorizontalFlowLayout.FlowItemParams();
                    child.params.priority = priority;
                    child.params.serviceType = item.poiServiceType;
                    child.view = view;
                    items.add(child);
                }
            }
        }
        // Items reach the layout in labelInfoList order, one per non-null created view.
        flowLayout.setItems(items, true);
    }

    public final void bindReservationStatus(OrderViewHolder orderViewHolder, Order order) {
        Object[] args = {orderViewHolder, order};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // Relies on hasReservationStatus having checked every field read below.
        if (!hasReservationStatus(order)) {
            orderViewHolder.poiBookStatusLayout.setVisibility(View.GONE);
            return;
        }
        String statusContent = order.mPoiExtensionInfo.reservationInfo.statusContent;
        String descContent = order.mPoiExtensionInfo.reservationInfo.descContent;
        int reservationStatus = order.mPoiExtensionInfo.reservationInfo.reservationStatus;
        // The container and both child views are made visible on every bind that has a
        // reservation.
        orderViewHolder.poiBookStatusLayout.setVisibility(View.VISIBLE);
        orderViewHolder.reservationStatus.setVisibility(View.VISIBLE);
        orderViewHolder.reservationTime.setVisibility(View.VISIBLE);
        orderViewHolder.reservationStatus.setText(statusContent);
        orderViewHolder.reservationTime.setText(descContent);
        // Status 0 and status 1 each pick a background for the status view and a color for the
        // time text, passing that color as the first argument of setColors with null for the other
        // three; any other status keeps whatever styling the views already had.
        if (reservationStatus == 0) {
            orderViewHolder.reservationStatus.setBackground(this.viewFactory.reservationBgDrawable);
            orderViewHolder.reservationTime.setTextColor(this.viewFactory.reservationBgColor);
            orderViewHolder.reservationTime.getBorderColors().setColors(this.viewFactory.reservationBgColor, null, null, null);
        } else if (reservationStatus == 1) {
            orderViewHolder.reservationStatus.setBackground(this.viewFactory.reservationOnlyBgDrawable);
            orderViewHolder.reservationTime.setTextColor(this.viewFactory.reservationOnlyBgColor);
            orderViewHolder.reservationTime.getBorderColors().setColors(this.viewFactory.reservationOnlyBgColor, null, null, null);
        }
    }
}
