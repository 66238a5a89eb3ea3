/*
 * Abstract base for the header logo with an optional story icon: the constructor finds the story
 * container, story icon and logo views and precomputes left margin, top margin (immersed or not),
 * horizontal center and sink position from dimension resources. PoiInfoHeaderBlock.bindResponse
 * loads images into these views and attaches StoryIconStoryClickListener and
 * StoryIconLogoClickListener, which call the two abstract click hooks that StoryIconHandler
 * implements.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.capacity.immersed.ImmersedHelper;

/**
 * 商家logo模块
 */
public abstract class PoiStoryIconBlock {
    public static ChangeQuickRedirect patchRedirect;
    private View blockView;
    Context context;
    // story容器
    /* package */ FrameLayout storyContainer;
    // Story图标
    /* package */ ImageView storyIcon;
    // Poi logo
    /* package */ ImageView logoView;
    // 左侧起始点的偏移量
    private int marginLeft;
    // 沉浸视图中控件的起始距离顶部的距离
    private int topMargin;
    // logo水平居中时的横向起点
    private int centerX;
    // logo下沉范围的纵向位置
    private int logoSinkY;

    /**
     * logo点击事件
     */
    public abstract void onStoryLogoClick(View view);

    /**
     * story点击
     */
    public abstract void onStoryIconClick(View view);


    /**
     * logoView is looked up by the same id PoiLogoViewBlock uses, so both blocks resolve to the
     * same ImageView when built on the same block view.
     */
    public PoiStoryIconBlock(@NonNull Context context, @NonNull View blockView) {
        if (PatchProxy.isSupport(new Object[]{context, blockView}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, blockView}, this, patchRedirect, false, "");
            return;
        }
        this.context = context;
        this.blockView = blockView;
        storyContainer = (FrameLayout) blockView.findViewById(R.id.ll_poi_story_icon);
        storyIcon = (ImageView) blockView.findViewById(R.id.img_poi_story_icon);
        logoView = (ImageView) blockView.findViewById(R.id.img_poi);
        this.marginLeft = context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_header_logo_margin_left);
        // Immersed activities use the with-status-bar top margin dimension, others the
        // no-status-bar one; the cast requires an Activity context.
        if (ImmersedHelper.isImmersed((Activity) this.context)) {
            this.topMargin = context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_header_margin_top_with_status_bar);
        } else {
            this.topMargin = context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_header_margin_top_with_no_status_bar);
        }
        int logoSize = context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_header_logo_size);
        // Example: a 1080px screen and a 180px logo give centerX = (1080 - 180) / 2 = 450.
        centerX = (DisplayUtils.getScreenWidth(context) - logoSize) / 2;
        // logoSinkY is the top margin pushed down by the sink-height range dimension.
        logoSinkY = topMargin + context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_header_logo_sink_height_range);
    }
}
