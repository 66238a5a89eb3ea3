/*
 * Decides what the vegetable index view shows when the page starts, based on the shared
 * PreloadManager state. start does one of three things: it waits on the preload through a one-shot
 * listener, shows a stored preload result straight away, or resets the preloader and falls back to
 * network and location checks. A failed address check shows an error and asks for location
 * permission through LocationRetryCallback, whose grant calls start again. stop detaches the
 * preload listener if it still belongs to this presenter, and when location permission is held it
 * re-checks the address once the configured refresh interval has passed. onLocationChanged and
 * start both update the last known location, and start compares against it.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import android.location.Location;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.api.locate.LocateCallback;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.store.base.net.PreloadListener;
import com.sankuai.waimai.store.base.net.entity.PreloadState;
import com.sankuai.waimai.store.base.net.preloader.PreloadLocator;
import com.sankuai.waimai.store.base.net.preloader.PreloadManager;
import com.sankuai.waimai.store.manager.locate.LocateHelper;
import com.sankuai.waimai.store.util.AppHelper;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.LocationUtils2;
import com.sankuai.waimai.store.util.QuickBuyManager;

public final class VegetableIndexPresenter extends VegetableIndexContract.BasePresenter {
    /**
     * Patch redirect: when a patch for a method is installed, PatchProxy runs it instead of the
     * body that follows.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One-shot listener. It is registered on PreloadManager only from start's status-1 branch, and
     * it is cleared either by itself when it fires or by stop.
     */
    private PreloadListener preloadCallback;
    /**
     * The last location seen, set by onLocationChanged and by start; start compares it with
     * LocateHelper's current location.
     */
    private Location location;

    public VegetableIndexPresenter(VegetableIndexContract.IndexView indexView) {
        super(indexView);
        Object[] objArr = {indexView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0e9aa91e774baa8518c4343af8f1756", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0e9aa91e774baa8518c4343af8f1756");
            return;
        }
        this.preloadCallback = new PreloadListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPreloadFinished() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d4ea817b49bdadd7735d3d1b608b6628", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d4ea817b49bdadd7735d3d1b608b6628");
                    return;
                }
                // Shows the result first, then drops the registration so PreloadManager does not
                // call this presenter again for a later preload.
                VegetableIndexPresenter.handlePreloadResult(VegetableIndexPresenter.this, PreloadManager.getInstance().getPreloadState());
                PreloadManager.getInstance().preloadListener = null;
            }
        };
    }

    @Override
    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c15c0e6751c4c2e8da0446f117104f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c15c0e6751c4c2e8da0446f117104f1");
            return;
        }
        PreloadManager instance = PreloadManager.getInstance();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = PreloadManager.patchRedirect;
        // With status 1 the presenter does not render now. It attaches preloadCallback, shows
        // loading and returns, and the result comes later through onPreloadFinished.
        boolean booleanValue = PatchProxy.isSupport(objArr2, instance, changeQuickRedirect2, false, "c9d333c3109cb8799593087232106411", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, instance, changeQuickRedirect2, false, "c9d333c3109cb8799593087232106411")).booleanValue() : instance.preloadState.status == 1;
        if (booleanValue) {
            PreloadManager.getInstance().preloadListener = this.preloadCallback;
            this.view.showLoading();
            return;
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = PreloadManager.patchRedirect;
        // With status 2 the stored result is rendered immediately and no listener is attached.
        boolean booleanValue2 = PatchProxy.isSupport(objArr3, instance, changeQuickRedirect3, false, "476ad294438377176fca04cbede8b4be", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr3, instance, changeQuickRedirect3, false, "476ad294438377176fca04cbede8b4be")).booleanValue() : instance.preloadState.status == 2;
        if (booleanValue2) {
            showPreloadResult(instance.getPreloadState());
            return;
        }
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = PreloadManager.patchRedirect;
        if (PatchProxy.isSupport(objArr4, instance, changeQuickRedirect4, false, "095fe20c33cb303df5ae6d26af159990", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, instance, changeQuickRedirect4, false, "095fe20c33cb303df5ae6d26af159990");
        } else {
            // For any other status, the locator is refreshed, the preloader cleared and the
            // preload state reset before the network and location checks.
            instance.locator.refreshLocation();
            instance.preloader.clear();
            instance.preloadState.reset();
        }
        // No network shows error 2 only while the view is alive. If the view is not alive, control
        // falls through to the location checks below.
        if (!NetworkUtils.isNetworkAvailable(this.view.getActivity()) && this.view.isAlive()) {
            this.view.showError(2, "");
        } else if (!LocateHelper.isLocated()) {
            // When not yet located, this shows loading and asks LocateHelper for an address, and
            // any failure is routed to handleLocationError.
            requestLocation();
        } else {
            Object[] objArr5 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
            if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "4878958d2a495322dd240d10460d045f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "4878958d2a495322dd240d10460d045f");
                return;
            }
            Location location = LocateHelper.getLocation();
            // The stored location is replaced and loading hidden when the new location differs
            // from the stored one or the view is alive. Only a dead view with an unchanged
            // location is left alone.
            if (!LocationUtils2.isSameLocation(this.location, location) || this.view.isAlive()) {
                this.location = location;
                this.view.hideLoading();
            }
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        this.location = location;
    }

    /**
     * Shows loading first, then the menu when the preload carried a response, otherwise the
     * preload's API exception. The second argument to showMenu is always null here.
     */
    private void showPreloadResult(@NonNull PreloadState preloadState) {
        Object[] objArr = {preloadState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e13b5e9c285e3525fb0642592bf3c971", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e13b5e9c285e3525fb0642592bf3c971");
            return;
        }
        this.view.showLoading();
        if (preloadState.menuResponse != null) {
            this.view.showMenu(preloadState.menuResponse, null);
        } else {
            this.view.showException(preloadState.apiException);
        }
    }

    private void requestLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "51e10ce57eff4bfa52b9cc50efd8e26e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "51e10ce57eff4bfa52b9cc50efd8e26e");
            return;
        }
        this.view.showLoading();
        // Loading is shown before the asynchronous check, and the callback acts only on failure.
        LocateHelper.checkAddress(new LocateCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onLocated(boolean z, String str, Location location) {
                Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), str, location};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c58c65485d97caa12d463680e4490c82", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c58c65485d97caa12d463680e4490c82");
                    return;
                }
                // A false flag, a null location or an empty string each count as failure on its
                // own. For example, true with a location but an empty address still goes to
                // handleLocationError.
                if (!(z && location != null && !StringUtils2.isEmpty(str))) {
                    VegetableIndexPresenter.handleLocationError(VegetableIndexPresenter.this);
                }
            }
        }, true);
    }

    /**
     * Does nothing once the view is gone. Otherwise it shows error 3 with the change-location text
     * and requests location permission, giving LocationRetryCallback this presenter so that a
     * grant reruns start.
     */
    public static void handleLocationError(VegetableIndexPresenter vegetableIndexPresenter) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, vegetableIndexPresenter, changeQuickRedirect, false, "bcc61efabc80a14a6460e874f9b587a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, vegetableIndexPresenter, changeQuickRedirect, false, "bcc61efabc80a14a6460e874f9b587a4");
        } else if (vegetableIndexPresenter.view.isAlive()) {
            vegetableIndexPresenter.view.showError(3, vegetableIndexPresenter.view.getActivity().getString(R.string.wm_sc_error_change_location));
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, vegetableIndexPresenter, changeQuickRedirect2, false, "5ba11a42072b2de9d71dc09e81d33d67", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, vegetableIndexPresenter, changeQuickRedirect2, false, "5ba11a42072b2de9d71dc09e81d33d67");
                return;
            }
            LocationRetryCallback locationRetryCallback = new LocationRetryCallback(vegetableIndexPresenter);
            AppHelper.requestLocationPermission(vegetableIndexPresenter.view.getActivity(), locationRetryCallback);
        }
    }

    /**
     * Static bridge that preloadCallback uses to reach the private showPreloadResult.
     */
    public static void handlePreloadResult(VegetableIndexPresenter vegetableIndexPresenter, PreloadState preloadState) {
        vegetableIndexPresenter.showPreloadResult(preloadState);
    }

    @Override
    public final void stop() {
        // The listener is cleared only if it is still this presenter's, so a listener set by
        // another presenter stays in place.
        if (PreloadManager.getInstance().preloadListener == this.preloadCallback) {
            PreloadManager.getInstance().preloadListener = null;
        }
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d6bf103bb6b1952940ff691d0673e145", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d6bf103bb6b1952940ff691d0673e145");
        } else if (AppHelper.hasLocationPermission()) {
            PreloadManager instance = PreloadManager.getInstance();
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = PreloadManager.patchRedirect;
            if (PatchProxy.isSupport(objArr2, instance, changeQuickRedirect2, false, "565f4070780a842cc907a5a3a9635568", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr2, instance, changeQuickRedirect2, false, "565f4070780a842cc907a5a3a9635568")).booleanValue();
            } else {
                PreloadLocator preloadLocator = instance.locator;
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = PreloadLocator.patchRedirect;
                if (PatchProxy.isSupport(objArr3, preloadLocator, changeQuickRedirect3, false, "ddeb26f3009134176fb0389b28ed0b10", 4611686018427387904L)) {
                    z = ((Boolean) PatchProxy.accessDispatch(objArr3, preloadLocator, changeQuickRedirect3, false, "ddeb26f3009134176fb0389b28ed0b10")).booleanValue();
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    long refreshDuration = QuickBuyManager.getInstance().getLong(ColorUtils2.getContext(), "home_locate_refresh_duration", 1200000L);
                    // A refresh is due when the time since the stored last refresh exceeds the
                    // stored duration, which defaults to 1200000 ms (20 minutes). For example, a
                    // last refresh 25 minutes ago gives 1500000 > 1200000, so requestLocation
                    // runs. With no stored last time the default is now itself, so the difference
                    // is 0 and nothing runs.
                    if (currentTimeMillis - QuickBuyManager.getInstance().getLong(ColorUtils2.getContext(), "sc_home_last_locate_refresh_time", currentTimeMillis) > refreshDuration) {
                        z = true;
                    }
                }
            }
            if (z) {
                requestLocation();
            }
        }
    }
}
