package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.meituan.android.cube.pga.action.ActionCallback;
import com.meituan.android.cube.pga.action.ActionSupplier;
import com.meituan.android.cube.pga.action.d;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.RestaurantCache;
import com.sankuai.waimai.business.restaurant.base.share.ShareListener;
import com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseItemView;
import com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseLauncher;
import com.sankuai.waimai.business.restaurant.goodsdetail.adapter.MediaPagerAdapter;
import com.sankuai.waimai.business.restaurant.goodsdetail.adapter.RecommendPackageAdapter3;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.ActionBarBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.BaseBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.GoodsRecommendPackageBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.MediaBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.OnCommentClickListener;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.PicDotIndicatorBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.RecommendBlock;
import com.sankuai.waimai.business.restaurant.comment.model.PoiInfo;
import com.sankuai.waimai.business.restaurant.comment.model.RecommendPackage;
import com.sankuai.waimai.business.restaurant.goodsdetail.log.DefaultLogNode;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.business.restaurant.goodsdetail.pga.GoodsDetailContentBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.pga.GoodsDetailCore;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.CompatibleScrollView;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.PackageSelectDialog;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.ProductDetailView;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.PoiPreferentialBlock;
import com.sankuai.waimai.log.node.LogNode;
import com.sankuai.waimai.log.node.NodeEvent;
import com.sankuai.waimai.platform.domain.core.poi.PoiImInfo2;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;
import com.sankuai.waimai.business.restaurant.goodsdetail.GoodDetailActivity;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;
import com.sankuai.waimai.platform.domain.core.Share.ShareTip;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.share.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail of one restaurant goods: its pictures (or video) in a pager, name, price row, sales,
 * description, discount, stock and comments, over the shop's cart. The goods is the one the page
 * was opened with (setGoodsSpu).
 */
public class FoodDetailFragment extends GoodsBaseFragment implements OnCommentClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /** The goods' detail as the server answered it (FoodDetailFragment$10), null until then. */
    private GoodDetailResponse detailResponse;
    /** A request only for the coupons' state is under way (after a coupon was taken). */
    private boolean refreshingCoupons;
    private boolean dataLoaded;
    private PoiImInfo2 poiImInfo;
    private List<GoodsState> mediaInfoList;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The page's exposure logs: the sections' nodes hang below it. */
    private final LogNode exposureLogger = new DefaultLogNode();
    /**
     * The block-framework content of the new style (GoodDetailResponse.EXP_TYPE_NEW_STYLE), made
     * below the page's sections when the first answer asks for that style.
     */
    private GoodsDetailContentBlock pgaManager;
    /*
     * The old style's sections (property rows, the shop's coupons, the packages, the shop row):
     * bound from the answer when the page has them; of these the page's layout holds only the
     * packages' container.
     */
    public ProductDetailView detailBlock;
    private PoiPreferentialBlock preferentialBlock;
    private GoodsRecommendPackageBlock recommendPackageBlock;
    /** All the packages over the page, made on the first tap of a package. */
    private RecommendBlock recommendBlock;
    private ViewGroup recommendLayer;
    public PoiInfoSection poiRecommendBlock;
    /** The goods' share dialog while it is open. */
    private Dialog shareDialog;

    /** The old style's shop row, told whether the packages above it show; no first-commit class is it. */
    public interface PoiInfoSection {
        void bindPoiInfo(PoiInfo poiInfo, boolean belowPackage);
    }

    @Override
    public MediaBlock createMediaBlock() {
        return newMediaBlock(this);
    }

    /** The picture (or video) pager of a goods detail page, with its dot indicator. */
    static MediaBlock newMediaBlock(GoodsBaseFragment page) {
        return new MediaBlock(page, page.orderController) {
            @Override
            public int getLayoutId() {
                return R.layout.wm_restaurant_goods_detail_media;
            }

            @Override
            public BaseBlock createIndicatorBlock() {
                return new PicDotIndicatorBlock(getContext());
            }

            @Override
            public MediaPagerAdapter createAdapter(Fragment fragment, OrderManager orderManager) {
                return new MediaPagerAdapter(fragment, orderManager) {
                    @Override
                    public boolean isAutoPlayEnabled() {
                        return true;
                    }

                    @Override
                    public ViewGroup createItemGroup(Context context, ViewGroup parent, int type) {
                        return new FrameLayout(context);
                    }

                    @Override
                    public int getLayoutResId() {
                        return R.layout.wm_restaurant_goods_detail_video_controller;
                    }
                };
            }
        };
    }

    @Override
    public ActionBarBlock createActionBarBlock() {
        return new ActionBarBlock(getContext());
    }

    @Override
    public void resetState() {
        if (contentScrollView != null) {
            contentScrollView.scrollTo(0, 0);
        }
    }

    /**
     * A tab of the detail's tab strip (0 详情, 1 评价) scrolls the content to its section: the
     * comments for 评价, the top for 详情.
     */
    static void selectTab(FoodDetailFragment page, int index) {
        CompatibleScrollView scrollView = page.contentScrollView;
        if (scrollView == null) {
            return;
        }
        if (index == 0) {
            scrollView.smoothScrollTo(0, 0);
        } else if (index == 1 && page.commentController != null) {
            int commentTop = page.commentController.getTopOnScreen();
            if (commentTop >= 0) {
                int[] location = new int[2];
                scrollView.getLocationOnScreen(location);
                scrollView.smoothScrollTo(0, scrollView.getScrollY() + commentTop - location[1]);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recommendPackageBlock = new GoodsRecommendPackageBlock(getActivity(), contentView.findViewById(R.id.layout_recommend_package),
                orderController, shopCartUi, "", new PackageActions());
        bindData();
        refreshLayout();
        requestDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RestaurantCache.remove(requestKey());
        mainHandler.removeCallbacksAndMessages(null);
    }

    private String requestKey() {
        return "goods_detail_" + hashCode();
    }

    /**
     * Asks the server for the goods' detail (its media, description, coupons, comments, packages);
     * FoodDetailFragment$10 binds the answer.
     */
    public void requestDetail() {
        if (goodsSpu == null || orderController == null) {
            return;
        }
        if (TextUtils.isEmpty(goodsSpu.getName())) {
            emptyLayout.showLoading();
        }
        RestaurantCache.with(requestKey()).getGoodDetail(orderController.getPoiId(), goodsSpu.getId(),
                new FoodDetailFragment$10(this, traceId));
    }

    /** Asks the detail again only for its coupons' state. */
    public void refreshCoupons() {
        refreshingCoupons = true;
        requestDetail();
    }

    /** The recommended packages come with the goods' detail: it is asked again. */
    public void fetchRecommendList() {
        requestDetail();
    }

    /**
     * Asks whether to share the goods (its share tip's title and text); the dialog's buttons go to
     * FoodDetailFragment$21. A goods without a share tip has nothing to share.
     */
    static void showShareDialog(FoodDetailFragment page) {
        ShareTip shareTip = page.goodsSpu == null ? null : page.goodsSpu.getShareTip();
        if (shareTip == null || !page.isAdded()) {
            return;
        }
        ShareListener listener = new ShareListener(new FoodDetailFragment$21(page));
        page.shareDialog = new CustomDialog.Builder(page.getActivity()).setTitle(shareTip.getTitle())
                .setMessage(shareTip.getContent()).setPositiveButton(R.string.wm_restaurant_goods_detail_share, listener)
                .setNegativeButton(R.string.wm_order_base_cancel, listener).show();
    }

    static void dismissShareDialog(FoodDetailFragment page) {
        if (page.shareDialog != null && page.shareDialog.isShowing()) {
            page.shareDialog.dismiss();
        }
        page.shareDialog = null;
    }

    /** Shares the goods' share tip through the share service, and says how it ended. */
    public void onShareClick() {
        final Activity activity = getActivity();
        if (activity == null || goodsSpu == null || goodsSpu.getShareTip() == null) {
            return;
        }
        ShareUtils.share(activity, goodsSpu.getShareTip(), new com.sankuai.waimai.foundation.core.service.share.listener.ShareListener() {
            @Override
            public void onShareResult(int status) {
                ToastUtils.show(activity, status == 0 ? R.string.wm_restaurant_share_success : R.string.wm_restaurant_share_failed);
            }
        }, null, null);
    }

    /** The answer asked for the block-framework style of the page, and the page has it. */
    public boolean isPgaMode() {
        return pgaManager != null && detailResponse != null && detailResponse.expType == GoodDetailResponse.EXP_TYPE_NEW_STYLE;
    }

    /** The comment summary under the pictures was tapped: the page scrolls to the comments. */
    @Override
    public void onCommentClicked() {
        selectTab(this, 1);
    }

    /** The page's extras (a link's add_to_shopcart=1 puts its goods in the cart once it is loaded). */
    public void applyActivityParams(Bundle params) {
        if (params != null && "1".equals(params.getString("add_to_shopcart"))
                && params.getLong("spu_id", -1) == goodsSpu.getId()) {
            isFirstLoad = true;
            params.remove("add_to_shopcart");
        }
    }

    public void onRequestFinished() {
        markReady();
    }

    /** The page's bottom bar: the goods detail page's cart panel, as the page has it now. */
    static ShopCartPanel getBottomBar(FoodDetailFragment page) {
        return ((GoodDetailActivity) page.getActivity()).getShopCartPanel();
    }

    static long getPoiId(FoodDetailFragment page) {
        return page.orderController.getPoiId();
    }

    static GoodDetailResponse getDetailResponse(FoodDetailFragment page) {
        return page.detailResponse;
    }

    static void setDetailResponse(FoodDetailFragment page, GoodDetailResponse response) {
        page.detailResponse = response;
        if (page.pgaManager == null && response != null && response.expType == GoodDetailResponse.EXP_TYPE_NEW_STYLE) {
            page.pgaManager = page.createPgaContent();
        }
        if (!page.isPgaMode() && response != null && page.recommendPackageBlock != null) {
            page.recommendPackageBlock.setData(response, response.mFoodSpu);
        }
    }

    /**
     * The old style's packages: a package or "see more" opens all of them over the page (the tapped
     * one first), the title row closes them, a one-tap order puts a package's goods in the cart.
     */
    private final class PackageActions implements RecommendPackageAdapter3.PackageActionListener {
        @Override
        public void onOneClickOrder(RecommendPackage.RecommendPackageItem recommendPackage, int position) {
            new PackageSelectDialog(orderController, getActivity(), shopCartUi)
                    .show(recommendPackage.dishes, detailResponse.mRecommendPackage.orderAction);
        }

        @Override
        public void onPackageClick(RecommendPackage.RecommendPackageItem recommendPackage, int position, int dishIndex) {
            showRecommendLayer(position);
        }

        @Override
        public void onSeeMoreClick() {
            showRecommendLayer(0);
        }

        @Override
        public void onDismiss() {
            if (recommendLayer != null) {
                recommendLayer.setVisibility(View.GONE);
            }
        }
    }

    /** All the answer's packages over the page, in RecommendBlock, the one at position first. */
    void showRecommendLayer(int position) {
        if (detailResponse == null || detailResponse.mRecommendPackage == null) {
            return;
        }
        if (recommendBlock == null) {
            recommendLayer = (ViewGroup) getLayoutInflater().inflate(R.layout.wm_restaurant_goods_detail_recommend_layer,
                    (ViewGroup) rootView, false);
            ((ViewGroup) rootView).addView(recommendLayer);
            recommendBlock = new RecommendBlock(getActivity(), orderController, shopCartUi);
            recommendBlock.obtainView(recommendLayer);
            recommendBlock.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recommendLayer.setVisibility(View.GONE);
                }
            };
        }
        recommendLayer.setVisibility(View.VISIBLE);
        recommendBlock.bindData(detailResponse, position);
    }

    /** The new style's blocks, over a core whose signals read the page's order, cart and goods. */
    private GoodsDetailContentBlock createPgaContent() {
        GoodsDetailCore core = new GoodsDetailCore(getActivity());
        core.orderSignal.supply(new FoodDetailFragment$22(this));
        core.shopCartSignal.supply(new FoodDetailFragment$23(this));
        final ActionSupplier spuSupplier = new FoodDetailFragment$24(this);
        core.goodsSpuSignal.supply(new d<GoodsSpu>() {
            @Override
            public GoodsSpu a() {
                return (GoodsSpu) spuSupplier.get();
            }
        });
        final ActionSupplier shareSupplier = new FoodDetailFragment$26(this);
        core.shareAction.subscribe(new ActionCallback<Object>() {
            @Override
            public void onAction(Object value) {
                shareSupplier.get();
            }
        });
        GoodsDetailContentBlock content = new GoodsDetailContentBlock(core, (ViewStub) contentView.findViewById(R.id.stub_pga_content));
        content.aV_();
        return content;
    }

    static boolean isRefreshingCoupons(FoodDetailFragment page) {
        return page.refreshingCoupons;
    }

    static void setRefreshingCoupons(FoodDetailFragment page, boolean refreshing) {
        page.refreshingCoupons = refreshing;
    }

    static void setPoiImInfo(FoodDetailFragment page, PoiImInfo2 info) {
        page.poiImInfo = info;
    }

    static void setDataLoaded(FoodDetailFragment page, boolean loaded) {
        page.dataLoaded = loaded;
    }

    static void setMediaInfoList(FoodDetailFragment page, List<GoodsState> mediaList) {
        page.mediaInfoList = mediaList;
    }

    static GoodsDetailContentBlock getPgaManager(FoodDetailFragment page) {
        return page.pgaManager;
    }

    static PoiPreferentialBlock getPreferentialBlock(FoodDetailFragment page) {
        return page.preferentialBlock;
    }

    static GoodsRecommendPackageBlock getRecommendPackageBlock(FoodDetailFragment page) {
        return page.recommendPackageBlock;
    }

    static Handler getMainHandler(FoodDetailFragment page) {
        return page.mainHandler;
    }

    static LogNode getExposureLogger(FoodDetailFragment page) {
        return page.exposureLogger;
    }

    /** The sections on screen log their exposure. */
    static void reportExposure(FoodDetailFragment page) {
        NodeEvent.Builder expose = new NodeEvent.Builder(NodeEvent.EventType.EXPOSE);
        expose.recursive = true;
        page.exposureLogger.handleEvent(expose.build());
    }

    /** The old style's sections were bound: their exposure starts anew. */
    static void onDetailBlocksBound(FoodDetailFragment page) {
        NodeEvent.Builder reset = new NodeEvent.Builder(NodeEvent.EventType.RESET_CACHE);
        reset.recursive = true;
        page.exposureLogger.handleEvent(reset.build());
    }

    /** The answer's goods is shown: name, price row, sales, description, pictures, stock. */
    static void onResponseBound(FoodDetailFragment page) {
        page.bindData();
    }

    /** The block-framework blocks take the answer. */
    static void onDataReady(FoodDetailFragment page) {
        if (page.isPgaMode()) {
            page.pgaManager.d(page.detailResponse);
        }
    }

    @Override
    public void onGoodChanged() {
        bindData();
    }

    /** Shows the goods the page holds. */
    @Override
    public void bindData() {
        bindSpu(this);
    }

    /** Shows the page's goods: name, price row, sales, description, pictures, stock, discount. */
    static void bindSpu(GoodsBaseFragment page) {
        GoodsSpu spu = page.goodsSpu;
        if (spu == null || !page.isAdded()) {
            return;
        }
        page.setGoodsName(spu.getName());
        page.setLocation(spu.getMinPrice(), spu.getOriginPrice());
        page.setSalesInfo(spu.unit, spu.monthSaled);
        page.setHeaderText(spu.getDescription());
        List<GoodsState> media = page instanceof FoodDetailFragment ? ((FoodDetailFragment) page).mediaInfoList : null;
        page.setProductLabels(media != null && !media.isEmpty() ? media : getMediaList(spu));
        page.updateStock(spu.stock, 1);
        page.discountBlock.bindSpu(spu);
        bindCartButtons(page, spu);
    }

    /**
     * The price rows' cart buttons: the goods' count in the shop's cart with + and -, or "add to
     * cart" while it has none; a goods of several specifications opens the specification picker;
     * a sold-out goods shows its sold-out text instead.
     */
    private static void bindCartButtons(final GoodsBaseFragment page, final GoodsSpu spu) {
        final Activity activity = page.getActivity();
        final long poiId = page.orderController.getPoiId();
        View.OnClickListener add = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spu.isManySku()) {
                    SkuChooseLauncher.showChooseSkuDialog(activity, spu, view, page.orderController.poi, 1);
                    return;
                }
                try {
                    OrderCartManager.getInstance().addGoods(activity, poiId, spu, spu.getSkuList().get(0), null, 1);
                } catch (ShopCartException e) {
                    ToastUtils.show(activity, e.getMessage());
                }
            }
        };
        View.OnClickListener remove = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderCartManager.getInstance().removeSpu(poiId, spu, spu.getSkuList().get(0), null, null);
            }
        };
        int count = OrderCartManager.getInstance().getCount(poiId, spu.getId());
        boolean canAdd = spu.getSkuList() != null && !spu.getSkuList().isEmpty();
        // Status 1 and 2 are sold out, as the goods list shows them.
        boolean soldOut = spu.getStatus() == 1 || spu.getStatus() == 2;
        for (SkuChooseItemView row : new SkuChooseItemView[]{page.scrollSkuChooser, page.topSkuChooser}) {
            if (soldOut) {
                row.setSpu(spu);
            } else if (canAdd) {
                row.setClickListeners(add, spu.isManySku() ? null : remove);
                row.setButtons(count, spu.isManySku(), 0, false, add, add);
            }
        }
    }

    /** The goods' pictures as media pages (minCount 0: a picture at unit). */
    private static List<GoodsState> getMediaList(GoodsSpu spu) {
        List<GoodsState> media = new ArrayList<>();
        if (!TextUtils.isEmpty(spu.getPicture())) {
            GoodsState picture = new GoodsState();
            picture.minCount = 0;
            picture.unit = spu.getPicture();
            media.add(picture);
        }
        return media;
    }
}
