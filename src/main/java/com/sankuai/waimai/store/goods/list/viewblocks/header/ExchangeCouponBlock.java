/*
 * Drives the folded exchange-coupon strip in a store header. The constructor binds a
 * CouponViewHolder to views under the given root and finds the shop-member holder. updatePoi picks
 * the poi's first coupon of show type 4, then styles and fills the holder by whether that coupon
 * was received, sends tracking events, and shows or hides the member holder from its flag.
 * setExpanded then fades the strip by scroll offset. Both updatePoi and setExpanded use
 * exchangeHolder.rootView, so the constructor must have bound it before either is called.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.goods.list.viewblocks.header.widget.CouponViewHolder;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

public final class ExchangeCouponBlock implements HeaderContract {
    public static ChangeQuickRedirect changeRedirect;
    private int scrollEnd;
    private int scrollStart;
    private int fadeEnd;
    private int fadeStart;

    private CouponViewHolder exchangeHolder;
    private View shopMemberHolder;

    public ExchangeCouponBlock(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When PatchProxy reports support for a call, the arguments are dispatched through it and
        // the rest of the body is skipped. Every guarded method below follows this pattern.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5fffebdb685646adaa6908816ac3092", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5fffebdb685646adaa6908816ac3092");
            return;
        }
        // The fade runs from offset 0 to 80, and the scroll range starts at 400 to 500 until
        // onOffsetChanged replaces it.
        this.scrollStart = 400;
        this.scrollEnd = 500;
        this.fadeStart = 0;
        this.fadeEnd = 80;
        this.exchangeHolder = new CouponViewHolder();
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        // A second guard covers only the view binding. If it dispatches, the constructor returns
        // before shopMemberHolder is looked up.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "bbafe1bb9cc5fe3dbd570a63e5db32a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "bbafe1bb9cc5fe3dbd570a63e5db32a1");
            return;
        } else {
            final CouponViewHolder couponViewHolder = this.exchangeHolder;
            Object[] objArr3 = {view};
            ChangeQuickRedirect changeQuickRedirect3 = CouponViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr3, couponViewHolder, changeQuickRedirect3, false, "27dbe2425b6deeed59a371987bc2b4c9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, couponViewHolder, changeQuickRedirect3, false, "27dbe2425b6deeed59a371987bc2b4c9");
            } else if (view != null) {
                couponViewHolder.rootView = view.findViewById(R.id.exchange_coupon_fold_info);
                couponViewHolder.couponNumView = (TextView) view.findViewById(R.id.exchange_coupon_text_symbol);
                couponViewHolder.descView = (TextView) view.findViewById(R.id.exchange_coupon_text_amount);
                couponViewHolder.otherDescView = (TextView) view.findViewById(R.id.exchange_coupon_text_describe);
                couponViewHolder.statusView = (TextView) view.findViewById(R.id.exchange_coupon_text_status);
            }
        } this.shopMemberHolder = view.findViewById(R.id.shop_member_level_holder);
    }

    // Fades the folded exchange coupon out while scrolling from fadeStart to fadeEnd.
    @Override
    public final void setExpanded(int i, boolean z) {
        // z is packed as a byte only for the dispatch arguments; the fade below depends on i
        // alone.
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e9345d11083a61470b077be6b25a7af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e9345d11083a61470b077be6b25a7af");
            return;
        }
        Object[] objArr2 = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0a807e7bc1a37f35bd4af253e32aff10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0a807e7bc1a37f35bd4af253e32aff10");
        } else if (i <= this.fadeStart) {
            this.exchangeHolder.rootView.setAlpha(1.0f);
        } else if (i >= this.fadeEnd) {
            this.exchangeHolder.rootView.setAlpha(0.0f);
        } else {
            this.exchangeHolder.rootView.setAlpha(1.0f - (((float) (i - this.fadeStart)) / ((float) (this.fadeEnd - this.fadeStart == 0 ? 1 : this.fadeEnd - this.fadeStart))));
        }
    }

    /**
     * Returns false on every path. The coupon lookup decides how the strip looks, and z only
     * decides the member holder's visibility.
     */
    @Override
    public final boolean updatePoi(Poi poi, boolean z) {
        Object[] objArr = {poi, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eee4116b0e1e1314f6c0b5b288071970", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eee4116b0e1e1314f6c0b5b288071970")).booleanValue();
        }
        final CouponViewHolder couponViewHolder = this.exchangeHolder;
        Poi.PoiCouponItem findExchangeCouponItem = findExchangeCouponItem(poi);
        // The boxed poi id is captured with the holder by the touch listener, so each touch event
        // carries the poi bound at this call.
        final Long l = poi.id;
        Object[] objArr2 = {findExchangeCouponItem, l};
        ChangeQuickRedirect changeQuickRedirect2 = CouponViewHolder.patchRedirect;
        if (PatchProxy.isSupport(objArr2, couponViewHolder, changeQuickRedirect2, false, "f2c0e9f53180f3f6e1df08b9d682bc52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, couponViewHolder, changeQuickRedirect2, false, "f2c0e9f53180f3f6e1df08b9d682bc52");
        } else if (findExchangeCouponItem != null) {
            Context context = couponViewHolder.rootView.getContext();
            int color;
            int resId;
            // Received and unreceived coupons each get their own background and text color, and
            // all four text views share that color.
            if (findExchangeCouponItem.isCouponReceived()) {
                color = ContextCompat.getColor(context, R.color.wm_sg_color_3D3731);
                resId = R.drawable.wm_sc_exchange_coupon_receive;
            } else {
                color = ContextCompat.getColor(context, R.color.wm_sg_color_3D322B);
                resId = R.drawable.wm_sc_exchange_coupon_un_receive;
            }
            couponViewHolder.rootView.setBackgroundResource(resId);
            couponViewHolder.couponNumView.setTextColor(color);
            couponViewHolder.descView.setTextColor(color);
            couponViewHolder.otherDescView.setTextColor(color);
            couponViewHolder.statusView.setTextColor(color);
            // The coupon value is formatted by MathUtils.formatNumber; the condition and button
            // texts are shown as they arrive.
            couponViewHolder.descView.setText(MathUtils.formatNumber(findExchangeCouponItem.mCouponValue));
            couponViewHolder.otherDescView.setText(findExchangeCouponItem.mCouponConditionText);
            couponViewHolder.statusView.setText(findExchangeCouponItem.mCouponButtonText);
            couponViewHolder.rootView.setVisibility(View.VISIBLE);
            // Sent once per updatePoi call that finds a coupon, independent of any touch.
            JudasTracker.event(couponViewHolder.rootView.getContext(), "b_2kkdls2u").addValue("poi_id", l).send();
            // setOnTouchListener replaces the listener from any earlier updatePoi call, so
            // repeated updates do not stack events.
            couponViewHolder.rootView.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    Object[] objArr = {view, motionEvent};
                    ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3e16d61f2b086f856882863455bcdce", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3e16d61f2b086f856882863455bcdce")).booleanValue();
                    }
                    // The click event is logged at touch-down.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        JudasTracker.event(couponViewHolder.rootView.getContext(), "b_1m1irsks").addValue("poi_id", l).send();
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        // Returning true consumes it here.
                        return true;
                    }
                    // Returning false for down and every other action leaves the event to the
                    // view's normal handling.
                    return false;
                }
            });
        } else {
            // With no exchange coupon, the coupon view is hidden.
            couponViewHolder.rootView.setVisibility(View.GONE);
        } View view = this.shopMemberHolder;
        // The member holder is visible when z is true and gone otherwise, whether or not a coupon
        // was found.
        int i = View.VISIBLE;
        if (!z) {
            i = View.GONE;
        }
        view.setVisibility(i);
        return false;
    }

    // Returns the first coupon item of show type 4, the exchange coupon.
    private Poi.PoiCouponItem findExchangeCouponItem(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8dbe98341d3baf50e7d10ec1d7a2caf6", 4611686018427387904L)) {
            return (Poi.PoiCouponItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8dbe98341d3baf50e7d10ec1d7a2caf6");
        }
        // A missing coupon entity or an empty item list gives null. Null entries are skipped, and
        // only the first matching item is returned.
        Poi.PoiCouponEntity poiCoupon = poi.getPoiCoupon();
        if (poiCoupon == null || CollectionUtils2.isEmpty(poiCoupon.getPoiCouponItems())) {
            return null;
        }
        for (Poi.PoiCouponItem poiCouponItem : poiCoupon.getPoiCouponItems()) {
            if (poiCouponItem != null && poiCouponItem.couponShowType == 4) {
                return poiCouponItem;
            }
        }
        return null;
    }

    @Override
    public final void onOffsetChanged(int startOffset, int endOffset) {
        this.scrollStart = startOffset;
        this.scrollEnd = endOffset;
    }

    /**
     * Has no effect in this block.
     */
    @Override
    public final void collapse() {
    }

    @Override
    public final void setHeaderClickListener(View.OnClickListener onClickListener) {
    }

    /**
     * Reports every poi as invalid without reading it.
     */
    @Override
    public final boolean isPoiValid(Poi poi) {
        return false;
    }
}
