/*
 * Drives the back button in the goods list header. bindView finds the item and its light and gray
 * icons, shows only the light icon, and sends clicks to the activity's back handling.
 * setFadeProgress cross-fades the two icons, and setBackIcons assigns their drawables. Both use
 * the icon fields, so bindView must run first.
 */
package com.sankuai.waimai.store.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;

/**
 * 返回按钮Controller
 */
public final class BackButtonController extends BaseController {
    private FrameLayout backItem;
    private ImageView lightIcon;
    private ImageView grayIcon;
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.onBackPressed();
        }
    };

    public BackButtonController(GoodsListContext delegate) {
        super(delegate);
    }

    /**
     * 亮色图标与灰色图标按比例渐变
     *
     * @param scale 渐变比例
     */
    public void setFadeProgress(float scale) {
        // The two alphas always add up to 1. A scale of 0 shows only the light icon, 1 shows only
        // the gray one, and 0.3 gives light 0.7 and gray 0.3. Values outside 0 to 1 are passed
        // through without clamping.
        lightIcon.setAlpha(1 - scale);
        grayIcon.setAlpha(scale);
    }

    @Override
    public void bindView(View blockView) {
        super.bindView(blockView);
        backItem = (FrameLayout) blockView.findViewById(R.id.back_item);
        lightIcon = (ImageView) blockView.findViewById(R.id.img_back_light);
        grayIcon = (ImageView) blockView.findViewById(R.id.img_back_gray);
        lightIcon.setAlpha(1f);
        grayIcon.setAlpha(0f);
        backItem.setOnClickListener(backClickListener);
    }

    public void setBackIcons() {
        lightIcon.setBackgroundResource(R.drawable.wm_sc_goods_list_actionbar_ic_back_white);
        grayIcon.setBackgroundResource(R.drawable.wm_sc_goods_list_actionbar_ic_back);
    }
}
