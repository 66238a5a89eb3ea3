/*
 * Shows a shop's activity labels as a row in the collapsed header and a list of bottom activities
 * (plus any coupon tip) in an expanded layout, and fades between them as the header scrolls.
 * updatePoi fills the collapsed label row, and isPoiValid rebuilds the expanded list through
 * createView. setExpanded drives two fades. It fades the label row and arrow over offsets 0–80. It
 * fades the expanded list in and shrinks a spacer over the startOffset–endOffset window, which
 * defaults to 400–640, is replaced by onOffsetChanged and is restored by collapse.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ColorUtil;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.newwidgets.HorizontalFlowLayout;
import com.sankuai.waimai.store.newwidgets.labelview.LabelView;
import com.sankuai.waimai.store.platform.domain.core.poi.ActivityItem;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.ArrayList;
import java.util.List;

public final class ShopActivityBlock implements HeaderContract {

    /**
     * Bounds of the scroll window in which the expanded list fades in and the spacer shrinks.
     */
    private int startOffset;
    private int endOffset;
    /**
     * Last flag passed to setExpanded. When true, any offset past startOffset shows the expanded
     * list fully at once.
     */
    private boolean expanded;

    //提前渐变的距离
    private int minOffset = 0;
    /**
     * Offset range over which the collapsed label row and the arrow go from opaque to invisible.
     */
    private int midOffset = 80;

    public Context context;

    public PoiManager poiManager;
    private View holder;
    private HorizontalFlowLayout activityLayout;
    private LinearLayout expandLayout;
    private ImageView expandArrow;

    /**
     * Full spacer height: 15dp converted to pixels. The holder shrinks from this height to zero.
     */
    private int paddingPx = 0;

    public ShopActivityBlock(Context context, PoiManager poiManager, View root) {
        startOffset = 400;
        endOffset = 640;
        this.context = context;
        this.poiManager = poiManager;
        paddingPx = DensityUtil.dp2px(context, 15f);
        // init must run first, because initExpandIcon reads the expandArrow view that init finds.
        init(root);
        initExpandIcon(context, expandArrow);
    }

    private void init(View root) {
        expandLayout = (LinearLayout) root.findViewById(R.id.shop_activity_expand_layout);
        holder = root.findViewById(R.id.shop_activity_holder);
        activityLayout = (HorizontalFlowLayout) root.findViewById(R.id.shop_activity_layout);
        expandArrow = root.findViewById(R.id.expand_arrow);
    }

    private void initExpandIcon(Context context, ImageView expandArrow) {
        if (expandArrow != null) {
            Drawable arrowDrawable = ArrowDrawableFactory.create(context, R.dimen.wm_sc_common_dimen_9, R.dimen.wm_sc_common_dimen_4_half, R.color.wm_sg_color_999999, R.dimen.wm_sc_common_dimen_1, ArrowDrawableFactory.ArrowDirection.DOWN);
            expandArrow.setImageDrawable(arrowDrawable);
        }
    }

    @Override
    public void setHeaderClickListener(View.OnClickListener clickListener) {
        /*no op*/
    }

    @Override
    public boolean updatePoi(Poi poi, boolean isRealTimeChanged) {
        List<Poi.LabelInfoListItem> labelInfoListItems = poi.getLabelInfoList();
        // A non-empty list rebuilds the flow layout from scratch, so repeated updates don't stack
        // labels. Otherwise the row and the arrow are hidden.
        if (CollectionUtils2.isNotEmpty(labelInfoListItems)) {
            // clear activity
            activityLayout.removeAllViews();
            activityLayout.setVisibility(View.VISIBLE);
            final int borderWidth = DensityUtil.dp2px(context, 0.5f);
            for (Poi.LabelInfoListItem item : labelInfoListItems) {
                if (item == null) {
                    continue;
                }
                // Each label is built in its own try block. A label that fails to inflate, cast or
                // style is logged and skipped, and the remaining labels are still added.
                try {
                    String info = item.content;
                    LabelView iconTxtLayout = (LabelView) LayoutInflater.from(context).inflate(R.layout.wm_sc_shop_cart_header_activity_new, activityLayout, false);
                    // Each color is parsed with the second argument as the default. The background
                    // default of 0 is fully transparent.
                    int contentColor = ColorUtil.parseColor(item.contentColor, 0XFFFB4E44);
                    int borderColor = ColorUtil.parseColor(item.labelFrameColor, 0X5AFB4E44);
                    int bgColor = ColorUtil.parseColor(item.labelBackgroundColor, 0);
                    iconTxtLayout.setBorderWidth(borderWidth);
                    iconTxtLayout.setText(info);
                    iconTxtLayout.setRadius(DensityUtil.dp2px(context, 2f));
                    iconTxtLayout.setTextColors(contentColor, null, null, null);
                    iconTxtLayout.getBorderColors().setColors(borderColor, null, null, null);
                    iconTxtLayout.getSolidColors().setColors(bgColor, null, null, null);
                    activityLayout.addView(iconTxtLayout);
                } catch (Exception e) {
                    LogUtil2.logException(e);
                }
            }
            expandArrow.setVisibility(View.VISIBLE);
        } else {
            activityLayout.setVisibility(View.GONE);
            expandArrow.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean isPoiValid(Poi poi) {
        // The list is cleared and hidden first, so it stays hidden unless createView finds items,
        // and rebuilding never duplicates rows.
        expandLayout.removeAllViews();
        expandLayout.setVisibility(View.GONE);
        ArrayList<ActivityItem> infoList = poi.getBottomActivities();
        // When a coupon tip is present, it is appended after the bottom activities as one more
        // item carrying only its icon URL and tip text.
        if (poi.poiCouponInfo != null) {
            ActivityItem item = new ActivityItem();
            item.setIconUrl(poi.poiCouponInfo.iconUrl);
            item.setInfo(poi.poiCouponInfo.couponTip);
            infoList.add(item);
        }

        boolean flag = createView(expandLayout, infoList);
        return flag;
    }

    private boolean createView(ViewGroup container, List<ActivityItem> activityItemGroups) {
        // Returns true whenever the list has entries, even if every entry is null and nothing gets
        // added. An empty list leaves the container as it was and returns false.
        if (CollectionUtils2.isNotEmpty(activityItemGroups)) {
            container.setVisibility(View.VISIBLE);
            for (ActivityItem activityItem : activityItemGroups) {
                if (activityItem == null) {
                    continue;
                }
                PoiActivityView mPoiActivityView = new PoiActivityView(this.context);
                container.addView(mPoiActivityView.createView(container));
                mPoiActivityView.bindItem(activityItem);
            }
            return true;
        }
        return false;
    }


    /**
     * header滑动过程中的逻辑控制
     */
    @Override
    public void onOffsetChanged(int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /**
     * 恢复默认的渐变区间
     */
    @Override
    public void collapse() {
        this.startOffset = 400;
        this.endOffset = 640;
    }

    @Override
    public void setExpanded(int offset, boolean expanded) {
        this.expanded = expanded;
        // adjustActivityLayout reads the expanded flag stored just above, so the flag must be set
        // first.
        adjustIconLabelAlpha(offset);
        adjustActivityLayout(offset);
    }

    private void adjustIconLabelAlpha(int offset) {
        if (offset <= minOffset) {
            activityLayout.setAlpha(1f);
            expandArrow.setAlpha(1f);
            return;
        }
        if (offset >= midOffset) {
            activityLayout.setAlpha(0f);
            expandArrow.setAlpha(0f);
            return;
        }

        // Reached only for offsets strictly between minOffset and midOffset. For example, offset
        // 40 gives ratio 0.5 and alpha 0.5.
        float ratio = (offset - minOffset) / (float) (midOffset - minOffset);
        ratio = MathUtils.clamp(ratio, 0f, 1f);
        activityLayout.setAlpha(1f - ratio);
        expandArrow.setAlpha(1f - ratio);
    }

    /**
     * 随着滑动改变活动长度和背景的Alpha
     */
    private void adjustActivityLayout(int offset) {
        float height;
        // There are three bands. At or before startOffset the spacer is full and the list is
        // invisible. Inside the window there is a linear cross-fade. Past the window, or anywhere
        // past startOffset once expanded, the spacer is gone and the list is opaque.
        if (offset <= startOffset) {
            height = paddingPx;
            expandLayout.setAlpha(0f);
        } else if (offset < endOffset && !expanded) {
            // This branch requires startOffset < offset < endOffset, so the divisor is positive.
            // With the defaults 400/640 and offset 520, ratio is 0.5, giving half the padding
            // height and alpha 0.5.
            float ratio = (offset - startOffset) / (float) (endOffset - startOffset);
            height = (1f - ratio) * paddingPx;
            expandLayout.setAlpha(ratio);
        } else {
            height = 0f;
            expandLayout.setAlpha(1f);
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.getLayoutParams();
        lp.height = (int) height;
        holder.setLayoutParams(lp);
    }
}
