/*
 * Builds the Intent that opens the goods detail page. When the request comes from the restaurant
 * activity itself, it also attaches that restaurant's Poi, so the detail screen receives the
 * current shop. The Poi lookup uses the same patch-dispatch check as the outer method, but against
 * WMRestaurantActivity's own redirect field and method signature.
 */
package com.sankuai.waimai.business.restaurant;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.framework.BaseFrameworkActivity;
import com.sankuai.waimai.business.restaurant.goodsdetail.GoodDetailActivity;
import com.sankuai.waimai.business.restaurant.poicontainer.RestaurantFramework;
import com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.router.core.j;

public final class GoodDetailRouter extends com.sankuai.waimai.router.activity.a {
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.sankuai.waimai.router.activity.a
    @NonNull
    public final Intent b(@NonNull j request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Robust hotfix dispatch
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb2364275a4b20acb7952cc8f2c9f71e", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb2364275a4b20acb7952cc8f2c9f71e");
        }
        Intent intent = new Intent(request.c, GoodDetailActivity.class);
        Context context = request.c;
        // From any other context, no intent_poi extra is added.
        if (context instanceof WMRestaurantActivity) {
            BaseFrameworkActivity activity = (WMRestaurantActivity) context;
            Object[] poiArgs = new Object[0];
            // With a patch active, the patched method supplies the Poi; otherwise the Poi is read
            // from the activity's root block. The cast requires that root block to be a
            // RestaurantFramework here.
            ChangeQuickRedirect activityRedirect = WMRestaurantActivity.patchRedirect;
            // Pass the current restaurant's poi, going through the hotfix patch if one is installed
            intent.putExtra("intent_poi",
                    PatchProxy.isSupport(poiArgs, activity, activityRedirect, false, "89f935b56707c66b3ce42802fb3918df",
                    4611686018427387904L)
                    ? (Poi) PatchProxy.accessDispatch(poiArgs, activity, activityRedirect, false, "89f935b56707c66b3ce42802fb3918df")
                    : ((RestaurantFramework) activity.rootBlock).restaurantData.poi);
        }
        return intent;
    }
}
