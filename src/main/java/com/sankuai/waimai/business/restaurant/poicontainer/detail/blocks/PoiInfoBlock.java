/*
 * Abstract controller for a store's info area, which stacks an offer list, a service chip row and
 * a bulletin under one parent view. createView inflates the area and caches every section view,
 * and the bind methods need those views, so they must run after it. bindWorryFree and bindServices
 * each clear and refill their container, set their section's visibility, then call
 * updateVisibility so the shared parent is shown once any section is visible. Subclasses supply
 * bindPoi, which PoiInfoClickListener calls with the stored activity.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks;

import com.meituan.robust.ChangeQuickRedirect;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.poi.ActivityItem;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.WorryFreeInfo;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

import java.util.List;

/**
 * Base info area, including offer info, services and bulletin.
 */
public abstract class PoiInfoBlock extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-visible so PoiInfoClickListener can pass it back into bindPoi.
     */
    Activity activity;

    /**
     * 公告区
     */
    public ViewGroup bulletinLayout;
    /**
     * 公告内容
     */
    public TextView bulletinText;

    private LinearLayout offerInfoLayout;
    private ViewGroup serviceLayout;
    private HorizontalFlowLayout serviceContainer;

    /**
     * Parent of the sections; this class only ever switches it to VISIBLE, through
     * updateVisibility.
     */
    private View infoParentView;

    public PoiInfoBlock(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        final View layoutInfoArea = inflater.inflate(R.layout.wm_restaurant_detail_layout_info, container, false);
        offerInfoLayout = (LinearLayout) layoutInfoArea.findViewById(R.id.layout_offer_info);
        serviceLayout = (ViewGroup) layoutInfoArea.findViewById(R.id.layout_poi_service);
        serviceContainer = (HorizontalFlowLayout) layoutInfoArea.findViewById(R.id.layout_poi_service_container);
        infoParentView = layoutInfoArea.findViewById(R.id.layout_poi_info_parent);

        // The bulletin views are only looked up here; no method in this class sets their content
        // or visibility.
        bulletinLayout = (ViewGroup) layoutInfoArea.findViewById(R.id.layout_poi_bulletin);
        bulletinText = (TextView) layoutInfoArea.findViewById(R.id.txt_poi_bulletin);
        return layoutInfoArea;
    }

    /**
     * 绑定放心购相关信息
     */
    public void bindWorryFree(Poi poi, WorryFreeInfo worryFreeInfo) {
        List<ActivityItem> bottomActivities = poi.getBottomActivities();

        // This check comes before any per-item filtering. A bottom list whose items all have empty
        // info still shows the layout, which then holds no rows.
        if ((worryFreeInfo != null && !TextUtils.isEmpty(worryFreeInfo.tip))
                || (bottomActivities != null && !bottomActivities.isEmpty())) {
            offerInfoLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps a rebind from appending rows after the ones added by the
            // previous call.
            offerInfoLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);

            // The call order sets the row order: the worry-free row, if any, comes first, then one
            // row per activity. For example, a tip plus three activities, one with empty info,
            // gives three rows.
            bindWorryFree(inflater, worryFreeInfo);
            bindOfferInfo(inflater, bottomActivities);
        } else {
            offerInfoLayout.setVisibility(View.GONE);
        }

        // Runs in both branches; a hidden section leaves the parent's visibility as it was.
        updateVisibility(offerInfoLayout);
    }

    /**
     * 绑定放心购 icon 和 text
     */
    private void bindWorryFree(LayoutInflater inflater, final WorryFreeInfo worryFreeInfo) {
        // Repeats the outer check because the caller also reaches this method when only the bottom
        // activities are present.
        if (worryFreeInfo == null || TextUtils.isEmpty(worryFreeInfo.tip)) {
            return;
        }
        View itemActivityView = inflater.inflate(R.layout.wm_restaurant_detail_layout_activity_item,
                offerInfoLayout, false);
        ImageView activityIcon = (ImageView) itemActivityView.findViewById(R.id.img_icon);
        TextView activityDesc = (TextView) itemActivityView.findViewById(R.id.txt_desc);
        activityDesc.setText(worryFreeInfo.tip);
        String iconUrl = worryFreeInfo.icon;
        if (!TextUtils.isEmpty(iconUrl)) {
            // The URL is rewritten by ImageQualityUtil before loading; without an icon URL the
            // image view keeps its layout default.
            iconUrl = ImageQualityUtil.getQualityUrl(context, iconUrl, 2);
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
            request.url = iconUrl;
            request.into(activityIcon);
        }
        offerInfoLayout.addView(itemActivityView);
    }

    /**
     * 绑定底部活动信息
     */
    private void bindOfferInfo(LayoutInflater inflater, List<ActivityItem> activityItems) {
        // Null and empty lists both return here without adding rows.
        if (!CollectionUtils2.isNotEmpty(activityItems)) {
            return;
        }
        for (ActivityItem activityItem : activityItems) {
            // Items without info text are skipped entirely, icon included.
            if (TextUtils.isEmpty(activityItem.getInfo())) {
                continue;
            }
            View itemActivityView = inflater.inflate(R.layout.wm_restaurant_detail_layout_activity_item,
                    offerInfoLayout, false);
            ImageView activityIcon = (ImageView) itemActivityView.findViewById(R.id.img_icon);
            TextView activityDesc = (TextView) itemActivityView.findViewById(R.id.txt_desc);
            activityDesc.setText(activityItem.getInfo());
            String iconUrl = activityItem.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                iconUrl = ImageQualityUtil.getQualityUrl(context, iconUrl, 2);
                ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
                request.url = iconUrl;
                request.into(activityIcon);
            }
            offerInfoLayout.addView(itemActivityView);
        }
    }

    public void bindServices(Poi poi) {
        boolean noService = CollectionUtils2.isEmpty(poi.getPoiServices());

        if (noService) {
            // Cleared in both branches so chips from an earlier Poi never stay behind.
            serviceContainer.removeAllViews();
            serviceLayout.setVisibility(View.GONE);
        } else {
            serviceContainer.removeAllViews();

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            for (Poi.PoiService poiService : poi.getPoiServices()) {
                // Services with empty content are skipped. If every one is skipped, the section
                // still becomes visible with an empty container.
                if (TextUtils.isEmpty(poiService.content)) {
                    continue;
                }
                View view = layoutInflater.inflate(R.layout.wm_restaurant_detail_layout_service, serviceContainer, false);
                TextView textView = (TextView) view.findViewById(R.id.txt_poi_service);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_poi_service);

                textView.setText(poiService.content);

                if (!TextUtils.isEmpty(poiService.icon)) {
                    String iconUrl = ImageQualityUtil.getQualityUrl(context, poiService.icon, 0);
                    ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
                    request.url = iconUrl;
                    request.into(imageView);
                }

                serviceContainer.addView(view);
            }
            serviceLayout.setVisibility(View.VISIBLE);
        }
        updateVisibility(serviceLayout);
    }

    /**
     * Shows the shared parent when the given section is VISIBLE or INVISIBLE. It never hides the
     * parent, so once shown the parent stays shown across later binds.
     */
    public void updateVisibility(View view) {
        if (view.getVisibility() != View.GONE) {
            infoParentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show Poi information
     *
     * @param activity Activity
     * @param poi      Poi
     */
    public abstract void bindPoi(Activity activity, Poi poi);
}
