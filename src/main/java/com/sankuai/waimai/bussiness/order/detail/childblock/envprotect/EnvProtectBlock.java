/*
 * Shows the order detail environmental plan section as an activity block typed by ProjectInfo.
 * getLayoutId supplies the layout and onBindView looks up the description text and icon views in
 * it. bindClick makes a given view open a URL through the router.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.envprotect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

/**
 * 订单详情环保计划模块
 */
public class EnvProtectBlock extends ActivityBlock<EnvProtectBlock.ProjectInfo> {
    public TextView descriptionView;
    public ImageView iconView;
    /**
     * Only the value 1 makes a click also send a log event; any other value just opens the URL.
     */
    public int clickType;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_child_environmental_plan_block;
    }

    @Override
    public final void onBindView(View v) {
        descriptionView = (TextView) v.findViewById(R.id.txt_wm_order_poi_project_desc);
        iconView = (ImageView) v.findViewById(R.id.img_wm_order_poi_project_icon);
    }

    /**
     * Replaces any earlier listener on v, and the URL is captured at bind time, so a new URL needs
     * a new call.
     */
    public void bindClick(View v, final String url) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Router.open(EnvProtectBlock.this.getContext(), url);
                if (clickType == 1) {
                    JudasLogger.clickEvent("").withTag("").send();
                }
            }
        });
    }

    /**
     * Holds the title and subtitle text and serves as the block's type argument.
     */
    public static final class ProjectInfo {
        public String title;
        public String subtitle;

        public ProjectInfo(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
