package com.meituan.android.hybridcashier.config;

import android.app.Application;
import android.location.Location;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.hybridcashier.CashierManager;
import com.meituan.android.neohybrid.NeoHybrid;
import com.meituan.android.neohybrid.HybridProvider;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

import java.util.List;

/**
 * The web cashier's settings: the app's and user's values from the hybrid provider, and the
 * switches of the remote configuration ("hybrid_cashier_config", see {@link HybridConfigCallback}):
 * preloading, pre-rendering, the offline page, the shark channel and the loading dialog.
 */
public final class CashierConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String HORN_KEY = "hybrid_cashier_config";
    private static final String PAGE_PATH = "/resource/hybrid_icashier/s/index.html";
    private static final CashierConfig INSTANCE = new CashierConfig();

    String configJson;
    boolean enablePrepare;
    long prepareDelay;
    boolean enableShark;
    boolean enableOffline;
    String offlineCashierPath;
    boolean enableSharkRequest;
    String nbVersion;
    boolean enableLoading;
    boolean loadingForceShow;
    boolean enablePrefetch;
    String fetcherUrl;
    long prefetchDelay;
    String dataStrategy;
    boolean enablePrerender;
    long prerenderDelay;
    boolean prerenderAll;
    boolean prerenderRelaunch;
    long prerenderRelaunchDelay;
    List<String> prerenderNativeList;
    List<String> prerenderWebList;
    List<String> prerenderWebBusinessList;
    /** The Android pre-render options ("prerender_android_config"), when the configuration gives them. */
    JSONObject prerenderOption;

    private CashierConfig() {
    }

    /** Listens to the remote configuration. */
    public static void register() {
        Horn.register(HORN_KEY, HybridConfigCallback.create(INSTANCE));
    }

    /** Whether the remote configuration has arrived. */
    public static boolean isAvailable() {
        return INSTANCE.configJson != null;
    }

    void onConfigUpdated() {
        CashierManager.getInstance().onConfigChanged();
    }

    private static HybridProvider provider() {
        return NeoHybrid.getHybridProvider();
    }

    public static Application getApplication() {
        return NeoHybrid.getApplication();
    }

    public static String getHost() {
        return NeoHybrid.getServerUrl();
    }

    public static String getAppName() {
        return provider().getAppName();
    }

    public static String getAppVersion() {
        return provider().getAppVersion();
    }

    public static String getVersionName() {
        return provider().getAppVersion();
    }

    public static String getUuid() {
        return provider().getUuid();
    }

    public static Location getLocation() {
        return provider().getLocation();
    }

    public static String getCityId() {
        return provider().getCityId();
    }

    public static String getChannel() {
        return provider().getChannel();
    }

    public static String getPlatform() {
        return provider().getPlatform();
    }

    public static String getOsVersion() {
        return provider().getOsVersion();
    }

    public static String getDeviceId() {
        return provider().getDeviceId();
    }

    public static String getToken() {
        return provider().getUserToken();
    }

    public static String getUserToken() {
        return provider().getUserToken();
    }

    public static int getUtmTerm() {
        return provider().getVersionCode();
    }

    public static String getUtmCampaign() {
        return provider().getCampaign();
    }

    public static String getUtmMedium() {
        return provider().getPlatform();
    }

    public static String getUtmSource() {
        return provider().getChannel();
    }

    public static String getNbVersion() {
        return TextUtils.isEmpty(INSTANCE.nbVersion) ? PayBaseConfig.NB_VERSION : INSTANCE.nbVersion;
    }

    public static String getCashierPageUrl() {
        return isOfflineEnabled() && hasOfflinePath() ? getOfflinePath() : getHost() + PAGE_PATH;
    }

    /** The page that reads its data from the address's fragment, when the data comes that way. */
    public static boolean isHashCashierEnabled() {
        return "hash".equals(INSTANCE.dataStrategy);
    }

    public static String getHashCashierPageUrl() {
        return getCashierPageUrl();
    }

    public static boolean isSharkEnabled() {
        return INSTANCE.enableShark;
    }

    public static boolean isHybridSharkEnabled() {
        return INSTANCE.enableSharkRequest;
    }

    public static boolean isOfflineEnabled() {
        return INSTANCE.enableOffline;
    }

    public static boolean hasOfflinePath() {
        return !TextUtils.isEmpty(INSTANCE.offlineCashierPath);
    }

    public static String getOfflinePath() {
        return INSTANCE.offlineCashierPath;
    }

    public static boolean isPreloadEnabled() {
        return INSTANCE.enablePrefetch;
    }

    public static long getPreloadDelay() {
        return INSTANCE.prefetchDelay;
    }

    public static String getPreloadUrl() {
        return INSTANCE.fetcherUrl;
    }

    public static boolean isPreRenderEnabled() {
        return INSTANCE.enablePrerender;
    }

    public static long getPreRenderDelay() {
        return INSTANCE.prerenderDelay;
    }

    /** Pre-rendering at once, not after the start-up work. */
    public static boolean isPreRenderDirect() {
        return INSTANCE.prerenderAll;
    }

    public static boolean hasPrerenderOption() {
        return INSTANCE.prerenderOption != null;
    }

    public static JSONObject getPrerenderOption() {
        return INSTANCE.prerenderOption;
    }

    public static boolean isLoadingEnabled() {
        return INSTANCE.enableLoading;
    }

    /** The loading dialog can be cancelled unless it is forced to show. */
    public static boolean isLoadingCancelable() {
        return !INSTANCE.loadingForceShow;
    }

    /** The page's loading status is reported while the cashier is prepared ahead. */
    public static boolean shouldReportLoadingStatus() {
        return INSTANCE.enablePrepare;
    }
}
