/*
 * Shows a row of three recommended products under a clickable title on the order detail page, and
 * plays a sliding tip animation once a full row is shown. bindData fills three child item blocks
 * from the first three entries of the response, and hides the whole block when those entries are
 * missing. On success it posts a delayed message to a TipsHandler, which holds the block weakly
 * and calls onPageReady. onPageReady either plays the tip now or waits for the floating popup
 * controller to finish and then posts a second delayed message. A shared-preference flag records
 * that the tip was played, and onStop drops pending messages.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.operation.block;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.OrderRoutes;
import com.sankuai.waimai.bussiness.order.base.constants.OrderConstants;
import com.sankuai.waimai.bussiness.order.detail.childblock.operation.model.RecommendProductResponse;
import com.sankuai.waimai.bussiness.order.detail.controller.FloatingHongbaoController;
import com.sankuai.waimai.bussiness.order.detail.page.OrderDetailBlock;
import com.sankuai.waimai.bussiness.order.detail.page.OrderDetailView;
import com.sankuai.waimai.bussiness.order.detail.util.OrderPopupUtil;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecommendProductBlock extends ActivityBlock<RecommendProductBlock.BlockData> {

    /**
     * Input for bindData. The constructor leaves hasRecommendations at false, and bindData writes
     * the outcome back into it, so callers can read the result from the same object.
     */
    public static final class BlockData {
        public RecommendProductResponse response;
        public boolean hasRecommendations = false;

        public BlockData(boolean hasRecommendations, RecommendProductResponse response) {
            this.response = response;
        }
    }

    private LinearLayout titleLayout;
    private TextView titleView;

    private RecommendProductItemBlock leftItemBlock;
    private RecommendProductItemBlock middleItemBlock;
    private RecommendProductItemBlock rightItemBlock;

    private View tipsParentView;
    private FrameLayout tipsAnimatorLayout;
    /**
     * Reused by every animateTips call and cancelled before each run, so a new run does not
     * overlap one still moving tipsAnimatorLayout.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Slide distance in pixels, read from a dimension resource in onBindView.
     */
    private int tipWidth = 0;
    private TipsHandler delayHandler = new TipsHandler(this);

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_detail_child_operation_block_recommend_product_block;
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);
        titleLayout = (LinearLayout) view.findViewById(R.id.layout_title);
        titleView = (TextView) view.findViewById(R.id.text_title);
        leftItemBlock = fillWithBlock(R.id.layout_item_left, RecommendProductItemBlock.class);
        middleItemBlock = fillWithBlock(R.id.layout_item_middle, RecommendProductItemBlock.class);
        rightItemBlock = fillWithBlock(R.id.layout_item_right, RecommendProductItemBlock.class);
        // The tip layout is looked up from the root view of the root OrderDetailBlock, not from
        // this block's view, so the tip can sit outside this block. The root block must be an
        // OrderDetailBlock or the cast fails.
        tipsParentView = ((OrderDetailBlock) findRootBlock(this)).getView2().getRootView();
        tipsAnimatorLayout = (FrameLayout) tipsParentView.findViewById(R.id.layout_tips_animator);
        tipWidth = getContext().getResources().getDimensionPixelSize(R.dimen.wm_order_detail_recommend_product_tip_width);
    }

    public final void bindData(BlockData data) {
        // Stays false for a null response, fewer than three products, or a null among the first
        // three. That leads to the GONE at the end.
        boolean hasRecommendations = false;
        if (data.response != null) {
            final RecommendProductResponse response = data.response;
            // Made visible before the products are checked; if the check fails, the block is
            // hidden again below.
            rootView.setVisibility(View.VISIBLE);
            setTitle(response.recommendTitle);
            List<RecommendProductResponse.RecommendProduct> recommedProductList = response.recommedProductList;
            // Only indices 0 to 2 are used, so a list of five products binds the first three and
            // ignores the rest.
            if (recommedProductList != null && recommedProductList.size() >= 3) {
                RecommendProductResponse.RecommendProduct leftProduct = recommedProductList.get(0);
                RecommendProductResponse.RecommendProduct middleProduct = recommedProductList.get(1);
                RecommendProductResponse.RecommendProduct rightProduct = recommedProductList.get(2);
                if (leftProduct != null && middleProduct != null && rightProduct != null) {
                    // The first argument is 1 for the left item, 0 for the middle and 2 for the
                    // right, so for left and middle it differs from the list index.
                    leftItemBlock.bindData(new RecommendProductItemBlock.BlockData(
                            1,
                            leftProduct,
                            response.orderViewId,
                            response.traceId,
                            response.orderStatus,
                            response.rankTraceId,
                            response.rankTraceId));
                    middleItemBlock.bindData(new RecommendProductItemBlock.BlockData(
                            0,
                            middleProduct,
                            response.orderViewId,
                            response.traceId,
                            response.orderStatus,
                            response.rankTraceId,
                            response.rankTraceId));
                    rightItemBlock.bindData(new RecommendProductItemBlock.BlockData(
                            2,
                            rightProduct,
                            response.orderViewId,
                            response.traceId,
                            response.orderStatus,
                            response.rankTraceId,
                            response.rankTraceId));
                    //曝光
                    JudasLogger.view("b_d6girzvl")
                            .put("title", response.recommendTitle)
                            .put("order_status", response.orderStatus)
                            .send();
                    // Reached only when all three items were bound, so the tip is scheduled only
                    // for a full row; each such bindData posts another message.
                    hasRecommendations = true;
                    scheduleTips();
                }
            }
            // Attached whenever the response is non-null, even if the row ends up hidden. It
            // captures this response, so a later bindData replaces the route arguments.
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到页面
                    Bundle bundle = new Bundle();
                    bundle.putString("order_view_id", response.orderViewId);
                    bundle.putString("trace_id", response.traceId);
                    bundle.putString("rank_trace_id", response.rankTraceId);
                    Router.navigate(getContext(), OrderRoutes.ORDER_RECOMMEND_PATH, bundle);
                    //点击
                    JudasLogger.click("b_j5fdag7z")
                            .put("title", response.recommendTitle)
                            .put("order_status", response.orderStatus)
                            .send();
                }
            });
            // Written only for a non-null response; with a null response, data.hasRecommendations
            // keeps whatever value it had.
            data.hasRecommendations = hasRecommendations;
        }
        if (!hasRecommendations) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The null token removes every queued message of both kinds, so a tip scheduled before the
        // stop does not play afterwards.
        delayHandler.removeCallbacksAndMessages(null);
    }

    private void setTitle(String title) {
        // A null title clears the previous text instead of leaving it shown.
        if (title == null) {
            title = "";
        }
        titleView.setText(title);
    }

    private void scheduleTips() {
        // After 1000 ms, message 2 reaches onPageReady, which checks for a popup first.
        delayHandler.sendDelayedMessage(1000);
    }

    private void showTipsIfEnabled() {
        // After playing, the flag is stored as false, so later calls skip the animation while that
        // stored value stays false.
        if (isTipsEnabled()) {
            startTipsAnimation();
            disableTips();
        }
    }

    private boolean isTipsEnabled() {
        // A missing key falls back to "true", so the tip is enabled until first shown;
        // parseBoolean gives false for any text other than "true", ignoring case.
        return Boolean.parseBoolean(SpUtils.getString(getContext(), OrderConstants.SpKeys.KEY_SHOW_RECOMMEND_TIP, "true"));
    }

    private void disableTips() {
        SpUtils.putString(getContext(), OrderConstants.SpKeys.KEY_SHOW_RECOMMEND_TIP, String.valueOf(false));
    }

    private void startTipsAnimation() {
        animateTips();
    }

    private void animateTips() {
        animatorSet.cancel();
        // Timeline: out starts at 500 ms and ends at 1500 ms. Back starts after out ends plus its
        // 1800 ms delay, at 3300 ms, and ends at 4300 ms.
        ObjectAnimator first = ObjectAnimator.ofFloat(tipsAnimatorLayout, View.TRANSLATION_X, 0, tipWidth);
        first.setStartDelay(500);
        first.setDuration(1000);
        ObjectAnimator second = ObjectAnimator.ofFloat(tipsAnimatorLayout, View.TRANSLATION_X, tipWidth, 0);
        second.setStartDelay(1800);
        second.setDuration(1000);
        // before makes the return slide wait for the outward slide to end.
        animatorSet.play(first).before(second);
        animatorSet.start();
    }

    public static final class TipsHandler extends Handler {
        /**
         * Weak, so queued delayed messages do not keep the block alive; if it was collected, the
         * message does nothing.
         */
        private WeakReference<RecommendProductBlock> blockRef;

        public TipsHandler(RecommendProductBlock block) {
            blockRef = new WeakReference<>(block);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecommendProductBlock block;
            // Message 2 goes through the popup check in onPageReady. Message 1 plays the tip
            // directly and is posted only after a popup has finished.
            switch (msg.what) {
                case 1:
                    block = blockRef.get();
                    if (block != null) {
                        block.showTipsIfEnabled();
                    }
                    break;
                case 2:
                    block = blockRef.get();
                    if (block != null) {
                        onPageReady(block);
                    }
            }
        }

        public void sendDelayedMessage(int delay) {
            Message msg = Message.obtain();
            msg.what = 2;
            sendMessageDelayed(msg, delay);
        }

        public void sendShowTipsMessage(int delay) {
            Message msg = Message.obtain();
            msg.what = 1;
            sendMessageDelayed(msg, delay);
        }
    }

    // Waits for a showing popup to finish before the tips animation is played
    public static void onPageReady(final RecommendProductBlock block) {
        // The root block must be an OrderDetailBlock, or the cast fails.
        OrderDetailBlock orderDetailBlock = (OrderDetailBlock) block.findRootBlock(block);
        FloatingHongbaoController controller = orderDetailBlock.getView2().mapController;
        // While a popup shows, any earlier finishListener is replaced. Once the popup ends, the
        // tip is posted 1000 ms later as message 1, which skips the popup check.
        if (controller.isPopupShowing()) {
            controller.finishListener = new OrderPopupUtil.OnFinishListener() {
                @Override
                public final void onFinish() {
                    block.delayHandler.sendShowTipsMessage(1000);
                }
            };
            return;
        }
        // No popup is showing, so the tip plays at once, still subject to the stored flag.
        block.showTipsIfEnabled();
    }
}
