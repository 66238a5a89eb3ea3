/*
 * Abstract base for the restaurant header logo: the constructor finds the logo image in the block
 * view and precomputes pixel geometry for a small collapsed logo near the top-left and a large
 * expanded one centered horizontally, adding the status bar height when the activity is immersed.
 * Subclasses implement onPoiLogoClick, which LogoClickListener forwards taps to, and
 * LogoImageLoadListener reveals blockView when a logo load ends.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.capacity.immersed.ImmersedHelper;

/**
 * Poi logo模块
 */
public abstract class PoiLogoViewBlock {
    public static ChangeQuickRedirect patchRedirect;
    Context context;
    // 用于修改整个view的显隐性
    View blockView;
    /* package */ ImageView logoView;
    /**
     * 8dp converted to pixels in the constructor.
     */
    int cornerRadius;
    // 沉浸视图中控件的起始距离顶部的距离，沉浸时需要算上statusBar的高度
    int statusBarTopMargin;
    // 小尺寸logo的宽度
    int smallLogoWidth;
    // 小尺寸logo的高度
    int smallLogoHeight;
    // 大尺寸logo的宽度
    int largeLogoWidth;
    // 大尺寸logo的高度
    int largeLogoHeight;
    // 大尺寸logo水平居中时的横向起点
    int startX;
    // 顶部距离再向下偏移3dp的位置
    int contentTop;
    // logo 的左、上边距：小尺寸（收起）时在左上角，大尺寸（展开）时水平居中于 contentTop
    int startLeftMargin;
    /**
     * Expanded position: endLeftMargin equals startX and endTopMargin equals contentTop, while the
     * start values place the small logo 15dp from the left at statusBarTopMargin.
     */
    int endLeftMargin;
    int startTopMargin;
    int endTopMargin;

    /**
     * All geometry is computed once here from density and screen width, so later changes in screen
     * size are not reflected.
     */
    public PoiLogoViewBlock(@NonNull Context context, @NonNull View blockView) {
        if (PatchProxy.isSupport(new Object[]{context, blockView}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, blockView}, this, patchRedirect, false, "");
            return;
        }
        this.context = context;
        this.blockView = blockView;
        logoView = (ImageView) blockView.findViewById(R.id.img_poi);
        cornerRadius = DisplayUtils.dp2px(this.context, 8.0F);
        // The cast requires an Activity context; in immersed mode the status bar height is added
        // so the top offset clears it.
        if (ImmersedHelper.isImmersed((Activity) this.context)) {
            this.statusBarTopMargin = context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_header_margin_top_with_no_status_bar) + DisplayUtils.getStatusBarHeight(this.context);
        } else {
            this.statusBarTopMargin = context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_header_margin_top_with_no_status_bar);
        }
        this.smallLogoWidth = DisplayUtils.dp2px(this.context, 47.0F);
        this.smallLogoHeight = DisplayUtils.dp2px(this.context, 47.0F);
        this.largeLogoWidth = DisplayUtils.dp2px(this.context, 87.0F);
        this.largeLogoHeight = DisplayUtils.dp2px(this.context, 87.0F);
        // Example: a 1080px-wide screen at density 3 gives a 261px large logo, so startX = (1080 -
        // 261) / 2 = 409 after integer division.
        this.startX = (DisplayUtils.getScreenWidth(context) - largeLogoWidth) / 2;
        // contentTop sits 3dp below statusBarTopMargin, for example 9px lower at density 3.
        this.contentTop = statusBarTopMargin + DisplayUtils.dp2px(this.context, 3.0F);
        this.startLeftMargin = DisplayUtils.dp2px(this.context, 15.0F);
        this.startTopMargin = statusBarTopMargin;
        this.endLeftMargin = startX;
        this.endTopMargin = contentTop;
    }

    /**
     * logo点击事件
     */
    public abstract void onPoiLogoClick(View view);

}
