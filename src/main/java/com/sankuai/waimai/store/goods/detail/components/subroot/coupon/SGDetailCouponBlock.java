/*
 * Shows a strip of store coupons on a goods detail screen and opens the full coupon dialog when
 * the strip is tapped. The lifecycle fixes the call order: onCreate builds couponHelper from the
 * host activity, and onViewCreated finds the flow layout, registers exposure tracking and
 * subscribes to CouponManager. bindData may only run after onViewCreated, because it uses
 * getView(), ticketFlowLayout and exposeInfo. bindData keeps the goods and coupon data, flattens
 * every category's items into one list and hands it to renderCoupons, which inflates one styled
 * ticket per eligible item. A coupon change reported by CouponManager is forwarded as a
 * CouponEvent, and onDestroy undoes the subscription.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.coupon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.helper.GoodsListHelper;
import com.sankuai.waimai.store.manager.coupon.CouponManager;
import com.sankuai.waimai.store.manager.coupon.CouponManager.CouponChangeListener;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.coupons.CouponsDialogManager;
import com.sankuai.waimai.store.newwidgets.HorizontalFlowLayout;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.CouponData;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory.ArrowDirection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Cube
public class SGDetailCouponBlock extends BaseBlock implements CouponChangeListener {
    /**
     * Static redirect handle that every PatchProxy.isSupport check in this class receives.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PoiManager poiManager;
    private ExposeEntity exposeInfo;
    private HorizontalFlowLayout ticketFlowLayout;
    /**
     * Stored by bindData; its unfiltered category lists are what the coupon dialog shows.
     */
    private CouponData couponData;
    private GoodsSpu goodsSpu;
    /**
     * Created in onCreate, so it stays null until then; used for exposure of exchange-type coupons
     * and reset in onDestroy.
     */
    private GoodsListHelper couponHelper;
    /**
     * Built once in the constructor but attached to the root view only in bindData.
     */
    private View.OnClickListener clickListener;

    public SGDetailCouponBlock(@NonNull PoiManager poiManager) {
        // Each method starts this way: when PatchProxy.isSupport reports a dispatch target, the
        // call goes through accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{poiManager}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{poiManager}, this, changeQuickRedirect, false, "");
            return;
        }
        // Tapping the block reports the click and opens the coupon list of the store
        this.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Ids are read at click time, so the goods id is 0 when no goodsSpu has been bound
                // yet.
                JudasTracker.create(SGDetailCouponBlock.this.getContext(), "")
                        .addParam("", Long.valueOf(SGDetailCouponBlock.this.getPoiId()))
                        .addParam("", Long.valueOf(SGDetailCouponBlock.this.getGoodsId())).send();
                // The dialog receives null when bindData has not stored any coupon data.
                CouponsDialogManager.getInstance()
                        .showCoupons(SGDetailCouponBlock.this.getContext(), SGDetailCouponBlock.this.poiManager,
                        SGDetailCouponBlock.this.getCouponCategoryLists());
            }
        };
        this.poiManager = poiManager;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        // The host activity must be an SCBaseActivity, otherwise this cast throws.
        this.couponHelper = new GoodsListHelper((SCBaseActivity) getActivity(), this.poiManager.getPoiId());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "");
        }
        return layoutInflater.inflate(R.layout.wm_sc_block_goods_detail_coupon, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view);
        this.ticketFlowLayout = (HorizontalFlowLayout) findView(R.id.horizontal_flow_layout_tickets);
        // Tracks exposure of the whole block view; the poi and goods id params are attached later,
        // in renderCoupons.
        this.exposeInfo = new ExposeEntity("", view, "");
        ExposeManager.getInstance().register(getContext(), this.exposeInfo);
        // Paired with removeListener in onDestroy; changes then arrive in onCouponChanged.
        CouponManager.getInstance().addListener((CouponChangeListener) this);
        ImageView imageView = (ImageView) findView(R.id.iv_arrow);
        // The right-pointing arrow is drawn in code, sized and coloured from resources, rather
        // than taken from an image asset.
        imageView.setImageDrawable(ArrowDrawableFactory.create(imageView.getContext(), R.dimen.wm_sc_common_dimen_5, R.dimen.wm_sc_common_dimen_8, R.color.wm_sg_color_999794, ArrowDirection.RIGHT));
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        // Undoes the registration from onViewCreated so coupon changes stop reaching this block
        // once it is destroyed.
        CouponManager.getInstance().removeListener((CouponChangeListener) this);
        this.couponHelper.reset();
    }

    public final void bindData(GoodsSpu goodsSpu, CouponData couponData) {
        if (PatchProxy.isSupport(new Object[]{goodsSpu, couponData}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsSpu, couponData}, this, changeQuickRedirect, false, "");
            return;
        }
        // The listener is attached before the empty-data check, so the block stays tappable even
        // when it shows no tickets.
        getView().setOnClickListener(this.clickListener);
        this.goodsSpu = goodsSpu;
        this.couponData = couponData;
        // With null or empty data the early return skips rendering, and any tickets shown earlier
        // stay on screen.
        if (couponData == null || CollectionUtils2.isEmpty(couponData.couponCategoryLists)) {
            return;
        }
        // Flattens in category order, for example categories holding 2 and 3 items give a 5-item
        // list; null categories and categories with no items add nothing.
        List<Poi.PoiCouponItem> arrayList = new ArrayList<>();
        for (Poi.CouponCategoryList couponCategoryList : couponData.couponCategoryLists) {
            if (couponCategoryList != null && !CollectionUtils2.isEmpty(couponCategoryList.poiCouponItems)) {
                arrayList.addAll(couponCategoryList.poiCouponItems);
            }
        }
        renderCoupons(arrayList);
    }

    private void renderCoupons(@NonNull List<Poi.PoiCouponItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "");
            return;
        }
        // Returns before removeAllViews, so an empty list also leaves earlier tickets in place.
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        // Clears earlier tickets so that binding again does not stack duplicates.
        this.ticketFlowLayout.removeAllViews();
        ArrayList arrayList = new ArrayList();
        for (Poi.PoiCouponItem poiCouponItem : list) {
            // Skips null items, items without button text and items whose status is 2; the dialog
            // still receives those items through getCouponCategoryLists.
            if (poiCouponItem != null && !TextUtils.isEmpty(poiCouponItem.mCouponButtonText) && poiCouponItem.mCouponStatus != 2) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.wm_sc_goods_detail_ticket_item, this.ticketFlowLayout, false);
                TextView descView = (TextView) itemView.findViewById(R.id.tv_detail_ticket_desc);
                descView.setText(poiCouponItem.mNewLimitPrice);
                TextView statusView = (TextView) itemView.findViewById(R.id.tv_detail_ticket_status);
                TextView exchangeDescView = (TextView) itemView.findViewById(R.id.tv_exchange_ticket_desc);
                // Show type 4 hides both status and description and shows only the exchange text,
                // and only this type is reported through couponHelper.exposeCoupon.
                if (poiCouponItem.couponShowType == 4) {
                    statusView.setVisibility(View.GONE);
                    exchangeDescView.setVisibility(View.VISIBLE);
                    descView.setVisibility(View.GONE);
                    // The coupon value formatted by MathUtils.format, followed by the condition
                    // text, is passed as the argument of the wm_sc_common_price string.
                    exchangeDescView.setText(exchangeDescView.getContext().getString(R.string.wm_sc_common_price, MathUtils.format(poiCouponItem.mCouponValue) + poiCouponItem.mCouponConditionText));
                    this.couponHelper.exposeCoupon(poiCouponItem);
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    exchangeDescView.setVisibility(View.GONE);
                    descView.setVisibility(View.VISIBLE);
                    // Statuses 0 and 4 share the unget style, and status 1 uses the got style; any
                    // other status keeps the layout's default style and no status text.
                    switch (poiCouponItem.mCouponStatus) {
                        case 0:
                            applyUngetStyle(descView, statusView);
                            statusView.setText(R.string.wm_sc_goods_detail_ticket_unget);
                            break;
                        case 1:
                            applyGotStyle(descView, statusView);
                            statusView.setText(R.string.wm_sc_goods_detail_ticket_got);
                            break;
                        case 4:
                            applyUngetStyle(descView, statusView);
                            statusView.setText(R.string.wm_sc_goods_detail_ticket_soldout);
                            break;
                    }
                }
                arrayList.add(itemView);
            }
        }
        // Refreshes the exposure params with the current poi and goods ids on each render.
        this.exposeInfo.addParam("", Long.valueOf(getPoiId())).addParam("", Long.valueOf(getGoodsId()));
        // When no item passes the filter, nothing is added and the layout stays empty after
        // removeAllViews.
        if (CollectionUtils2.isNotEmpty((Collection) arrayList)) {
            this.ticketFlowLayout.addViews(arrayList, false);
        }
    }

    /**
     * The first view is the left description part and the second is the right status part; both
     * get the money text colour over the got backgrounds.
     */
    private void applyGotStyle(TextView textView, TextView textView2) {
        if (PatchProxy.isSupport(new Object[]{textView, textView2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, textView2}, this, changeQuickRedirect, false, "");
            return;
        }
        textView.setBackgroundResource(R.drawable.wm_st_detail_icon_ticket_got_left);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.wm_st_common_text_money));
        textView2.setBackgroundResource(R.drawable.wm_st_detail_icon_ticket_got_right);
        textView2.setTextColor(ContextCompat.getColor(getContext(), R.color.wm_st_common_text_money));
    }

    /**
     * Same left/right pairing as applyGotStyle, but with the unget backgrounds and white text;
     * status 4 also uses this style.
     */
    private void applyUngetStyle(TextView textView, TextView textView2) {
        if (PatchProxy.isSupport(new Object[]{textView, textView2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, textView2}, this, changeQuickRedirect, false, "");
            return;
        }
        textView.setBackgroundResource(R.drawable.wm_st_detail_icon_ticket_unget_left);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.wm_st_common_white));
        textView2.setBackgroundResource(R.drawable.wm_st_detail_icon_ticket_unget_right);
        textView2.setTextColor(ContextCompat.getColor(getContext(), R.color.wm_st_common_white));
    }

    /**
     * Returns -1 when there is no poiManager, which the click and exposure params then carry.
     */
    private long getPoiId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).longValue();
        }
        if (this.poiManager != null) {
            return this.poiManager.getPoiId();
        }
        return -1L;
    }

    /**
     * Returns 0 until bindData stores a goodsSpu.
     */
    private long getGoodsId() {
        if (this.goodsSpu != null) {
            return this.goodsSpu.id;
        }
        return 0L;
    }

    /**
     * Returns the category lists exactly as stored, including items that renderCoupons filtered
     * out of the strip.
     */
    private List<Poi.CouponCategoryList> getCouponCategoryLists() {
        if (this.couponData != null) {
            return this.couponData.couponCategoryLists;
        }
        return null;
    }

    /**
     * The changed item is not read and the strip is not re-rendered here; the block only posts a
     * fresh CouponEvent.
     */
    @Override
    public final void onCouponChanged(Poi.PoiCouponItem poiCouponItem) {
        if (PatchProxy.isSupport(new Object[]{poiCouponItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiCouponItem}, this, changeQuickRedirect, false, "");
            return;
        }
        postEvent(new CouponEvent());
    }
}
