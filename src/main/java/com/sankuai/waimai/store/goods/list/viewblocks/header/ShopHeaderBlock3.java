/*
 * Builds and drives a collapsible shop header above a goods list. The constructor fixes the
 * expanded and collapsed heights in dp, adding the status bar height when the activity is
 * immersive. initViews looks up the views, sizes the backgrounds, creates six HeaderContract
 * sub-blocks, wires one shared HeaderClickListener and applies status bar margins. bindPoiData
 * fills the blocks from a Poi and decides which sections show. onScrolled turns each scroll offset
 * into block expansion, a gray shading overlay and new background heights. bindPoiData and
 * onScrolled dereference views and blocks that only initViews assigns, so initViews must run
 * first.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.StatusBarUtil;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.helper.GoodsListHelper;
import com.sankuai.waimai.platform.widget.scrollview.FixedScrollView;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

public class ShopHeaderBlock3 extends ShopHeaderBlock {
    /**
     * When PatchProxy.isSupport reports a replacement through this field, each guarded method
     * hands the call to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewGroup headerInfoView; //info容器view
    public ViewGroup expandInfoView; //扩展info容器view
    /**
     * expandedHeight and collapsedHeight are kept in dp, and every use converts them with
     * DensityUtil.dipToPx.
     */
    public float expandedHeight; //总高度
    public float collapsedHeight; //折叠高度
    public ViewGroup headerBgView; //背景view
    /**
     * Shading overlay: onScrolled sizes it to the gap below the background image and ramps its
     * alpha from 0 to 0.5 as the header collapses.
     */
    View grayView; //灰色view
    /**
     * Shown only while the relative scroll offset exceeds 160, and scrolled back to its top on
     * every onScrolled call.
     */
    FixedScrollView scrollContainer;
    public GoodsListHelper helper;
    private TextView gradeView;
    private TextView noActivityView;
    /**
     * The six blocks stay null until initViews calls initInfoBlocks. deliveryBlock holds a
     * ShopCouponBlock and addressBlock holds a ShopActivityBlock, so the field names do not match
     * the concrete types.
     */
    private HeaderContract deliveryBlock; // 配送Block
    private HeaderContract addressBlock; // 地址Block
    private HeaderContract foldBlock; // 折叠信息Block
    private HeaderContract activityBlock; // 优惠券/兑换券
    private HeaderContract topInfoBlock; //商家名&商家logo
    private HeaderContract tagBlock; //标签
    private View closeView;
    protected View rootView;
    /**
     * Set once in the constructor. It selects the height formulas there, the status bar dark mode
     * in onScrolled, whether attachHeaderBackground resizes anything and whether
     * applyStatusBarPadding adds margins.
     */
    private boolean isImmersive;
    /**
     * Gets a dialog background and a scroll-driven height once the relative offset reaches 160;
     * otherwise its background is cleared.
     */
    private LinearLayout expandBgView;

    /**
     * Computes the header heights in dp. context must be an Activity because it is cast to one
     * here.
     */
    public ShopHeaderBlock3(@NonNull GoodsListContext delegate, @NonNull ShopCallbacks.ShopCallback callback) {
        super(delegate, callback);
        if (PatchProxy.isSupport(new Object[]{delegate, callback}, this, changeQuickRedirect, false, "0939f6c6ac895f9c7d6699cf046d20e8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{delegate, callback}, this, changeQuickRedirect, false, "0939f6c6ac895f9c7d6699cf046d20e8");
            return;
        }
        // Built before any view exists, since createDeliveryBlock later hands this helper to
        // ShopCouponBlock.
        helper = new GoodsListHelper(delegate.getActivity(), poiInfoManager.getPoiInfo(), true);
        this.isImmersive = StatusBarUtil.isAdapted((Activity) context);
        // Converted to dp so it can be added to the dp heights below.
        float statusBarHeight = DensityUtil.pxToDip(context, ViewVisibilityUtil.getStatusBarHeight(context));
        if (PatchProxy.isSupport(new Object[]{isImmersive ? (byte) 1 : (byte) 0, statusBarHeight}, this, changeQuickRedirect, false, "540010e3bbd127ebfa8680c88743ff85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isImmersive ? (byte) 1 : (byte) 0, statusBarHeight}, this, changeQuickRedirect, false, "540010e3bbd127ebfa8680c88743ff85");
            return;
        }
        if (!isImmersive) {
            expandedHeight = getDefaultExpandedHeight();
            collapsedHeight = getDefaultCollapsedHeight();

        } else {
            // Immersive example with a 24 dp status bar: collapsed = 82.5 - 15 + 24 = 91.5 dp and
            // expanded = 124 + 24 = 148 dp. Without immersion the heights stay 82.5 and 124.
            collapsedHeight = getDefaultCollapsedHeight() - 0.5f * 30 + statusBarHeight;
            expandedHeight = getDefaultExpandedHeight() + statusBarHeight;
        }
    }

    /**
     * Receives the list's scroll offset and the start and end offsets of the upward and downward
     * ranges. The superclass handling runs first; then this method updates the status bar mode,
     * the shading, the scroll container, all six blocks and the background heights.
     */
    @Override
    public final void onScrolled(int offset, int upEndOffset, int upStartOffset, int downEndOffset, int downStartOffset) {
        if (PatchProxy.isSupport(new Object[]{offset, upEndOffset, upStartOffset, downEndOffset, downStartOffset}, this, changeQuickRedirect, false, "529f173ed38c76ed395b31b30a46e63f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{offset, upEndOffset, upStartOffset, downEndOffset, downStartOffset}, this, changeQuickRedirect, false, "529f173ed38c76ed395b31b30a46e63f");
            return;
        }
        super.onScrolled(offset, upEndOffset, upStartOffset, downEndOffset, downStartOffset);
        // Becomes true once offset reaches downStartOffset - 1, for example offset 299 with
        // downStartOffset 300; every block receives this flag.
        boolean enableLoadMore = offset >= downStartOffset - 1;
        // Scaling by 3 before clamping to 0..1 means any fraction of one third or more already
        // gives full alpha.
        float ratio = MathUtils.fraction(offset, upStartOffset, upEndOffset) * 3.0f;

        float alpha = MathUtils.clamp(ratio, 0.0f, 1.0f);
        if (isImmersive) {
            // Dark status bar content is requested while alpha is below 0.5, that is, while the
            // fraction is under one sixth.
            StatusBarUtil.setDarkMode((Activity) context, alpha < 0.5);
        }
        // From here on offset is relative: 0 means the list sits at upStartOffset, and every
        // threshold below uses this value.
        offset = offset - upStartOffset;
        // Example: a root 900 px tall and a background image 400 px tall give a 500 px overlay.
        int paddingHeight = rootView.getHeight() - backgroundImage.getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) grayView.getLayoutParams();
        layoutParams.height = paddingHeight;
        grayView.setLayoutParams(layoutParams);
        //判断如果折叠的高度到阈值的时，要画阴影
        float collapseOffset = expandInfoView.getHeight() - (float) headerInfoView.getHeight();
        // Example: expandInfoView 600 px and headerInfoView 200 px give collapseOffset 400 and
        // threshold 200. Offset 300 gives percent (300-200)/(400-200) = 0.5 and alpha 0.25. Offset
        // above 400 gives alpha 0.5, and offset 200 or less hides the overlay.
        float threshold = collapseOffset * 0.5f;
        if (offset > threshold) {
            float percent = offset > collapseOffset ? 1 : (offset - threshold) / (collapseOffset - threshold);
            grayView.setAlpha(0.5f * percent);
            grayView.setVisibility(View.VISIBLE);
        } else {
            grayView.setVisibility(View.GONE);
        }
        // This is the same 160 threshold that updateHeaderLayout uses to switch the expand
        // background.
        if (offset > 160) {
            scrollContainer.setVisibility(View.VISIBLE);
        } else {
            scrollContainer.setVisibility(View.GONE);
        }
        // A null getView() means no view has been set up, so the blocks are left alone.
        if (getView() != null) {
            topInfoBlock.setExpanded(offset, enableLoadMore);
            tagBlock.setExpanded(offset, enableLoadMore);
            // Copies ShopNameBlock's sameHeight into ShopImpressionBlock2's expandMode, but only
            // when both blocks have those concrete types.
            if (tagBlock instanceof ShopImpressionBlock2 && topInfoBlock instanceof ShopNameBlock) {
                ((ShopImpressionBlock2) tagBlock).expandMode = ((ShopNameBlock) topInfoBlock).sameHeight;
            }
            deliveryBlock.setExpanded(offset, enableLoadMore);
            addressBlock.setExpanded(offset, enableLoadMore);
            activityBlock.setExpanded(offset, enableLoadMore);
            foldBlock.setExpanded(offset, enableLoadMore);
            // Keeps the scroll container pinned at its top on every scroll event.
            scrollContainer.scrollTo(0, 0);
            updateHeaderLayout(offset);
        }
    }

    /**
     * 更新头部动态扩张信息
     *
     * @param offset 偏移量
     */
    private void updateHeaderLayout(int offset) {
        if (PatchProxy.isSupport(new Object[]{offset}, this, changeQuickRedirect, false, "0482a56240b4a41ed78c17fa7bd8b92f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{offset}, this, changeQuickRedirect, false, "0482a56240b4a41ed78c17fa7bd8b92f");
            return;
        }
        // Picks one of three bands by the relative offset. Example with headerInfoView 200 px and
        // expandInfoView 600 px (collapseOffset 400): offset 100 clears the expand background and
        // sets the header background to 300 px. Offset 250 sets the header background to 450 px
        // and the expand background to 250 + 200 px minus 19 dp. Offset 400 or more sets both to
        // 600 px, and offset 0 or less gives 200 and 600.
        int headerInfoHeight = headerInfoView.getHeight();
        int extraHeight = expandInfoView.getHeight();
        int collapseOffset = expandInfoView.getHeight() - headerInfoView.getHeight();
        FrameLayout.LayoutParams headerInfoParams = (FrameLayout.LayoutParams) headerBgView.getLayoutParams();
        FrameLayout.LayoutParams infoParams = (FrameLayout.LayoutParams) expandBgView.getLayoutParams();
        // For offsets 1 to 159 the expand background's height is not assigned, so it keeps
        // whatever the previous call set.
        if (offset > 0 && offset < collapseOffset) {
            if (offset >= 160) {
                expandBgView.setBackgroundResource(R.drawable.wm_sc_goods_list_market_bg_shop_screentshot_dialog);
                infoParams.height = offset + headerInfoHeight - DensityUtil.dipToPx(context, 19);
            } else {
                expandBgView.setBackgroundResource(0);
            }
            headerInfoParams.height = offset + headerInfoHeight;
        } else if (offset >= collapseOffset) {
            expandBgView.setBackgroundResource(0);
            infoParams.height = extraHeight;
            headerInfoParams.height = extraHeight;
        } else {
            expandBgView.setBackgroundResource(0);
            infoParams.height = extraHeight;
            headerInfoParams.height = headerInfoHeight;
        }
        expandBgView.setLayoutParams(infoParams);
        headerBgView.setLayoutParams(headerInfoParams);
    }

    /**
     * Acts only in non-immersive mode: it hides the background view and sets the shop image height
     * to expandedHeight in px. Immersive mode leaves both as they are.
     */
    @Override
    public final void attachHeaderBackground(ViewGroup shopImage, View background) {
        if (PatchProxy.isSupport(new Object[]{shopImage, background}, this, changeQuickRedirect, false, "eec69a443f55ec0f39849d4711fc6509", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shopImage, background}, this, changeQuickRedirect, false, "eec69a443f55ec0f39849d4711fc6509");
            return;
        }
        if (!isImmersive) {
            background.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = shopImage.getLayoutParams();
            params.height = DensityUtil.dipToPx(context, expandedHeight);
            shopImage.setLayoutParams(params);
        }
    }

    /**
     * Returns the header info height in px plus collapsedHeight in px, floored at 0. For example,
     * 200 px plus 82.5 dp at density 2 (165 px) returns 365.
     */
    @Override
    public final int getCategoryCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "538e4fa757564189e5cf001838bfcb1b", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "538e4fa757564189e5cf001838bfcb1b");
        }
        int count = headerInfoView.getHeight() + DensityUtil.dipToPx(context, collapsedHeight);
        return count < 0 ? 0 : count;
    }

    /**
     * These dp values are public and non-final, so a subclass can override them. The constructor
     * calls the two height getters, so an override runs before the subclass's own fields are
     * initialized.
     */
    public float getStatusTopMargin() {
        return 62.5f;
    }

    /**
     * Read only by applyStatusBarPadding, together with getStatusTopMargin; that method adds the
     * status bar height in px to the converted value.
     */
    public float getLogoTopMargin() {
        return 45.5f;
    }

    public float getDefaultCollapsedHeight() {
        return 82.5f;
    }

    public float getDefaultExpandedHeight() {
        return 124f;
    }

    /**
     * Must run before bindPoiData and onScrolled. Inside, it looks up the views, sizes the
     * backgrounds, creates the blocks and attaches the listeners, then applies status bar margins
     * to the views just found.
     */
    @Override
    public void initViews(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, "abd51a194ab47107314b41497ad919ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, "abd51a194ab47107314b41497ad919ac");
            return;
        }
        rootView = root;
        scrollContainer = (FixedScrollView) rootView.findViewById(R.id.shop_scroll_container);
        headerInfoView = (ViewGroup) rootView.findViewById(R.id.shop_header_info);
        expandInfoView = (ViewGroup) rootView.findViewById(R.id.shop_header_expand_info);
        expandBgView = (LinearLayout) rootView.findViewById(R.id.expand_bg);
        headerBgView = (ViewGroup) rootView.findViewById(R.id.shop_header_bg);
        grayView = rootView.findViewById(R.id.shop_header_gray);
        noActivityView = (TextView) rootView.findViewById(R.id.shop_no_activity);
        closeView = rootView.findViewById(R.id.shop_header_close);
        setArrowImg((ImageView) rootView.findViewById(R.id.iv_arrow));
        gradeView = (TextView) rootView.findViewById(R.id.shop_grade);
        // Grade clicks go straight to onGradeClick and send the same exposure event id as a logo
        // click in HeaderClickListener. Nothing happens while callback is null.
        gradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (callback != null) {
                    callback.onGradeClick();
                    sendExposureEvent("b_92YYh");
                }
            }
        });
        // The background image and its blurred copy both get expandedHeight in px, so they keep
        // the same height.
        FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        topParams.height = DensityUtil.dipToPx(context, expandedHeight);
        backgroundImage.setLayoutParams(topParams);
        // 主动调节blur高度,和背景同步
        FrameLayout.LayoutParams blurParams = (FrameLayout.LayoutParams) blurredBackground.getLayoutParams();
        blurParams.height = DensityUtil.dipToPx(context, expandedHeight);
        backgroundImage.setLayoutParams(topParams);
        blurredBackground.setLayoutParams(blurParams);


        // The blocks are created here, before the wiring below calls setHeaderClickListener on
        // them.
        initInfoBlocks(root);

        // When this redirect is taken, the close touch listener and all header click listeners are
        // left unset.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6e4cc6310ca5bf56f147614edd1dac5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6e4cc6310ca5bf56f147614edd1dac5");
        } else {
            //有多个子view需要区分是头部整体的点击还是点击了某个子view，没有子view的时候点击整体都可以响应
            closeView.setOnTouchListener(new ShopTouchListener(closeView));//响应关闭事件
            // One listener serves all six blocks and headerInfoView; it only tells the logo view
            // apart from every other view.
            HeaderClickListener listener = new HeaderClickListener(this);//头部响应点击工具类
            topInfoBlock.setHeaderClickListener(listener);//商家信息点击
            deliveryBlock.setHeaderClickListener(listener);
            foldBlock.setHeaderClickListener(listener);
            tagBlock.setHeaderClickListener(listener);//标签信息点击
            addressBlock.setHeaderClickListener(listener);
            activityBlock.setHeaderClickListener(listener);
            headerInfoView.setOnClickListener(listener);
        }

        // Runs last because it edits the layout params of views looked up above.
        applyStatusBarPadding(isImmersive);
    }

    /**
     * Builds an up-pointing arrow drawable from dimension and color resources and sets it on the
     * given image view.
     */
    private void setArrowImg(ImageView arrowView) {
        if (PatchProxy.isSupport(new Object[]{arrowView}, this, changeQuickRedirect, false, "8de9d7a80f90a949fb03cfb7c54e4e32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arrowView}, this, changeQuickRedirect, false, "8de9d7a80f90a949fb03cfb7c54e4e32");
            return;
        }
        arrowView.setImageDrawable(ArrowDrawableFactory.create(getContext(), R.dimen.wm_sc_common_dimen_15,
                R.dimen.wm_sc_common_dimen_7, R.color.wm_sg_color_999794, R.dimen.wm_sc_common_dimen_1,
                ArrowDrawableFactory.Direction.UP));
    }

    /**
     * Creates all six blocks against the same root view. createDeliveryBlock relies on helper,
     * which the constructor has already built.
     */
    private void initInfoBlocks(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, "5a0da9f955e99df063ff6d5508a4f96c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, "5a0da9f955e99df063ff6d5508a4f96c");
            return;
        }
        topInfoBlock = new ShopNameBlock(root);
        tagBlock = new ShopImpressionBlock2(context, poiInfoManager, root);
        deliveryBlock = createDeliveryBlock(root);
        addressBlock = new ShopActivityBlock(context, poiInfoManager, root);
        foldBlock = new ShopBulletinBlock(context, root);
        activityBlock = createActivityBlock(root);
    }

    /**
     * Fills the delivery slot with a ShopCouponBlock that shares the list delegate, poiInfoManager
     * and helper.
     */
    private HeaderContract createDeliveryBlock(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, "c5f41c4e62c28449cb0d0e2de612ca15", 4611686018427387904L)) {
            return (HeaderContract) PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, "c5f41c4e62c28449cb0d0e2de612ca15");
        }
        return new ShopCouponBlock(delegate, poiInfoManager, root, helper);
    }

    /**
     * Fills the activity slot with an ExchangeCouponBlock built from the root view alone.
     */
    private HeaderContract createActivityBlock(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, "bf44852d2700abaab94f463668f19979", 4611686018427387904L)) {
            return (HeaderContract) PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, "bf44852d2700abaab94f463668f19979");
        }
        return new ExchangeCouponBlock(root);
    }

    /**
     * Does nothing unless isImmersive is true. Example at density 2 with a 48 px status bar:
     * headerView becomes 48 px tall. The info, background and expand views get topMargin 62.5 dp,
     * which is 125 + 48 = 173 px. The logo gets 45.5 dp, which is 91 + 48 = 139 px.
     */
    public void applyStatusBarPadding(boolean isImmersive) {
        if (PatchProxy.isSupport(new Object[]{isImmersive ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "445ff01cd07166fb1659577014a51fc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isImmersive ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "445ff01cd07166fb1659577014a51fc6");
            return;
        }
        if (!isImmersive) return;
        //增加statusBar的高度
        int statusBarHeight = ViewVisibilityUtil.getStatusBarHeight(context);
        // headerView is not declared here. Its height becomes exactly the status bar height, so it
        // reserves that strip.
        ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
        headerParams.height = statusBarHeight;
        headerView.setLayoutParams(headerParams);
        //头部信息处的内容增加topMargin
        int topMargin = DensityUtil.dipToPx(context, getStatusTopMargin()) + statusBarHeight;
        ViewGroup.MarginLayoutParams headerInfoParams = (ViewGroup.MarginLayoutParams) headerInfoView.getLayoutParams();
        headerInfoParams.topMargin = topMargin;
        headerInfoView.setLayoutParams(headerInfoParams);
        //偏移topMargin
        ViewGroup.MarginLayoutParams headerBgParams = (ViewGroup.MarginLayoutParams) headerBgView.getLayoutParams();
        headerBgParams.topMargin = topMargin;
        headerBgView.setLayoutParams(headerBgParams);
        //偏移下topMargin
        ViewGroup.MarginLayoutParams expandInfoParams = (ViewGroup.MarginLayoutParams) expandInfoView.getLayoutParams();
        expandInfoParams.topMargin = topMargin;
        expandInfoView.setLayoutParams(expandInfoParams);
        //偏移下LogoTopMargin
        View logoView = rootView.findViewById(R.id.poi_head_logo);
        ViewGroup.MarginLayoutParams logoLayoutParams = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();
        logoLayoutParams.topMargin = DensityUtil.dipToPx(context, getLogoTopMargin()) + statusBarHeight;
        logoView.setLayoutParams(logoLayoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_st_goods_list_market_layout_header_a;
    }

    /**
     * Binds in a fixed order: grade, then block contents, then section visibility.
     */
    @Override
    public final void bindPoiData(@NonNull Poi data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "5671a8a712a01c73bafd4e774f215a4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "5671a8a712a01c73bafd4e774f215a4f");
            return;
        }
        bindPoiGradeInfo(data);
        bindPoiInfo(data);
        setViewVisibility(data);
        // Posted to grayView's message queue, so the reset runs after this call returns on the UI
        // thread. It restores the offset-0 layout and hides the overlay and scroll container,
        // whatever the current scroll is.
        grayView.post(new Runnable() {
            @Override
            public final void run() {
                setScrollOffset(ShopHeaderBlock3.this, 0);
                grayView.setVisibility(View.GONE);
                scrollContainer.setVisibility(View.GONE);
            }
        });
    }

    private void bindPoiGradeInfo(@NonNull Poi data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "bbcf861df0c2e405a59e499d8c0a0d9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "bbcf861df0c2e405a59e499d8c0a0d9d");
            return;
        }
        // The grade shows only with at least one comment and a positive score. Scores at or above
        // 5 are capped, so 5.3 shows as "5.0" while 4.7 stays 4.7.
        double score = data.score;
        if (data.commentNumber > 0 && score > 0) {
            gradeView.setVisibility(View.VISIBLE);
            score = MathUtils.isGreaterOrEqual(score, 5.0) ? 5.0d : score;
            gradeView.setText(context.getString(R.string.wm_sc_poi_rating, String.valueOf(score)));
        } else {
            gradeView.setVisibility(View.GONE);
        }
    }

    private void bindPoiInfo(@NonNull Poi data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "260660842df041373db5707c2e2aad8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "260660842df041373db5707c2e2aad8d");
            return;
        }
        // Every block gets the Poi with a false flag except activityBlock. activityBlock gets the
        // boolean that deliveryBlock.updatePoi returned, so deliveryBlock must be updated first.
        topInfoBlock.updatePoi(data, false);
        tagBlock.updatePoi(data, false);
        foldBlock.updatePoi(data, false);
        boolean lightDeliverySeted = deliveryBlock.updatePoi(data, false);
        addressBlock.updatePoi(data, false);
        activityBlock.updatePoi(data, lightDeliverySeted);
    }

    /**
     * Asks each block whether the Poi has content for it and collapses four of the blocks. It then
     * passes offset ranges to some blocks, depending on which sections are present.
     */
    private void setViewVisibility(@NonNull Poi data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "f4256f4aef32c13038fecd93fa180648", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "f4256f4aef32c13038fecd93fa180648");
            return;
        }
        topInfoBlock.isPoiValid(data);

        boolean hasTag = tagBlock.isPoiValid(data);
        boolean hasDelivery = deliveryBlock.isPoiValid(data);
        boolean hasAddress = addressBlock.isPoiValid(data);
        activityBlock.isPoiValid(data);
        boolean hasFold = foldBlock.isPoiValid(data);

        // topInfoBlock and tagBlock are not collapsed.
        deliveryBlock.collapse();
        addressBlock.collapse();
        activityBlock.collapse();
        foldBlock.collapse();

        // Without a delivery section, the address and activity blocks take the 160 to 400 range.
        if (!hasDelivery) {
            addressBlock.onOffsetChanged(160, 400);
            activityBlock.onOffsetChanged(160, 400);
        }
        // Cases for foldBlock: delivery without address, or address without delivery, gives 400 to
        // 640. Neither gives 160 to 400. When both are present, no call is made here.
        if (hasDelivery && !hasAddress) {
            foldBlock.onOffsetChanged(400, 640);
        } else if (!hasDelivery && !hasAddress) {
            foldBlock.onOffsetChanged(160, 400);
        } else if (!hasDelivery) {
            foldBlock.onOffsetChanged(400, 640);
        }
        // The empty-state view appears only when tag, address, delivery and fold all report
        // nothing; topInfoBlock and activityBlock do not count.
        boolean noActivity = !hasTag && !hasAddress && !hasDelivery && !hasFold;
        if (noActivity) {
            noActivityView.setVisibility(View.VISIBLE);
        } else {
            noActivityView.setVisibility(View.GONE);
        }
    }

    // 将头部布局重置为未展开状态
    public static void setScrollOffset(ShopHeaderBlock3 view, int offset) {
        // With offset 0, updateHeaderLayout takes its last branch when expandInfoView is taller
        // than headerInfoView. That branch sets the header background to headerInfoView's height
        // and the expand background to expandInfoView's height. Otherwise the middle branch sets
        // both to expandInfoView's height.
        view.updateHeaderLayout(0);
    }


    /**
     * Releases the GoodsListHelper created in the constructor, after the superclass tears down its
     * views.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0c9fb81671abcd9440bf3168c0c020b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0c9fb81671abcd9440bf3168c0c020b");
            return;
        }
        super.onDestroyView();
        helper.release();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "be360236339dfd6dc09f795ecccd5ad1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "be360236339dfd6dc09f795ecccd5ad1");
            return;
        }
        // Only request code 1201 is forwarded, and only its result code; the Intent is not passed
        // on.
        if (1201 == requestCode) {
            helper.handleResult(resultCode);
        }
    }

    /**
     * Always 0 for this header.
     */
    @Override
    public final int getCategoryIndex() {
        return 0;
    }

}
