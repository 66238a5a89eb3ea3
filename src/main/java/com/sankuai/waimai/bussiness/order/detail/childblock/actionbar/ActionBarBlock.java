package com.sankuai.waimai.bussiness.order.detail.childblock.actionbar;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

/**
 * The order detail's action bar: back, the customer-service entry with its unread count. Over the
 * page's map it is clear; it turns opaque as the status card is dragged up.
 */
public class ActionBarBlock extends ActivityBlock<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View actionBarView;
    public TextView unreadCountText;
    private View backgroundView;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_action_bar;
    }

    @Override
    public final void onBindView(View view) {
        this.actionBarView = view;
        this.backgroundView = view.findViewById(R.id.wm_order_detail_action_bar_bg);
        this.unreadCountText = (TextView) view.findViewById(R.id.txt_order_detail_unread_count);
        view.findViewById(R.id.img_order_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /** ratio 0 is the page collapsed over the map, 1 the status card all up. */
    public final void updateExpandRatio(float ratio, boolean imageVisible) {
        if (this.backgroundView != null) {
            this.backgroundView.setAlpha(imageVisible ? ratio : 1.0f);
        }
    }
}
