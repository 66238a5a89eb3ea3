/*
 * Inflates one coupon row and keeps references to its value, unit, content, condition, button and
 * goods-label views for a caller to fill in, plus a CouponClickCallback that CouponClickListener
 * reads when the coupon is tapped. The root is inflated against the container but not attached, so
 * the caller has to add root to a parent for it to show.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class PoiCouponView2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    public TextView buttonDescView;
    public TextView buttonText;
    public TextView conditionText;
    public TextView contentView;
    /**
     * Package-private and possibly null; read at click time by CouponClickListener, which skips
     * the call when it is null.
     */
    PoiCouponView2.CouponClickCallback callback;
    public TextView couponValue;
    /** The goods-coupon mark, shown for a goods coupon only. */
    public View goodsLabelView;
    public LinearLayout root;
    public TextView unitView;



    public PoiCouponView2(@NonNull ViewGroup container, PoiCouponView2.CouponClickCallback callback) {
        Object[] objArr = {container, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f83c1ff0e80658328cd720d6c309959a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f83c1ff0e80658328cd720d6c309959a");
            return;
        }
        Object[] objArr2 = {container};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // A second guard covers only the inflation block, so a patch for it replaces the view
        // lookup while the callback below is still stored.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c0bd0cdc55320fc0a657460f5a2f9ffd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c0bd0cdc55320fc0a657460f5a2f9ffd");
        } else {
            root = (LinearLayout) LayoutInflater.from(container.getContext()).
                    inflate(R.layout.wm_restaurant_goods_detail_expand_goods_coupon_poi_coupon_layout, container, false);
            couponValue = root.findViewById(R.id.coupon_value);
            unitView = root.findViewById(R.id.unit);
            contentView = root.findViewById(R.id.content);
            goodsLabelView = root.findViewById(R.id.goods_coupon_label);
            conditionText = root.findViewById(R.id.coupon_condition_text);
            buttonText = root.findViewById(R.id.coupon_button_text);
            buttonDescView = root.findViewById(R.id.coupon_button_desc);
        }
        this.callback = callback;
    }

    public interface CouponClickCallback {
        void onCouponClicked(View view);
    }
}
