/*
 * Controls the global cart button. The constructor reads RESTAURANT_FROM from the delegate's
 * whiteboard. bindView wires the item's click, shows only the light icon, and lets setFadeProgress
 * cross-fade the two icons. A click finishes the activity when the page was opened from the global
 * cart. Otherwise it starts the login flow and sends a tracking event.
 */
package com.sankuai.waimai.store.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.router.GoodsRouter;

/**
 * 全局购物车按钮Controller
 */
public final class GlobalCartController extends BaseController {
    String fromSource;
    private FrameLayout itemLayout;
    private ImageView grayIcon;
    public ImageView lightIcon;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Comparing against the literal keeps this check null-safe when RESTAURANT_FROM was
            // never set. The early return skips both login and tracking.
            if ("from global cart".equals(fromSource)) {
                activity.finish();
                return;
            }
            // UserManager.login is given a runnable that opens the login page with request code
            // 103.
            UserManager.login(activity, new Runnable() {
                @Override
                public void run() {
                    GoodsRouter.openLogin(activity, 103);
                }
            });
            // Sent on every click that doesn't finish the page, with the page id and an empty
            // second argument.
            JudasTracker.track(delegate.getPageId(), "").send();

        }
    };

    public GlobalCartController(GoodsListContext delegate) {
        super(delegate);
        // Read only once, so the click branch uses whatever value was present when the controller
        // was built.
        this.fromSource = delegate.getWhiteboard().get("RESTAURANT_FROM", String.class);
    }

    /**
     * 亮色图标与灰色图标按比例渐变
     *
     * @param scale 渐变比例
     */
    public void setFadeProgress(float scale) {
        // As with the back button, the alphas add up to 1: a scale of 0.4 gives light 0.6 and gray
        // 0.4.
        lightIcon.setAlpha(1 - scale);
        grayIcon.setAlpha(scale);
    }

    @Override
    public void bindView(View blockView) {
        super.bindView(blockView);
        itemLayout = (FrameLayout) blockView.findViewById(R.id.global_cart_item);
        lightIcon = (ImageView) blockView.findViewById(R.id.global_cart_light);
        grayIcon = (ImageView) blockView.findViewById(R.id.global_cart_gray);
        lightIcon.setAlpha(1f);
        grayIcon.setAlpha(0f);
        itemLayout.setOnClickListener(clickListener);
    }
}
