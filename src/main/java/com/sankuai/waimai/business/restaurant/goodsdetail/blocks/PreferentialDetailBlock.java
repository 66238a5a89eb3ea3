/*
 * Builds a bottom panel that lists the coupons and promotion labels of a PreferentialInfo, and
 * slides it in and out. createView inflates the panel into the given container and prepares both
 * animations. setData then fills the coupon grid two cards per row, binds each kind of coupon to
 * its own view, rebuilds the label list and calls showView. showView registers a
 * CouponExchangeHelper that exchange-coupon clicks use, and hideView unregisters it and starts the
 * exit animation, whose listener hides the views. PreferentialPositionTask and
 * PreferentialAnimationListener reach the private views through the static accessors.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.model.LabelItem;
import com.sankuai.waimai.business.restaurant.comment.model.PreferentialInfo;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.CouponClickListener;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.CouponItemView;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.ExpandablePreferentialGroup;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.PoiCouponView2;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.KangarooBeanCouponBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.PoiPreferentialBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.PromotionLabelView;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.helper.CouponExchangeHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.CouponExchangeExpandView;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for the backdrop, the panel and the confirm button, and as the
 * coupon group's expand listener.
 */
public final class PreferentialDetailBlock extends BaseController implements View.OnClickListener,
        ExpandablePreferentialGroup.OnExpandClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The container passed to createView acts as the backdrop, and its visibility is what
     * isShowing reports.
     */
    private ViewGroup blockContainer;
    private View rootView;
    private LinearLayout preferentialContainer;
    private TextView kangarooTipsView;
    private LinearLayout labelContainer;
    private ExpandablePreferentialGroup preferentialGroup;
    private TextView confirmButton;
    private TranslateAnimation enterAnimation;
    private TranslateAnimation exitAnimation;
    private OrderManager orderManager;
    private String poiId;
    private String entrance;
    /**
     * Created in showView and released in hideView; it is null while the panel is closed, so
     * exchange clicks then do nothing.
     */
    CouponExchangeHelper headerHelper;
    /**
     * Position of the next coupon in the grid: an even value starts a new row and an odd value
     * closes one. It is reset to 0 on each setData.
     */
    int couponIndex;
    /**
     * Exchange-coupon views keyed by coupon id, filled by setData and cleared by hideView; a
     * repeated id keeps only the last view.
     */
    public Map<Long, CouponExchangeExpandView> couponViews;
    /**
     * Must be assigned before setData, which reads its tipsEnabled flag.
     */
    public PoiPreferentialBlock couponBlock;
    //For Kangaroo tips
    private int kangarooIndex;
    /**
     * Copied from couponBlock in setData and cleared by collapseDetail; while it is false, no tips
     * are shown for a kangaroo coupon.
     */
    private boolean tipsAllowed;
    public KangarooBeanCouponBlock kangarooCouponBlock;

    /**
     * These static accessors let PreferentialAnimationListener, PreferentialPositionTask and the
     * anonymous callbacks read private state. Both context accessors return the same controller
     * context.
     */
    public static OrderManager getOrderManager(PreferentialDetailBlock block) {
        return block.orderManager;
    }

    public static Context getHostContext(PreferentialDetailBlock block) {
        return block.context;
    }

    public static ExpandablePreferentialGroup getPreferentialGroup(PreferentialDetailBlock block) {
        return block.preferentialGroup;
    }

    public static Context getActivityContext(PreferentialDetailBlock block) {
        return block.context;
    }

    public static TextView getTipsView(PreferentialDetailBlock block) {
        return block.kangarooTipsView;
    }

    public static ViewGroup getBlockContainer(PreferentialDetailBlock block) {
        return block.blockContainer;
    }

    public static View getRootView(PreferentialDetailBlock block) {
        return block.rootView;
    }

    public PreferentialDetailBlock(@NonNull Context context) {
        super(context);
        // When PatchProxy reports a patch for this call, the call goes to accessDispatch and the
        // body below is skipped; most methods here repeat this guard.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
        // kangarooIndex starts at -1, so no coupon position is recorded before setData runs; tips
        // start out allowed.
        couponIndex = 0;
        couponViews = new HashMap<>();
        kangarooIndex = -1;
        tipsAllowed = true;
    }


    /**
     * Must run before any other method, because it stores the container and inflates the panel
     * that isShowing, showView, hideView and setData dereference.
     */
    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "");
        }
        blockContainer = viewGroup;
        // Inflated with attachToRoot false, so the panel is returned for the caller to add rather
        // than being added to the container here.
        rootView = layoutInflater.inflate(R.layout.wm_restaurant_goods_detail_poi_preferential_detail, viewGroup, false);
        preferentialContainer = (LinearLayout) rootView.findViewById(R.id.shop_preferential_container);
        kangarooTipsView = (TextView) rootView.findViewById(R.id.txt_kangaroo_tips_fold);
        labelContainer = (LinearLayout) rootView.findViewById(R.id.shop_activity_expand_layout);
        preferentialGroup = (ExpandablePreferentialGroup) rootView.findViewById(R.id.shop_preferential_layout);
        preferentialGroup.setOnExpandClickListener(this);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();

        // The panel takes three quarters of the screen height
        if (layoutParams != null) {
            // For example, a 1920-pixel screen gives a 1440-pixel panel; the multiplication
            // happens before the integer division, so no extra precision is lost.
            layoutParams.height = PlatformInfo.getInstance().getScreenHeight() * 3 / 4;
        } else {
            // Fallback when the inflated view has no layout params yet: full width with the same
            // three-quarter height.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PlatformInfo.getInstance().getScreenHeight() * 3 / 4);
        }
        rootView.setLayoutParams(layoutParams);
        // Tapping the backdrop, the panel itself or the confirm button all go to onClick, which
        // closes the panel.
        blockContainer.setOnClickListener(this);
        rootView.setOnClickListener(this);
        initAnimation();
        return rootView;
    }

    private void initAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The enter animation slides the panel up from one own height below its place to its
        // resting position over 300 ms.
        enterAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);
        enterAnimation.setDuration(300);
        // The exit animation is the reverse move, down by one own height; its listener hides the
        // container and the panel when it ends.
        exitAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f);
        exitAnimation.setDuration(300);
        exitAnimation.setAnimationListener(new PreferentialAnimationListener(this));
    }

    /**
     * Reads the container rather than the panel; the container stays visible until the exit
     * animation ends, so this turns false only then.
     */
    public final boolean isShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return blockContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void showView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Both views are made visible before the enter animation starts, because an animation on a
        // GONE view is not drawn.
        blockContainer.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        rootView.startAnimation(enterAnimation);
        // Reads orderManager, so setData must store it before calling showView.
        JudasLogger.viewEvent("")
                .put("", orderManager.getPoiId())
                .put("", poiId)
                .withTag("")
                .send();
        // The cast requires the controller's context to be an Activity. A new helper is created
        // and registered on each show.
        headerHelper = new CouponExchangeHelper((Activity) context, orderManager, entrance);
        headerHelper.register();
    }

    @Override
    public final void hideView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Visibility is not changed here; PreferentialAnimationListener sets both views to GONE
        // when this animation ends.
        rootView.startAnimation(exitAnimation);

        JudasLogger.clickEvent("")
                .put("", orderManager.getPoiId())
                .put("", poiId)
                .withTag("")
                .send();

        // Drops the exchange views so the map keeps nothing from a panel that is closing.
        couponViews.clear();

        // The null check covers hideView being called without a prior showView. Clearing the field
        // turns later exchange clicks into no-ops.
        if (headerHelper != null) {
            dismissHelper();
            headerHelper = null;
        }
    }

    /**
     * Preconditions: createView has run and couponBlock is set. orderManager, poiId and entrance
     * are stored before showView because its logging and the helper it creates use them.
     */
    public final void setData(GoodDetailResponse goodDetailResponse, OrderManager orderManager, String poiId, String entrance) {
        if (PatchProxy.isSupport(new Object[]{goodDetailResponse, orderManager, poiId, entrance}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodDetailResponse, orderManager, poiId, entrance}, this, changeQuickRedirect, false, "");
            return;
        }
        // With neither coupons nor labels there is nothing to show, so both views are hidden and
        // the stored fields stay as they were.
        if (goodDetailResponse == null || goodDetailResponse.mPreferentialInfo == null || (ListUtils.isEmpty(goodDetailResponse.mPreferentialInfo.mPoiCouponItems) && ListUtils.isEmpty(goodDetailResponse.mPreferentialInfo.mLabelList))) {
            blockContainer.setVisibility(View.GONE);
            rootView.setVisibility(View.GONE);
            return;
        }
        tipsAllowed = couponBlock.tipsEnabled;
        this.orderManager = orderManager;
        this.poiId = poiId;
        this.entrance = entrance;
        showView();
        PreferentialInfo preferentialInfo = goodDetailResponse.mPreferentialInfo;
        if (CollectionUtils2.isNotEmpty(preferentialInfo.mPoiCouponItems)) {
            ExpandablePreferentialGroup group = preferentialGroup;
            // Resets the group to collapsed with no children, so repeated setData calls rebuild
            // the grid instead of appending to it.
            if (PatchProxy.isSupport(new Object[0], group, ExpandablePreferentialGroup.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], group, ExpandablePreferentialGroup.changeQuickRedirect, false, "");
            } else {
                group.expanded = false;
                group.removeAllViews();
            }
            preferentialGroup.setVisibility(View.VISIBLE);
            LinearLayout row = null;
            // For example, with five coupons, indices 0–1 fill the first row and 2–3 the second,
            // and 4 opens a third row that the placeholder below completes.
            couponIndex = 0;
            // Coupons are laid out two per row
            for (final Poi.PoiCouponItem coupon : preferentialInfo.mPoiCouponItems) {
                // Null entries are skipped without advancing couponIndex, so they leave no gap in
                // the grid.
                if (coupon != null) {
                    if (couponIndex % 2 == 0) {
                        row = new LinearLayout(context);
                        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    View view = null;
                    // The coupon kind picks the view: exchange, goods or isPoiCoupon, kangaroo,
                    // and otherwise the generic CouponItemView.
                    if (coupon.isExchangeCoupon()) {
                        CouponExchangeExpandView exChangeView = new CouponExchangeExpandView(context);
                        view = exChangeView.inflateView(row);
                        exChangeView.bindCoupon(coupon);

                        JudasLogger.viewEvent("")
                                .send();

                        // The index is copied to a final local because the click runs later, after
                        // couponIndex has moved on.
                        final int index = couponIndex;
                        view.setOnClickListener(new View.OnClickListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                                    return;
                                }

                                JudasLogger.clickEvent("")
                                        .send();

                                if (headerHelper != null) {
                                    // exchangeCoupon receives the tapped view, the coupon and its
                                    // grid position.
                                    headerHelper.exchangeCoupon(view, coupon, index);
                                }
                            }
                        });
                        // Kept by coupon id until hideView clears the map.
                        couponViews.put(coupon.mCouponId, exChangeView);
                    } else if ((coupon.isGoodsCoupon() || coupon.isPoiCoupon()) && row != null) {
                        PoiCouponView2.CouponClickCallback clickCallback = new PoiCouponView2.CouponClickCallback() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onCouponClicked(View view) {
                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                                    return;
                                }
                                // Coupons without a button scheme do nothing when tapped.
                                if (TextUtils.isEmpty(coupon.mCouponButtonScheme)) {
                                    return;
                                }
                                // The router receives the poi id and the coupon id as extra params
                                // before it opens the coupon's scheme.
                                Map<String, String> custom = new HashMap<>();
                                custom.put("",
                                        Long.toString(getOrderManager(PreferentialDetailBlock.this).getPoiId()));
                                custom.put("",
                                        Long.toString(coupon.mCouponId));
                                Router
                                        .getInstance().withParams(custom).open(getHostContext(PreferentialDetailBlock.this), coupon.mCouponButtonScheme);
                            }
                        };
                        PoiCouponView2 couponView = new PoiCouponView2(row, clickCallback);
                        if (PatchProxy.isSupport(new Object[]{coupon}, couponView, PoiCouponView2.changeQuickRedirect, false, "", 4611686018427387904L)) {
                            view = (View) PatchProxy.accessDispatch(new Object[]{coupon}, couponView, PoiCouponView2.changeQuickRedirect, false, "");
                        } else {
                            if (PatchProxy.isSupport(new Object[]{coupon}, couponView, PoiCouponView2.changeQuickRedirect, false, "", 4611686018427387904L)) {
                                view = (View) PatchProxy.accessDispatch(new Object[]{coupon}, couponView, PoiCouponView2.changeQuickRedirect, false, "");
                            } else {
                                // The card is bound inline with the formatted value. For
                                // isPoiCoupon the goods label is hidden and the short condition
                                // text is used; otherwise the label is shown with the content
                                // text.
                                TextViewUtils.setText(couponView.couponValue, NumberUtils.format(coupon.mCouponValue));
                                if (coupon.isPoiCoupon()) {
                                    couponView.goodsLabelView.setVisibility(View.GONE);
                                    TextViewUtils.setText(couponView.contentView, coupon.mCouponConditionShortText);
                                } else {
                                    couponView.goodsLabelView.setVisibility(View.VISIBLE);
                                    TextViewUtils.setText(couponView.contentView, coupon.mCouponContentText);
                                }
                                TextViewUtils.setText(couponView.conditionText, coupon.mCouponConditionText);
                                TextViewUtils.setText(couponView.buttonText, coupon.mCouponButtonText);
                                TextViewUtils.setText(couponView.buttonDescView, coupon.mCouponButtonDesc);
                                // Taps on the card root go to a CouponClickListener that wraps
                                // this card.
                                couponView.root.setOnClickListener(new CouponClickListener(couponView));
                                view = couponView.root;
                            }
                        }
                    } else if (coupon.isKangarooCoupon() && row != null) {
                        // Records where the kangaroo coupon sits; if there are several, the last
                        // one wins.
                        kangarooIndex = couponIndex;
                        kangarooCouponBlock = new KangarooBeanCouponBlock(this, context, orderManager, entrance);
                        view = kangarooCouponBlock.inflateView(row);

                        kangarooCouponBlock.bindItem(coupon);
                        String tips = coupon.mTipsText;
                        if (PatchProxy.isSupport(new Object[]{view, tips}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view, tips}, this, changeQuickRedirect, false, "");
                        } else if (!tipsAllowed || TextUtils.isEmpty(tips) || kangarooIndex > 3) {
                            hideKangarooTips();
                        } else {
                            if (view != null && kangarooTipsView != null) {
                                kangarooTipsView.setText(tips);
                                final int[] location = new int[2];
                                // measure(0, 0) passes UNSPECIFIED specs, which gives the tips
                                // view's natural height for the offset before the view has been
                                // laid out.
                                kangarooTipsView.measure(0, 0);
                                final int heightOffset = kangarooTipsView.getMeasuredHeight();
                                // Positioning is posted so it runs after the row has been laid
                                // out; PreferentialPositionTask does the placement.
                                view.post(new PreferentialPositionTask(this, location, view, heightOffset));
                            }
                            // Tells couponBlock that the tips were shown; this runs even when view
                            // or the tips view is null.
                            couponBlock.markTipsShown();
                        }
                        JudasLogger.viewEvent("")
                                .withTag("")
                                .send();
                    } else {
                        CouponItemView couponItemView = new CouponItemView(context, row, couponIndex, orderManager, entrance);
                        view = couponItemView.bindView(coupon);
                    }

                    // Weight 1 on both cards splits the row into two equal halves, and the second
                    // card gets a 10dp left gap.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    if (couponIndex % 2 == 0) {
                        row.addView(view, params);
                    } else {
                        params.setMargins(DisplayUtils.dp2px(context, 10), 0, 0, 0);
                        row.addView(view, params);
                        // A row joins the group only once it holds two cards. row is then cleared
                        // so the next even index starts a fresh one.
                        preferentialGroup.addItemView(row);
                        row = null;
                    }
                    ++couponIndex;
                }
            }

            // Counted from the raw list, including null entries.
            int couponViewCount = preferentialInfo.mPoiCouponItems.size();
            // An odd count leaves the last row half full and not yet added. A 70dp empty view
            // takes the other half so the lone card keeps half width, and then the row is added.
            if (couponViewCount % 2 == 1 && row != null) {
                // Fill the last row with an empty placeholder
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), 70));
                params.weight = 1;
                row.addView(new View(context), params);
                preferentialGroup.addItemView(row);
            }

            // Past four coupons, the bottom text carries the count beyond four (7 coupons give 3),
            // and the bottom view is shown and logged.
            if (couponViewCount > 4) {
                preferentialGroup.setBottomTv("" + (couponViewCount - 4) + "");
                preferentialGroup.setBottomVisible(true);
                JudasLogger.viewEvent("")
                        .put("", String.valueOf(orderManager.getPoiId()))
                        .put("", this.poiId)
                        .withTag("")
                        .send();
            } else {
                preferentialGroup.setBottomVisible(false);
            }
        } else {
            // With no coupons only the group is hidden; labels may still fill the panel.
            preferentialGroup.setVisibility(View.GONE);
        }

        if (CollectionUtils2.isNotEmpty(preferentialInfo.mLabelList)) {
            // Labels are rebuilt from scratch on each call, and null items are skipped.
            this.labelContainer.removeAllViews();
            this.labelContainer.setVisibility(View.VISIBLE);
            for (LabelItem labelItem : preferentialInfo.mLabelList) {
                if (labelItem != null) {
                    LinearLayout parent = this.labelContainer;
                    if (PatchProxy.isSupport(new Object[]{parent, labelItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{parent, labelItem}, this, changeQuickRedirect, false, "");

                    } else {
                        // Each label gets its own PromotionLabelView, which is added to the
                        // container before its data is bound.
                        PromotionLabelView labelView = new PromotionLabelView(context);
                        View rootView = labelView.inflateView(parent);
                        parent.addView(rootView);
                        labelView.bindLabel(labelItem);
                    }
                }
            }

        } else {
            this.labelContainer.setVisibility(View.GONE);
        }
    }

    private void hideKangarooTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The tips view is null before createView, hence the check.
        if (kangarooTipsView != null) {
            kangarooTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * Callers must make sure headerHelper is not null; hideView checks this first.
     */
    private void dismissHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        headerHelper.unregister();
    }

    /**
     * Turns tips off both here and in couponBlock and hides any tips already on screen. Because
     * setData copies couponBlock.tipsEnabled, which this also clears, tips stay off on the next
     * setData unless couponBlock enables them again.
     */
    public final void collapseDetail(boolean hideAllTips) {
        if (PatchProxy.isSupport(new Object[]{(byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }
        tipsAllowed = false;
        hideKangarooTips();
        PoiPreferentialBlock block = couponBlock;
        if (PatchProxy.isSupport(new Object[]{(byte) 0}, block, PoiPreferentialBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 0}, block, PoiPreferentialBlock.changeQuickRedirect, false, "");
            return;
        }
        block.tipsEnabled = false;
        block.hideFoldTips();
    }

    /**
     * Every registered click (backdrop, panel or confirm button) closes the panel; the clicked
     * view is not inspected.
     */
    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        hideView();
    }

    /**
     * Expanding the coupon group only sends a log event here.
     */
    @Override
    public final void onExpand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.clickEvent("")
                .put("", String.valueOf(orderManager.getPoiId()))
                .put("", poiId)
                .withTag("")
                .send();
    }
}
