package com.sankuai.waimai.store.poilist.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.repository.model.PoiVerticality;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ImageLoader;

/**
 * A store's row in a channel list: its picture, name, rating, sales, prices and delivery, and its
 * state; a tap opens the store. The bind steps are one a part, for rows that show more.
 */
public class BasePoiItemView implements PoiListView {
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
    protected View expandView;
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
        expandView = findView(R.id.layout_activities_container);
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

    protected void applyTextStyle(TextView textView, boolean bold) {
        if (textView != null) {
            textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    protected void loadImage(ImageView imageView, String url, int size) {
        ImageLoader.load(url, size, ImageQualityUtil.getQuality()).into(imageView);
    }
}
