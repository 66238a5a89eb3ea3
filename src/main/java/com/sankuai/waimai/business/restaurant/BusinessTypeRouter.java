/*
 * Builds the launch Intent for a restaurant page. The request's business_type query parameter
 * picks the target activity, and an extra on the Intent tells that activity which mode to open in.
 */
package com.sankuai.waimai.business.restaurant;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity;
import com.sankuai.waimai.business.restaurant.poicontainer.selfdelivery.SelfDeliveryRestaurantActivity;
import com.sankuai.waimai.router.core.j;

public final class BusinessTypeRouter extends com.sankuai.waimai.router.activity.a {
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.sankuai.waimai.router.activity.a
    @NonNull
    public final Intent b(@NonNull j request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Robust hotfix dispatch
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85eb7e9de8dec4bf56993f745873ea4b", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85eb7e9de8dec4bf56993f745873ea4b");
        }
        Intent intent;
        // A null or unknown value leads to the plain restaurant activity with no extra, and the
        // constant-first equals checks never throw on null.
        String queryParameter = request.d_3.getQueryParameter("business_type");
        if ("2".equals(queryParameter)) {
            intent = new Intent(request.c, SelfDeliveryRestaurantActivity.class);
            intent.putExtra("source", 1);
        } else {
            intent = new Intent(request.c, WMRestaurantActivity.class);
            // Value 1 keeps the regular restaurant activity but marks it self-delivery with a
            // boolean extra, so types 1 and 2 reach self-delivery through different activities.
            if ("1".equals(queryParameter)) {
                intent.putExtra("extra_is_self_delivery", true);
            }
        }
        return intent;
    }
}
