/*
 * Shows a location icon on a goods-list page and, when it is tapped, opens a nearby-store window
 * anchored to it. initViews binds the icon views and the tip template to the root view. On
 * immersive activities it also moves the icon below the status bar, and it installs the click
 * handler. The handler creates the NearbyPoiWindow on the first tap and reuses it afterwards.
 * showLocationIcon and hideLocationIcon toggle the icon layout, and hiding also dismisses and
 * drops the window. onDestroy passes teardown on to the tip template.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.StatusBarUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;
import com.sankuai.waimai.store.goods.list.base.GoodsListBasePresenter;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.poi.list.view.dialog.NearbyPoiWindow;

public final class LocationIconDelegate extends GoodsListBasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in the constructor, bound to the root view in initViews, and destroyed in onDestroy.
     */
    private LocationTipTemplet tipTemplet;
    private View locationIconLayout;
    /**
     * Serves both as the click target and as the anchor the window is shown against.
     */
    View locationIcon;
    /**
     * Created lazily on the first tap. It is null until then, and null again after
     * hideLocationIcon.
     */
    NearbyPoiWindow locationDialog;

    public LocationIconDelegate(@NonNull GoodsListContext goodsListContext) {
        super(goodsListContext);
        Object[] params = {goodsListContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0dc95e49c88516e1bb1a418ba46928bc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0dc95e49c88516e1bb1a418ba46928bc");
            return;
        }
        this.tipTemplet = new LocationTipTemplet(goodsListContext);
    }

    @Override
    public final void initViews() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c16854e3348bad1cce7507002ceffbf0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c16854e3348bad1cce7507002ceffbf0");
            return;
        }
        super.initViews();
        // Both views must exist in rootView, because later calls dereference them without null
        // checks.
        this.locationIconLayout = this.rootView.findViewById(R.id.location_icon_layout);
        this.locationIcon = this.rootView.findViewById(R.id.location_icon);
        this.tipTemplet.bindView(this.rootView);
        // leave room for the status bar when the activity draws under it
        if ((getContext() instanceof Activity) && StatusBarUtil.isImmersive((Activity) getContext())) {
            ViewGroup.LayoutParams lp = this.locationIconLayout.getLayoutParams();
            // Only margin-type params can be adjusted here. The top margin is replaced by the
            // status bar height, while the left, right and bottom margins are kept.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                View view = this.locationIconLayout;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                ViewVisibilityUtil.setMargins(view, marginLayoutParams.leftMargin, ViewVisibilityUtil.getStatusBarHeight(getContext()), marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
            }
        }
        this.locationIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View clickedView) {
                Object[] clickParams = {clickedView};
                ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(clickParams, this, clickRedirect, false, "fcc431fb335c7a0a8a615971c0f205dc", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(clickParams, this, clickRedirect, false, "fcc431fb335c7a0a8a615971c0f205dc");
                    return;
                }
                // The tap runs the delegate's show step, which is guarded by its own PatchProxy
                // check under the outer class's redirect.
                LocationIconDelegate locationDelegate = LocationIconDelegate.this;
                Object[] showParams = new Object[0];
                ChangeQuickRedirect showRedirect = LocationIconDelegate.changeQuickRedirect;
                if (PatchProxy.isSupport(showParams, locationDelegate, showRedirect, false, "6264fd1f89493566249039ab1f1289e9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(showParams, locationDelegate, showRedirect, false, "6264fd1f89493566249039ab1f1289e9");
                    return;
                }
                // The window is built once and then reused, so later taps only call showAt.
                if (locationDelegate.locationDialog == null) {
                    Object[] windowParams = new Object[0];
                    ChangeQuickRedirect windowRedirect = LocationIconDelegate.changeQuickRedirect;
                    NearbyPoiWindow poiWindow;
                    if (PatchProxy.isSupport(windowParams, locationDelegate, windowRedirect, false, "10960acb9da01e41bcd62f1400ac82a1", 4611686018427387904L)) {
                        poiWindow = (NearbyPoiWindow) PatchProxy.accessDispatch(windowParams, locationDelegate, windowRedirect, false, "10960acb9da01e41bcd62f1400ac82a1");
                    } else {
                        // The window is built with the poi id from delegate. Its poiSelectListener
                        // is set to the delegate's poi list dialog, which then receives selections
                        // made in the window.
                        poiWindow = new NearbyPoiWindow(locationDelegate.getContext(), locationDelegate.delegate.getPoiId());
                        poiWindow.poiSelectListener = locationDelegate.delegate.getPoiListDialog();
                    }
                    locationDelegate.locationDialog = poiWindow;
                }
                // Shown against the icon with zero x and y offsets, passing the poi id read from
                // poiManager at the time of the tap.
                locationDelegate.locationDialog.showAt(locationDelegate.locationIcon, 0, 0, locationDelegate.poiManager.getPoiId());
            }
        });
    }

    @Override
    public final void showLocationIcon() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "3f8157ac31fb30a0a4365a5271d86b57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "3f8157ac31fb30a0a4365a5271d86b57");
        } else {
            this.locationIconLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideLocationIcon() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "488277fc55c7f5fcbaa4337acb373995", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "488277fc55c7f5fcbaa4337acb373995");
            return;
        }
        // Hiding the icon also dismisses any open window, so it does not outlive
        // the icon.
        this.locationIconLayout.setVisibility(View.GONE);
        if (this.locationDialog != null) {
            DialogUtils2.dismissSafely(this.locationDialog);
            // Clearing the field makes the next tap build a new window instead of reusing the
            // dismissed one.
            this.locationDialog = null;
        }
    }

    @Override
    public final void onDestroy() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "734a0ac9787feb9e7056ce9a9bf3f18a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "734a0ac9787feb9e7056ce9a9bf3f18a");
            return;
        }
        super.onDestroy();
        // The tip template is destroyed after the base presenter's own teardown.
        this.tipTemplet.onDestroy();
    }
}
