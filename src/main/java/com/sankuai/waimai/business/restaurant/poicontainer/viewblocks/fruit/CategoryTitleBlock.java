/*
 * A fixed-width category tile, three to a row, whose views are looked up in onCreateView, so that
 * must run before setSelected or bindCategory. bindCategory picks one of two styles from the
 * category. With no banner picture it shows the name and an optional icon. With one, it shows only
 * a banner image scaled to a fixed height. In both styles it sets an order-count badge from a map
 * keyed by the category's activity tag or plain tag. setSelected flips the selected state of the
 * tile, text and icon together so their selector drawables match.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.HashMap;

/**
 * 分类的标题 item
 */
public final class CategoryTitleBlock extends BaseController {

    // 间距，单位dp
    public static final float MARGIN_IN_DP = 15;

    private View categoryLayout;
    ImageView bigImage;
    private TextView activityText;
    private ImageView activityImage;
    // 点了多少个，显示在上面
    private TextView orderCountText;

    // 订单管理
    private OrderManager orderManager;


    public CategoryTitleBlock(Context context, OrderManager orderManager) {
        super(context);
        this.orderManager = orderManager;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.wm_restaurant_list_category_title, viewGroup, false);
        // The inflate call passes the parent with attachToRoot false, so the item gets the
        // parent's layout params without being added to it; that is why getLayoutParams() below is
        // set, as long as a parent is passed. The width takes off margin plus three more margins,
        // four in all, then splits the rest by three. For example, a 1080px screen with a 45px
        // margin gives (1080 - 180) / 3 = 300px.
        int margin = DisplayUtils.dp2px(context, MARGIN_IN_DP);
        // 一行三个，扣除间距后均分屏幕宽度
        itemView.getLayoutParams().width = (DisplayUtils.getScreenWidth(context)
                - (DisplayUtils.dp2px(context, MARGIN_IN_DP) + margin * 3)) / 3;
        itemView.setBackgroundResource(R.drawable.wm_common_bg_poi_filter_btn);

        categoryLayout = itemView.findViewById(R.id.layout_tag_category);
        bigImage = (ImageView) itemView.findViewById(R.id.img_tag_big);
        activityText = (TextView) itemView.findViewById(R.id.txt_activity_cond);
        activityImage = (ImageView) itemView.findViewById(R.id.img_activity_cond);
        orderCountText = (TextView) itemView.findViewById(R.id.order_count);
        return itemView;
    }

    /**
     * 设置选中时的效果
     *
     * @param isSelected : boolean
     */
    public final void setSelected(boolean isSelected) {
        // getView() comes from BaseController; the tile's own selected state drives its background
        // selector set in onCreateView.
        getView().setSelected(isSelected);
        activityText.setSelected(isSelected);
        activityImage.setSelected(isSelected);
    }

    /**
     * Description: 显示category信息
     *
     * @param poiCategory poi类型
     * @param countMap    各分类已点数量
     */
    public final void bindCategory(GoodsPoiCategory poiCategory, HashMap<String, Integer> countMap) {


        // 展示样式
        if (TextUtils.isEmpty(poiCategory.bigPicUrl)) {
            // Text style: the name-and-icon layout is shown and the banner is hidden, so a
            // recycled tile never shows both.
            categoryLayout.setVisibility(View.VISIBLE);
            bigImage.setVisibility(View.GONE);

            // 展示categroy数据
            activityText.setText(poiCategory.name);
            String iconUrl = poiCategory.icon;
            if (!TextUtils.isEmpty(iconUrl)) {
                // The icon URL is rewritten by ImageQualityUtil before loading; with no icon, the
                // image view is removed from layout.
                iconUrl = ImageQualityUtil.getQualityUrl(context, iconUrl, 2);
                activityImage.setVisibility(View.VISIBLE);
                ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                request.url = iconUrl;
                request.into(activityImage);
            } else {
                activityImage.setVisibility(View.GONE);
            }
        } else {
            // Banner style: the text layout is hidden and only the image loads. On failure nothing
            // changes, so the banner keeps whatever it showed before.
            categoryLayout.setVisibility(View.GONE);
            bigImage.setVisibility(View.VISIBLE);

            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.url = poiCategory.bigPicUrl;
            request.load(new ImageConfig.ImageLoadCallback() {

                @Override
                public void onFailed() {
                    // do nothing
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The width keeps the bitmap's aspect ratio at a height of 20dp. The multiply
                    // runs before the integer divide. For example, a 200x100 bitmap with 20dp =
                    // 60px gives 200 * 60 / 100 = 120px.
                    bigImage.getLayoutParams().width = bitmap.getWidth() * DisplayUtils.dp2px(context,
                            20) / bitmap.getHeight();
                    bigImage.setImageBitmap(bitmap);
                }
            });
        }

        // The badge key is the activity tag when that is non-null and non-empty, otherwise the
        // plain tag, which may itself be null.
        String poiTag = poiCategory.activityTag;
        if ((poiTag == null) || (poiTag.length() == 0)) {
            poiTag = poiCategory.tag;
        }
        // The badge is hidden while its space is kept (INVISIBLE) in three cases: there is no map,
        // there is no entry for the key, or the order manager reports mode 3. The null check on
        // get also keeps the unboxing below from throwing.
        if (countMap == null || countMap.get(poiTag) == null || orderManager.getMode() == 3) {
            // no item
            orderCountText.setVisibility(View.INVISIBLE);
        } else {
            int count = countMap.get(poiTag);
            if (count <= 0) {
                orderCountText.setVisibility(View.INVISIBLE);
            } else {
                orderCountText.setVisibility(View.VISIBLE);
                // Counts of 1 to 99 are shown as is; larger counts are capped, so 150 shows "99+".
                // Zero or negative counts hide the badge above.
                if (count <= 99) {
                    orderCountText.setText(String.valueOf(count));
                } else {
                    orderCountText.setText("99+");
                }
            }
        }
    }




}
