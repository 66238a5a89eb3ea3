/*
 * Makes the channel page's data loading wait for a device location. Data requests, retries and
 * search-tip refreshes first ask LocateHelper whether a location is ready, and either start
 * locating or carry on to the parent class. A ready location, whether found at once in
 * startLocating or delivered to onLocateResult, goes into refreshChildBlocks, which stores the
 * refresh time, resets filters and reloads through refreshSearchTip. lastLocation2 keeps an
 * unchanged location from reloading twice, and the stored time lets onResumeFragment relocate once
 * a configured duration has passed. Each method first asks PatchProxy whether it supports the call
 * and, if so, hands the call off and skips its own body.
 */
package com.sankuai.waimai.store.poi.list.newp.block;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.api.locate.LocateCallback;
import com.sankuai.waimai.store.api.locate.LocateListener;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.manager.locate.LocateHelper;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.newp.block.actionbar.PoiVerticalityBaseActionBarBlock;
import com.sankuai.waimai.store.poi.list.newp.block.actionbar.PoiVerticalityChannelLocationBlock;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.AppHelper;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.LocationUtils2;
import com.sankuai.waimai.store.util.QuickBuyManager;
import com.sankuai.waimai.store.util.ToastUtils;

@Cube(enabled = true)
public class PoiLocationVerticalChannelRootBlock extends PoiVerticalityChannelRootBlock implements LocateListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Age in milliseconds that the stored refresh time must exceed before onResumeFragment
     * relocates; it is compared against a difference of System.currentTimeMillis values.
     */
    protected long locateRefreshDuration;
    /**
     * Location that last led to a reload through startLocating or onLocateResult; startLocating
     * compares the current location with it to skip repeat reloads, and it starts as null.
     */
    private Location lastLocation2;
    /**
     * Default-address text loaded in onViewCreated and shown as a toast by onLocationFailed.
     */
    private String defaultAddress;

    public PoiLocationVerticalChannelRootBlock(Fragment fragment, PoiListParam poiListParam) {
        super(fragment, poiListParam);
        Object[] objArr = {fragment, poiListParam};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "291fffae92935e894b7b9ae7cfbfe093", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "291fffae92935e894b7b9ae7cfbfe093");
            return;
        }
        // No long difference can be greater than Long.MAX_VALUE, so until onViewCreated loads a
        // configured value, onResumeFragment never relocates.
        this.locateRefreshDuration = Long.MAX_VALUE;
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e24afb57cd9708f30c766b9097dca3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e24afb57cd9708f30c766b9097dca3b");
            return;
        }
        super.onViewCreated(view);
        this.defaultAddress = ColorUtils2.getString(R.string.wm_sc_common_address_default);
        // A missing key keeps Long.MAX_VALUE and so turns off time-based relocation; for example,
        // a configured 600000 makes a resume relocate once more than ten minutes have passed since
        // the last recorded refresh.
        this.locateRefreshDuration = QuickBuyManager.getInstance().getLong(getBaseActivity(), "home_locate_refresh_duration", Long.MAX_VALUE);
    }

    @Override
    public final void onBlockCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f358d4c65bcc88349d66f42acf585f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f358d4c65bcc88349d66f42acf585f0");
            return;
        }
        super.onBlockCreate(bundle);
        // Added after the parent's setup; registerListeners later calls removeListener for this
        // same block.
        LocateHelper.addListener(this);
    }

    @Override
    public final void onResumeFragment() {
        boolean z = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c2d394a60e999f8415924905a163b78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c2d394a60e999f8415924905a163b78");
            return;
        }
        super.onResumeFragment();
        // With location limited and no permission granted, a resume does only the parent's work,
        // so no locating toast or location request is made.
        if (AppHelper.isLocationLimited() && !AppHelper.hasLocationPermission()) {
            return;
        }
        SCBaseActivity baseActivity = getBaseActivity();
        Object[] objArr2 = {baseActivity};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        // A second PatchProxy check; when supported, the patched result alone decides whether to
        // relocate.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f5ee8ed6b1a53cd2a171c743ba355497", 4611686018427387904L)) {
            z = (Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f5ee8ed6b1a53cd2a171c743ba355497");
        } else {
            // Relocate only when the last refresh is older than the configured duration
            long lastRefreshTime = QuickBuyManager.getInstance().getLong(baseActivity, "sc_home_last_locate_refresh_time", System.currentTimeMillis());
            // Before any refresh time is stored, the read defaults to now, so the difference is
            // about 0 and nothing happens; with a duration of 300000 and a last refresh 400000 ms
            // ago, 400000 > 300000 sets z.
            if (System.currentTimeMillis() - lastRefreshTime > this.locateRefreshDuration) {
                z = true;
            }
        }
        // Hides the network state view and shows the locating toast before startLocating; if no
        // location is ready, startLocating shows that toast again through showLocatingProgress.
        if (z) {
            ToastUtils.show(getBaseActivity(), ColorUtils2.getString(R.string.wm_sc_progressbar_locating));
            netInfoLoadView.hide();
            startLocating();
        }
    }

    @Override
    public final void checkLocationChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f2bec9f166ae7d7688112a5f66e42685", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f2bec9f166ae7d7688112a5f66e42685");
        } else if (AppHelper.isLocationLimited() && !AppHelper.hasLocationPermission()) {
        } else {
            super.checkLocationChanged();
        }
    }

    @Override
    public final void registerListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34d728610efbb8a55610bc1925e5b5f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34d728610efbb8a55610bc1925e5b5f9");
            return;
        }
        super.registerListeners();
        // Runs after the parent registers its listeners and reverses the addListener call made in
        // onBlockCreate.
        LocateHelper.removeListener(this);
    }

    @Override
    public final void requestData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0626094273d00b1289b793c48f4cbe47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0626094273d00b1289b793c48f4cbe47");
            return;
        }
        // Locating starts when the activity is invalid or no data has loaded yet; otherwise the
        // request ends as a failure with the change-location toast and an empty message.
        if (ColorUtils2.isActivityInvalid(getBaseActivity()) || !isDataLoaded()) {
            startLocating();
        } else {
            ToastUtils.show(getBaseActivity(), ColorUtils2.getString(R.string.wm_sc_error_change_location));
            onRequestFailed("", true, true);
        }
        // Runs on both branches, whether locating started or the request failed.
        loadSkyFallBag();
    }

    @Override
    public final void refreshSearchTip() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce09efeec142e08ea6d8036db25815b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce09efeec142e08ea6d8036db25815b6");
        } else if (!tryLocate()) {
        } else {
            super.refreshSearchTip();
        }
    }

    @Override
    public final void retryLoad() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82c9d801573a119a4a011e6242f6405b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82c9d801573a119a4a011e6242f6405b");
        } else if (!tryLocate()) {
        } else {
            super.retryLoad();
        }
    }

    @Override
    public final void onDataLoaded(PoiVerticalityDataResponse poiVerticalityDataResponse, PoiListParam poiListParam, boolean z) {
        Object[] objArr = {poiVerticalityDataResponse, poiListParam, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b598a5d9c86a118cf8a15a3eab576ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b598a5d9c86a118cf8a15a3eab576ab");
            return;
        }
        // The two reported steps bracket the parent's handling of the response, one before it and
        // one after.
        AppHelper.reportStep("homepage_data_load_success");
        super.onDataLoaded(poiVerticalityDataResponse, poiListParam, z);
        AppHelper.reportStep("homepage_rendered_end");
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f6fb61219f2af9731adff3d08fca34b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f6fb61219f2af9731adff3d08fca34b7");
            return;
        }
        Activity activity = getBaseActivity();
        // Without an activity there is no intent to read, so launch-type marking is skipped.
        if (activity == null) {
            return;
        }
        // Reads the launch type from the intent under the same name for both keys, with -1 when
        // absent, and passes it on unchanged.
        int launchType = Router.getIntParam(activity.getIntent(), "launch_type_for_metrics", "launch_type_for_metrics", -1);
        AppHelper.markLaunchType(getBaseActivity(), launchType);
    }

    /**
     * Has two paths. With no ready location, it shows progress, asks LocateHelper.checkAddress
     * through isFirstLoad and reports the start step. With a ready location, it toasts the current
     * address and reloads only when the location differs from lastLocation2.
     */
    private void startLocating() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89cf8bad1354bf1afb0ced32cc9b0a41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89cf8bad1354bf1afb0ced32cc9b0a41");
        } else if (!isLocationReady()) {
            showLocatingProgress();
            isFirstLoad();
            AppHelper.reportStep("homepage_location_start");
        } else {
            showToast(getLocationAddress());
            // The address toast appears even when the location is unchanged; only the reload is
            // skipped.
            if (LocationUtils2.isSameLocation(this.lastLocation2, scrollToTop())) {
                return;
            }
            // Recorded before reloading, so the next call with the same location returns early.
            this.lastLocation2 = scrollToTop();
            refreshChildBlocks();
        }
    }

    private void showLocatingProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19ab934f4f36162930d7739d375d2b64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19ab934f4f36162930d7739d375d2b64");
            return;
        }
        netInfoLoadView.hide();
        ToastUtils.show(getBaseActivity(), ColorUtils2.getString(R.string.wm_sc_progressbar_locating));
    }

    /**
     * Calls LocateHelper.checkAddress with true and a callback; a failed result goes to
     * onLocationFailed, which acts only after data has loaded.
     */
    private void isFirstLoad() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f325597c76dc0f4cfa88c13207f1868", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f325597c76dc0f4cfa88c13207f1868");
        } else {
            LocateHelper.checkAddress(new LocateCallback() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onLocated(boolean z, String str, Location location) {
                    Object[] objArr2 = {z ? (byte) 1 : (byte) 0, str, location};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5fbb08c94ce06454cc697d91824c9d20", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5fbb08c94ce06454cc697d91824c9d20");
                        return;
                    }
                    // A result counts as failed when the flag is false, the location is null or
                    // the address is empty. The stage mark below is recorded only on success.
                    if (!z || location == null || StringUtils2.isEmpty(str)) {
                        PoiLocationVerticalChannelRootBlock.this.onLocationFailed();
                    } else {
                        AppHelper.reportStep("homepage_location_success");
                    }
                }
            }, true);
        }
    }

    /**
     * Shared reload path for startLocating and onLocateResult. It stores the refresh time, reports
     * the load start, sets pendingFirstLoad, resets filters, and then calls refreshSearchTip,
     * which reaches the parent only if LocateHelper reports a location and otherwise starts
     * locating again.
     */
    private void refreshChildBlocks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f63ad24ba9b8a0a849dcf1bf17f81fcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f63ad24ba9b8a0a849dcf1bf17f81fcf");
            return;
        }
        // onResumeFragment compares against this timestamp; until it is written, that check reads
        // the current time and never relocates.
        QuickBuyManager.getInstance().putLong(getBaseActivity(), "sc_home_last_locate_refresh_time", System.currentTimeMillis());
        AppHelper.reportStep("homepage_data_load_start");
        this.pendingFirstLoad = true;
        resetFilters();
        refreshSearchTip();
    }

    /**
     * Public so the checkAddress callback in isFirstLoad can call it. Before data has loaded it
     * does nothing; afterwards it shows the error view, the default-address toast and the
     * permission dialog.
     */
    public final void onLocationFailed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dda93a05e7bf44cca2be1e594f383186", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dda93a05e7bf44cca2be1e594f383186");
        } else if (!isDataLoaded()) {
        } else {
            netInfoLoadView.showError(ColorUtils2.getString(R.string.wm_sc_error_change_location));
            ToastUtils.show(getBaseActivity(), this.defaultAddress);
            showLocationErrorDialog();
        }
    }

    private void showToast(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85025226192eaba64d1deaeceb2deede", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85025226192eaba64d1deaeceb2deede");
            return;
        }
        // The string comes from getLocationAddress in startLocating or from the address passed to
        // onLocateResult.
        ToastUtils.show(getBaseActivity(), str);
    }

    /**
     * Returns LocateHelper.getLocation(); startLocating uses it for the comparison with
     * lastLocation2 and for the value it stores there.
     */
    private Location scrollToTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c7ca9d53b79a8013f97c10453ee967a", 4611686018427387904L) ? (Location) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c7ca9d53b79a8013f97c10453ee967a") : LocateHelper.getLocation();
    }

    private String getLocationAddress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90257dd7382de796fc5a31bbe9321db3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90257dd7382de796fc5a31bbe9321db3");
        }
        // A null or empty address from LocateHelper falls back to the unknown-location string.
        return !TextUtils.isEmpty(LocateHelper.getAddress2()) ? LocateHelper.getAddress2() : ColorUtils2.getString(R.string.wm_sc_locating_unknown);
    }

    private boolean isLocationReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b81169232270ad9ab17892383f3d98f6", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b81169232270ad9ab17892383f3d98f6") : LocateHelper.isLocated();
    }

    @Override
    public PoiVerticalityBaseActionBarBlock createActionBarBlock() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // param.useDefaultActionBar selects the parent's action bar; otherwise a
        // PoiVerticalityChannelLocationBlock is built from param, this block and param's action
        // bar data.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8f92e7934803805fa710c92470c8bcf", 4611686018427387904L) ? (PoiVerticalityBaseActionBarBlock) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8f92e7934803805fa710c92470c8bcf") : this.param.useDefaultActionBar ? super.createActionBarBlock() : new PoiVerticalityChannelLocationBlock(this.param, this, this.param.getActionBarData());
    }

    /**
     * Returns true only when LocateHelper reports a location; otherwise it starts locating and
     * returns false so callers skip their own work.
     */
    private boolean tryLocate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a9869e3a73cbccc9fb8d43a0fe79875d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a9869e3a73cbccc9fb8d43a0fe79875d");
        }
        if (!isLocationReady()) {
            startLocating();
            return false;
        }
        return true;
    }

    @Override
    public final void onLocateResult(Location location, String str, boolean z) {
        Object[] objArr = {location, str, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c803f8da00e8bad68c25e11434272c5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c803f8da00e8bad68c25e11434272c5a");
        } else if (LocateHelper.isLocated()) {
            // A located state with a null location returns with no reload, toast or filter reset.
            if (location == null) {
                return;
            }
            // Reloads before storing the location in lastLocation2, then shows str, the address
            // delivered with the result.
            refreshChildBlocks();
            this.lastLocation2 = location;
            showToast(str);
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8b0d66ca36a236dfa7b1da5743955a39", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8b0d66ca36a236dfa7b1da5743955a39");
                return;
            }
            // Takes the PoiVerticalityChannelListBlock child at categoryBlock's selected index; a
            // null result ends the callback without resetting any filter.
            PoiVerticalityChannelListBlock poiVerticalityChannelListBlock = CollectionUtils2.get(findChildBlocks(PoiVerticalityChannelListBlock.class), categoryBlock.selectedIndex);
            if (poiVerticalityChannelListBlock == null) {
                return;
            }
            Object[] objArr3 = new Object[0];
            // This guard uses the list block's own patchRedirect and targets the list block, not
            // this root block.
            ChangeQuickRedirect changeQuickRedirect3 = PoiVerticalityChannelListBlock.patchRedirect;
            if (PatchProxy.isSupport(objArr3, poiVerticalityChannelListBlock, changeQuickRedirect3, false, "9671319feb21cd266ca1ae96ca66d2fe", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, poiVerticalityChannelListBlock, changeQuickRedirect3, false, "9671319feb21cd266ca1ae96ca66d2fe");
                return;
            }
            poiVerticalityChannelListBlock.resetFilter();
        } else {
            // Failure path: toasts the default address, fails the request with the change-location
            // error, then offers the permission dialog.
            ToastUtils.show(getBaseActivity(), ColorUtils2.getString(R.string.wm_sc_common_address_default));
            onRequestFailed(getContext().getString(R.string.wm_sc_error_change_location), true, true);
            showLocationErrorDialog();
        }
    }

    /**
     * Asks for location permission only when param.needLocationDialog is set and location is
     * limited. A grant calls refreshSearchTip, which goes through tryLocate, and a choice of
     * manual location calls onMoreClick.
     */
    private void showLocationErrorDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96c8ca180a0cfc4e3136187c70491bfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96c8ca180a0cfc4e3136187c70491bfe");
        } else if (!this.param.needLocationDialog || !AppHelper.isLocationLimited()) {
        } else {
            AppHelper.requestLocationPermission(getBaseActivity(), new AppHelper.LocationPermissionCallback() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onGranted() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c1216bfb35f1c485c2c7be60f0d42730", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c1216bfb35f1c485c2c7be60f0d42730");
                        return;
                    }
                    PoiLocationVerticalChannelRootBlock.this.refreshSearchTip();
                }

                @Override
                public final void onManualLocation() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ab8901797e4ca6cd9a9d495603e6a562", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ab8901797e4ca6cd9a9d495603e6a562");
                    } else {
                        PoiLocationVerticalChannelRootBlock.this.onMoreClick();
                    }
                }
            });
        }
    }
}
