/*
 * Shows a list of recommended self-delivery shops. setData copies the caller's shops into poiList
 * and may append a blank SelfDeliveryPoi as a trailing More entry. getItemViewType tells real
 * shops (poiId above zero) from that entry, onCreateViewHolder inflates a PoiViewHolder or a
 * MoreViewHolder to match, and onBindViewHolder gives each holder its entry from getPoi. Both
 * holders open the self-delivery page on click; the shop holder also passes its poiId and logs the
 * tap with its position. Every method first asks PatchProxy.isSupport and, when it says yes, hands
 * the call to accessDispatch and skips its own body.
 */
package com.sankuai.waimai.business.page.home.head.selfdelivery;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.selfDelivery.SelfDeliveryPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * 自配送推荐门店列表adapter
 */
public final class SelfDeliveryAdapter extends RecyclerView.Adapter {
    /**
     * Handed to each PatchProxy.isSupport and accessDispatch call made by the adapter's own
     * methods.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Backing list for getItemCount and getPoi. The constructor creates it once and setData only
     * clears and refills it, so the adapter never holds the caller's list itself.
     */
    List<SelfDeliveryPoi> poiList;

    public SelfDeliveryAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        poiList = new ArrayList<>();
    }

    /**
     * The old items are cleared first, so a null or empty list leaves the adapter empty, with no
     * More entry even when hasMoreRecommend is true. Example: three shops with hasMoreRecommend
     * true give four items, the last made by SelfDeliveryPoi's no-argument constructor.
     */
    public void setData(List<SelfDeliveryPoi> poiList, boolean hasMoreRecommend) {
        if (PatchProxy.isSupport(new Object[]{poiList, (byte) (hasMoreRecommend ? 1 : 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiList, (byte) (hasMoreRecommend ? 1 : 0)}, this, quickRedirect, false, "");
            return;
        }
        this.poiList.clear();
        if (!ListUtils.isEmpty(poiList)) {
            this.poiList.addAll(poiList);
            if (hasMoreRecommend) {
                this.poiList.add(new SelfDeliveryPoi());
            }
        }

        // The whole list is redrawn because items may have been removed, added and replaced in one
        // call.
        notifyDataSetChanged();
    }

    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "")).intValue();
        }
        // Type 1 is a real shop and type 0 is the More entry. A null entry, or one whose poiId is
        // zero or below, also yields 0, so the appended blank entry maps to type 0 unless its
        // poiId is above zero.
        SelfDeliveryPoi poi = getPoi(position);
        return (poi == null || poi.poiId <= 0) ? 0 : 1;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, quickRedirect, false, "");
        }
        // getItemViewType returns only 0 or 1, so the null branch is not reached for this
        // adapter's own positions.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_page_self_delivery_recommend_item, parent, false);
            return new PoiViewHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_page_self_delivery_more_item, parent, false);
            return new MoreViewHolder(view);
        } else {
            return null;
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, quickRedirect, false, "");
            return;
        }
        // The holder is chosen by its class, not by viewType. Both bindData methods get their
        // entry through getPoi, which gives null for positions outside poiList.
        if (holder instanceof PoiViewHolder) {
            ((PoiViewHolder) holder).bindData(getPoi(position), position);
        } else if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).bindData(getPoi(position), position);
        }
    }

    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "")).intValue();
        }
        return poiList.size();
    }

    public SelfDeliveryPoi getPoi(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (SelfDeliveryPoi) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "");
        }
        // An out-of-range position, such as -1, returns null instead of throwing.
        // SelfDeliveryRecommendHead calls this with positions taken from scroll state.
        if (position < 0 || position >= poiList.size()) {
            return null;
        }
        return poiList.get(position);
    }


    // 推荐门店ViewHolder
    public static final class PoiViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect quickRedirect;

        ImageView poiIcon;
        TextView poiNameView;
        TextView distanceTipView;
        TextView deliveryTipView;
        private LinearLayout activityIconsLayout;

        public PoiViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, quickRedirect, false, "");
                return;
            }
            // Each child view is looked up once here so that bindData can reuse them whenever the
            // recycled holder is bound again.
            poiIcon = (ImageView) itemView.findViewById(R.id.poi_icon);
            poiNameView = (TextView) itemView.findViewById(R.id.txt_poi_name);
            distanceTipView = (TextView) itemView.findViewById(R.id.txt_distance_tip);
            deliveryTipView = (TextView) itemView.findViewById(R.id.txt_delivery_tip);
            activityIconsLayout = (LinearLayout) itemView.findViewById(R.id.layout_activity_icons);
        }

        /**
         * Fills in the name, tips, picture and activity icons, then sets the click action. A null
         * entry returns at once and leaves the views as they were.
         */
        void bindData(SelfDeliveryPoi poi, int position) {
            if (PatchProxy.isSupport(new Object[]{poi, new Integer(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{poi, new Integer(position)}, this, quickRedirect, false, "");
                return;
            }
            if (poi == null) return;
            poiNameView.setText(poi.name);
            bindTip(poi);
            // The request shows the list placeholder while loading and the error drawable if
            // loading fails. mode and quality are passed to the loader as set here.
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.url = poi.poiPicUrl;
            request.mode = 1;
            request.quality = ImageQualityUtil.getQuality(1);
            request.placeholderRes = R.drawable.wm_common_poi_list_poi_icon;
            request.errorRes = R.drawable.wm_common_poi_error;
            request.into(poiIcon);

            bindActivityIcons(poi);
            // A new listener replaces the old one on every bind, so a click uses this entry and
            // position rather than those of an item that was shown in this view earlier.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "");
                        return;
                    }
                    // Logs the tap with the shop's poiId and adapter position before navigating.
                    JudasLogger.build("").bid("").putLong("", poi.poiId).putInt("", position).send();

                    Bundle poiParams = new Bundle();
                    // The poiId reaches the page through this Bundle; the More entry opens the
                    // same page without one.
                    poiParams.putLong("", poi.poiId);
                    Router.open(itemView.getContext(), PageUris.selfDeliveryPage, poiParams);
                }
            });
        }

        private void bindTip(SelfDeliveryPoi poi) {
            if (PatchProxy.isSupport(new Object[]{poi}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{poi}, this, quickRedirect, false, "");
                return;
            }
            // Each tip view is set to GONE when its text is null or empty, so a shop with no
            // distance or delivery tip leaves no empty space in the row.
            distanceTipView.setText(poi.distanceTip);
            distanceTipView.setVisibility(TextUtils.isEmpty(poi.distanceTip) ? View.GONE : View.VISIBLE);
            deliveryTipView.setText(poi.deliveryTip);
            deliveryTipView.setVisibility(TextUtils.isEmpty(poi.deliveryTip) ? View.GONE : View.VISIBLE);
        }

        /**
         * Walks exactly five child slots of activityIconsLayout and pairs slot i with the i-th
         * URL. Slots past the end of the list, slots with an empty URL, and slots whose child is
         * not an ImageView are hidden. Example: with two URLs, slots 0 and 1 are shown and slots 2
         * to 4 are hidden, so icons from a recycled row do not remain.
         */
        void bindActivityIcons(SelfDeliveryPoi poi) {
            if (PatchProxy.isSupport(new Object[]{poi}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{poi}, this, quickRedirect, false, "");
                return;
            }
            // A null list counts as zero icons. Every slot then takes the null URL before
            // activityIconList is indexed.
            int iconCnt = 0;
            if (poi.activityIconList != null) {
                iconCnt = poi.activityIconList.size();
            }

            for (int i = 0; i < 5; i++) {
                View view = activityIconsLayout.getChildAt(i);
                String url = i >= iconCnt ? null : poi.activityIconList.get(i);
                if (!TextUtils.isEmpty(url) && view instanceof ImageView) {
                    view.setVisibility(View.VISIBLE);

                    // Unlike the shop picture, these requests go through ImageLoader directly and
                    // set no placeholder or error drawable.
                    ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
                    request.url = url;
                    request.into((ImageView) view);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    // 更多ViewHolder
    public static final class MoreViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect quickRedirect;

        public MoreViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, quickRedirect, false, "");
                return;
            }
        }

        /**
         * poi and position are not used; a click only logs and opens the self-delivery page with
         * no poiId.
         */
        void bindData(SelfDeliveryPoi poi, int position) {
            if (PatchProxy.isSupport(new Object[]{poi, new Integer(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{poi, new Integer(position)}, this, quickRedirect, false, "");
                return;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "");
                        return;
                    }
                    JudasLogger.build("").bid("").send();
                    Router.open(itemView.getContext(), PageUris.selfDeliveryPage);
                }
            });
        }
    }


}
