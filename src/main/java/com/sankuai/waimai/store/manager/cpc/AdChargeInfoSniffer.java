/*
 * Checks the charge info on advertised stores in a network response against a remote config and
 * reports each store whose charge info fails the check. collect reads the
 * "sniffer/ad_check_charge_info" config, which maps each required charge-info key to an optional
 * comma-separated list of allowed values. It asks the subclass for the response's store list
 * through convertPoiList. checkChargeInfo compares each store's parsed charge info with the
 * config. A store that fails is packed into an SGAdSnifferModel, handed to the reportCustomData
 * hook, and then sent to StoreErrorReporter as JSON.
 */
package com.sankuai.waimai.store.manager.cpc;

import android.location.Location;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.net.BaseResponse;
import com.sankuai.waimai.store.base.net.sg.SgNetConfig;
import com.sankuai.waimai.store.base.sniffer.AbstractSnifferNetMonitor;
import com.sankuai.waimai.store.config.ConfigCenter2;
import com.sankuai.waimai.store.manager.locate.LocateHelper;
import com.sankuai.waimai.store.repository.model.PoiVerticality;
import com.sankuai.waimai.store.util.ChargeInfoParser;
import com.sankuai.waimai.store.util.DensityUtil;
import com.sankuai.waimai.store.util.StoreErrorReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdChargeInfoSniffer<T> extends AbstractSnifferNetMonitor<T> {
    /**
     * Prefix of the exception report type; collect appends the store's adType to it, so each ad
     * type is reported under its own type string.
     */
    private static final String TYPE_ADVERTISING_PARAM_REPORT_EXCEPTION = "advertisingChargeInfoExceptionADType_";
    /**
     * When a redirect is installed in this static field, PatchProxy.isSupport reports it and
     * accessDispatch runs the replacement instead of the method body, which then returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void collect(final String traceID, final String reqParams, final String reqUrl, @NonNull final BaseResponse<T> data) {
        Object[] objArr = {traceID, reqParams, reqUrl, data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The config is fetched again on every response, so a config change takes effect on the
        // next collected response without a restart.
        final Map<String, Object> map = (Map) ConfigCenter2.getInstance().getObject("sniffer/ad_check_charge_info", new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // With no payload or an empty config there is nothing to check, so no store list is built
        // and nothing is reported.
        if (data.data == null || map == null || map.isEmpty()) {
            return;
        }
        // The list returned by convertPoiList is iterated directly, so it must not be null; null
        // entries and stores with empty charge info are skipped.
        for (PoiVerticality poiVerticality : convertPoiList(data.data)) {
            if (poiVerticality != null && !StringUtils2.isEmpty(poiVerticality.chargeInfo)) {
                // A null result means the store passed the check or its charge info parsed to
                // nothing, and the store produces no report.
                final ChargeInfoResult checkChargeInfo = checkChargeInfo(map, poiVerticality.chargeInfo);
                if (checkChargeInfo == null) {
                    continue;
                }
                final SGAdSnifferModel sGAdSnifferModel = new SGAdSnifferModel();
                sGAdSnifferModel.env = SgNetConfig.getInstance().getEnv();
                sGAdSnifferModel.traceID = traceID;
                sGAdSnifferModel.reqParams = reqParams;
                sGAdSnifferModel.poiID = poiVerticality.getId();
                sGAdSnifferModel.poiName = poiVerticality.name;
                sGAdSnifferModel.adType = poiVerticality.adType;
                sGAdSnifferModel.adAttr = poiVerticality.adAttr;
                sGAdSnifferModel.adMark = poiVerticality.adMark;
                sGAdSnifferModel.chargeInfo = poiVerticality.chargeInfo;
                sGAdSnifferModel.actualAddress = LocateHelper.getAddress2();
                // Without a location fix, latitude and longitude keep their default values in the
                // report.
                Location location = LocateHelper.getLocation();
                if (location != null) {
                    sGAdSnifferModel.latitude = location.getLatitude();
                    sGAdSnifferModel.longitude = location.getLongitude();
                }
                // Missing keys are joined with commas and wrong values with ampersands, for
                // example missingParams "b,c" and errorParams "a=3&d=x".
                sGAdSnifferModel.missingParams = StringUtils2.join(checkChargeInfo.missingParams, ",");
                sGAdSnifferModel.errorParams = StringUtils2.join(checkChargeInfo.errorParams, "&");
                // The hook runs before serialization, so any fields a subclass sets on the model
                // appear in the JSON sent on the next line.
                reportCustomData(data.data, sGAdSnifferModel);
                // The description combines address and store name, for example "Some Street-Store
                // A", and the body is the whole model as JSON.
                StoreErrorReporter.reportAdReportException(TYPE_ADVERTISING_PARAM_REPORT_EXCEPTION + poiVerticality.adType, sGAdSnifferModel.actualAddress + "-" + sGAdSnifferModel.poiName, DensityUtil.toJson(sGAdSnifferModel));
            }
        }
    }

    // Collects configured keys absent from the charge info and values outside the configured allowed list.
    private ChargeInfoResult checkChargeInfo(@NonNull Map<String, Object> map, @NonNull String str) {
        Object[] objArr = {map, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (ChargeInfoResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // The charge info string is parsed into key/value pairs before the configured keys are
        // checked.
        Map<String, String> chargeInfoMap = ChargeInfoParser.parse(str);
        // Charge info that parses to no pairs returns before any key is checked, so even required
        // keys are not reported as missing.
        if (chargeInfoMap.isEmpty()) {
            return null;
        }
        ArrayList missingParams = new ArrayList();
        ArrayList errorParams = new ArrayList();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (!chargeInfoMap.containsKey(key)) {
                missingParams.add(key);
            } else {
                // Example: config {a:"1,2", b:""} with parsed {a:"3"} puts b in missingParams and
                // "a=3" in errorParams, because "3" is not in [1, 2].
                String valueOf = String.valueOf(entry.getValue());
                // An empty configured value only requires the key to be present; any value passes.
                if (!StringUtils2.isEmpty(valueOf) && !Arrays.asList(valueOf.split(",")).contains(chargeInfoMap.get(key))) {
                    errorParams.add(key + "=" + chargeInfoMap.get(key));
                }
            }
        }
        // Returning null here when both lists are empty lets collect skip stores that pass.
        if (CollectionUtils2.isEmpty(missingParams) && CollectionUtils2.isEmpty(errorParams)) {
            return null;
        }
        return new ChargeInfoResult(missingParams, errorParams);
    }

    /**
     * Default hook does nothing; a subclass overrides it to add payload-specific details to the
     * model before it is reported.
     */
    public void reportCustomData(@NonNull T t, @NonNull SGAdSnifferModel sGAdSnifferModel) {
    }

    /**
     * Extracts the stores to check from the response payload; collect requires the result to be
     * non-null.
     */
    public abstract List<PoiVerticality> convertPoiList(@NonNull T t);

    /**
     * Holds the check result: configured keys absent from the charge info, and entries shaped
     * "key=value" whose value is not in the allowed list. As a non-static inner class, each
     * instance keeps a reference to its sniffer.
     */
    public final class ChargeInfoResult {
        public List<String> errorParams;
        public List<String> missingParams;

        public ChargeInfoResult(List<String> missingParams, List<String> errorParams) {
            this.missingParams = missingParams;
            this.errorParams = errorParams;
        }
    }
}
