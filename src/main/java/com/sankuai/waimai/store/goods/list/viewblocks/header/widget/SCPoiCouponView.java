/*
 * Shows a shop's coupon summary as a banner, opens the shop's coupon dialog when tapped, and logs
 * click and exposure analytics events. The constructor inflates the banner layout once and keeps
 * its text views. setData then picks one of three layouts from the summary's receive status and
 * stores the summary. The stored summary and the PoiManager from setPoiHelper are shared by the
 * click listener and onWindowFocusChanged: both do nothing until a manager is set, and both log
 * only while a summary is stored.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.coupons.CouponsDialogManager;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SCPoiCouponView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    private View rootView;
    private TextView couponNumView;
    private TextView otherDescView;
    private TextView statusView;
    private TextView descView;
    private PoiManager poiHelper;
    /**
     * The last value passed to setData, possibly null; click and exposure logging read its receive
     * status.
     */
    private Poi.CouponSummary couponSummary;

    /**
     * Delegates to the three-argument constructor first, so the layout is already built when the
     * patch check below runs; that check has nothing after it to skip.
     */
    public SCPoiCouponView(@NonNull Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public SCPoiCouponView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public SCPoiCouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a registered redirect for this constructor, it handles the call
        // and all setup below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        Object[] objArr2 = new Object[0];
        // A second check with no arguments guards the view setup; if it dispatches, rootView and
        // the text views stay null and nothing is added to this layout.
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            return;
        }
        // Inflated with attachToRoot false so its layout params are generated for this
        // FrameLayout; the view is attached explicitly by addView at the end of the constructor.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.wm_st_goods_list_coupon_view, this, false);
        this.couponNumView = (TextView) this.rootView.findViewById(R.id.txt_coupon_num);
        this.otherDescView = (TextView) this.rootView.findViewById(R.id.txt_coupon_other_desc);
        this.descView = (TextView) this.rootView.findViewById(R.id.txt_coupon_desc);
        this.statusView = (TextView) this.rootView.findViewById(R.id.txt_coupon_status);
        // The listener sits on this FrameLayout, not on rootView, so a tap anywhere in the banner
        // reaches it unless a child consumes the tap.
        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                } else if (SCPoiCouponView.this.poiHelper != null) {
                    Poi.PoiCouponEntity poiCouponEntity = SCPoiCouponView.this.poiHelper.poi.getPoiCoupon();
                    // The dialog opens only when the shop has at least one coupon category. The
                    // tap is logged separately from that, whenever setData has stored a non-null
                    // summary.
                    if (poiCouponEntity != null && CollectionUtils2.isNotEmpty((Collection) poiCouponEntity.getPoiCouponCategoryList())) {
                        CouponsDialogManager.getInstance().showCoupons(SCPoiCouponView.this.getContext(), SCPoiCouponView.this.poiHelper, poiCouponEntity.getPoiCouponCategoryList());
                    }
                    if (SCPoiCouponView.this.couponSummary != null) {
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("", SCPoiCouponView.this.poiHelper.getPoiId());
                        // The event reports the stored summary's receive status and the manager's
                        // container type.
                        JudasTracker.click(SCPoiCouponView.this.getContext(), "").putAll(hashMap).withContext(SCPoiCouponView.this.getContext()).put("status", Integer.valueOf(SCPoiCouponView.this.couponSummary.mReceiveStatus)).put("container_type", Integer.valueOf(SCPoiCouponView.this.poiHelper.getContainerType())).send();
                    }
                }
            }
        });
        addView(this.rootView);
    }

    /**
     * Must be called before taps or focus changes have any effect; passing null turns both off
     * again.
     */
    public void setPoiHelper(PoiManager poiHelper) {
        this.poiHelper = poiHelper;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The boolean is passed to the patch dispatcher boxed as a byte, 1 for true and 0 for
        // false.
        Object[] objArr = {Byte.valueOf(hasWindowFocus ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
        // Exposure is logged each time the window gains focus, so focus coming back after another
        // window held it logs again. It is logged only when a summary and a manager are set and
        // ViewVisibilityUtil reports the view visible.
        if (hasWindowFocus) {
            // The summary is read once into a local so that the nested patch check and the logging
            // both see the same value.
            Poi.CouponSummary summary = this.couponSummary;
            Object[] objArr2 = {summary};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            } else if (summary != null && this.poiHelper != null && ViewVisibilityUtil.isVisible(this)) {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("", this.poiHelper.getPoiId());
                JudasTracker.expose(getContext(), "").putAll(hashMap).put("status", Integer.valueOf(summary.mReceiveStatus)).put("container_type", Integer.valueOf(this.poiHelper.getContainerType())).send();
            }
        }
    }

    /**
     * Stores the summary even when it is null, which stops click and exposure logging. A null
     * summary leaves the views showing whatever they showed before.
     */
    public void setData(Poi.CouponSummary summary) {
        Object[] objArr = {summary};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.couponSummary = summary;
        if (summary != null) {
            int mReceiveStatus = summary.mReceiveStatus;
            // Status 1 shows two lines, the coupon count tip and the summary tip, in the taller
            // variant whose height comes from a dimension resource.
            if (1 == mReceiveStatus) {
                this.couponNumView.setText(summary.mCouponCountTip);
                this.descView.setText(summary.mSummaryTip);
                this.couponNumView.setVisibility(View.VISIBLE);
                this.descView.setVisibility(View.VISIBLE);
                this.otherDescView.setVisibility(View.GONE);
                this.statusView.setText(getContext().getString(R.string.wm_sc_shop_accept_coupon));
                // The width argument -1 equals ViewGroup.LayoutParams.MATCH_PARENT; across the
                // branches only the height and background change.
                ViewVisibilityUtil.setSize(this.rootView, -1, getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_53));
                this.rootView.setBackgroundResource(R.drawable.wm_st_coupon_goods_list_bigger);
            } else if (2 == mReceiveStatus) {
                this.couponNumView.setVisibility(View.GONE);
                this.descView.setVisibility(View.GONE);
                this.otherDescView.setVisibility(View.VISIBLE);
                this.otherDescView.setText(summary.mSummaryTip);
                this.statusView.setText(getContext().getString(R.string.wm_sc_shop_accept_coupon));
                ViewVisibilityUtil.setSize(this.rootView, -1, DensityUtil.dp2px(getContext(), 35.0f));
                this.rootView.setBackgroundResource(R.drawable.wm_st_coupon_goods_list_normal);
            } else if (3 == mReceiveStatus) {
                this.couponNumView.setVisibility(View.GONE);
                this.descView.setVisibility(View.GONE);
                this.otherDescView.setVisibility(View.VISIBLE);
                this.otherDescView.setText(summary.mSummaryTip);
                this.statusView.setText(getContext().getString(R.string.wm_sc_shop_view_coupon));
                ViewVisibilityUtil.setSize(this.rootView, -1, DensityUtil.dp2px(getContext(), 35.0f));
                this.rootView.setBackgroundResource(R.drawable.wm_st_coupon_goods_list_normal);
            }
        }
    }

    /**
     * Static accessors for the two private fields; the view argument must be non-null.
     */
    public static PoiManager getPoiHelper(SCPoiCouponView view) {
        return view.poiHelper;
    }

    public static Poi.CouponSummary getCouponSummary(SCPoiCouponView view) {
        return view.couponSummary;
    }
}
