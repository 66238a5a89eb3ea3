/*
 * Fills the store-discount strip of the goods detail screen from a GoodDetailResponse. Folded
 * coupons go into one flow layout, short labels into a second, and an optional activity notice
 * into a third; spacer views and the go-get view are shown or hidden according to which of these
 * are visible. renderPreferential drives this and calls renderCoupons first, because the label
 * step reads the coupon layout's visibility. Each coupon gets its block type from
 * createCouponView, and a kangaroo coupon also anchors a tooltip limited to once a day by a date
 * key kept in SpUtils. Taps on the strip or on exchange and kangaroo coupons go through
 * bindToBlock, which hands the current response to the activity's PreferentialDetailBlock.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.comment.model.PreferentialInfo;
import com.sankuai.waimai.business.restaurant.goodsdetail.GoodDetailActivity;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.PreferentialDetailBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.log.ViewExposureNode;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsPromotion;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;
import com.sankuai.waimai.platform.widget.labelview.PoiTagWithPreTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PoiPreferentialBlock implements ItemCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only when renderPreferential gets non-empty data. A later call that hides the strip
     * keeps the previous response. Click listeners read this field when the tap happens.
     */
    @Nullable
    GoodDetailResponse response;
    /**
     * Assigned by bindToBlock from the hosting GoodDetailActivity; null until the first tap.
     */
    public PreferentialDetailBlock detailBlock;
    private TextView goGetView;

    LinearLayout preferentialContainer;
    LinearLayout preferentialArea;

    Activity activity;
    private String poiId;
    private OrderManager orderManager;

    private View activityLayoutSpace;
    private View activityASpace;

    String logCategory;
    String logLabel;
    /**
     * Starts true, then the constructor clears it when today's key is already stored.
     * renderCoupons also clears it when a kangaroo bean was received, and showFoldTips reads it.
     */
    public boolean tipsEnabled = true;
    /**
     * Built in the constructor and written by markTipsShown so that a later instance on the same
     * day sees it.
     */
    private String dateKey = "";
    /**
     * Per-instance guard, so the key write and the view log in markTipsShown happen at most once
     * for each block.
     */
    private boolean tipsShown;

    HorizontalFlowLayout couponLayout;
    private HorizontalFlowLayout activityLayout;
    private HorizontalFlowLayout activityALayout;
    TextView foldTipsView;
    /**
     * Index in the coupon list of the last kangaroo coupon rendered, or -1 if there was none. With
     * -1, the tooltip check in showFoldTips needs only zero shown items.
     */
    int kangarooIndex = -1;
    /**
     * Set only when the kangaroo coupon's block is a CouponSummaryBlock. A kangaroo coupon that is
     * also a goods or store coupon gets a ShopCouponBlock and leaves this unset.
     */
    public CouponSummaryBlock kangarooView;
    /**
     * Coupon id to block, rebuilt on each non-empty renderCoupons. A duplicate id replaces the
     * earlier map entry, but both views stay in the layout.
     */
    public Map<Long, BaseCouponBlock> couponViews = new HashMap<>();
    /**
     * Receives this block as its ItemCallback, so the exposure it detects on the container arrives
     * in onExpose.
     */
    public ViewExposureNode detailLogger;

    /**
     * The parent must contain the preferential container and the fold-tips view. Every other view
     * is looked up inside the container.
     */
    public PoiPreferentialBlock(@NonNull ViewGroup parent, Activity context, OrderManager orderManager, String poiId) {
        Object[] objArr = {parent, context, orderManager, poiId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, accessDispatch runs instead and none of
        // the fields below are set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.preferentialContainer = (LinearLayout) parent.findViewById(R.id.layout_poi_preferential_container);
        this.foldTipsView = (TextView) parent.findViewById(R.id.txt_kangaroo_tips_fold);
        this.activity = context;
        this.orderManager = orderManager;
        this.poiId = poiId;
        this.preferentialArea = (LinearLayout) this.preferentialContainer.findViewById(R.id.wm_restaurant_goods_detail_poi_preferential_area);
        this.couponLayout = (HorizontalFlowLayout) this.preferentialContainer.findViewById(R.id.shop_coupon_layout);
        this.activityLayout = (HorizontalFlowLayout) this.preferentialContainer.findViewById(R.id.shop_activity_layout);
        this.activityALayout = (HorizontalFlowLayout) this.preferentialContainer.findViewById(R.id.shop_activity_a_layout);
        this.goGetView = (TextView) this.preferentialContainer.findViewById(R.id.shop_go_get);
        this.activityLayoutSpace = this.preferentialContainer.findViewById(R.id.shop_activity_layout_space_view);
        this.activityASpace = this.preferentialContainer.findViewById(R.id.shop_activity_a_layout_space);
        this.detailLogger = new ViewExposureNode(this);
        this.detailLogger.setView(this.preferentialContainer);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Today's date as a key, so the fold tips are shown at most once a day
        this.dateKey = "" + Calendar.getInstance().get(1) + (Calendar.getInstance().get(2) + 1) + Calendar.getInstance().get(5);
        String mLastKey = SpUtils.getString(this.activity, "", "");
        boolean z = true;
        // An empty stored key, or one from another day, enables the tips. Only a match with
        // today's key disables them.
        if (TextUtils.isEmpty(mLastKey) || !mLastKey.equals(this.dateKey)) {
            this.tipsEnabled = z;
        } else {
            this.tipsEnabled = false;
        }
    }

    /**
     * Returns false when the container is missing or is GONE or INVISIBLE.
     */
    public final boolean isShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).booleanValue();
        } else if (this.preferentialContainer == null || this.preferentialContainer.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Both values are read when events fire, not copied at render time, so later calls change the
     * logs of listeners already set.
     */
    public final void setLogInfo(String category, String label) {
        this.logCategory = category;
        this.logLabel = label;
    }

    public final void renderPreferential(GoodDetailResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
        } else if (response == null || response.mPreferentialInfo == null || (ListUtils.isEmpty(response.mPreferentialInfo.mPoiCouponItems) && ListUtils.isEmpty(response.mPreferentialInfo.mLabelList) && ListUtils.isEmpty(response.mPreferentialInfo.mShortLabelList))) {
            this.preferentialContainer.setVisibility(View.GONE);
        } else {
            this.response = response;
            // The strip is made visible and exposure is checked only when the order manager does
            // not mark discounts hidden. The content below is still rendered either way.
            if (!this.orderManager.isPreferentialHidden()) {
                this.preferentialContainer.setVisibility(View.VISIBLE);
                this.detailLogger.checkExposure();
            }
            PreferentialInfo info = response.mPreferentialInfo;
            // Must come before the label step, which decides the go-get and spacer views from the
            // coupon layout's visibility set here.
            renderCoupons(info.mFoldPoiCouponItems);
            ArrayList<Poi.LabelInfoListItem> shortLabels = info.mShortLabelList;
            if (shortLabels == null || shortLabels.size() == 0) {
                this.activityLayout.setVisibility(View.GONE);
                // The go-get view is hidden only when there are neither coupons nor short labels.
                if (this.couponLayout.getVisibility() == View.GONE) {
                    this.goGetView.setVisibility(View.GONE);
                }
            } else {
                this.activityLayout.removeAllViews();
                this.activityLayout.setVisibility(View.VISIBLE);
                for (Poi.LabelInfoListItem labelItem : shortLabels) {
                    if (labelItem != null) {
                        try {
                            if (TextUtils.isEmpty(labelItem.content)) {
                                continue;
                            }
                            View labelView = createLabelView(labelItem);
                            if (labelView != null) {
                                this.activityLayout.addView(labelView);
                            }
                        } catch (Exception e) {
                            // a label that fails to render is skipped
                        }
                    }
                }
                // The spacer between the two rows appears only when both coupons and labels are
                // shown.
                if (this.couponLayout.getVisibility() == View.VISIBLE) {
                    this.activityLayoutSpace.setVisibility(View.VISIBLE);
                }
                this.goGetView.setVisibility(View.VISIBLE);
            }
            GoodsPromotion activityNotice = info.mActivityNotice;
            if (activityNotice != null) {
                this.activityALayout.removeAllViews();
                // A fresh PromotionLabelView is inflated into the emptied layout before binding,
                // so its icon and text views exist when bindPromotion runs.
                PromotionLabelView promotionView = new PromotionLabelView(this.activity);
                this.activityALayout.addView(promotionView.inflateView(this.activityALayout));
                this.activityALayout.setVisibility(View.VISIBLE);
                promotionView.bindPromotion(activityNotice);
                // The second spacer is shown only when the label row is also visible.
                if (this.activityLayout.getVisibility() == View.VISIBLE) {
                    this.activityASpace.setVisibility(View.VISIBLE);
                }
            } else {
                this.activityALayout.setVisibility(View.GONE);
            }
            // The strip is tappable only when the go-get view is visible, that is, when there are
            // coupons or short labels.
            if (this.goGetView.getVisibility() == View.VISIBLE) {
                this.preferentialContainer.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        JudasLogger.click("").put("", PoiPreferentialBlock.this.logCategory).put("", PoiPreferentialBlock.this.logLabel).setCid("").send();
                        // Passes the current response field, so a tap after a later render opens
                        // the details of the newer data.
                        PoiPreferentialBlock.bindToBlock(PoiPreferentialBlock.this, PoiPreferentialBlock.this.response);
                    }
                });
            }
        }
    }

    /**
     * Hides the tooltip when tips are off or the text is empty. Otherwise it measures the tooltip,
     * then after layout places it centred above the anchor. The day is marked as shown even when
     * the anchor is null.
     */
    private void showFoldTips(View toolTipAnchor, String text) {
        if (PatchProxy.isSupport(new Object[]{toolTipAnchor, text}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{toolTipAnchor, text}, this, changeQuickRedirect, false, "");
        } else if (!this.tipsEnabled || TextUtils.isEmpty(text)) {
            hideFoldTips();
        } else {
            if (toolTipAnchor != null) {
                final int[] marginPosition = new int[2];
                this.foldTipsView.setText(text);
                // Measure specs of 0 are UNSPECIFIED, so this yields the text's natural size
                // before the tooltip is ever laid out.
                this.foldTipsView.measure(0, 0);
                final int finalWidth = this.foldTipsView.getMeasuredWidth();
                final int finalHeight = this.foldTipsView.getMeasuredHeight();
                // Posted so that the anchor's and containers' positions are read after layout,
                // when getLeft and getTop are valid.
                this.foldTipsView.post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        } else if (PoiPreferentialBlock.this.preferentialContainer != null && PoiPreferentialBlock.this.preferentialArea != null && PoiPreferentialBlock.this.couponLayout.getShownItemCount() >= PoiPreferentialBlock.this.kangarooIndex + 1) {
                            // This centres the tooltip over the anchor. Example: area left 24,
                            // anchor left 100, anchor width 80 and tooltip width 120 give 24 + 100
                            // + 40 - 60 = 104.
                            marginPosition[0] = (PoiPreferentialBlock.this.preferentialArea.getLeft() + toolTipAnchor.getLeft() + (toolTipAnchor.getWidth() / 2)) - (finalWidth / 2);
                            marginPosition[1] = (PoiPreferentialBlock.this.preferentialContainer.getTop() + PoiPreferentialBlock.this.preferentialArea.getTop() + toolTipAnchor.getTop()) - finalHeight;
                            // The top is the anchor's top in the tooltip's parent, minus the
                            // tooltip height, minus 4dp more, so the tooltip sits just above the
                            // coupon.
                            marginPosition[1] = marginPosition[1] - DisplayUtils.dp2px(PoiPreferentialBlock.this.activity, 4.0f);
                            // The tooltip's parent must be a FrameLayout for this cast to hold.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) PoiPreferentialBlock.this.foldTipsView.getLayoutParams();
                            params.leftMargin = marginPosition[0];
                            params.topMargin = marginPosition[1];
                            PoiPreferentialBlock.this.foldTipsView.setLayoutParams(params);
                            PoiPreferentialBlock.this.foldTipsView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            // Runs whether or not the posted placement later shows the tooltip.
            markTipsShown();
        }
    }

    /**
     * Safe to call before the view is found, because a null tooltip view is ignored.
     */
    public void hideFoldTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.foldTipsView != null) {
            this.foldTipsView.setVisibility(View.GONE);
        }
    }

    public final void markTipsShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (!this.tipsShown) {
            this.tipsShown = true;
            // Stores today's key, so an instance constructed later the same day starts with tips
            // disabled.
            SpUtils.putString(this.activity, "", this.dateKey);
            JudasLogger.view("").setCid("").send();
        }
    }

    /**
     * Called through detailLogger when the strip's exposure is reported, and logs a view event
     * with the current category and label.
     */
    @Override
    public final void onExpose(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.view("").put("", this.logCategory).put("", this.logLabel).setCid("").send();
    }

    /**
     * Clicks are handled by the view listeners set in this class, not through this callback.
     */
    @Override
    public final void onClick2(int i) {
    }

    /**
     * An empty or null list hides the coupon row. Otherwise the row and map are rebuilt: each
     * non-null item gets a block, is kept only if the block accepts it, and is inflated, bound,
     * wired for taps and added in list order.
     */
    private void renderCoupons(List<Poi.PoiCouponItem> poiCoupons) {
        if (PatchProxy.isSupport(new Object[]{poiCoupons}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiCoupons}, this, changeQuickRedirect, false, "");
            return;
        }
        boolean isExit = CollectionUtils2.isNotEmpty(poiCoupons);
        if (isExit) {
            // Clearing first keeps the map in step with the views added below, since both are
            // refilled together.
            this.couponViews.clear();
            this.couponLayout.removeAllViews();
            this.couponLayout.setVisibility(View.VISIBLE);
            this.goGetView.setText("");
            for (int i = 0; i < poiCoupons.size(); i++) {
                Poi.PoiCouponItem item = poiCoupons.get(i);
                if (item != null) {
                    // The block type follows the coupon's kind, and canShow on that block decides
                    // whether the item appears at all.
                    BaseCouponBlock couponView = createCouponView(this.activity, item);
                    if (couponView.canShow(item)) {
                        // Inflation comes before bindCoupon so that the block's views exist when
                        // the coupon is bound.
                        View couponItemView = couponView.inflateView(this.couponLayout);
                        couponView.bindCoupon(item);
                        // The exchange check comes first, so a coupon that is both exchange and
                        // kangaroo gets the exchange listener and no tooltip.
                        if (item.isExchangeCoupon()) {
                            JudasLogger.view("").send();
                            couponItemView.setOnClickListener(new View.OnClickListener() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void onClick(View v) {
                                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                                        return;
                                    }
                                    JudasLogger.click("").send();
                                    PoiPreferentialBlock.bindToBlock(PoiPreferentialBlock.this, PoiPreferentialBlock.this.response);
                                }
                            });
                        } else if (item.isKangarooCoupon()) {
                            this.kangarooIndex = i;
                            if (couponView instanceof CouponSummaryBlock) {
                                this.kangarooView = (CouponSummaryBlock) couponView;
                            }
                            // A kangaroo bean that was already received turns off the tooltip for
                            // this instance before showFoldTips below reads the flag.
                            if (item.isKangarooBeanReceived()) {
                                this.tipsEnabled = false;
                            }
                            JudasLogger.view("").setCid("").send();
                            couponItemView.setOnClickListener(new View.OnClickListener() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void onClick(View v) {
                                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                                        return;
                                    }
                                    JudasLogger.click("").setCid("").send();
                                    PoiPreferentialBlock.bindToBlock(PoiPreferentialBlock.this, PoiPreferentialBlock.this.response);
                                }
                            });
                            // The coupon's own item view anchors the tooltip, and its tips text
                            // decides whether the tooltip shows.
                            showFoldTips(couponItemView, item.mTipsText);
                        }
                        // Only items that pass canShow reach the map and the layout.
                        this.couponViews.put(item.mCouponId, couponView);
                        this.couponLayout.addView(couponItemView);
                    }
                }
            }
            return;
        }
        this.couponLayout.setVisibility(View.GONE);
        this.goGetView.setText("");
    }

    /**
     * Returns null for a null label or empty content. Otherwise it builds a 17dp-high tag with a
     * 0.5dp stroke, 2dp padding and 11sp text, and each colour string is parsed with a fallback
     * value.
     */
    @Nullable
    private View createLabelView(Poi.LabelInfoListItem labelItem) {
        if (PatchProxy.isSupport(new Object[]{labelItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{labelItem}, this, changeQuickRedirect, false, "");
        } else if (labelItem == null || TextUtils.isEmpty(labelItem.content)) {
            return null;
        } else {
            PoiTagWithPreTextView tagView = new PoiTagWithPreTextView(this.activity);
            tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(this.activity, 17.0f)));
            int stroke = DisplayUtils.dp2px(this.activity, 0.5f);
            int textColor = ColorUtils.parseColor(labelItem.contentColor, -307644);
            int preTextColor = ColorUtils.parseColor(labelItem.preContentColor, -307644);
            int frameColor = ColorUtils.parseColor(labelItem.labelFrameColor, 1526419012);
            // A colour int of 0 is fully transparent, so labels without a background colour have
            // no fill.
            int backgroundColor = ColorUtils.parseColor(labelItem.labelBackgroundColor, 0);
            int padding = DisplayUtils.dp2px(this.activity, 2.0f);
            int textSize = DisplayUtils.sp2px(this.activity, 11.0f);
            int preTextBackgroundColor = ColorUtils.parseColor(labelItem.preLabelBackgroundColor, 0);
            tagView.setContent(labelItem.content).setPreContent(labelItem.preContent).setContentColor(textColor).setPreContentColor(preTextColor).setLabelStyle(backgroundColor, frameColor, stroke, padding).setContentTextSize((float) textSize).setPreBackgroundColor(preTextBackgroundColor);
            return tagView;
        }
    }

    /**
     * The checks run in order: exchange, then goods or store, then kangaroo, with
     * PreferentialCouponBlock as the catch-all. For example, a kangaroo coupon that is also a
     * store coupon becomes a ShopCouponBlock.
     */
    @NonNull
    private static BaseCouponBlock createCouponView(@NonNull Context context, @NonNull Poi.PoiCouponItem coupon) {
        if (PatchProxy.isSupport(new Object[]{context, coupon}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (BaseCouponBlock) PatchProxy.accessDispatch(new Object[]{context, coupon}, null, changeQuickRedirect, true, "");
        } else if (coupon.isExchangeCoupon()) {
            return new ShopCouponBlock(context);
        } else {
            if (coupon.isGoodsCoupon() || coupon.isPoiCoupon()) {
                return new ShopCouponBlock(context);
            }
            if (coupon.isKangarooCoupon()) {
                return new CouponSummaryBlock(context);
            }
            return new PreferentialCouponBlock(context);
        }
    }

    /**
     * Static, taking the block explicitly so the anonymous listeners can call it. A null response
     * does nothing.
     */
    public static void bindToBlock(PoiPreferentialBlock couponBlock, GoodDetailResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, couponBlock, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, couponBlock, changeQuickRedirect, false, "");
        } else if (response != null) {
            // The hosting activity must be a GoodDetailActivity, otherwise this cast throws.
            couponBlock.detailBlock = ((GoodDetailActivity) couponBlock.activity).preferentialBlock;
            // The back-reference is set before setData, so the detail block can reach this strip
            // while it loads the data.
            couponBlock.detailBlock.couponBlock = couponBlock;
            couponBlock.detailBlock.setData(response, couponBlock.orderManager, couponBlock.logLabel, couponBlock.poiId);
        }
    }
}
