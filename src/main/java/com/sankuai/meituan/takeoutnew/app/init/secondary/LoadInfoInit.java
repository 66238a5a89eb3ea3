/*
 * Runs the startup step that fetches remote configuration. It reads the cached coordinates,
 * reports which location sources are usable, and requests load info with those coordinates. It
 * then requests an A/B test strategy and registers a Horn remote-config callback with user and
 * device attributes. Each stage is guarded by a PatchProxy check against ConfigBootstrap. A
 * dispatch at some checks returns from the whole method and skips every later stage, while a
 * dispatch at others replaces only its own stage.
 */
package com.sankuai.meituan.takeoutnew.app.init.secondary;

import android.app.Application;
import android.location.Location;
import android.os.Build;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.app.config.ABTestStrategyCallback;
import com.sankuai.meituan.takeoutnew.app.config.ConfigBootstrap;
import com.sankuai.meituan.takeoutnew.app.config.LoadInfoCallback;
import com.sankuai.meituan.takeoutnew.app.config.RemoteConfigCallback;
import com.sankuai.meituan.takeoutnew.net.api.SCApi;
import com.sankuai.meituan.takeoutnew.net.api.WmApi;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.foundation.location.LocationHelper;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

import java.util.HashMap;
import java.util.Map;

public final class LoadInfoInit extends AbsInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void asyncInit(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the patch runs instead and none of the
        // body below executes.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0969cde87bdd340bec0c17ba391d5f29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0969cde87bdd340bec0c17ba391d5f29");
            return;
        }
        double[] latLng = LocationHelper.getLatLng();
        long longitude;
        long latitude;
        if (latLng != null) {
            // Degrees are scaled by one million and truncated, so a latitude of 39.9042 becomes
            // 39904200. A null result leaves both values at 0, and those zeros are still sent with
            // the load-info request.
            latitude = (long) (latLng[0] * 1E06);
            longitude = (long) (latLng[1] * 1E06);
        } else {
            longitude = 0L;
            latitude = 0L;
        }
        Object[] objArr2 = {Long.valueOf(latitude), Long.valueOf(longitude)};
        ChangeQuickRedirect changeQuickRedirect3 = ConfigBootstrap.changeQuickRedirect;
        // A dispatch here returns from asyncInit, so the A/B strategy request and the Horn
        // registration are skipped as well.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "10017f4dc191b8caca5e62f0f74d1e1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "10017f4dc191b8caca5e62f0f74d1e1c");
            return;
        }
        Object[] objArr3 = {Long.valueOf(latitude), Long.valueOf(longitude)};
        ChangeQuickRedirect changeQuickRedirect4 = ConfigBootstrap.changeQuickRedirect;
        // A dispatch here replaces both the location report and the load-info request, but the A/B
        // and Horn stages below still run.
        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect4, true, "2deb0bd6cdc0491188a60f48b3871fb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect4, true, "2deb0bd6cdc0491188a60f48b3871fb6");
        } else {
            Object[] objArr4 = {Long.valueOf(latitude), Long.valueOf(longitude)};
            ChangeQuickRedirect changeQuickRedirect5 = ConfigBootstrap.changeQuickRedirect;
            // This check covers only the location report; the load-info request below runs whether
            // or not it dispatches.
            if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect5, true, "f1d0e2dcfe40f905c2c5b18e7e3d5ff0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect5, true, "f1d0e2dcfe40f905c2c5b18e7e3d5ff0");
            } else {
                Location primaryLocation = LocationManager2.getInstance().getActualLocation();
                Location secondaryLocation = LocationManager2.getInstance().getLocation();
                // Encodes which location sources are available: +100 coordinates, +10 primary, +1 secondary
                int code = 17000;
                // Only strictly positive values count as present, so the 0 fallback or any
                // negative coordinate keeps the base at 17000.
                if (latitude > 0L && longitude > 0L) {
                    code = 17100;
                }
                if (primaryLocation != null && primaryLocation.getLatitude() > 0.0 && primaryLocation.getLongitude() > 0.0) {
                    code += 10;
                }
                // With coordinates and a usable primary fix but no usable secondary fix, the
                // result is 17110; with all three it is 17111; with none it stays 17000.
                int reportCode = secondaryLocation != null && secondaryLocation.getLatitude() > 0.0 && secondaryLocation.getLongitude() > 0.0 ? code + 1
                        : code;
                ErrorCodeMapper.getInstance().report(reportCode, 0, "waimai_loadinfo_param_location");
            }
            // The response is handled by LoadInfoCallback, and the request is tagged with
            // RetrofitHelper.REQUEST_TAG like the A/B request below.
            RetrofitHelper.request(RetrofitHelper.getApi(WmApi.class)
                    .getLoadInfo(PlatformInfo.getInstance().getLoadInfoFirstParam(), PlatformInfo.getInstance().getLoadInfoSecondParam(),
                    PlatformInfo.getInstance().getLoadInfoThirdParam(), latitude, longitude), new LoadInfoCallback(),
                    RetrofitHelper.REQUEST_TAG);
        }
        Object[] objArr5 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect6 = ConfigBootstrap.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr5, null, changeQuickRedirect6, true, "9c1ff987b85ee5bff3168246004f608e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, null, changeQuickRedirect6, true, "9c1ff987b85ee5bff3168246004f608e");
        } else {
            RetrofitHelper.request(RetrofitHelper.getApi(SCApi.class)
                    .getABTestStrategy("7.22.0"), new ABTestStrategyCallback(),
                    RetrofitHelper.REQUEST_TAG);
        }
        Object[] objArr6 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect7 = ConfigBootstrap.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr6, null, changeQuickRedirect7, true, "026f810527037ebdc1a3e83758b7e7b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr6, null, changeQuickRedirect7, true, "026f810527037ebdc1a3e83758b7e7b3");
            return;
        }
        // Debug mode is switched off before registering, and the map built below is the parameter
        // set Horn receives with the remote_config registration.
        Horn.debug(AppContextHolder.context, false);
        RemoteConfigCallback remoteConfigCallback = new RemoteConfigCallback();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", PlatformInfo.getInstance().getUserId());
        params.put("dev", 0);
        params.put("dm", Build.MODEL);
        params.put("mf", Build.MANUFACTURER);
        params.put("prd", Build.PRODUCT);
        params.put("db", Build.BRAND);
        params.put("osv", Build.VERSION.SDK_INT);
        params.put("avc", 20001);
        try {
            // SUPPORTED_ABIS exists from Lollipop on, and older releases fall back to CPU_ABI. Any
            // exception, such as one from an empty ABI array, is logged and the abi key is left
            // out of params.
            params.put("abi", Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI);
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        // Registration comes last, after both request calls above, and RemoteConfigCallback
        // receives the delivered config.
        Horn.register("remote_config", remoteConfigCallback, params);
    }

    @Override
    public final boolean needPermission() {
        return true;
    }

    @Override
    public final String tag() {
        // Fixed tag returned to the AbsInit framework for this step.
        return "LoadInfoInit";
    }
}
