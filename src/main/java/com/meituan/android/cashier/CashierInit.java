/*
 * Sets up the cashier module: init binds the mesh service name 'cashier' to CashierService, stores
 * a CashierHybridProvider and the application on the shared NeoHybrid instance, registers two
 * JavaScript bridge handlers, then calls CashierManager.init. The provider answers NeoHybrid's
 * queries for host, user, device and location at call time, mostly from the ConfigManager
 * singleton, and forwards network reports to PayBaseConfig. Most methods first ask PatchProxy
 * whether a patch replaces them; if so, the patch runs instead of the body.
 */
package com.meituan.android.cashier;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;

import com.dianping.titans.js.JsHandlerRegistry;
import com.meituan.android.cashier.mesh.CashierService;
import com.meituan.android.hybridcashier.CashierManager;
import com.meituan.android.neohybrid.HybridProvider;
import com.meituan.android.neohybrid.NeoHybrid;
import com.meituan.android.neohybrid.hybrid.communication.NeoHybridJSHandler;
import com.meituan.android.neohybrid.shark.SharkRequestJSHandler;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paycommon.lib.IInitSDK;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.settings.PaySettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.mesh.core.ServiceRegistry;

/**
 * 收银台模块初始化
 */
public class CashierInit implements IInitSDK {

    /**
     * Hook read by every PatchProxy check on CashierInit's own methods; a patch object assigned
     * here decides which of them it replaces.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void init(@NonNull Context context) {
        // A patch on the whole of init runs in its place and returns, so neither the service
        // registration nor any hybrid or CashierManager setup happens.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0c0fefdb5779a4d70184f1ddc50a75ff",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false,
                    "0c0fefdb5779a4d70184f1ddc50a75ff");
            return;
        }
        // Runs before the other two patch checks, so once the first check passes, the 'cashier'
        // name is always bound to CashierService whatever the later checks decide.
        ServiceRegistry.register("cashier", CashierService.class);
        // This check uses a null target and static dispatch, and its branch has no return: a patch
        // here replaces only the provider and JS handler setup, and init still goes on to the
        // CashierManager step.
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true,
                "27a016dc9e695132e4d31b68be661cbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true,
                    "27a016dc9e695132e4d31b68be661cbf");
        } else {
            // A fresh provider is created on each call; it keeps no instance state and reads every
            // value from the config singletons when asked, so creating it here captures nothing.
            CashierHybridProvider provider = new CashierHybridProvider();
            // Checked against NeoHybrid.redirect rather than this class's hook, so a patch
            // registered on NeoHybrid can take over storing the provider and application.
            if (PatchProxy.isSupport(new Object[]{context, provider}, null, NeoHybrid.redirect, true,
                    "e7ccc3427f8f7cbfe8760451c8fa7195", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, provider}, null, NeoHybrid.redirect, true,
                        "e7ccc3427f8f7cbfe8760451c8fa7195");
            } else {
                // Writes straight into fields of the shared NeoHybrid instance; a repeated init
                // overwrites both with the newest provider and application.
                NeoHybrid.getInstance().hybridProvider = provider;
                // The cast throws ClassCastException if the application context is not an
                // Application subclass.
                NeoHybrid.getInstance().application = (Application) context.getApplicationContext();
                // Binds the bridge method name 'pay.sharkRequest' to SharkRequestJSHandler; the
                // long second argument is an opaque string handed to the registry unchanged.
                JsHandlerRegistry.register("pay.sharkRequest",
                        "OzzKRemkRfuLpm7rGMLTKvpGEqHpBAmxsP1t7YoJTTYNbQQ70HgLzOsy06JnMN4MWUWKsco1za1zxizV3egxgg==",
                        SharkRequestJSHandler.class);
                // Same registration pattern for the 'neohybrid.notifyRender' bridge method, served
                // by NeoHybridJSHandler.
                JsHandlerRegistry.register("neohybrid.notifyRender",
                        "fTyT+vV4jVpr0KmPnepUEf6Ob7d94/BAVoVNAsbR0nTorDfyxhTnE3gL/cpR5mWpspKZgM/S2VrB9Um621cgFQ==",
                        NeoHybridJSHandler.class);
            }
        }
        // Third patch point: a patch here replaces only the CashierManager step, after the service
        // and hybrid setup above have already run.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b19c62d9ac2eb55737931f22f1901b26",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false,
                    "b19c62d9ac2eb55737931f22f1901b26");
            return;
        }
        // Last step, reached only when no patch claimed it, with the provider already stored on
        // NeoHybrid.
        CashierManager.init(context);
    }

    /**
     * 向 NeoHybrid 提供收银台的配置参数
     */
    public static final class CashierHybridProvider implements HybridProvider {
        /**
         * Patch hook for the provider's methods, separate from the outer class's hook, so each
         * class is patched through its own field.
         */
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Prefers PaySettings whenever its instance exists, returning its host even if that host
         * is null; ConfigManager's host is used only when there is no PaySettings instance and the
         * app name is 'paydemo'. Example: no PaySettings and app name 'paydemo' gives
         * ConfigManager's host; no PaySettings and any other name gives null.
         */
        @Override
        public final String getHost() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "b337b247cf613ec549b132c70c10a319", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "b337b247cf613ec549b132c70c10a319");
            }
            /*优先取设置项*/
            if (PaySettings.getInstance() != null) {
                return PaySettings.getInstance().getHost();
                /*demo 应用取本地配置*/
            } else if ("paydemo".equals(ConfigManager.getInstance().getAppName())) {
                return ConfigManager.getInstance().getHost();
            }
            return null;
        }

        /**
         * This getter and the ones through getUserToken each have their own patch check and
         * otherwise delegate straight to the ConfigManager singleton, so they report the config as
         * it is at call time, not as it was at init.
         */
        @Override
        public final String getCampaign() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "8a040f7b1e3f16b05254433563d2ffa8", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "8a040f7b1e3f16b05254433563d2ffa8");
            }
            return ConfigManager.getInstance().getCampaign();
        }

        @Override
        public final String getChannel() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "e715c9e055e8cc1d623fdc424a44b81c", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "e715c9e055e8cc1d623fdc424a44b81c");
            }
            return ConfigManager.getInstance().getChannel();
        }

        @Override
        public final String getCityId() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "0b234b0e504ff8f8849728290fde7c1f", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "0b234b0e504ff8f8849728290fde7c1f");
            }
            return ConfigManager.getInstance().getCityId();
        }

        @Override
        public final Location getLocation() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "3ebf2da0c313f4e5d8df49cf86333f87", 4611686018427387904L)) {
                return (Location) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "3ebf2da0c313f4e5d8df49cf86333f87");
            }
            return ConfigManager.getInstance().getLocation();
        }

        @Override
        public final String getDeviceId() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "a25ed02000c8029603e21b6cd59a0167", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "a25ed02000c8029603e21b6cd59a0167");
            }
            return ConfigManager.getInstance().getDeviceId();
        }

        @Override
        public final String getUuid() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "52cabcd8ac9bc2c3835c568419a49b47", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "52cabcd8ac9bc2c3835c568419a49b47");
            }
            return ConfigManager.getInstance().getUuid();
        }

        @Override
        public final String getPlatform() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "ecd459f2b429153dd88257de56b29b05", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "ecd459f2b429153dd88257de56b29b05");
            }
            return ConfigManager.getInstance().getPlatform();
        }

        @Override
        public final String getOsVersion() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "37b6672b86995d26a53520764202e792", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "37b6672b86995d26a53520764202e792");
            }
            return ConfigManager.getInstance().getOsVersion();
        }

        @Override
        public final String getAppName() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "f0c20ce4f7ba193d53b2623168f5cf76", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "f0c20ce4f7ba193d53b2623168f5cf76");
            }
            return ConfigManager.getInstance().getAppName();
        }

        @Override
        public final String getAppVersion() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "62c5c6249bc4d1d7a696b0549c850e3b", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "62c5c6249bc4d1d7a696b0549c850e3b");
            }
            return ConfigManager.getInstance().getAppVersion();
        }

        /**
         * The getInstance result is discarded; without a patch the version code is the constant
         * 20001, not a value read from ConfigManager.
         */
        @Override
        public final int getVersionCode() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "33ef9b335895a53a055ebb904a1abc36", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "33ef9b335895a53a055ebb904a1abc36");
            }
            ConfigManager.getInstance();
            return 20001;
        }

        @Override
        public final String getUserId() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "5c323699da995632da08fc19c2529882", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "5c323699da995632da08fc19c2529882");
            }
            return ConfigManager.getInstance().getUserId();
        }

        @Override
        public final String getUserToken() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false,
                    "3cb4e8a158d02c909408c11f845aa5a8", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                        "3cb4e8a158d02c909408c11f845aa5a8");
            }
            return ConfigManager.getInstance().getUserToken();
        }

        /**
         * The app ID is ConfigManager's app key. From here through getPhoneNumber the methods have
         * no patch check, so a patch cannot replace them through this class's hook.
         */
        @Override
        public final String getAppId() {
            return ConfigManager.getInstance().getAppKey();
        }

        /** The pay server the web cashier talks to: the pay host setting. */
        @Override
        public final String getBaseUrl() {
            // Read from ConfigManager's base URL, not from PaySettings as getHost does, so the two
            // can differ when a PaySettings instance exists.
            return ConfigManager.getInstance().getBaseUrl();
        }

        /**
         * Same value as getUserToken, but without its patch check.
         */
        @Override
        public final String getToken() {
            return ConfigManager.getInstance().getUserToken();
        }

        /** The trade the cashier is paying now. */
        @Override
        public final String getOrderId() {
            // Reads a static field in Analytics, so it returns whatever trade number was last
            // stored there at the moment NeoHybrid asks.
            return Analytics.currentTradeNo;
        }

        /**
         * This and the next three getters always return null, so NeoHybrid gets no environment,
         * user group, city name or phone number from this provider.
         */
        @Override
        public final String getEnvironment() {
            return null;
        }

        @Override
        public final String getUserGroup() {
            return null;
        }

        @Override
        public final String getCityName() {
            return null;
        }

        @Override
        public final String getPhoneNumber() {
            return null;
        }

        /**
         * 埋点
         */
        @Override
        public final void report(long time, String command, int network, int tunnel, int code, int requestBytes,
                                 int responseBytes, int responseTime, String extra) {
            // All nine arguments are boxed into an array twice, once for the check and once for
            // the dispatch, so a patch receives them in parameter order with the primitives as
            // Long and Integer.
            if (PatchProxy.isSupport(
                    new Object[]{new Long(time), command, Integer.valueOf(network), Integer.valueOf(tunnel),
                            Integer.valueOf(code), Integer.valueOf(requestBytes), Integer.valueOf(responseBytes),
                            Integer.valueOf(responseTime), extra}, this,
                    patchRedirect, false, "2e3475c1ccad614abfa5484b42e35173",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(
                        new Object[]{new Long(time), command, Integer.valueOf(network), Integer.valueOf(tunnel),
                                Integer.valueOf(code), Integer.valueOf(requestBytes), Integer.valueOf(responseBytes),
                                Integer.valueOf(responseTime), extra}, this, patchRedirect, false,
                        "2e3475c1ccad614abfa5484b42e35173");
                return;
            }
            // Without a patch, the request metrics are passed on unchanged, in the same order, to
            // the PayBaseConfig reporter.
            com.meituan.android.paybase.config.PayBaseConfig.get()
                    .reportMonitor(time, command, network, tunnel, code, requestBytes, responseBytes, responseTime,
                            extra);
        }
    }
}
