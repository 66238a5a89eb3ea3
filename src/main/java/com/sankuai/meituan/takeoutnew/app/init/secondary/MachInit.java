/*
 * Sets up the Mach template runtime when the app starts, then fetches template updates and listens
 * for remote config. init builds a RenderContext from mMachConfig, mConsoleRegistry, a MachMonitor
 * loader and the "oknv" call factory. It stores that context in MachContext, configures the shared
 * TemplateManager for the chosen environment and starts an update check that does not block. It
 * then adds the CDN interceptor to the bundle downloader's HTTP client and registers a Horn
 * callback that stores parsed config in MachHornConfigHolder. Each method except tag first asks
 * PatchProxy.isSupport; when that reports support, PatchProxy.accessDispatch supplies the result
 * and the method's own body is skipped.
 */
package com.sankuai.meituan.takeoutnew.app.init.secondary;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.singleton.CallFactoryProvider;
import com.meituan.metrics.traffic.reflection.OkHttp2Wrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.switchtestenv.SwitchTestEnvManager;
import com.sankuai.meituan.takeoutnew.util.net.NetRedirectHolder;
import com.sankuai.waimai.business.page.home.head.mach.config.MachHornConfig;
import com.sankuai.waimai.business.page.home.head.mach.config.MachHornConfigHolder;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.GsonHolder;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.mach.common.ConsoleRegistry;
import com.sankuai.waimai.mach.common.MachConfig;
import com.sankuai.waimai.mach.common.MachContext;
import com.sankuai.waimai.mach.common.MachExecutors;
import com.sankuai.waimai.mach.common.MachInitializer;
import com.sankuai.waimai.mach.common.RenderContext;
import com.sankuai.waimai.mach.manager.Environment2;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheManager;
import com.sankuai.waimai.mach.manager.checkupdate.MachUpdateChecker;
import com.sankuai.waimai.mach.manager.checkupdate.MachUpdateChecker$1;
import com.sankuai.waimai.mach.manager.checkupdate.MachUpdateChecker$2;
import com.sankuai.waimai.mach.manager.checkupdate.MachUpdateService;
import com.sankuai.waimai.mach.manager.download.BundleDownloader;
import com.sankuai.waimai.mach.manager.download.service.FileDownloadService;
import com.sankuai.waimai.mach.manager.download.update.MachUpdateRequest;
import com.sankuai.waimai.mach.manager.monitor.PerformanceMonitor;
import com.sankuai.waimai.mach.utils.MachUtils;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.network.cdn.CdnEntry;
import com.sankuai.waimai.platform.capacity.network.cdn.CdnManager;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.utils.PlatformUtils;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;
import com.squareup.okhttp.OkHttpClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class MachInit extends AbsInit {
    /**
     * Redirect handle that every method of this class except tag passes to PatchProxy.isSupport on
     * entry; when the check passes, the body below it does not run.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The same "mach" string is also the Horn registration key and the name of the files
     * subdirectory created in init.
     */
    @Override
    public final String tag() {
        return "mach";
    }

    /**
     * Order matters here: MachContext must hold the render context before TemplateManager is
     * configured. That configuration reads MachContext's renderContext and dereferences its
     * loader, and the update service takes MachContext's call factory.
     */
    @Override
    public final void init(final Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eab98a4d1e7c0472dc6457ed187334e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eab98a4d1e7c0472dc6457ed187334e0");
            return;
        }
        // The builder gathers the four parts of the render context: config, console settings,
        // loader and network call factory.
        RenderContext.Builder builder = new RenderContext.Builder();
        builder.config = mMachConfig(application);
        builder.consoleRegistry = mConsoleRegistry(application);
        builder.loader = new MachMonitor();
        // This "oknv" factory is the one the update check later reaches through MachContext.
        builder.callFactory = CallFactoryProvider.getCallFactory("oknv");
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = RenderContext.Builder.patchRedirect;
        RenderContext build;
        if (PatchProxy.isSupport(objArr3, builder, changeQuickRedirect3, false, "30f93d4912ab4aca4cbfa3e6a8369b4c", 4611686018427387904L)) {
            build = (RenderContext) PatchProxy.accessDispatch(objArr3, builder, changeQuickRedirect3, false, "30f93d4912ab4aca4cbfa3e6a8369b4c");
        } else {
            // When nothing is redirected, the RenderContext is built straight from the builder's
            // fields.
            build = new RenderContext(builder, null);
        }
        Object[] objArr4 = {application, build};
        ChangeQuickRedirect changeQuickRedirect4 = MachInitializer.patchRedirect;
        // If this MachInitializer step is redirected, the whole block is skipped: no directory, no
        // MachContext init, no TemplateManager setup and no update check. Only the CDN and Horn
        // steps below still run.
        if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "20de8c7effabbab82b85252a4964f2bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "20de8c7effabbab82b85252a4964f2bb");
        } else {
            TemplateManager templateManager = TemplateManager.getInstance();
            Object[] objArr5 = {application};
            ChangeQuickRedirect changeQuickRedirect5 = TemplateManager.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr5, templateManager, changeQuickRedirect5, false, "29bc33d2267cd4a01aec3d03e21f3fa7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, templateManager, changeQuickRedirect5, false, "29bc33d2267cd4a01aec3d03e21f3fa7");
            } else if (application != null) {
                String machDir = application.getFilesDir() + File.separator + "mach" + File.separator;
                MachUtils.prepareDirectory(new File(machDir));
            }
            MachContext.getInstance().init(application, build);
            Object[] objArr6 = {application, build};
            ChangeQuickRedirect changeQuickRedirect6 = MachInitializer.patchRedirect;
            if (PatchProxy.isSupport(objArr6, null, changeQuickRedirect6, true, "927477d4fa8f81913c3fc7dff8e8621c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, null, changeQuickRedirect6, true, "927477d4fa8f81913c3fc7dff8e8621c");
            } else {
                MachConfig config = build.config;
                RawCall.Factory callFactory = build.callFactory;
                ConsoleRegistry consoleRegistry = build.consoleRegistry;
                // The update check only runs with a complete render context
                if (config != null && callFactory != null && consoleRegistry != null) {
                    // Each checker field is copied from the finished MachConfig, so the checker
                    // sees exactly the values mMachConfig produced.
                    MachUpdateChecker.Builder checkerBuilder = new MachUpdateChecker.Builder();
                    checkerBuilder.app = config.app;
                    checkerBuilder.appVersion = config.appVersion;
                    checkerBuilder.channel = config.channel;
                    checkerBuilder.machVersion = config.machVersion;
                    checkerBuilder.platform = config.platform;
                    checkerBuilder.debugMode = config.debugMode;
                    checkerBuilder.uuid = config.uuid;
                    checkerBuilder.consoleEnabled = consoleRegistry.consoleEnabled;
                    // The bundle list starts empty and nothing in this method adds to it, so the
                    // request built below carries an empty bundles list.
                    checkerBuilder.bundles = new ArrayList<>();
                    Object[] objArr7 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect7 = MachUpdateChecker.Builder.patchRedirect;
                    MachUpdateChecker updateChecker;
                    if (PatchProxy.isSupport(objArr7, checkerBuilder, changeQuickRedirect7, false, "b5907bb5f12071d7d19006f493165b33", 4611686018427387904L)) {
                        updateChecker = (MachUpdateChecker) PatchProxy.accessDispatch(objArr7, checkerBuilder, changeQuickRedirect7, false, "b5907bb5f12071d7d19006f493165b33");
                    } else {
                        updateChecker = new MachUpdateChecker(checkerBuilder.appVersion, checkerBuilder.channel, checkerBuilder.app, checkerBuilder.platform, checkerBuilder.uuid, checkerBuilder.machVersion, checkerBuilder.debugMode, checkerBuilder.consoleEnabled, checkerBuilder.bundles, null);
                    }
                    Object[] objArr8 = {application};
                    ChangeQuickRedirect changeQuickRedirect8 = MachUpdateChecker.patchRedirect;
                    if (PatchProxy.isSupport(objArr8, updateChecker, changeQuickRedirect8, false, "cf40d893cf2307d26ccf0527a7c49a6d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr8, updateChecker, changeQuickRedirect8, false, "cf40d893cf2307d26ccf0527a7c49a6d");
                    } else {
                        Object[] objArr9 = {application};
                        ChangeQuickRedirect changeQuickRedirect9 = MachUpdateChecker.patchRedirect;
                        if (PatchProxy.isSupport(objArr9, updateChecker, changeQuickRedirect9, false, "9821f163c53ee6b57a605c8268c95ad8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr9, updateChecker, changeQuickRedirect9, false, "9821f163c53ee6b57a605c8268c95ad8");
                        } else {
                            TemplateManager envTemplateManager = TemplateManager.getInstance();
                            Environment2 environment;
                            // One flag picks the template environment here and the base URL of the
                            // update service further down, so the templates and the update host
                            // always match.
                            if (updateChecker.testEnvironment) {
                                environment = Environment2.TEST;
                            } else {
                                environment = Environment2.PROD;
                            }
                            Object[] objArr10 = {application, environment};
                            ChangeQuickRedirect changeQuickRedirect10 = TemplateManager.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr10, envTemplateManager, changeQuickRedirect10, false, "6afdfb13dc12859538633d674fe2b6e0", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr10, envTemplateManager, changeQuickRedirect10, false, "6afdfb13dc12859538633d674fe2b6e0");
                            } else {
                                // These assignments replace any downloader, cache, monitor and
                                // context that TemplateManager held before, so running init again
                                // rebuilds them all.
                                envTemplateManager.config = environment;
                                envTemplateManager.downloader = new BundleDownloader(application);
                                BundleDownloader downloader = envTemplateManager.downloader;
                                String environmentName;
                                // Only PROD maps to "prod"; any other environment becomes "test".
                                // That name is the downloader's scene name.
                                if (environment == Environment2.PROD) {
                                    environmentName = "prod";
                                } else {
                                    environmentName = "test";
                                }
                                Object[] objArr11 = {"template", environmentName};
                                ChangeQuickRedirect changeQuickRedirect11 = BundleDownloader.patchRedirect;
                                if (PatchProxy.isSupport(objArr11, downloader, changeQuickRedirect11, false, "42e1a37f099cd7dd6adebd3fa3f88541", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr11, downloader, changeQuickRedirect11, false, "42e1a37f099cd7dd6adebd3fa3f88541");
                                } else {
                                    downloader.bundleName = "template";
                                    downloader.sceneName = environmentName;
                                    Object[] objArr12 = new Object[0];
                                    ChangeQuickRedirect changeQuickRedirect12 = BundleDownloader.patchRedirect;
                                    Retrofit retrofit;
                                    if (PatchProxy.isSupport(objArr12, downloader, changeQuickRedirect12, false, "586940d129a2190944c99feaca7b3538", 4611686018427387904L)) {
                                        retrofit = (Retrofit) PatchProxy.accessDispatch(objArr12, downloader, changeQuickRedirect12, false, "586940d129a2190944c99feaca7b3538");
                                    } else {
                                        // A fresh OkHttp 2 client is built for bundle downloads.
                                        // It gets the traffic-limiter and metrics interceptors
                                        // first, then 30-second connect, read and write timeouts.
                                        OkHttpClient okHttpClient = new OkHttpClient();
                                        InjectionHelper.addOkHttp2Interceptor(okHttpClient);
                                        OkHttp2Wrapper.addInterceptorToClient(okHttpClient);
                                        downloader.httpClient = okHttpClient;
                                        downloader.httpClient.setConnectTimeout(30L, TimeUnit.SECONDS);
                                        downloader.httpClient.setReadTimeout(30L, TimeUnit.SECONDS);
                                        downloader.httpClient.setWriteTimeout(30L, TimeUnit.SECONDS);
                                        // A bundle's URL may be relative to the app's API host.
                                        retrofit = new Retrofit.Builder().baseUrl(NetConstants.hostProvider.getHost(NetConstants.getInstance().hostKey) + "/")
                                                .callbackExecutor(MachExecutors.SERIAL_EXECUTOR)
                                                .callFactory(OkHttpCallFactory.create(downloader.httpClient)).build();
                                    }
                                    // Bundle file requests go through this service. Their
                                    // callbacks run on MachExecutors.SERIAL_EXECUTOR, so they are
                                    // handled one after another.
                                    downloader.downloadService = retrofit.create(FileDownloadService.class);
                                }
                                // The template cache is keyed by the same environment, so TEST and
                                // PROD bundles are kept apart.
                                envTemplateManager.bundleCache = new TemplateCacheManager(application, environment);
                                envTemplateManager.monitor = new PerformanceMonitor();
                                envTemplateManager.renderContext = MachContext.getInstance().renderContext;
                                // The reporter is whatever loader the render context carries; the
                                // render context builder was given a MachMonitor.
                                envTemplateManager.reporter = envTemplateManager.renderContext.loader;
                            }
                            // The debug flag comes from the checker, which copied it from
                            // MachConfig. mMachConfig sets debugMode to false.
                            TemplateManager.getInstance().debug = updateChecker.debugMode;
                        }
                        // The test flag chooses between the test update host and the app's API host.
                        // Calls go through MachContext's call factory, which is the "oknv" factory
                        // passed into the render context.
                        MachUpdateService service = new Retrofit.Builder()
                                .baseUrl(updateChecker.testEnvironment ? "http://api.mobile-test.example/"
                                        : NetConstants.hostProvider.getHost(NetConstants.getInstance().hostKey) + "/")
                                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                                .callFactory(MachContext.getInstance().callFactory).build()
                                .create(MachUpdateService.class);
                        Object[] objArr13 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect13 = MachUpdateChecker.patchRedirect;
                        MachUpdateRequest request;
                        if (PatchProxy.isSupport(objArr13, updateChecker, changeQuickRedirect13, false, "9cfb3779c95a5896349e5286daad0eab", 4611686018427387904L)) {
                            request = (MachUpdateRequest) PatchProxy.accessDispatch(objArr13, updateChecker, changeQuickRedirect13, false, "9cfb3779c95a5896349e5286daad0eab");
                        } else {
                            // The request repeats the checker's identity fields. Its bundles field
                            // is the empty list created when the checker was built.
                            request = new MachUpdateRequest();
                            request.app = updateChecker.app;
                            request.app_version = updateChecker.appVersion;
                            request.channel = updateChecker.channel;
                            request.platform = updateChecker.platform;
                            request.mach_version = updateChecker.machVersion;
                            request.uuid = updateChecker.uuid;
                            request.bundles = updateChecker.bundles;
                        }
                        // The check request runs on the IO scheduler and its results arrive on the
                        // main thread. MachUpdateChecker$2 runs when the subscription starts and
                        // MachUpdateChecker$1 receives the results. The Subscription returned by
                        // subscribe is not kept, so nothing here can cancel the request.
                        Observable updateObservable = service.checkUpdate(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new MachUpdateChecker$2(updateChecker));
                        updateObservable.subscribe(new MachUpdateChecker$1(updateChecker));
                    }
                }
            }
        }
        // This step reads the downloader from TemplateManager after the setup above. If that setup
        // was skipped and no downloader was set, nothing is added.
        Object[] objArr14 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect14 = patchRedirect;
        if (PatchProxy.isSupport(objArr14, this, changeQuickRedirect14, false, "283077b533be3daca3b505d64a6a44d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr14, this, changeQuickRedirect14, false, "283077b533be3daca3b505d64a6a44d9");
        } else {
            BundleDownloader bundleDownloader = TemplateManager.getInstance().downloader;
            if (bundleDownloader != null) {
                CdnEntry cdnEntry = CdnManager.getInstance().cdnEntry;
                Object[] objArr2 = {cdnEntry};
                ChangeQuickRedirect changeQuickRedirect2 = BundleDownloader.patchRedirect;
                if (PatchProxy.isSupport(objArr2, bundleDownloader, changeQuickRedirect2, false, "f30e4927f02c68a0c4a4f5a47108396d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, bundleDownloader, changeQuickRedirect2, false, "f30e4927f02c68a0c4a4f5a47108396d");
                } else if (bundleDownloader.httpClient != null) {
                    // The CDN entry is appended after the two traffic interceptors added when the
                    // client was built, so it comes last in the interceptor list.
                    bundleDownloader.httpClient.interceptors().add(cdnEntry);
                }
            }
        }
        // These parameters go with the Horn registration. "uid" comes from PlatformInfo, "dm",
        // "mf", "prd" and "db" come from android.os.Build, "osv" is the SDK level, and "dev" and
        // "avc" are fixed values.
        HashMap params = new HashMap();
        params.put("uid", PlatformInfo.getInstance().getUid());
        params.put("dev", 0);
        params.put("dm", Build.MODEL);
        params.put("mf", Build.MANUFACTURER);
        params.put("prd", Build.PRODUCT);
        params.put("db", Build.BRAND);
        params.put("osv", Integer.valueOf(Build.VERSION.SDK_INT));
        params.put("avc", Integer.valueOf(20001));
        try {
            // On API 21 and later, the first entry of SUPPORTED_ABIS is the device's preferred
            // ABI. Older releases fall back to CPU_ABI. If this throws, the exception is logged,
            // "abi" is left out and registration still goes ahead.
            params.put("abi", Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI);
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        // Registration happens after the runtime is set up, so config delivered to the callback
        // arrives once MachContext and TemplateManager are already in place.
        Horn.register("mach", mHornCallback(application), params);
    }

    /**
     * The returned callback updates MachHornConfigHolder only when Horn reports a change (z true)
     * and the payload is non-empty. For example, onChanged(false, "{...}") changes nothing, and so
     * does onChanged(true, "") or a payload that parses to null.
     */
    private HornCallback mHornCallback(final Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb14a090661fae78a2045d0c55817296", 4611686018427387904L) ? (HornCallback) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb14a090661fae78a2045d0c55817296") : new HornCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(boolean z, String str) {
                // The boolean is passed to the dispatch arguments boxed as a Byte: 1 for true and
                // 0 for false.
                Object[] objArr2 = {Byte.valueOf(z ? (byte) 1 : (byte) 0), str};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "897fd86e0fda3e84d797b7f018d47feb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "897fd86e0fda3e84d797b7f018d47feb");
                    return;
                }
                try {
                    if (z && !TextUtils.isEmpty(str)) {
                        // Gson fills a MachHornConfig from the JSON payload. If the JSON is
                        // malformed, the exception goes to the catch below, gets logged, and the
                        // stored config stays as it was.
                        MachHornConfig machHornConfig = GsonHolder.getGson().fromJson(str, MachHornConfig.class);
                        if (machHornConfig == null) {
                            return;
                        }
                        application.getApplicationContext();
                        if (machHornConfig != null) {
                            // The static holder is replaced with the new object as a whole, so
                            // readers see either the old config or the new one, never a
                            // field-by-field mix.
                            MachHornConfigHolder.hornConfig = machHornConfig;
                        }
                    }
                } catch (Exception e) {
                    LogUtils2.logException(e);
                }
            }
        };
    }

    /**
     * consoleEnabled is computed in three tiers. First, a debug build with the "mach_debug"
     * preference set turns it on. Next, in any other debug build it is on when the switched update
     * URL has a different host or redirect is enabled. Otherwise, in a release build, it is off.
     * logEnabled needs a debug build and the "show_mach_label" preference.
     */
    private ConsoleRegistry mConsoleRegistry(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5337bc824c7147ebc41bd6ee46d01dca", 4611686018427387904L)) {
            return (ConsoleRegistry) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5337bc824c7147ebc41bd6ee46d01dca");
        }
        ConsoleRegistry.ConsoleConfig consoleConfig = new ConsoleRegistry.ConsoleConfig();
        Context applicationContext = application.getApplicationContext();
        Object[] objArr2 = {applicationContext};
        ChangeQuickRedirect changeQuickRedirect2 = NetRedirectHolder.changeQuickRedirect;
        boolean needRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "85d32ceba964a719e81c401b6ca3f70c", 4611686018427387904L)) {
            needRedirect = (Boolean) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "85d32ceba964a719e81c401b6ca3f70c");
        } else {
            Object[] objArr3 = {applicationContext};
            ChangeQuickRedirect changeQuickRedirect3 = PlatformUtils.patchRedirect;
            // Both conditions must hold: the build is a debug build and the "mach_debug"
            // preference is true, with false as the default when it is absent.
            boolean machDebug = PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "efd4eb607e37a16d526e5c31a7f2f24a", 4611686018427387904L)
                    ? (Boolean) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "efd4eb607e37a16d526e5c31a7f2f24a")
                    : AppDebug.isDebug() && SpUtils.getBoolean(applicationContext, "mach_debug", false);
            if (machDebug) {
                needRedirect = true;
            } else if (AppDebug.isDebug()) {
                // A debug build redirects when the switched update URL points to another host
                String switchedUrl = SwitchTestEnvManager.rewriteUrl(applicationContext, "https://api.mobile.example/appupdate/mach/checkUpdate");
                Object[] objArr4 = {"https://api.mobile.example/appupdate/mach/checkUpdate", switchedUrl};
                ChangeQuickRedirect changeQuickRedirect4 = NetRedirectHolder.changeQuickRedirect;
                boolean sameTarget;
                if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "d7a2a60ab8b5ba3f97dc6f041b57df86", 4611686018427387904L)) {
                    sameTarget = (Boolean) PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "d7a2a60ab8b5ba3f97dc6f041b57df86");
                } else if (!TextUtils.isEmpty("https://api.mobile.example/appupdate/mach/checkUpdate") && !TextUtils.isEmpty(switchedUrl)) {
                    // Only the hosts are compared, so a rewrite that changes just the path still
                    // counts as the same target. For example, a rewrite to a different host makes
                    // sameTarget false, which makes needRedirect true.
                    sameTarget = TextUtils.equals(Uri.parse("https://api.mobile.example/appupdate/mach/checkUpdate").getHost(), Uri.parse(switchedUrl).getHost());
                } else {
                    // This branch runs only when switchedUrl is null or empty, because the fixed
                    // URL is never empty. TextUtils.equals against the non-empty constant is then
                    // false, so needRedirect becomes true.
                    sameTarget = TextUtils.equals("https://api.mobile.example/appupdate/mach/checkUpdate", switchedUrl);
                }
                needRedirect = !sameTarget || NetConstants.getInstance().isRedirectEnabled();
            } else {
                needRedirect = false;
            }
        }
        // The same value reaches the update checker through consoleRegistry.consoleEnabled.
        consoleConfig.consoleEnabled = needRedirect;
        Object[] objArr5 = {application};
        ChangeQuickRedirect changeQuickRedirect5 = PlatformUtils.patchRedirect;
        // Labels are shown only in a debug build whose "show_mach_label" preference is true, with
        // false as the default.
        consoleConfig.logEnabled = PatchProxy.isSupport(objArr5, null, changeQuickRedirect5, true, "5be511faf927a71a8981552eb73a9054", 4611686018427387904L)
                ? (Boolean) PatchProxy.accessDispatch(objArr5, null, changeQuickRedirect5, true, "5be511faf927a71a8981552eb73a9054")
                : AppDebug.isDebug() && SpUtils.getBoolean(application, "show_mach_label", false);
        Object[] objArr6 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect6 = ConsoleRegistry.ConsoleConfig.patchRedirect;
        if (PatchProxy.isSupport(objArr6, consoleConfig, changeQuickRedirect6, false, "ebe7a2362172dc9882326417d71e8f0e", 4611686018427387904L)) {
            return (ConsoleRegistry) PatchProxy.accessDispatch(objArr6, consoleConfig, changeQuickRedirect6, false, "ebe7a2362172dc9882326417d71e8f0e");
        }
        return new ConsoleRegistry(consoleConfig, null);
    }

    /**
     * The app name, appVersion, sdkVersion 11, machVersion and platform are fixed values. Host,
     * channel, versionCode, deviceId and uuid come from PlatformInfo, and the user fields come
     * from UserManager. The update checker copies several of these values.
     */
    private MachConfig mMachConfig(final Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af76af8526c48cdc820b3a689ef13c38", 4611686018427387904L)) {
            return (MachConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "af76af8526c48cdc820b3a689ef13c38");
        }
        MachConfig.Builder builder = new MachConfig.Builder();
        builder.app = "waimai";
        builder.host = PlatformInfo.getInstance().getHost();
        builder.appVersion = "200000100";
        builder.channel = PlatformInfo.getInstance().getChannel();
        builder.sdkVersion = 11;
        builder.versionCode = PlatformInfo.getInstance().getVersionCode();
        builder.platform = "Android";
        builder.deviceId = PlatformInfo.getInstance().getDeviceId();
        builder.machVersion = "1.0.0";
        builder.uuid = PlatformInfo.getInstance().getUuid();
        // Concatenating with "" turns the user id into a String whatever type getUserId returns; a
        // null reference would become "null".
        builder.userId = "" + UserManager.getInstance().getUserId();
        builder.userName = UserManager.getInstance().getUserName();
        // The raw screen width and height from DisplayUtils are converted with toDisplaySize
        // before they are stored.
        builder.screenWidth = DisplayUtils.toDisplaySize(application, DisplayUtils.getScreenWidth(application));
        builder.screenHeight = DisplayUtils.toDisplaySize(application, DisplayUtils.getScreenHeight(application));
        // Because this is false, the update checker and TemplateManager.debug are also false
        // unless a redirect replaces this method.
        builder.debugMode = false;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = MachConfig.Builder.patchRedirect;
        if (PatchProxy.isSupport(objArr2, builder, changeQuickRedirect2, false, "eafe7e31a3f9c9b71c6ff8b843504109", 4611686018427387904L)) {
            return (MachConfig) PatchProxy.accessDispatch(objArr2, builder, changeQuickRedirect2, false, "eafe7e31a3f9c9b71c6ff8b843504109");
        }
        return new MachConfig(builder, null);
    }
}
