/*
 * Builds the locating pipeline for a caller from a JSON chain config supplied by
 * LocationConfigProvider. It falls back to a fixed mt-then-gd chain when that config is empty,
 * malformed, names an unknown type or has no entries. createLocateChain turns each entry of the
 * config array into one LocateSdkCore: an MtLocateChain, a GdLocateChain, or a CompositeLocator
 * holding both. All of them share a single LocateReportContext, and the method binds them in array
 * order and returns the head. createDefaultChain, defaultMtConfig and defaultGdConfig build the
 * fallback from default configs, and subclasses supply createLoader.
 */
package com.sankuai.waimai.platform.domain.manager.location.locatesdk;

import android.content.Context;
import android.support.v4.content.Loader;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.location.LocateCallback;
import com.sankuai.waimai.foundation.location.LocateReportContext;
import com.sankuai.waimai.foundation.location.LocationCatReporter;
import com.sankuai.waimai.foundation.location.LocationConfigProvider;
import com.sankuai.waimai.foundation.location.LocationConfigUtils;
import com.sankuai.waimai.foundation.location.locatesdk.LocateSdkCore;
import com.sankuai.waimai.foundation.location.model.GdLocationConfig;
import com.sankuai.waimai.foundation.location.model.MtLocationConfig;
import com.sankuai.waimai.foundation.location.utils.LocationLogUtils;
import com.sankuai.waimai.platform.domain.manager.location.v2.LocateTraceLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LocateChainFactory {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String[] chainTypes;

    public LocateChainFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "95774fb3aa3f8f4645a5b0f79f751d67", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "95774fb3aa3f8f4645a5b0f79f751d67");
            return;
        }
        // The only entry types accepted. Any other type in the config makes the whole config fall
        // back to the default chain.
        this.chainTypes = new String[]{"mt", "gd", "mtgd"};
    }

    /**
     * The loader that the mt chain locates with, set up from its config.
     */
    public abstract Loader<MtLocation> createLoader(Context context, MtLocationConfig locationConfig);

    /**
     * Returns the head of the configured chain. The config is expected to be an object whose
     * "config" array holds entries that each have a "type". For example, entries of type mt then
     * gd give an MtLocateChain bound to a GdLocateChain.
     */
    public final LocateSdkCore createLocateChain(Context context, String bizTag, LocateCallback locateCallback) {
        Object[] objArr = {context, bizTag, locateCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "014013e35cab90481698245f4071fb48", 4611686018427387904L)) {
            return (LocateSdkCore) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "014013e35cab90481698245f4071fb48");
        }
        String chainConfig = LocationConfigProvider.getLocateChainConfig();
        LocateSdkCore locateSdkCore = null;
        List<LocateSdkCore> arrayList = new ArrayList<>();
        // An empty or null config returns before any report context is created.
        if (TextUtils.isEmpty(chainConfig)) {
            return createDefaultChain(context, bizTag, locateCallback);
        }
        LocateTraceLogger.log("IMtLocateFlavor", "createLocateChain", Pair.create("LocationConfig", chainConfig));
        // One report context is shared by every chain built from this config, so they all report
        // through the same cat reporter.
        LocateReportContext reportContext = new LocateReportContext();
        LocationCatReporter locationCatReporter = reportContext.catReporter;
        locationCatReporter.setStartTime(SystemClock.uptimeMillis());
        try {
            // optJSONArray gives null when "config" is missing, so length() throws and the catch
            // below returns the default chain. A non-object entry fails the cast and takes the
            // same path.
            JSONArray configArray = new JSONObject(chainConfig).optJSONArray("config");
            for (int i = 0; i < configArray.length(); i++) {
                JSONObject entry = (JSONObject) configArray.get(i);
                String type = entry.optString("type", "");
                // One unknown type discards every entry, including ones already built, not just
                // the bad one.
                if (!Arrays.asList(this.chainTypes).contains(type)) {
                    return createDefaultChain(context, bizTag, locateCallback);
                }
                // Only the first entry's type, which becomes the returned head, is recorded as the
                // locate type.
                if (i == 0) {
                    locationCatReporter.setLocateType(type);
                }
                // The whole entry, type key included, goes to Gson, which fills only the fields
                // the target config class declares.
                String configJson = entry.toString();
                Object[] objArr2 = {type, configJson, context, bizTag, locateCallback, reportContext};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "de6b15032505031ec871f83520fb55ba", 4611686018427387904L)) {
                    locateSdkCore = (LocateSdkCore) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "de6b15032505031ec871f83520fb55ba");
                } else {
                    LocationCatReporter locationCatReporter2 = reportContext.catReporter;
                    char c = 65535;
                    // Hash codes only narrow the choice; equals confirms the match, giving c as 0
                    // for mt, 1 for gd and 2 for mtgd. An unmatched string keeps its initial value
                    // and reaches default.
                    int hashCode = type.hashCode();
                    if (hashCode != 3293) {
                        if (hashCode != 3495) {
                            if (hashCode == 3361988 && type.equals("mtgd")) {
                                c = 2;
                            }
                        } else if (type.equals("mt")) {
                            c = 0;
                        }
                    } else if (type.equals("gd")) {
                        c = 1;
                    }
                    switch (c) {
                        case 0: {
                            MtLocationConfig mtConfig = new Gson().fromJson(configJson, MtLocationConfig.class);
                            locateSdkCore = new MtLocateChain(context, locateCallback, reportContext, mtConfig);
                            locateSdkCore.setBizTag(bizTag);
                            locationCatReporter2.onMtChainCreated();
                            break;
                        }
                        case 1: {
                            GdLocationConfig gdConfig = new Gson().fromJson(configJson, GdLocationConfig.class);
                            locateSdkCore = new GdLocateChain(context, locateCallback, reportContext, gdConfig);
                            locateSdkCore.setBizTag(bizTag);
                            locationCatReporter2.onGdChainCreated();
                            break;
                        }
                        // mtgd reads both config classes from the same entry and wraps both chains
                        // in one CompositeLocator, which takes the entry's single place in the
                        // list.
                        case 2:
                            MtLocationConfig mtLocationConfig = new Gson().fromJson(configJson, MtLocationConfig.class);
                            MtLocateChain mtLocateChain = new MtLocateChain(context, locateCallback, reportContext, mtLocationConfig);
                            mtLocateChain.setBizTag(bizTag);
                            locationCatReporter2.onMtChainCreated();
                            GdLocationConfig gdLocationConfig = new Gson().fromJson(configJson, GdLocationConfig.class);
                            GdLocateChain gdLocateChain = new GdLocateChain(context, locateCallback, reportContext, gdLocationConfig);
                            gdLocateChain.setBizTag(bizTag);
                            locationCatReporter2.onGdChainCreated();
                            locateSdkCore = new CompositeLocator(mtLocateChain, gdLocateChain);
                            break;
                        default:
                            locateSdkCore = null;
                            break;
                    }
                }
                // Entries are appended in array order, and that order decides which chain runs
                // after which.
                arrayList.add(locateSdkCore);
            }
        } catch (Exception e) {
            LocationLogUtils.logException(e);
            return createDefaultChain(context, bizTag, locateCallback);
        }
        // Reached when the config array has no entries.
        if (arrayList.size() == 0) {
            return createDefaultChain(context, bizTag, locateCallback);
        }
        // Link each chain to the next one in configuration order
        LocateSdkCore link = arrayList.get(0);
        // For example, with entries A, B and C: A.bindCore(B), then B.bindCore(C), and A is
        // returned.
        for (int index = 1; index < arrayList.size(); index++) {
            link.bindCore(arrayList.get(index));
            link = arrayList.get(index);
        }
        return arrayList.get(0);
    }

    /**
     * Fallback chain: mt bound to gd, each given the config withDefaults returns for null. They
     * share a fresh report context marked as default, with locate type mt.
     */
    private LocateSdkCore createDefaultChain(Context context, String bizTag, LocateCallback locateCallback) {
        Object[] objArr = {context, bizTag, locateCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43ac5517c54a15a23c50e4852c947350", 4611686018427387904L)) {
            return (LocateSdkCore) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43ac5517c54a15a23c50e4852c947350");
        }
        LocateReportContext reportContext = new LocateReportContext();
        LocationCatReporter locationCatReporter = reportContext.catReporter;
        locationCatReporter.setDefaultConfig();
        locationCatReporter.setLocateType("mt");
        locationCatReporter.setStartTime(SystemClock.uptimeMillis());
        LocateSdkCore mtLocateChain = new MtLocateChain(context, locateCallback, reportContext, defaultMtConfig());
        LocateSdkCore gdLocateChain = new GdLocateChain(context, locateCallback, reportContext, defaultGdConfig());
        mtLocateChain.setBizTag(bizTag);
        gdLocateChain.setBizTag(bizTag);
        // Binding happens after both bizTags are set, and only the mt chain is returned, as the
        // head.
        mtLocateChain.bindCore(gdLocateChain);
        return mtLocateChain;
    }

    private MtLocationConfig defaultMtConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "78b7fb41c4f204b16962933505045358", 4611686018427387904L)) {
            return (MtLocationConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "78b7fb41c4f204b16962933505045358");
        }
        return LocationConfigUtils.withDefaults((MtLocationConfig) null);
    }

    private GdLocationConfig defaultGdConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b57bcf822609bc499e4733e6f7c12e4", 4611686018427387904L)) {
            return (GdLocationConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b57bcf822609bc499e4733e6f7c12e4");
        }
        return LocationConfigUtils.withDefaults((GdLocationConfig) null);
    }
}
