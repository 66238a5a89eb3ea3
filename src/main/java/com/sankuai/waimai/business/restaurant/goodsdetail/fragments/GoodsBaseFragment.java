/*
 * Runs the shared part of a goods detail page on Android: the food or drug variant is picked by
 * whether the concrete subclass is FoodDetailFragment, and each variant inflates its own layouts.
 * onCreateView wires subclass-made action bar and media blocks, a scrolling and a pinned copy of
 * the price chooser, comment and discount blocks, and a listener on the cart panel. onAttach must
 * run first, because it takes the order manager and cart panel from the host activity. Each scroll
 * recomputes a 0..1 ratio shared by the action bar and the pinned chooser, and a lifted finger
 * starts ScrollHandler polling until scrolling stops, then calls bindData. Lifecycle callbacks
 * forward resume, pause, stop and release to the media adapter, and a downward fling at the top of
 * the content leaves the page.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.mtplayer.video.MTVideoPlayerView;
import com.meituan.android.mtplayer.video.utils.VideoPlayerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.api.msgcenter.MsgCenterManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.RestaurantCache;
import com.sankuai.waimai.business.restaurant.base.repository.model.GetMenuResponse;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartCallback;
import com.sankuai.waimai.business.restaurant.base.shopcart.CartData;
import com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseBlock;
import com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView;
import com.sankuai.waimai.business.restaurant.comment.controller.GoodsCommentBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.GoodDetailActivity;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.ActionBarBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.MediaBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.MediaBlock$2;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.CompatibleScrollView;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.DiscountBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.ExpandableDescription;
import com.sankuai.waimai.foundation.core.base.fragment.BaseFragment;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.imbase.manager.ImMessageManager;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;
import com.sankuai.waimai.platform.domain.core.poi.PoiNotification;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.platform.domain.manager.observers.OrderGoodObserver;
import com.sankuai.waimai.platform.widget.ExpandableLinearLayout;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;
import com.sankuai.waimai.restaurant.shopcart.ui.CartStateDispatcher;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;
import com.sankuai.waimai.restaurant.shopcart.ui.StateListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class GoodsBaseFragment extends BaseFragment implements
        CompatibleScrollView.OnScrollListener,
        OrderGoodObserver {
    /**
     * Minimum downward fling speed for swipe-to-exit, in dp; onCreate turns it into pixels, and
     * onFling compares velocityY against that pixel count, so on a density-3 screen a fling must
     * exceed 300.
     */
    private static final float FLING_THRESHOLD_DP = 100.0F;
    /**
     * Checked at the start of nearly every method: when PatchProxy.isSupport reports a dispatch,
     * PatchProxy.accessDispatch runs instead and the body below is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    public boolean isFirstLoad;
    /**
     * Recomputed on every scroll when not in top-price mode; true when the scrolling chooser's
     * quantity is below the pinned chooser's, and it sets the pinned chooser's selected state.
     */
    protected boolean isPriceStuck;/* 是否趴在顶部 */
    /**
     * Starts as a fresh OrderManager and is replaced by the activity's manager in onAttach; the
     * poi id for logging and cart submission comes from here.
     */
    protected OrderManager orderController;
    protected GoodDetailActivity detailActivity;
    /**
     * Shared singleton; this fragment observes it only between onStart and onStop.
     */
    protected OrderCartManager orderRegistry;
    /**
     * Starts true, refreshLayout sets it false and markReady sets it back to true.
     */
    protected boolean isReady;
    /**
     * Copied from the goods item's recTraceId each time setGoodsSpu runs.
     */
    protected String traceId;
    /* 底部购物车UI */
    protected ShopCartPanel shopCartUi;
    protected View rootView;
    protected View contentView;
    protected MediaBlock mediaBlock;
    public LinearLayout contentContainer;
    /** LayoutContent is scrollView */
    public CompatibleScrollView contentScrollView;
    public GoodsSpu goodsSpu;
    public LinearLayout instructionsLayout;
    public LinearLayout descriptionLayout;
    public ExpandableLinearLayout propertyLayout;
    public TextView nameText;
    public TextView instructionsText;
    public TextView specificationText;
    public TextView monthSalesText;
    public TextView praiseCountText;
    public TextView praiseRatioText;
    public ImageView bannerAdImage;
    /** 捆绑销售相关*/
    protected LinearLayout packageContainer;
    /**
     * Chooser inside the scrolling content; it moves with the page.
     */
    protected SkuChooseItemView scrollSkuChooser;
    /**
     * Chooser in the pinned top layout; it receives the same prices, tags and titles as
     * scrollSkuChooser so both copies show the same values.
     */
    protected SkuChooseItemView topSkuChooser;
    protected EmptyLayout emptyLayout;
    /**
     * Points at scrollSkuChooser after onCreateView.
     */
    protected SkuChooseItemView activeSkuChooser;
    protected ActionBarBlock actionBarBlock;
    protected ViewGroup productLabelContainer;
    protected TextView promotionText;
    /**
     * Wraps descriptionLayout; setHeaderText sets its text and setProductLabelsMode its collapsed
     * line count.
     */
    private ExpandableDescription stickyController;
    protected GoodsCommentBlock commentController;
    protected DiscountBlock discountBlock;
    protected TextView topStockText;
    protected LinearLayout topPriceParent;
    /**
     * Holds the Y of ACTION_DOWN in the description touch listener, then is overwritten on
     * ACTION_UP with the absolute drag distance.
     */
    protected float touchStartY;
    protected int scrollOffset;
    private GestureDetector gestureDetector;
    /**
     * Pixel value of FLING_THRESHOLD_DP; stays 0 if hostActivity was null in onCreate, so then any
     * downward fling at the top exceeds it.
     */
    private int flingThreshold;
    /**
     * One dp in pixels, added to the spacer height in refreshLayout.
     */
    private int dividerHeight;
    /* 捆绑销售相关*/
    protected TextView packageTitleText;
    private ScrollHandler scrollHandler;
    /**
     * Last scroll Y seen by ScrollHandler; a poll that finds the same value treats scrolling as
     * stopped. It starts at 0 and is never reset after bindData.
     */
    private float lastScrollY;

    protected TextView stockText;
    /**
     * Same TextView as stockText, assigned together in onCreateView.
     */
    protected TextView stockTextRef;
    private TextView priceDescText;

    /**
     * Added to the cart panel's dispatcher in onCreateView and removed in onDestroyView, so it
     * lives only as long as the view.
     */
    private StateListener cartListener;

    /**
     * Sets defaults before onAttach can swap in the host activity's order manager.
     */
    public GoodsBaseFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        isPriceStuck = false;
        orderController = new OrderManager();
        orderRegistry = OrderCartManager.getInstance();
        isReady = true;
        lastScrollY = 0.0F;
        cartListener = new StateListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public final void onStateChanged(boolean isExpanded) {
                if (PatchProxy.isSupport(new Object[]{isExpanded ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{isExpanded ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "");
                    return;
                }
                // Only expansion of the cart panel refreshes the media block; collapse is ignored.
                if (isExpanded) {
                    mediaBlock.refreshPage();
                }
            }
        };
    }

    /**
     * Static so the action bar callback and the fling listener share one exit path: log the click,
     * log video playback if a player exists, tell the detail activity, then finish the host
     * activity.
     */
    public static void exitPage(GoodsBaseFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, quickRedirect, false, "");
            return;
        }
        if (fragment.orderController != null) {
            JudasLogger.click("").put("", fragment.orderController.getPoiId()).put("",
                    GoodsManager.getInstance().getSpuId()).send();
            // Reads the media block's current video position; PatchProxy may supply the value
            // instead of the player.
            MediaBlock block = fragment.mediaBlock;
            int position;
            if (PatchProxy.isSupport(new Object[0], block, MediaBlock.quickRedirect, false, "", 4611686018427387904L)) {
                position = (Integer) PatchProxy.accessDispatch(new Object[0], block, MediaBlock.quickRedirect, false, "");
            } else {
                MTVideoPlayerView playerView = block.adapter.getPlayerView();
                if (playerView != null) {
                    position = playerView.getCurrentPosition();
                } else {
                    // -1 marks "no player" and suppresses the second log below.
                    position = -1;
                }
            }
            // The position is in milliseconds and is divided as integers into whole seconds, so
            // 12345 ms is logged as 12.
            if (fragment.orderController != null && position != -1) {
                JudasLogger.click("").put("network",
                        NetworkUtils.getNetworkType(fragment.hostActivity)).put("",
                        fragment.orderController.getPoiId()).put("",
                        GoodsManager.getInstance().getSpuId()).put("video_time", (int) (position / 1000L))
                        .put("video_close", 0).send();
            }
        }
        // detailActivity is null when the fragment was not attached to a GoodDetailActivity; the
        // page still finishes below.
        if (fragment.detailActivity != null) {
            fragment.detailActivity.onExitPage();
        }
        // Runs even when orderController was null, so hostActivity must be set by the time any
        // exit path fires.
        fragment.hostActivity.finish();
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "");
            return;
        }
        super.onAttach(context);
        // Only a GoodDetailActivity host supplies the order manager and cart panel; onCreateView
        // reads shopCartUi.stateDispatcher, so it needs this branch to have run.
        if (context instanceof GoodDetailActivity) {
            orderController = ((GoodDetailActivity) context).orderManager;
            detailActivity = (GoodDetailActivity) hostActivity;
            shopCartUi = ((GoodDetailActivity) context).getShopCartPanel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        // Pixel sizes depend on the host's display density; for density 2 the fling threshold is
        // 200 px and the divider 2 px.
        if (hostActivity != null) {
            flingThreshold = DisplayUtils.dp2px(hostActivity, FLING_THRESHOLD_DP);
            dividerHeight = DisplayUtils.dp2px(hostActivity, 1.0F);
        }
        // Initialises the video player utilities before onCreateView builds the media block.
        VideoPlayerUtils.init();
        // Created here so the touch listener set in onCreateView can post to it and onDestroy can
        // clear it.
        scrollHandler = new ScrollHandler(this);
    }

    /**
     * Subclass hook; the returned block is attached to the media container and then driven through
     * its adapter by the lifecycle methods.
     */
    public abstract MediaBlock createMediaBlock();

    /**
     * Subclass hook; onCreateView attaches the result to the action bar container and gives it the
     * callback.
     */
    public abstract ActionBarBlock createActionBarBlock();

    /**
     * Subclass hook that refreshLayout calls after clearing isReady.
     */
    public abstract void resetState();

    /**
     * Calls the same refreshPage used by the cart listener and the action bar's refresh callback.
     */
    public final void pauseMedia() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        mediaBlock.refreshPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "");
        }

        // The subclass type decides both the outer layout here and the content layout further
        // down.
        final boolean isFoodDetail = this instanceof FoodDetailFragment;
        if (isFoodDetail) {
            rootView = inflater.inflate(R.layout.wm_restaurant_goods_food_detail_fragment, container, false);
        } else {
            rootView = inflater.inflate(R.layout.wm_restaurant_goods_drug_detail_fragment, container, false);
        }
        contentScrollView = rootView.findViewById(R.id.layout_content);
        // This fragment receives every scroll change through onScrollChanged.
        contentScrollView.setOnScrollListener(this);
        contentContainer = contentScrollView.findViewById(R.id.ll_content_container);


        // The action bar is attached before the media block; the callback below links its back and
        // refresh actions to the page.
        actionBarBlock = createActionBarBlock();
        actionBarBlock.attachTo((ViewGroup) rootView.findViewById(R.id.action_bar_container));
        actionBarBlock.callback = new ActionBarBlock.Callback() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public final void onBackClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                    return;
                }
                // back按钮
                exitPage(GoodsBaseFragment.this);
            }

            @Override
            public final void onRefresh() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                    return;
                }
                mediaBlock.refreshPage();
            }

            // Returns the field at call time, so the action bar sees the latest value set by
            // setGoodsSpu.
            @Override
            public final GoodsSpu getGoodsSpu() {
                return goodsSpu;
            }
        };

        mediaBlock = createMediaBlock();
        mediaBlock.attachTo((ViewGroup) rootView.findViewById(R.id.fl_media_container));


        // Only the food layout has the pinned price panel; for the drug variant promotionText,
        // topPriceParent and topStockText stay null, which is why the stock methods test
        // topStockText.
        if (isFoodDetail) {
            contentView = inflater.inflate(R.layout.wm_restaurant_goods_food_detail_fragment_content,
                    contentScrollView, false);
            promotionText = rootView.findViewById(R.id.layout_top_price_info)
                    .findViewById(R.id.txt_promotion);
            topPriceParent = rootView.findViewById(R.id.layout_top_price_info).findViewById(R.id.parent);
            topStockText = rootView.findViewById(R.id.layout_top_price_info).findViewById(R.id.txt_stock);
        } else {
            contentView = inflater.inflate(
                    R.layout.wm_restaurant_goods_drug_detail_fragment_content, contentScrollView, false);
        }
        // The content layout is inflated without attaching, then added as a child of the scroll
        // view's container.
        contentContainer.addView(contentView);
        // Watches touches on the scroll view only to detect a downward fling that closes the page.
        gestureDetector = new GestureDetector(hostActivity, new GestureDetector.SimpleOnGestureListener() {

            public ChangeQuickRedirect quickRedirect;

            @Override
            public final boolean onDown(MotionEvent e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "");
                }
                return super.onDown(e);
            }

            @Override
            public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (PatchProxy.isSupport(new Object[]{e1, e2, distanceX, distanceY}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{e1, e2, distanceX, distanceY}, this, quickRedirect, false, "");
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (PatchProxy.isSupport(new Object[]{e1, e2, velocityX, velocityY}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{e1, e2, velocityX, velocityY}, this, quickRedirect, false, "");
                }
                // Exit is considered only when the content is scrolled fully to the top and the
                // fling speed exceeds flingThreshold.
                final boolean isTopScroll = contentScrollView.getScrollY() == 0;
                if (isTopScroll && velocityY > flingThreshold) {
                    // The food variant also needs orderController to be null or to allow sliding
                    // out; the drug variant always exits.
                    if (GoodsBaseFragment.this instanceof FoodDetailFragment) {
                        if (orderController == null || orderController.allowsSlideExit()) {
                            exitPage(GoodsBaseFragment.this);
                        }
                    } else {
                        exitPage(GoodsBaseFragment.this);
                    }
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        contentScrollView.setOnTouchListener(new View.OnTouchListener() {

            public ChangeQuickRedirect quickRedirect;

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, quickRedirect, false, "");
                }
                // Every event goes to the gesture detector first so flings are seen even though
                // this listener consumes nothing.
                gestureDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Lifting or cancelling the touch starts the poll chain in ScrollHandler: the
                    // first check runs 200 ms later and repeats until the scroll position stops
                    // changing.
                    scrollHandler.sendEmptyMessageDelayed(1000, 200);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //用户接触屏幕时，移除滚动停止检测的回调
                    scrollHandler.removeCallbacksAndMessages(null);
                }
                // Returning false lets the scroll view handle the event normally.
                return false;
            }
        });

        productLabelContainer = contentView.findViewById(R.id.product_label_picture);

        {
            // This lookup block has its own PatchProxy check; when it is dispatched, none of the
            // fields below are bound here.
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            } else {
                bannerAdImage = rootView.findViewById(R.id.img_detail_banner_ad);
                nameText = contentView.findViewById(R.id.txt_name);
                descriptionLayout = contentView.findViewById(R.id.layout_description);
                instructionsText = contentView.findViewById(R.id.txt_instructions);
                instructionsLayout = contentView.findViewById(R.id.layout_instructions);
                packageTitleText = contentView.findViewById(R.id.package_product_title);
                packageContainer = contentView.findViewById(R.id.package_product_container);
                specificationText = contentView.findViewById(R.id.txt_specification);
                monthSalesText = contentView.findViewById(R.id.txt_month_sales);
                stockText = contentView.findViewById(R.id.txt_stock);
                // Both references point at the same view.
                stockTextRef = stockText;
                praiseCountText = contentView.findViewById(R.id.txt_praise_count);
                praiseRatioText = contentView.findViewById(R.id.txt_praise_ratio);
                propertyLayout = contentView.findViewById(R.id.expand_ll_good_property);
                priceDescText = contentView.findViewById(R.id.txt_price_desc);
            }
        }

        // Takes the whole root view; showError uses it when there is no goods name to show.
        emptyLayout = new EmptyLayout(rootView);

        // Both choosers wrap the same SkuChooseBlock type, one over the scrolling price layout and
        // one over the pinned layout.
        scrollSkuChooser = new SkuChooseBlock(hostActivity,
                contentView.findViewById(R.id.layout_scroll_price_info));
        topSkuChooser = new SkuChooseBlock(hostActivity,
                rootView.findViewById(R.id.layout_top_price_info));
        activeSkuChooser = scrollSkuChooser;

        // Controls the expandable description area; setupDescriptionTouch adds touch handling on
        // the same layout.
        stickyController = new ExpandableDescription(descriptionLayout);



        // 评论
        commentController = new GoodsCommentBlock(
                detailActivity, contentView, orderController);
        // Both blocks get detailActivity, which is null when the host is not a GoodDetailActivity.
        discountBlock = new DiscountBlock(detailActivity,
                contentView.findViewById(R.id.ll_fill_discount), orderController);

        // Shows the store notifications held by the activity as soon as the view exists; onResume
        // and onVisibilityChanged show them again.
        if (hostActivity instanceof GoodDetailActivity) {
            showNotifications(((GoodDetailActivity) hostActivity).poiNotifications);
        }
        // Registers cartListener directly on the panel's dispatcher list; the contains check keeps
        // it from being added twice if the view is created again.
        ShopCartPanel panel = shopCartUi;
        StateListener listener = cartListener;
        if (PatchProxy.isSupport(new Object[]{listener}, panel, ShopCartPanel.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, panel, ShopCartPanel.quickRedirect, false, "");
        } else {
            CartStateDispatcher dispatcher = panel.stateDispatcher;
            if (PatchProxy.isSupport(new Object[]{listener}, dispatcher, CartStateDispatcher.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener}, dispatcher, CartStateDispatcher.quickRedirect, false, "");
            } else if (!dispatcher.listeners.contains(listener)) {
                dispatcher.listeners.add(listener);
            }
        }

        return rootView;
    }

    @Override
    public void onVisibilityChanged(final boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{isShow ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isShow ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "");
            return;
        }

        super.onVisibilityChanged(isShow);
        // Casts hostActivity without the instanceof check that showNotifications does, so this
        // path assumes a GoodDetailActivity host.
        showNotifications(((GoodDetailActivity) hostActivity).poiNotifications);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.onDestroyView();
        // Unhooks the action bar's instant-message and unread-count listeners from their singleton
        // managers.
        ActionBarBlock block = actionBarBlock;
        if (PatchProxy.isSupport(new Object[0], block, ActionBarBlock.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], block, ActionBarBlock.quickRedirect, false, "");
        } else {
            ImMessageManager.getInstance().removeListener(block.imListener);
            MsgCenterManager.getInstance().unregisterMsgCenterUnreadChangeListener(block.unreadChangeListener);
        }
        // Mirror of the registration in onCreateView; if the panel or dispatcher call is
        // dispatched by PatchProxy, the list removal below is skipped.
        ShopCartPanel panel = shopCartUi;
        StateListener listener = cartListener;
        if (PatchProxy.isSupport(new Object[]{listener}, panel, ShopCartPanel.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, panel, ShopCartPanel.quickRedirect, false, "");
            return;
        }
        CartStateDispatcher dispatcher = panel.stateDispatcher;
        if (PatchProxy.isSupport(new Object[]{listener}, dispatcher, CartStateDispatcher.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, dispatcher, CartStateDispatcher.quickRedirect, false, "");
            return;
        }
        dispatcher.listeners.remove(listener);
    }

    /**
     * Subclass hook called by ScrollHandler once scrolling has stopped after a touch.
     */
    public abstract void bindData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Media entrance: scale from 0.2 to 1 on both axes and fade from 0 to 1 together over 250
        // ms, using a hardware layer while it plays.
        MediaBlock block = mediaBlock;
        if (PatchProxy.isSupport(new Object[0], block, MediaBlock.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], block, MediaBlock.quickRedirect, false, "");
        } else {
            AnimatorSet enterAnimSet = new AnimatorSet();
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(block.getView(), "scaleX", 0.2F, 1.0F);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(block.getView(), "scaleY", 0.2F, 1.0F);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(block.getView(), "alpha", 0.0F, 1.0F);
            enterAnimSet.setDuration(250L);
            enterAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
            enterAnimSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
            enterAnimSet.start();
            block.getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // The listener from MediaBlock is attached after start(); the set has just begun and
            // its 250 ms duration has not run out at this point.
            enterAnimSet.addListener(new MediaBlock$2(block));
        }
        // The content slides in; any failure to load or start the animation is swallowed so the
        // page still shows without it.
        try {
            Animation inAnim = AnimationUtils.loadAnimation(detailActivity,
                    R.anim.wm_goods_detail_content_slide_in);
            inAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            contentView.startAnimation(inAnim);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupDescriptionTouch() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        descriptionLayout.setOnTouchListener(new View.OnTouchListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public final boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, quickRedirect, false, "");
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // The start Y becomes the drag distance: a touch from Y 300 to Y 450 gives
                        // 150.
                        touchStartY = Math.abs(touchStartY - event.getY());
                        // Drags over 100 px pass false to requestDisallowInterceptTouchEvent on
                        // the scroll view, shorter ones pass true.
                        if (touchStartY > 100.0F) {
                            contentScrollView.requestDisallowInterceptTouchEvent(false);
                        } else {
                            contentScrollView.requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event for the description view's own handling.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.onResume();
        // Notifications are refreshed each time the page resumes.
        showNotifications(((GoodDetailActivity) hostActivity).poiNotifications);
        MediaBlock block = mediaBlock;
        if (PatchProxy.isSupport(new Object[0], block, MediaBlock.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], block, MediaBlock.quickRedirect, false, "");
            return;
        }
        // Video resumes through the adapter's own player listener, matching the pause in onPause.
        block.adapter.resume(block.adapter.playerListener);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.onPause();
        MediaBlock block = mediaBlock;
        if (PatchProxy.isSupport(new Object[0], block, MediaBlock.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], block, MediaBlock.quickRedirect, false, "");
            return;
        }
        // Pauses playback with the same listener that onResume passes.
        block.adapter.pause(block.adapter.playerListener);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.onStart();
        // Cart observation is bound to the visible-started period; onStop removes it.
        orderRegistry.addObserver(this);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.onStop();
        orderRegistry.removeObserver(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "");
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming invisible stops playback; mediaBlock is checked because this can be called
        // before onCreateView has built it.
        if (!isVisibleToUser && mediaBlock != null) {
            MediaBlock block = mediaBlock;
            if (PatchProxy.isSupport(new Object[0], block, MediaBlock.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], block, MediaBlock.quickRedirect, false, "");
                return;
            }
            block.adapter.stop(block.adapter.playerListener);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.onDestroy();
        MediaBlock block = mediaBlock;
        if (PatchProxy.isSupport(new Object[0], block, MediaBlock.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], block, MediaBlock.quickRedirect, false, "");
        } else {
            // Frees the player; the adapter is not usable after this.
            block.adapter.release();
        }
        // Drops the cached restaurant data filed under this fragment's request tag.
        RestaurantCache.remove(getRequestTag());
        actionBarBlock.release();
        // Clears pending poll messages so bindData is not reached after destruction.
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }


    public final void showNotifications(final ArrayList<PoiNotification> notifications) {
        if (PatchProxy.isSupport(new Object[]{notifications}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{notifications}, this, quickRedirect, false, "");
            return;
        }

        // Without a GoodDetailActivity host there is no place to show them, so nothing happens.
        if (hostActivity == null || !(hostActivity instanceof GoodDetailActivity)) {
            return;
        }

        ((GoodDetailActivity) hostActivity).showNotifications(notifications);
    }

    public final void clearStockText() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }

        // Hides the in-content stock text; the pinned copy exists only in the food layout.
        stockText.setText("");
        stockText.setVisibility(View.GONE);

        if (topStockText != null) {
            topStockText.setText("");
            topStockText.setVisibility(View.GONE);
        }
    }

    public final void updateStock(int stock, int categroyId) {
        if (PatchProxy.isSupport(new Object[]{stock, categroyId}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stock, categroyId}, this, quickRedirect, false, "");
            return;
        }
        // A stock count is shown only from 1 to 10: 5 shows the text, while 0 or 11 clears both
        // views.
        boolean isShown = stock > 0 && stock <= 10;
        if (isShown) {
            // Category 1 uses the food wording, any other id the drug wording; the count is
            // formatted into the string.
            int resId = categroyId == 1 ? R.string.takeout_goods_detail_stock_food
                    : R.string.takeout_goods_detail_stock_drug;
            String stockStr = getString(resId, stock);
            // In top-price mode the pinned copy gets the text but stays hidden, while the
            // in-content copy is visible; this branch does not check topStockText for null.
            if (isTopPriceMode()) {
                stockText.setText(stockStr);
                stockText.setVisibility(View.VISIBLE);
                topStockText.setText(stockStr);
                topStockText.setVisibility(View.GONE);
            } else {
                stockText.setText(stockStr);
                stockText.setVisibility(View.VISIBLE);
                if (topStockText != null) {
                    topStockText.setText(stockStr);
                    topStockText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            clearStockText();
        }
        // Stores the in-content view's visibility in the GoodsManager singleton after every
        // update.
        GoodsManager.getInstance().stockShown = isStockVisible();
    }

    public final boolean isStockVisible() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        // Reads only the in-content view, not the pinned copy.
        return stockText.getVisibility() == View.VISIBLE;
    }

    /**
     * Default is off; subclasses that return true change how scroll changes and stock updates
     * treat the pinned views.
     */
    public boolean isTopPriceMode() {
        return false;
    }

    /**
     * Called at the end of every onScrollChanged, after the action bar ratio is set.
     */
    public void onScrollUpdated() {

    }

    public final void setGoodsName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, quickRedirect, false, "");
            return;
        }
        nameText.setText(name);
        // The selection callback returns true for create and prepare, so a selection menu still
        // appears, and false for item clicks, so the TextView's default handling of those items
        // runs.
        nameText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public final void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    public final void setLocation(double price, double originPrice) {
        if (PatchProxy.isSupport(new Object[]{price, originPrice}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{price, originPrice}, this, quickRedirect, false, "");
            return;
        }
        // Both choosers get the same prices so the scrolling and pinned copies agree.
        scrollSkuChooser.setPrices(price, originPrice);
        topSkuChooser.setPrices(price, originPrice);
    }

    public final void setSkuState(int state, String msg) {
        if (PatchProxy.isSupport(new Object[]{state, msg}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state, msg}, this, quickRedirect, false, "");
            return;
        }
        // Only state 9 attaches the message to both choosers as a tag; any other state clears it.
        if (state == 9) {
            scrollSkuChooser.setTag(msg);
            topSkuChooser.setTag(msg);
        } else {
            scrollSkuChooser.setTag(null);
            topSkuChooser.setTag(null);
        }
    }

    public final void setSkuKeyword(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, quickRedirect, false, "");
            return;
        }
        // Same title on both choosers.
        scrollSkuChooser.setTitle(keyword);
        topSkuChooser.setTitle(keyword);
    }

    public final void setSalesInfo(String specification, int monthSaled) {
        if (PatchProxy.isSupport(new Object[]{specification, monthSaled}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{specification, monthSaled}, this, quickRedirect, false, "");
            return;
        }
        // getString below needs the fragment to be added, so a detached fragment returns early and
        // updates nothing.
        if (!this.isAdded()) {
            return;
        }
        TextViewUtils.setText(specificationText, specification);
        String salesDesc;
        // Sales above 9999 are capped: 12000 shows "9999+", 9999 shows "9999".
        if (monthSaled > 9999) {
            salesDesc = "9999+";
        } else {
            salesDesc = String.valueOf(monthSaled);
        }
        monthSalesText.setText(getString(R.string.takeout_goods_detail_month_sales, salesDesc));
    }


    public final void setProductLabelsMode(int lines) {
        if (PatchProxy.isSupport(new Object[]{2}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{2}, this, quickRedirect, false, "");
            return;
        }
        // Sets the description's collapsed line count to 2.
        stickyController.collapsedLines = 2;
    }


    public final void setHeaderText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, quickRedirect, false, "");
            return;
        }
        // Passes the text to the expandable description controller.
        stickyController.setDescription(text);
    }

    public final void setProductLabels(List<GoodsState> states) {
        if (PatchProxy.isSupport(new Object[]{states}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{states}, this, quickRedirect, false, "");
            return;
        }
        MediaBlock block = mediaBlock;
        if (PatchProxy.isSupport(new Object[]{states}, block, MediaBlock.quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{states}, block, MediaBlock.quickRedirect, false, "");
            return;
        }
        // Pushes the list into the media adapter, then updates the page indicator with the item
        // count (0 for null or empty) and current page; three items on page 1 give update(3, 1).
        block.adapter.setItems(states);
        int count = !CollectionUtils2.isEmpty(states) ? states.size() : 0;
        block.indicatorBlock.update(count, block.viewPager.getCurrentItem());
    }


    @Override
    public void onScrollChanged(final CompatibleScrollView v, int l, int t, int oldl, int oldt) {
        if (PatchProxy.isSupport(new Object[]{v, l, t, oldl, oldt}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v, l, t, oldl, oldt}, this, quickRedirect, false, "");
            return;
        }

        // Computed once and shared by the pinned chooser and the action bar below.
        float scrollRatio = getScrollRatio();

        if (isTopPriceMode()) {
            // In top-price mode the pinned chooser stays selected and follows the scroll ratio.
            topSkuChooser.setSelected(true);
            topSkuChooser.setRatio(scrollRatio);
        } else {
            // Otherwise the pinned chooser is selected only while the scrolling chooser's quantity
            // is below its own.
            isPriceStuck = scrollSkuChooser.getQuantity() < topSkuChooser.getQuantity();
            topSkuChooser.setSelected(isPriceStuck);

            GoodsCommentBlock block = commentController;
            if (PatchProxy.isSupport(new Object[0], block, GoodsCommentBlock.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], block, GoodsCommentBlock.quickRedirect, false, "");
            } else if (TextViewUtils.isVisibleOnScreen(block.praiseView) && !block.exposed) {
                // 评论区首次露出时上报
                block.exposed = true;
                JudasLogger.view("").put("", "" + block.getPoiId())
                        .put("", "" + GoodsManager.getInstance().getSpuId())
                        .put("has_comment", "1").put("is_show", "1").put("tag", GoodsCommentBlock.wmCommentOf(block) != null && GoodsCommentBlock.wmCommentOf(block).mProductCommentLabelSummary != null ? 1 : 0).send();
            }
        }

        // The action bar gets the ratio on every scroll in both modes.
        actionBarBlock.setScrollRatio(scrollRatio);
        onScrollUpdated();
    }

    public float getScrollRatio() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        // Ratio is scroll Y over (media height minus action bar height), clamped to 0..1: with
        // media 800 and bar 160, scroll 320 gives 0.5 and scroll 700 gives about 1.09, clamped to
        // 1.
        return ScrollUtils.clamp(contentScrollView.getScrollY() * 1.0f / (mediaBlock.getView().getHeight() - actionBarBlock.getView().getHeight()), 0f, 1.0f);
    }

    /**
     * Empty hook for subclasses.
     */
    public void onPostSetup() {
    }

    public final void setGoodsSpu(GoodsSpu spu) {
        this.goodsSpu = spu;
        // spu must not be null, since its recTraceId is read straight away.
        traceId = spu.recTraceId;
    }

    public final void markReady() {
        isReady = true;
    }

    public final void refreshLayout() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // Clears isReady, lets the subclass reset, and logs label exposure before waiting for the
        // next draw to size the content.
        isReady = false;
        resetState();
        onCommentClicked();

        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // The action bar container is looked up now because the listener below runs later and
        // needs its height.
        final ViewGroup actionBarContainer = rootView.findViewById(R.id.action_bar_container);
        contentContainer.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public final boolean onPreDraw() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                        }
                        // Removed first so the listener runs for a single pre-draw only.
                        contentContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                        int parentHeight = rootView.getHeight();
                        int scrollHeight = contentScrollView.getHeight();
                        int actionBarHeight = actionBarContainer.getHeight();
                        int contentHeight = contentContainer.getHeight();
                        // 内容不足一屏时补一个占位View
                        if (actionBarHeight + contentHeight <= parentHeight) {
                            // Spacer height is parent minus action bar minus scroll view height
                            // plus one divider: parent 1920, bar 150, scroll view 1770 and divider
                            // 3 give 3.
                            int dHeight = parentHeight - actionBarHeight - scrollHeight
                                    + dividerHeight;
                            Context context = getContext();
                            // A detached fragment has no context, and then no spacer is added.
                            if (context != null) {
                                View balanceView = new View(context);
                                balanceView.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, dHeight));
                                contentContainer.addView(balanceView);
                            }
                        }

                        // Returning false cancels this draw pass; the next pass includes any
                        // spacer that was added.
                        return false;
                    }
                }
        );
    }


    public final void showError(String error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false, "");
            return;
        }
        // The full-page error shows only when there is no goods name yet; goodsSpu must already be
        // set.
        if (TextUtils.isEmpty(goodsSpu.getName())) {
            emptyLayout.showError(error);
        }
        // An empty message falls back to the generic retry text before the toast.
        if (TextUtils.isEmpty(error)) {
            error = getString(R.string.takeout_loading_fail_try_afterwhile);
        }
        ToastUtils.show(getActivity(), error);
        // Label exposure is logged on the error path as well as in refreshLayout.
        onCommentClicked();
    }

    public final void setScrollOffset(final int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    private void onCommentClicked() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // Logs exposure of the product label area only when it is visible, with the poi id, spu id
        // and product tag.
        if (productLabelContainer.getVisibility() == View.VISIBLE) {
            JudasLogger.view("").put(
                    "", orderController.getPoiId()).put("", GoodsManager.getInstance().getSpuId()).put(
                    "product_tag", GoodsManager.getInstance().getProductTag()).send();
        }
    }

    public final void setMenuData(GetMenuResponse menuData) {
        if (PatchProxy.isSupport(new Object[]{menuData}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menuData}, this, quickRedirect, false, "");
            return;
        }
        // Forwards the menu response to the action bar.
        actionBarBlock.bindMenu(menuData);
    }

    public final void addToCart(final GoodsSpu goodsSpuToAdd) {
        if (PatchProxy.isSupport(new Object[]{goodsSpuToAdd}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsSpuToAdd}, this, quickRedirect, false, "");
            return;
        }
        // A null item adds nothing.
        if (goodsSpuToAdd != null) {
            final List<GoodsSpu> goodsSpus = new ArrayList<>();
            goodsSpus.add(goodsSpuToAdd);
            final long poiId = orderController.getPoiId();
            // The single item is added under this poi and the order manager's cart key, then
            // submitted; only a successful submit clears the submitted entries for that poi, while
            // cancel and error leave them.
            OrderCartManager.getInstance().addGoodsList(poiId, orderController.getCartKey(), goodsSpus, false);
            OrderCartManager.getInstance().submitGoods(poiId, new CartCallback() {

                public ChangeQuickRedirect quickRedirect;

                @Override
                public final void onSuccess(CartData cartData) {
                    if (PatchProxy.isSupport(new Object[]{cartData}, this, quickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{cartData}, this, quickRedirect, false, "");
                        return;
                    }
                    OrderCartManager.getInstance().removeSubmitted(poiId);
                }

                @Override
                public final void onCancel() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                        return;
                    }
                }

                @Override
                public final void onError(ShopCartException e) {
                }

            });


        }
    }

    /**
     * Holds the fragment weakly so queued poll messages do not keep a destroyed fragment alive.
     */
    public static final class ScrollHandler extends Handler {
        public static ChangeQuickRedirect quickRedirect;

        private WeakReference<GoodsBaseFragment> fragmentRef;

        private ScrollHandler(GoodsBaseFragment fragment) {
            if (PatchProxy.isSupport(new Object[]{fragment}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{fragment}, this, quickRedirect, false, "");
                return;
            }
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(final Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, quickRedirect, false, "");
                return;
            }
            // A collected fragment ends the chain.
            GoodsBaseFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Example: a poll finds 500 after 480 was stored, so 500 is stored and the check
            // repeats in 200 ms; the next poll finding 500 calls bindData. A tap at the top with
            // no scroll matches the initial 0 on the first poll.
            if (msg.what == 1000) {
                //如果两次滚动的距离相同,则往下走,不相同则继续postDelay
                if (fragment.contentScrollView.getScrollY() == fragment.lastScrollY) {
                    fragment.bindData();
                } else {
                    fragment.lastScrollY = fragment.contentScrollView.getScrollY();
                    this.sendEmptyMessageDelayed(1000, 200);
                }
            }
        }
    }
}
