package com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public abstract class BaseCouponBlock extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Whether this block can show the given coupon; only then is its view created
    public boolean canShow(@Nullable Poi.PoiCouponItem item) {
        return isApplicable(item);
    }

    /** The subclasses' name of canShow. */
    public abstract boolean isApplicable(@Nullable Poi.PoiCouponItem item);

    public BaseCouponBlock(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public void bindCoupon(@Nullable Poi.PoiCouponItem item) {
        bindItem(item);
    }

    /** The subclasses' name of bindCoupon: shows the coupon. */
    public void bindItem(@Nullable Poi.PoiCouponItem item) {
    }
}
