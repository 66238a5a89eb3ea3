/*
 * Shows a shop's impression labels in two flow containers, a single-row strip and an expanded
 * area, and cross-fades them as the page scrolls. showBulletin and showExpandBulletin each rebuild
 * one container from the Poi's label list through createLabelView and return whether that list is
 * non-empty. updateScroll then sets both alphas from the shared offset fields. The fade window
 * follows the compact flag on every scroll call, while the show window comes from setExpandRange
 * and is restored by reset.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.content.Context;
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
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 标签
 * */
public final class ShopImpressionBlock implements BulletinView {
    /**
     * Default windows in scroll pixels: the strip fades out over 0 to 80 and the expanded area
     * fades in over 80 to 160, so one ends where the other begins.
     */
    private static final int FADE_START_OFFSET = 0;
    private static final int FADE_END_OFFSET = 80;
    private static final int SHOW_START_OFFSET = 80;
    private static final int SHOW_END_OFFSET = 160;
    public Context context;
    public OrderManager orderManager;
    private HorizontalFlowLayout impressionLayout;
    private HorizontalFlowLayout expandLayout;
    /**
     * Rewritten on every updateScroll call, so values set here only matter before the first
     * scroll.
     */
    private int fadeStartOffset = FADE_START_OFFSET;
    private int fadeEndOffset = FADE_END_OFFSET;
    /**
     * Changed only by setExpandRange and restored by reset.
     */
    private int showStartOffset = SHOW_START_OFFSET;
    private int showEndOffset = SHOW_END_OFFSET;
    /**
     * While true, updateExpandAlpha keeps the expanded area fully opaque whatever the scroll
     * position.
     */
    private boolean expanded;
    /**
     * Never written in this class, so it stays false unless code in the same package sets it.
     */
    boolean compact;

    public ShopImpressionBlock(
            Context context,
            OrderManager orderManager,
            View contentView) {
        this.context = context;
        this.orderManager = orderManager;
        // Both containers are looked up here, and every other method uses them, so the content
        // view must hold both ids.
        init(contentView);
    }

    private void init(View contentView) {
        impressionLayout = (HorizontalFlowLayout) contentView.findViewById(R.id.shop_impression_layout);// 单行标签容器
        expandLayout = (HorizontalFlowLayout) contentView.findViewById(R.id.shop_impression_expand_layout);
    }

    @Override
    public final void updateScroll(int scrollY, boolean expanded) {
        // 更新展开状态
        this.expanded = expanded;

        // While compact is set, every scroll call applies the 80 to 160 fade window, which then
        // overlaps the default show window. Otherwise the default 0 to 80 window is restored.
        // The expanded flag is stored before the alpha updates because updateExpandAlpha
        // reads it.
        if (compact) {
            fadeStartOffset = 80;
            fadeEndOffset = 160;
        } else {
            fadeStartOffset = FADE_START_OFFSET;
            fadeEndOffset = FADE_END_OFFSET;
        }

        // 单行标签的透明度：随着页面滚动，渐变消失
        updateTagsAlpha(scrollY);
        // 展开区域的透明度：随着页面滚动，渐变显示
        updateExpandAlpha(scrollY);
    }

    private void updateTagsAlpha(int scrollY) {
        // 单行标签的透明度：随着页面滚动，渐变消失
        if (scrollY <= fadeStartOffset) {
            impressionLayout.setAlpha(1);
        } else if (scrollY >= fadeEndOffset) {
            impressionLayout.setAlpha(0);
        } else {
            // The else branch runs only when start < scrollY < end, so the divisor is positive.
            // With the default window and scrollY 20, ratio is 0.25 and alpha is 0.75. With the
            // compact window 80 to 160 and scrollY 120, ratio is 0.5 and alpha is 0.5.
            float ratio = (float) (scrollY - fadeStartOffset) / (fadeEndOffset - fadeStartOffset);
            impressionLayout.setAlpha(1 - ratio);// 在区间内按比例线性计算透明度
        }
    }

    private void updateExpandAlpha(int scrollY) {
        // 展开区域的透明度：随着页面滚动，渐变显示
        if (scrollY <= showStartOffset && !expanded) {
            expandLayout.setAlpha(0);
        } else if (scrollY < showEndOffset && !expanded) {
            // With the default window and scrollY 100, ratio = (100 - 80) / 80 = 0.25. The divisor
            // is positive because scrollY here lies between start and end.
            float ratio = (float) (scrollY - showStartOffset) / (showEndOffset - showStartOffset);
            expandLayout.setAlpha(ratio);
        } else {
            expandLayout.setAlpha(1);// 已展开或已滚过区间时完全显示
        }
    }

    @Override
    public final boolean showBulletin(Poi poi, boolean showAnimation, boolean isLocationBiz) {
        // poi must not be null. A missing label object is treated the same as an empty list.
        Poi.PoiLabel poiLabels = poi.getNewPoiLabels();
        List<Poi.PoiImpressLabel> impressionInfo;
        if (poiLabels == null) {
            impressionInfo = null;
        } else {
            impressionInfo = poiLabels.labels;
        }

        if (CollectionUtils2.isNotEmpty(impressionInfo)) {// 标签不为空时，显示单行标签
            JSONArray array = new JSONArray();
            // Clearing first keeps repeated calls from stacking duplicate labels.
            impressionLayout.removeAllViews();
            impressionLayout.setVisibility(View.VISIBLE);
            for (Poi.PoiImpressLabel label : impressionInfo) {
                // Labels that are null or have no text are skipped, yet the method still returns
                // true. If every label is skipped, the container stays visible but empty.
                if (label != null && !TextUtils.isEmpty(label.mLabelText)) {
                    array.put(String.valueOf(label.mLabelType));
                    impressionLayout.addView(createLabelView(impressionLayout, label, false));
                }
            }
            return true;
        } else {//标签为空时，无标签
            impressionLayout.setVisibility(View.GONE);
            return false;// 返回是否有标签数据
        }
    }

    @Override
    public final boolean showExpandBulletin(Poi poi) {
        // Same flow as showBulletin, but it fills the expanded container and passes isExpand true
        // so the explain icons can appear.
        Poi.PoiLabel poiLabels = poi.getNewPoiLabels();
        List<Poi.PoiImpressLabel> impressionInfo;
        if (poiLabels == null) {
            impressionInfo = null;
        } else {
            impressionInfo = poiLabels.labels;
        }

        // 标签不为空时，显示展开区域内的标签
        if (CollectionUtils2.isNotEmpty(impressionInfo)) {
            JSONArray array = new JSONArray();
            expandLayout.removeAllViews();
            expandLayout.setVisibility(View.VISIBLE);
            for (Poi.PoiImpressLabel label : impressionInfo) {
                if (label != null && !TextUtils.isEmpty(label.mLabelText)) {
                    array.put(String.valueOf(label.mLabelType));
                    expandLayout.addView(createLabelView(expandLayout, label, true));
                }
            }
            return true;
        } else {
            expandLayout.setVisibility(View.GONE);
            return false;// 返回是否有标签数据
        }
    }


    @Override
    public final void setExpandRange(int showStart, int showEnd) {
        // No ordering check is made. If showStart is not less than showEnd, the middle branch of
        // updateExpandAlpha never runs and alpha jumps from 0 to 1.
        this.showStartOffset = showStart;
        this.showEndOffset = showEnd;
    }

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        // Only the single-row strip receives the listener; the expanded container gets none.
        impressionLayout.setOnClickListener(listener);
    }

    @Override
    public final void reset() {
        // Only the show window is restored. The fade window is recomputed on the next
        // updateScroll.
        showStartOffset = SHOW_START_OFFSET;
        showEndOffset = SHOW_END_OFFSET;
    }

    /**
     * 封装创建标签的方法
     *
     * @param parent   容器
     * @param isExpand 是否为展开区域内的标签，若是则在有跳转链接时显示说明图标
     */
    @NonNull
    private View createLabelView(ViewGroup parent, final Poi.PoiImpressLabel label, boolean isExpand) {
        // Inflated without attaching, so the parent's layout params apply and the caller adds the
        // view itself.
        View labelLayout = LayoutInflater.from(context).inflate(R.layout.wm_restaurant_shop_header_impress_new, parent, false);

        ImageView logoView = (ImageView) labelLayout.findViewById(R.id.shop_impress_icon);
        TextView impressionDesc = (TextView) labelLayout.findViewById(R.id.shop_impress_desc);

        impressionDesc.setText(label.mLabelText);
        // The icon shows only when the label has an image URL; otherwise it is hidden so the text
        // sits alone.
        if (!TextUtils.isEmpty(label.mLabelUrl)) {
            logoView.setVisibility(View.VISIBLE);
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
            request.context = context;
            request.url = label.mLabelUrl;
            request.quality = ImageQualityUtil.getQuality(0);
            request.load(logoView);
        } else {
            logoView.setVisibility(View.GONE);
        }

        // 点击说明图标跳转：仅展开区域内的标签有此功能
        if (isExpand) {
            // For strip labels this branch is skipped, and the explain icon keeps the visibility
            // set in the layout file.
            ImageView iconImage = (ImageView) labelLayout.findViewById(R.id.shop_impress_explain);
            if (!TextUtils.isEmpty(label.mSchemeUrl)) {
                iconImage.setVisibility(View.VISIBLE);
                iconImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the label, so each icon opens its own scheme URL
                        // through Router using the block's context.
                        Router.open(context, label.mSchemeUrl);
                    }
                });
            } else {
                iconImage.setVisibility(View.GONE);
            }
        }


        return labelLayout;
    }

}
