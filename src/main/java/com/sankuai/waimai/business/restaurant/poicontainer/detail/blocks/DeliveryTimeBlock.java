/*
 * Builds the restaurant-detail block that shows the delivery time. createView inflates the layout
 * and keeps its delivery-tip layout, third-party tip text, distribution icon and time text views.
 * showShippingTime then writes the Poi's shipping time into the cached time view, so createView
 * must run first. Each method first asks PatchProxy whether a redirect exists for the call; if so,
 * it hands the call to PatchProxy.accessDispatch and skips its own body.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.detail.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

/**
 * Block view for delivery time.
 * 配送时间
 */
public class DeliveryTimeBlock extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These public views are assigned only by createView and stay null until it has run.
     */
    public ViewGroup deliveryTipLayout;
    public TextView
            thirdPartyTipText;
    public ImageView distributionIcon;
    private TextView deliveryTimeText;

    /**
     * The context goes to BaseController; showShippingTime reads it back through the inherited
     * context field to load its fallback string.
     */
    public DeliveryTimeBlock(@NonNull final Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3040e0e803862cfd1c4f0c5f2aeecb0c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3040e0e803862cfd1c4f0c5f2aeecb0c");
            return;
        }
    }

    @Override
    public final View createView(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef6a896067fae61ee55e54096fef9612", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef6a896067fae61ee55e54096fef9612");
        }
        // Inflating with attachToRoot false uses the parent only for layout parameters, so whoever
        // calls createView must add the returned view to a parent.
        View inflate = layoutInflater.inflate(R.layout.wm_restaurant_detail_layout_ship, viewGroup, false);
        deliveryTipLayout = (LinearLayout) inflate.findViewById(R.id.layout_poi_delivery_tip);
        thirdPartyTipText =
                (TextView) inflate.findViewById(R.id.txt_third_party_delivery_tip);
        distributionIcon = (ImageView) inflate.findViewById(R.id.img_poi_delivery_distribution);
        deliveryTimeText = (TextView) inflate.findViewById(R.id.txt_delivery_time);
        return inflate;
    }

    /**
     * 展示配送时间
     *
     * @param poi Poi
     */
    public void showShippingTime(final Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "954423225720b6bddf253108e3158cfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "954423225720b6bddf253108e3158cfa");
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing shipping time shows the
        // fallback string resource and never blank text; any other value is shown as given.
        if (TextUtils.isEmpty(poi.getShippingTime())) {
            deliveryTimeText.setText(context.getString(R.string.wm_restaurant_intro_not_yet));
        } else {
            deliveryTimeText.setText(String.valueOf(poi.getShippingTime()));
        }
    }
}
