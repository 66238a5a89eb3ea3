/*
 * Shows the current delivery address in a location tip above the goods list and refreshes it
 * whenever a location result arrives. onViewCreated binds the tip and text views from rootView,
 * fills the text at once and only then registers with LocateHelper; onLocateResult repaints the
 * tip and onDestroy unregisters. The text is LocateHelper's second address, or a "locating
 * unknown" string resource when that address is null or empty. Each method first asks PatchProxy
 * whether a replacement is installed and, if so, hands the call to accessDispatch instead of
 * running its own body.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import android.location.Location;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.api.locate.LocateListener;
import com.sankuai.waimai.store.goods.list.base.GoodsListBasePresenter;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.manager.locate.LocateHelper;
import com.sankuai.waimai.store.newwidgets.tips.TipsView;

/**
 * 定位tip
 */
public final class LocationTipTemplet extends GoodsListBasePresenter implements LocateListener {

    /**
     * 定位tips
     */
    public TipsView tipView;
    /**
     * Bound in onViewCreated and null before it, so updateLocationTip must not run until the views
     * are found.
     */
    private TextView locationText;
    /**
     * Static hook read by every PatchProxy check in this class; the check decides whether a
     * method's body runs or its call is dispatched.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LocationTipTemplet(@NonNull GoodsListContext goodsListContext) {
        super(goodsListContext);
        // In the constructor the dispatch happens after super has already run, and nothing follows
        // it, so no body is skipped here.
        if (PatchProxy.isSupport(new Object[]{goodsListContext}, this, changeQuickRedirect, false, "93ae361626dff0f8d18f4fc64fa6bdbf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{goodsListContext}, this, changeQuickRedirect, false, "93ae361626dff0f8d18f4fc64fa6bdbf");
        }
    }

    @Override
    public final void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5dbe9a9c966bb40081e2941b1d72bf4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5dbe9a9c966bb40081e2941b1d72bf4d");
            return;
        }
        super.onViewCreated();
        this.tipView = (TipsView) rootView.findViewById(R.id.location_tip);
        // The first anchor value is 19.5 dp converted to pixels for the current screen density;
        // the second is passed as is.
        this.tipView.setAnchor(DensityUtil.dp2px(this.context, 19.5f), 48);
        this.locationText = (TextView) rootView.findViewById(R.id.location_tip_txt);
        // Filling the tip before registering shows any address LocateHelper already holds, instead
        // of leaving the text empty until the first location callback.
        updateLocationTip();
        LocateHelper.addListener(this);
    }

    private void updateLocationTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6ce82c5037b84a6837cb65fea1b5496", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6ce82c5037b84a6837cb65fea1b5496");
            return;
        }
        // Visibility is forced on every update, so the tip is shown even when only the fallback
        // text is available.
        this.tipView.setVisibility(View.VISIBLE);
        this.locationText.setText(getLocationText());
    }

    private String getLocationText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "edced085d3aabc768c3e3155047c2dc6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "edced085d3aabc768c3e3155047c2dc6");
        } else if (!TextUtils.isEmpty(LocateHelper.getAddress2())) {
            return LocateHelper.getAddress2();
        } else {
            return getContext().getString(R.string.wm_sc_locating_unknown);
        }
    }

    @Override
    public final void onLocateResult(Location location, String str, boolean z) {
        // The boolean argument is boxed as a Byte, 1 or 0, so it fits the Object[] handed to
        // PatchProxy.
        if (PatchProxy.isSupport(new Object[]{location, str, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6f6656f5ca11b8c4f4667556ea63381c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, str, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6f6656f5ca11b8c4f4667556ea63381c");
            return;
        }
        // The location, string and flag are ignored; the text is always reread from LocateHelper.
        updateLocationTip();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25313f4ec739d9f4f14f1479e89831a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25313f4ec739d9f4f14f1479e89831a3");
            return;
        }
        super.onDestroy();
        // Undoes the registration made in onViewCreated so this presenter stops receiving location
        // results once destroyed.
        LocateHelper.removeListener(this);
    }
}
