package com.sankuai.waimai.store.poilist.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.newwidgets.flowlayout.FlowLayout;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.poilist.adapter.CategoryLabelAdapter;
import com.sankuai.waimai.store.repository.model.PoiVerticality;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ImageLoader;

/**
 * A store's row in a channel list: its picture, name, rating, sales, prices and delivery, and its
 * state; a tap opens the store. The bind steps are one a part, for rows that show more.
 */
public class BasePoiItemView implements PoiListView {
    public static ChangeQuickRedirect patchRedirect;
    protected final Context context;
    protected View rootView;
    protected ImageView pictureView;
    protected TextView nameText;
    protected TextView titleText;
    protected TextView subtitleText;
    protected TextView ratingText;
    protected TextView minPriceText;
    protected TextView shippingFeeText;
    protected TextView extraText;
    protected TextView preOrderHint;
    /**
     * The store's activity labels on one line; expandable when they need more.
     */
    protected ExpandView expandView;
    protected boolean expanded;
    private CategoryLabelAdapter expandAdapter;
    private PoiVerticality boundData;
    protected boolean showStar = true;
    protected PoiListEventListener eventListener;

    public BasePoiItemView(Context context) {
        this.context = context;
    }

    public Context getHostContext() {
        return context;
    }

    public View getView() {
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    @Override
    public void attachView(View view) {
        rootView = view;
        initialize();
    }

    public void initialize() {
        bindViews();
    }

    public void bindViews() {
        pictureView = findView(R.id.img_poi_image);
        nameText = findView(R.id.txt_poi_name);
        titleText = nameText;
        subtitleText = findView(R.id.txt_poi_subtitle);
        ratingText = findView(R.id.txt_poi_rating);
        minPriceText = findView(R.id.txt_poi_min_price);
        shippingFeeText = findView(R.id.txt_poi_shipping_fee);
        extraText = findView(R.id.txt_mt_delivery_time_info);
        preOrderHint = findView(R.id.txt_poi_status_hint);
        expandView = findView(R.id.layout_bottom_activities);
    }

    @Override
    public void setEventListener(PoiListEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void bindPoiItem(PoiVerticality poiVerticality, int position) {
        bindData(poiVerticality, position);
    }

    public void bindData(final PoiVerticality data, int position) {
        if (data == null) {
            return;
        }
        boundData = data;
        bindActivityLabels(data);
        loadImage(pictureView, data.picUrl, context.getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_76));
        bindTitle(data);
        bindSubtitle(data);
        bindRating(data);
        bindDeliveryTimeInfo(data);
        bindPreOrderStatus(data);
        bindStatusInfo(data);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.reportJudasEvent(context, data.getId(), "", false);
                }
                Router.open(context, data.restaurantScheme);
            }
        });
        if (eventListener != null) {
            eventListener.bindExposeView(context, rootView);
        }
    }

    public void bindTitle(PoiVerticality data) {
        nameText.setText(data.name);
    }

    public void bindSubtitle(PoiVerticality data) {
        subtitleText.setText(data.monthSalesTip);
    }

    public void bindRating(PoiVerticality data) {
        ratingText.setText(data.wmPoiScore > 0 ? MathUtils.format(data.wmPoiScore) : "");
    }

    public void bindDeliveryTimeInfo(PoiVerticality data) {
        minPriceText.setText(data.minPriceTip);
        shippingFeeText.setText(data.shippingFeeTip);
        extraText.setText(TextUtils.isEmpty(data.distance) ? data.deliveryTimeTip : TextUtils.isEmpty(data.deliveryTimeTip) ? data.distance : data.deliveryTimeTip + " " + data.distance);
    }

    /**
     * A closed store (status 3) says when it opens.
     */
    public void bindPreOrderStatus(PoiVerticality data) {
        preOrderHint.setVisibility(data.status == 3 && !TextUtils.isEmpty(data.closing_tips) ? View.VISIBLE : View.GONE);
        preOrderHint.setText(data.closing_tips);
    }

    public void bindStatusInfo(PoiVerticality data) {
        rootView.setAlpha(data.status == 3 ? 0.6f : 1f);
    }

    public void bindCategoryLabels(PoiVerticality data) {
    }

    public void bindBottomActivities(PoiVerticality data) {
    }

    public void bindSelectedInfo(PoiVerticality data) {
    }

    public void bindCoupons(PoiVerticality data) {
    }

    public void bindPromotionTags(PoiVerticality data) {
    }

    public void bindExtraViews(PoiVerticality data) {
    }

    /**
     * The store's activity labels, one line of them.
     */
    public void bindActivityLabels(PoiVerticality data) {
        if (expandView == null) {
            return;
        }
        if (CollectionUtils2.isEmpty(data.labelInfoList)) {
            expandView.setVisibility(View.GONE);
            return;
        }
        if (expandAdapter == null) {
            expandAdapter = new CategoryLabelAdapter();
            expandView.setMaxLines(1);
            expandView.setAdapter(expandAdapter);
        }
        expandView.setVisibility(expanded ? View.GONE : View.VISIBLE);
        expandAdapter.setData(data.labelInfoList);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The words of the store's activity labels, as the statistics report them.
     */
    public String getReportParam(PoiVerticality data) {
        StringBuilder builder = new StringBuilder();
        if (data != null && data.labelInfoList != null) {
            for (Poi.LabelInfoListItem label : data.labelInfoList) {
                if (label != null && !TextUtils.isEmpty(label.content)) {
                    builder.append(builder.length() == 0 ? "" : ",").append(label.content);
                }
            }
        }
        return builder.toString();
    }

    /**
     * The template of the bound store's row, as the statistics report it.
     */
    public String getTemplateType() {
        return String.valueOf(boundData == null || boundData.containerTemplate == null ? 0 : boundData.containerTemplate.type);
    }

    protected void loadImage(ImageView imageView, String url, int size) {
        ImageLoader.load(url, size, ImageQualityUtil.getQuality()).into(imageView);
    }

    /**
     * A one-line flow of labels that knows whether its labels need more lines.
     */
    public static class ExpandView extends FlowLayout {
        public boolean expandable;

        public ExpandView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            expandable = getLineCount() > 1;
        }
    }
}
