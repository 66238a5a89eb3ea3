/*
 * Builds the footer row under the coupon list that leads to expired coupons. onCreateView inflates
 * the layout, draws a right-pointing arrow, sets the label and registers a click handler. The
 * handler sends a tracking event and opens the expired-coupon page with a query built from a small
 * parameter map.
 */
package com.sankuai.waimai.store.delivery.viewblock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

import java.util.HashMap;

/**
 * 过期优惠券的Footer
 */
public final class ExpiredCouponFooterBlock extends BaseBlock {

    /**
     * Kept so the same inflated view is both configured and returned from onCreateView.
     */
    private View footerView;

    private TextView seeExpiredText;

    public ExpiredCouponFooterBlock(final Context context) {
        super(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup root) {
        super.onCreateView(inflater, root);

        // 初始化View
        footerView = inflater.inflate(R.layout.wm_sc_order_confirm_view_coupon_footer, null, true);
        seeExpiredText = (TextView) footerView.findViewById(R.id.txt_coupon_see_expired);
        ImageView arrow = (ImageView) footerView.findViewById(R.id.iv_arrow);
        // The arrow's two dimensions come from dimen resources and its color from a color
        // resource, so it scales with screen density.
        Drawable d = ArrowDrawableFactory.createArrow(context, R.dimen.wm_sc_common_dimen_5, R.dimen.wm_sc_common_dimen_8,
                R.color.wm_sg_color_c9c5c2, ArrowDrawableFactory.ArrowDirection.RIGHT);
        arrow.setImageDrawable(d);
        seeExpiredText.setText(R.string.wm_order_confirm_coupon_mt_see_expired);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // 埋点上报
                Context context = getContext();
                // The cid is looked up from the current context at click time, not cached when the
                // view is created.
                String cid = JudasTracker.getCid((Object) context);
                JudasTracker.event("", "").setCid(cid).send();

                // 跳转过期券页面
                HashMap<String, String> map = new HashMap<String, String>();
                // These pairs are encoded by GoodsRouter.buildQuery and appended to the
                // expired-coupon URL below.
                map.put("type", "2");
                map.put("is_delivery", "true");
                Context targetContext = getContext();
                String query = GoodsRouter.buildQuery(map);
                // With no context there is nothing to open from, so the tap only sends the
                // tracking event.
                if (targetContext != null) {
                    Router.open(targetContext, GoodsRouter.appendQuery(GoodsRouter.buildUrl("expired-coupon", true), query));
                }
            }
        });

        return footerView;
    }

}
