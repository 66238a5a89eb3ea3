/*
 * Feeds a RecyclerView with self-delivery store rows. Callers fill allItems, then setSelectedId
 * rebuilds displayItems from it and refreshes the list, while getItemCount, getItem and
 * onBindViewHolder read only displayItems. Each row is filled by PoiViewHolder.bindView, which
 * greys the selected store and fills name, rating, sales, distance, category, praise, icons and
 * delivery tip. It also loads the store picture and sends taps to the store page or to the store's
 * own link. Nearly every method first asks PatchProxy whether a patch handles the call; if so, it
 * dispatches there and skips its own body.
 */
package com.sankuai.waimai.business.address.selfdelivery.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.selfDelivery.SelfDeliveryPoi;

import java.util.LinkedList;

/**
 * 门店自提站点列表加载的adapter
 */
public final class PoiListAdapter extends RecyclerView.Adapter {
    /**
     * Static and so shared by all adapters; when PatchProxy reports support through it, patched
     * code runs in place of a method body.
     */
    public static ChangeQuickRedirect redirect;
    // 数据集所有poi
    public LinkedList<SelfDeliveryPoi> allItems;

    // 需要显示的poi
    public LinkedList<SelfDeliveryPoi> displayItems;

    /**
     * Used to inflate rows and as the starting context when Router opens a page on tap.
     */
    Context context;

    /**
     * Id of the store the user picked, compared against each row's poiId when binding; it starts
     * at 0, so a first setSelectedId(0) changes nothing.
     */
    long selectedId;

    public PoiListAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "");
            return;
        }
        // Both lists start empty, so getItemCount is 0 until displayItems is filled.
        this.allItems = new LinkedList<>();
        this.displayItems = new LinkedList<>();
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with a null parent, so it is not attached here. The view type is not
        // used because every row is the same kind.
        return !PatchProxy.isSupport(new Object[]{viewGroup, i}, this, redirect, false, "", 4611686018427387904L)
                ? new PoiViewHolder(LayoutInflater.from(this.context).inflate(R.layout.wm_address_sd_map_poi_list_item, null, false))
                : (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, i}, this, redirect, false, "");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (!PatchProxy.isSupport(new Object[]{holder, i}, this, redirect, false, "", 4611686018427387904L)) {
            // Only PoiViewHolder rows are bound; getItem can return null, and bindView then leaves
            // the row untouched.
            if (holder instanceof PoiViewHolder) {
                ((PoiViewHolder) holder).bindView(getItem(i), i);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{holder, i}, this, redirect, false, "");
        }
    }

    @Override
    public final int getItemCount() {
        // The count follows displayItems, not allItems, so stores only in allItems are not shown.
        return !PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)
                ? this.displayItems.size()
                : ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "")).intValue();
    }

    public final SelfDeliveryPoi getItem(int i) {
        // Out-of-range positions give null instead of throwing.
        return !PatchProxy.isSupport(new Object[]{i}, this, redirect, false, "", 4611686018427387904L)
                ? (i < 0 || i >= this.displayItems.size() ? null : this.displayItems.get(i))
                : (SelfDeliveryPoi) PatchProxy.accessDispatch(new Object[]{i}, this, redirect, false, "");
    }

    public final void setSelectedId(long id) {
        if (!PatchProxy.isSupport(new Object[]{new Long(id)}, this, redirect, false, "", 4611686018427387904L)) {
            // Passing the current id returns at once, with no reorder and no refresh.
            if (this.selectedId != id) {
                this.selectedId = id;
                // -1 restores every store from allItems in its original order.
                if (id == -1) {
                    this.displayItems.clear();
                    this.displayItems.addAll(this.allItems);
                    notifyDataSetChanged();
                    return;
                }
                // Looks for the store with this id. On the first match, i is its position in
                // allItems, and displayItems is replaced by allItems with that store moved to the
                // front. For example, allItems [A, B, C] and C's id give [C, A, B].
                for (int i = 0; i < this.displayItems.size(); i++) {
                    SelfDeliveryPoi selfDeliveryPoi = this.allItems.get(i);
                    if (selfDeliveryPoi.poiId == id) {
                        this.displayItems.clear();
                        this.displayItems.addAll(moveToFirst(i, selfDeliveryPoi));
                        notifyDataSetChanged();
                        return;
                    }
                }
                // No match: selectedId is already updated, but the list and its order stay as they
                // were and no refresh is sent.
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, redirect, false, "");
    }

    @SuppressWarnings("unchecked")
    private LinkedList<SelfDeliveryPoi> moveToFirst(int index, SelfDeliveryPoi poi) {
        if (PatchProxy.isSupport(new Object[]{index, poi}, this, redirect, false, "", 4611686018427387904L)) {
            return (LinkedList<SelfDeliveryPoi>) PatchProxy.accessDispatch(new Object[]{index, poi}, this, redirect, false, "");
        }
        // Builds a new list instead of editing allItems, so allItems keeps the original order for
        // a later reset with -1. The index must be the store's position in allItems so that the
        // right entry is removed.
        LinkedList<SelfDeliveryPoi> list = new LinkedList<>();
        list.addAll(this.allItems);
        // 用户点击的地址放在首位
        list.remove(index);
        list.addFirst(poi);
        return list;
    }

    /**
     * Looks up the row's child views once per holder; bindView then refills them for whatever
     * store the recycled row shows next.
     */
    public final class PoiViewHolder extends RecyclerView.ViewHolder {
        public ChangeQuickRedirect redirect;
        View container;
        ImageView poiIcon;
        TextView praise, thirdCategory, poiName, ratingNum, monthSalesTip, distance, deliveryTip;
        RatingBar ratingBar;
        LinearLayout activityIcons;
        View fourthLineLayout, ratingSalesLayout, thirdLineLayout;

        public PoiViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{PoiListAdapter.this, view}, this, redirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{PoiListAdapter.this, view}, this, redirect, false, "");
                return;
            }

            if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "");
                return;
            }
            this.container = view.findViewById(R.id.layout_container);
            this.poiIcon = (ImageView) view.findViewById(R.id.poi_icon);
            this.poiName = (TextView) view.findViewById(R.id.poi_name);
            this.ratingSalesLayout = view.findViewById(R.id.layout_poi_rating_sales);
            this.ratingBar = (RatingBar) view.findViewById(R.id.ratingbar_poi_rating_level);
            this.ratingNum = (TextView) view.findViewById(R.id.textview_poi_rating_num);
            this.monthSalesTip = (TextView) view.findViewById(R.id.textview_month_sales_tip);
            this.distance = (TextView) view.findViewById(R.id.textview_poi_distance);
            this.thirdLineLayout = view.findViewById(R.id.third_line_layout);
            this.thirdCategory = (TextView) view.findViewById(R.id.textview_third_category);
            this.praise = (TextView) view.findViewById(R.id.textview_praise);
            this.fourthLineLayout = view.findViewById(R.id.fourth_line_layout);
            this.activityIcons = (LinearLayout) view.findViewById(R.id.layout_activity_icons);
            this.deliveryTip = (TextView) view.findViewById(R.id.txt_delivery_tip);
        }

        void bindView(final SelfDeliveryPoi poi, int position) {
            if (PatchProxy.isSupport(new Object[]{poi, position}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{poi, position}, this, redirect, false, "");
                return;
            }
            // A null store comes from an out-of-range position in getItem.
            if (poi == null) {
                return;
            }
            // 选中的poi使用灰色背景
            if (poi.poiId == PoiListAdapter.this.selectedId) {
                // The background is set in both branches because a recycled row may still carry
                // the grey of an earlier selected store.
                this.container.setBackgroundResource(R.color.wm_address_bg_gray);
            } else {
                this.container.setBackgroundResource(R.color.wm_common_white);
            }
            this.poiName.setText(poi.name);
            // Each helper below sets both content and visibility for its part of the row, so
            // values from a previous store do not remain on a reused row.
            bindRating(poi);
            this.monthSalesTip.setText(poi.monthSalesTip);
            this.distance.setText(poi.distanceTip);
            bindThirdLine(poi);
            bindFourthLine(poi);
            // The store picture loads into poiIcon with mode 1 and the quality ImageQualityUtil
            // gives for 1. It shows the placeholder drawable while loading and the error drawable
            // if loading fails.
            ImageConfig.Builder builder = ImageLoaderFactory.newRequest();
            builder.url = poi.poiPicUrl;
            builder.mode = 1;
            builder.quality = ImageQualityUtil.getQuality(1);
            builder.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
            builder.errorResId = R.drawable.wm_common_poi_error;
            builder.into(this.poiIcon);
            // A new listener is set on every bind and captures this poi, so a tap on a recycled
            // row acts on the store it shows now.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect redirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "");
                        return;
                    }
                    // Logs the tap with the store id before any navigation.
                    JudasLogger.event("").put("", poi.poiId).send();
                    String scheme = poi.jumpSchema;
                    Bundle bundle = new Bundle();
                    // 没有跳转链接时进入默认的门店页
                    if (TextUtils.isEmpty(scheme)) {
                        // Default route: the bundle carries the store id and name, a false
                        // self-delivery flag and business type 0, and opens the restaurant page.
                        bundle.putLong("", poi.poiId);
                        bundle.putString("", poi.name);
                        bundle.putBoolean("extra_is_self_delivery", false);
                        bundle.putInt("business_type", 0);
                        Router.open(PoiListAdapter.this.context, PageUris.restaurant, bundle);
                        return;
                    }
                    // With a link, only source 1 is added; the link itself decides the
                    // destination.
                    bundle.putInt("source", 1);
                    Router.open(PoiListAdapter.this.context, scheme, bundle);
                }
            });
        }

        /**
         * 绑定评分，评分为0时只显示星级，不显示分数
         */
        void bindRating(SelfDeliveryPoi poi) {
            if (PatchProxy.isSupport(new Object[]{poi}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{poi}, this, redirect, false, "");
                return;
            }
            // Three cases. Any score other than -1 or 0, such as 4.5, shows the layout, the bar at
            // 4.5 and the formatted number. Exactly 0 shows the layout and an empty bar with no
            // number. -1 hides the layout, bar and number. Comparisons go through
            // NumberUtils.isEqual rather than ==.
            double rating = poi.poiScore;
            if (!NumberUtils.isEqual(rating, -1.0) && !NumberUtils.isEqual(rating, 0.0)) {
                this.ratingSalesLayout.setVisibility(View.VISIBLE);
                this.ratingBar.setVisibility(View.VISIBLE);
                this.ratingBar.setRating((float) rating);
                this.ratingNum.setVisibility(View.VISIBLE);
                this.ratingNum.setText(NumberUtils.format(rating, 1, 1));
            } else if (NumberUtils.isEqual(rating, 0.0)) {
                this.ratingSalesLayout.setVisibility(View.VISIBLE);
                this.ratingBar.setVisibility(View.VISIBLE);
                this.ratingBar.setRating((float) rating);
                this.ratingNum.setVisibility(View.GONE);
            } else {
                this.ratingSalesLayout.setVisibility(View.GONE);
                this.ratingBar.setVisibility(View.GONE);
                this.ratingNum.setVisibility(View.GONE);
            }
        }

        /**
         * 第三行：品类与推荐理由，都没有时隐藏整行
         */
        void bindThirdLine(SelfDeliveryPoi poi) {
            if (PatchProxy.isSupport(new Object[]{poi}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{poi}, this, redirect, false, "");
                return;
            }
            // Each part is shown only when it has text, and the flags record which parts are shown
            // for the line decision at the end.
            boolean hasCategory;
            if (!TextUtils.isEmpty(poi.thirdCategory)) {
                this.thirdCategory.setText(poi.thirdCategory);
                this.thirdCategory.setVisibility(View.VISIBLE);
                hasCategory = true;
            } else {
                this.thirdCategory.setVisibility(View.GONE);
                hasCategory = false;
            }
            boolean hasPraise;
            // The recommendInfo null check comes first, so stores without recommendation data just
            // hide the praise text.
            if (poi.recommendInfo != null && !TextUtils.isEmpty(poi.recommendInfo.reason)) {
                this.praise.setText(poi.recommendInfo.reason);
                this.praise.setVisibility(View.VISIBLE);
                hasPraise = true;
            } else {
                this.praise.setVisibility(View.GONE);
                hasPraise = false;
            }
            // The line is hidden only when both parts are missing. For example, a category with no
            // reason keeps the line visible with just the category.
            this.thirdLineLayout.setVisibility(!hasCategory && !hasPraise ? View.GONE : View.VISIBLE);
        }

        /**
         * 第四行：活动icon与配送提示，都没有时隐藏整行
         */
        void bindFourthLine(SelfDeliveryPoi poi) {
            if (PatchProxy.isSupport(new Object[]{poi}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{poi}, this, redirect, false, "");
                return;
            }
            // This must run first, because the line decision below reads the visibility that
            // bindActivityIcons leaves on activityIcons.
            bindActivityIcons(poi);
            this.deliveryTip.setVisibility(TextUtils.isEmpty(poi.deliveryTip) ? View.GONE : View.VISIBLE);
            // Text is set even when the tip is hidden, replacing the tip of a store shown earlier
            // in this row.
            this.deliveryTip.setText(poi.deliveryTip);
            // The line shows if either the icon strip or the tip is visible after the two steps
            // above.
            boolean showFourthLine = this.activityIcons.getVisibility() == View.VISIBLE
                    || this.deliveryTip.getVisibility() == View.VISIBLE;
            this.fourthLineLayout.setVisibility(showFourthLine ? View.VISIBLE : View.GONE);
        }

        /**
         * 绑定icon
         */
        void bindActivityIcons(SelfDeliveryPoi poi) {
            if (PatchProxy.isSupport(new Object[]{poi}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{poi}, this, redirect, false, "");
                return;
            }
            if (ListUtils.isEmpty(poi.activityIconList)) {
                this.activityIcons.setVisibility(View.GONE);
                return;
            }
            // Walks exactly five child slots of the icon strip, whatever the list length. With two
            // URLs, slots 0 and 1 load icons and slots 2 to 4 are hidden; entries past the fifth
            // are never shown.
            int iconCount = poi.activityIconList.size();
            this.activityIcons.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                View view = this.activityIcons.getChildAt(i);
                String iconUrl = (i >= iconCount) ? null : poi.activityIconList.get(i);
                // Slots with no URL, an empty URL or a child that is not an ImageView are hidden.
                // This also clears icons a recycled row kept from an earlier store.
                if (TextUtils.isEmpty(iconUrl) || !(view instanceof ImageView)) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) view;
                    // The icon request comes from ImageLoader and sets only the URL. Unlike the
                    // store picture, it has no placeholder or error drawable.
                    ImageConfig.Builder builder = ImageLoader.newRequest();
                    builder.url = iconUrl;
                    builder.into(imageView);
                }
            }
        }

    }
}
