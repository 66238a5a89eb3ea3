/*
 * Decides whether a Knb web page should be hosted by an EH module and, if so, swaps the page's
 * content view for one built through WebModuleManager. wrapContent first records the progress
 * bar's state in a WrapConfig, then turns the url and intent extras into a flag map, asks
 * shouldOpenInEh to check the Horn downgrade switch, black list and white list, and only then
 * registers a WebModule, tags the WebView user agent and fills the module's ModuleRegistry state
 * before calling build(). EHEnvironment must already be initialized for any module to be built.
 * release tears a module down when its activity ends, and each method can be answered by
 * PatchProxy instead of its own body.
 */
package com.sankuai.ehcore;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.dianping.titans.widget.TitansProgressView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.horn.HornConfigCache;
import com.sankuai.ehcore.module.core.WebModule;
import com.sankuai.ehcore.module.core.WebModuleManager;
import com.sankuai.ehcore.tools.EhLogger;
import com.sankuai.ehcore.tools.ModuleRegistry;
import com.sankuai.ehcore.util.DensityUtil;
import com.sankuai.ehcore.util.JsonUtils;
import com.sankuai.ehcore.util.UrlMatcher;
import com.sankuai.meituan.android.knb.KnbPageDelegate;

import java.util.HashMap;
import java.util.Map;

public final class EHContentWrapper {
    /**
     * Handler passed to the PatchProxy.isSupport checks in this class; whenever one of them
     * reports support, PatchProxy.accessDispatch supplies the result and the local body is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 把页面的contentView装入EH模块中；出错时将原view从父布局移除后返回
     *
     * @param activity
     * @param contentView 原内容VIew
     * @param delegate    Knb页面的Delegate
     * @param url
     * @param stableFlag  未使用，内部固定传入102
     * @return 新内容view
     */
    public static View wrapContent(Activity activity, View contentView, KnbPageDelegate delegate, String url, int stableFlag) {
        // view starts as the original content view, so every path that does not build an EH module
        // returns it unchanged.
        View view = contentView;
        Object[] objArr = {activity, contentView, delegate, url, 102};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "89fadc3d521ac266abbdfe2bfee05b2e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "89fadc3d521ac266abbdfe2bfee05b2e");
        }
        // A missing argument or an empty url skips wrapping entirely, with no logging and no
        // module.
        if (activity == null || contentView == null || delegate == null || TextUtils.isEmpty(url)) {
            return contentView;
        }
        // Any exception from here on reaches the catch below, which detaches contentView from its
        // parent before returning it.
        try {
            WebView webView = delegate.getWebView();
            Object[] objArr2 = {activity, delegate};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            WrapConfig wrapConfig;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "28d135f7e0eda03ef606cc585672769c", 4611686018427387904L)) {
                wrapConfig = (WrapConfig) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "28d135f7e0eda03ef606cc585672769c");
            } else {
                // Without a TitansProgressView the config keeps its defaults: invisible is false
                // and heightDp is 0.
                wrapConfig = new WrapConfig();
                View progressView = delegate.getProgressView();
                if (progressView instanceof TitansProgressView) {
                    TitansProgressView titansProgressView = (TitansProgressView) progressView;
                    // Either View.GONE or View.INVISIBLE marks the progress bar as hidden in the
                    // config.
                    if (titansProgressView.getVisibility() == View.GONE || titansProgressView.getVisibility() == View.INVISIBLE) {
                        wrapConfig.invisible = true;
                    }
                    // For example, 6px at density 3.0 becomes (int)(2.0 + 0.5) = 2 dp, and 7px
                    // becomes (int)(2.33 + 0.5) = 2, so adding 0.5 rounds to the nearest dp
                    // instead of truncating.
                    float f = titansProgressView.getLayoutParams().height;
                    Object[] objArr3 = {activity, Float.valueOf(f)};
                    ChangeQuickRedirect changeQuickRedirect3 = DensityUtil.patchRedirect;
                    // 进度条高度 px 转 dp
                    wrapConfig.heightDp = PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "3a64516f332cdf91edbfa6c2edca77a7", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "3a64516f332cdf91edbfa6c2edca77a7")).intValue() : (int) ((f / activity.getResources().getDisplayMetrics().density) + 0.5f);
                }
            }
            Object[] objArr4 = {activity, contentView, webView, url, 102, wrapConfig};
            ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
            if (PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "0b8e071ed42c4123151e023dd1326a66", 4611686018427387904L)) {
                view = (View) PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "0b8e071ed42c4123151e023dd1326a66");
            } else {
                EhLogger.info("核心路径: 进入wrapContent，正在判断初始化环境...", "传入url：" + url);
                Object[] objArr5 = {activity, url};
                ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
                HashMap<String, String> params;
                if (PatchProxy.isSupport(objArr5, null, changeQuickRedirect5, true, "bb9ff80a6fd146854976e029f16dd01f", 4611686018427387904L)) {
                    params = (HashMap<String, String>) PatchProxy.accessDispatch(objArr5, null, changeQuickRedirect5, true, "bb9ff80a6fd146854976e029f16dd01f");
                } else {
                    // schemeUrl keeps the raw url, and url holds the page address, or
                    // invalid_url=1 is set when none can be extracted; each switch is copied only
                    // when its query value is exactly "1".
                    params = new HashMap<>();
                    params.put("schemeUrl", url);
                    // Any url starting with "http" counts as a direct page address, so an https
                    // url also takes the else branch below.
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        // scheme 链接，从 url 参数中取出真实页面地址
                        String realUrl = UrlMatcher.getQueryParameter(url, "url");
                        if (!TextUtils.isEmpty(realUrl) && Uri.parse(realUrl).isHierarchical()) {
                            params.put("url", realUrl);
                        } else {
                            params.put("invalid_url", "1");
                        }
                    } else {
                        params.put("url", url);
                    }
                    if ("1".equals(UrlMatcher.getQueryParameter(url, "ehwebview"))) {
                        params.put("ehwebview", "1");
                    }
                    if ("1".equals(UrlMatcher.getQueryParameter(url, "notitlebar"))) {
                        params.put("notitlebar", "1");
                    }
                    if ("1".equals(UrlMatcher.getQueryParameter(url, "ehdebug"))) {
                        params.put("ehdebug", "1");
                    }
                    if ("1".equals(UrlMatcher.getQueryParameter(url, "ehautoshow"))) {
                        params.put("ehautoshow", "1");
                    }
                    // fromweb is recorded only when the intent has extras; its value is "true"
                    // only when the eh_from_web extra is true, and "false" otherwise.
                    if (activity.getIntent().getExtras() != null) {
                        params.put("fromweb", String.valueOf(activity.getIntent().getExtras().getBoolean("eh_from_web", false)));
                    }
                }
                // When shouldOpenInEh says no, contentView is returned untouched, although the
                // progress-colour step below still runs.
                if (shouldOpenInEh(params)) {
                    // Wrapping requires EHEnvironment.init to have run; otherwise only an error is
                    // logged and the original view is kept.
                    if (!EHEnvironment.isInitialized()) {
                        EhLogger.error("错啦！请在Application中调用EHCoreInit.init初始化EH");
                    } else {
                        EhLogger.info("核心路径: 环境正常，正在构建EH模块...", "");
                        WebModule register = WebModuleManager.register(activity, contentView, webView, 102);
                        Object[] objArr6 = {webView, 102};
                        ChangeQuickRedirect changeQuickRedirect6 = patchRedirect;
                        if (PatchProxy.isSupport(objArr6, null, changeQuickRedirect6, true, "6d0a2ed2dfca53fe9fc82247f72773f5", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr6, null, changeQuickRedirect6, true, "6d0a2ed2dfca53fe9fc82247f72773f5");
                        } else {
                            // The EH marker is appended to the existing user agent instead of
                            // replacing it, so each wrap of the same WebView appends it again.
                            String userAgentString = webView.getSettings().getUserAgentString();
                            webView.getSettings().setUserAgentString(userAgentString + " EH/2.7.0");
                        }
                        Object[] objArr7 = {register, params, wrapConfig};
                        ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
                        if (PatchProxy.isSupport(objArr7, null, changeQuickRedirect7, true, "8375c0b75dc0487f5dac5dcf03f15d49", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr7, null, changeQuickRedirect7, true, "8375c0b75dc0487f5dac5dcf03f15d49");
                        } else {
                            // The module is added to ModuleRegistry before any getState call,
                            // because every following line reads and writes its state there.
                            ModuleRegistry.add(register);
                            ModuleRegistry.getState(register).hasBack = true;
                            // url gets the resolved page address and subtitle gets the scheme url
                            // as it was passed in; a scheme link without a valid page url never
                            // reaches this point because shouldOpenInEh rejects it.
                            ModuleRegistry.getState(register).url = params.get("url");
                            ModuleRegistry.getState(register).subtitle = params.get("schemeUrl");
                            ModuleRegistry.getState(register).hasBack = true;
                            if (params.containsKey("ehwebview")) {
                                ModuleRegistry.getState(register).hasBack = true;
                            }
                            if (params.containsKey("notitlebar")) {
                                ModuleRegistry.getState(register).visible = true;
                            }
                            if (params.containsKey("ehautoshow")) {
                                ModuleRegistry.getState(register).closable = true;
                            }
                            if (params.containsKey("ehdebug")) {
                                ModuleRegistry.getState(register).checkable = true;
                            }
                            if (params.containsKey("fromweb")) {
                                // hidden follows the eh_from_web extra: "true" gives true, and any
                                // other value parses as false.
                                ModuleRegistry.getState(register).hidden = Boolean.parseBoolean(params.get("fromweb"));
                            }
                            // A GONE or INVISIBLE progress bar sets visible, the same field the
                            // notitlebar switch sets.
                            if (wrapConfig.invisible) {
                                ModuleRegistry.getState(register).visible = true;
                            }
                            // maxPages receives the progress-bar height in dp, which is 0 when
                            // there was no TitansProgressView.
                            ModuleRegistry.getState(register).maxPages = wrapConfig.heightDp;
                            // The skeleton is matched against url, which at this point holds the
                            // resolved page url and not the scheme url.
                            Map<String, JsonElement> matchedSkeleton = HornConfigCache.getInstance().getMatchedSkeleton(ModuleRegistry.getState(register).url);
                            // With no matching skeleton, closable keeps whatever the ehautoshow
                            // switch set, and moduleId is not assigned.
                            if (matchedSkeleton != null) {
                                // The skeleton's autoshow can only turn closable on, never off.
                                if (JsonUtils.getBoolean(matchedSkeleton.get("autoshow"), false)) {
                                    ModuleRegistry.getState(register).closable = true;
                                }
                                // When the skeleton has no token, moduleId gets the literal
                                // default given here.
                                ModuleRegistry.getState(register).moduleId = JsonUtils.getString(matchedSkeleton.get("token"), "YOUR_EH_TOKEN");
                            }
                        }
                        // build runs only after the ModuleRegistry state above has been filled,
                        // and getContentView then provides the view that replaces contentView.
                        register.build();
                        view = register.getContentView();
                    }
                }
            }
            // This check runs on every path that throws no exception, including when no module was
            // built, and it reads the state through getWrapState instead of register; colour 0 is
            // fully transparent.
            if (getWrapState(activity).hasBack && delegate.getProgressView() instanceof TitansProgressView) {
                ((TitansProgressView) delegate.getProgressView()).setProgressColor(0);
            }
            return view;
        } catch (Exception e) {
            // The error is only logged, and the caller gets the original view back, never a partly
            // built module view.
            EhLogger.error(e.getMessage());
            Object[] objArr8 = {contentView};
            ChangeQuickRedirect changeQuickRedirect8 = patchRedirect;
            if (PatchProxy.isSupport(objArr8, null, changeQuickRedirect8, true, "c20846117708ebd5e743f304de041cb2", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr8, null, changeQuickRedirect8, true, "c20846117708ebd5e743f304de041cb2");
            }
            if (contentView != null) {
                ViewParent parent = contentView.getParent();
                // The view is removed from its parent because a View that still has a parent
                // cannot be added to another ViewGroup.
                if (parent != null && (parent instanceof ViewGroup)) {
                    ((ViewGroup) parent).removeView(contentView);
                }
            }
            return contentView;
        }
    }

    /**
     * Activity 销毁时释放EH模块
     */
    public static void release(WebModule webModule) {
        Object[] objArr = {webModule};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bd149e1853b97d46f115daa1fc4560f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bd149e1853b97d46f115daa1fc4560f0");
            return;
        }
        EhLogger.info("核心路径: Activity 销毁，正在调用 EHCore.release", "");
        // A null module does nothing apart from the log line above.
        if (webModule != null) {
            // The activity is finished first, then the module is destroyed, timing data is cleared
            // and the module is removed from ModuleRegistry, and finally from WebModuleManager,
            // using the key that getActivity returns after destroy.
            webModule.getActivity().finish();
            webModule.destroy();
            EhLogger.TimingTracker.clear();
            ModuleRegistry.remove(webModule);
            WebModuleManager.remove(webModule.getActivity());
        }
    }

    /**
     * Looks up the activity's module through WebModuleManager and returns that module's
     * ModuleRegistry state; wrapContent uses it for the progress-colour check.
     */
    static ModuleRegistry.ModuleState getWrapState(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ca8c06ca415e423df51429b13f5bce0e", 4611686018427387904L) ? (ModuleRegistry.ModuleState) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ca8c06ca415e423df51429b13f5bce0e") : ModuleRegistry.getState(WebModuleManager.get(activity));
    }

    /**
     * Progress-bar state taken by wrapContent before the module exists: invisible is true when the
     * bar was GONE or INVISIBLE, and heightDp is its layout height in dp. The private constructor
     * limits creation to EHContentWrapper.
     */
    public static final class WrapConfig {
        boolean invisible;
        int heightDp;

        private WrapConfig() {
        }
    }

    /**
     * Decides EH hosting from HornConfigCache. It returns false for an invalid or empty url, or
     * when global downgrade is on, or when the url matches any black_list pattern. Otherwise it
     * returns true when ehwebview=1 was set or the url matches a com_white_list entry. A
     * black-list match therefore overrides ehwebview, and ehwebview overrides a missing white-list
     * match.
     */
    private static boolean shouldOpenInEh(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "205006c18d0f0d6475720e0fdee242a7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "205006c18d0f0d6475720e0fdee242a7")).booleanValue();
        }
        String str = map.get("url");
        if (map.containsKey("invalid_url") || TextUtils.isEmpty(str)) {
            return false;
        }
        HornConfigCache hornConfig = HornConfigCache.getInstance();
        Object[] objArr2 = {str};
        ChangeQuickRedirect changeQuickRedirect2 = HornConfigCache.changeQuickRedirect;
        // 全局降级或命中黑名单时不走EH
        boolean blocked;
        if (PatchProxy.isSupport(objArr2, hornConfig, changeQuickRedirect2, false, "cb51092193e312b617b63952cecbcaf2", 4611686018427387904L)) {
            blocked = (Boolean) PatchProxy.accessDispatch(objArr2, hornConfig, changeQuickRedirect2, false, "cb51092193e312b617b63952cecbcaf2");
        } else if (!JsonUtils.getBoolean(JsonUtils.getElement(HornConfigCache.getInstance().getGlobal(), "downgrade"), false)) {
            HornConfigCache blackListConfig = HornConfigCache.getInstance();
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = HornConfigCache.changeQuickRedirect;
            JsonArray blackListArray;
            if (PatchProxy.isSupport(objArr3, blackListConfig, changeQuickRedirect3, false, "f94aec867740d42301073d1519aeec92", 4611686018427387904L)) {
                blackListArray = (JsonArray) PatchProxy.accessDispatch(objArr3, blackListConfig, changeQuickRedirect3, false, "f94aec867740d42301073d1519aeec92");
            } else if (blackListConfig.getValue("black_list", 11) != null && blackListConfig.getValue("black_list", 11).isJsonArray()) {
                blackListArray = blackListConfig.getValue("black_list", 11).getAsJsonArray();
            } else {
                blackListArray = null;
            }
            blocked = false;
            // The loop stops at the first matching pattern, and empty patterns are skipped.
            for (int i = 0; blackListArray != null && i < blackListArray.size(); i++) {
                String blackPattern = JsonUtils.getString(blackListArray.get(i), "");
                if (!TextUtils.isEmpty(blackPattern) && !TextUtils.isEmpty(str) && UrlMatcher.matches(blackPattern, str)) {
                    blocked = true;
                    break;
                }
            }
        } else {
            blocked = true;
        }
        if (blocked) {
            return false;
        }
        HornConfigCache whiteListConfig = HornConfigCache.getInstance();
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = HornConfigCache.changeQuickRedirect;
        JsonArray whiteListArray = null;
        if (PatchProxy.isSupport(objArr4, whiteListConfig, changeQuickRedirect4, false, "c83ed996bc5eeafc755cce069b2e65f9", 4611686018427387904L)) {
            whiteListArray = (JsonArray) PatchProxy.accessDispatch(objArr4, whiteListConfig, changeQuickRedirect4, false, "c83ed996bc5eeafc755cce069b2e65f9");
        } else if (whiteListConfig.getValue("com_white_list", 11) != null && whiteListConfig.getValue("com_white_list", 11).isJsonArray()) {
            whiteListArray = whiteListConfig.getValue("com_white_list", 11).getAsJsonArray();
        }
        boolean whiteListed = false;
        // This loop has no break, but the outcome is the same once any entry matches, since
        // whiteListed is never reset to false.
        for (int i = 0; whiteListArray != null && i < whiteListArray.size(); i++) {
            String whitePattern = JsonUtils.getString(JsonUtils.asObject(whiteListArray.get(i)).get("url"), "");
            if (!TextUtils.isEmpty(whitePattern) && !TextUtils.isEmpty(map.get("url")) && UrlMatcher.matches(whitePattern, map.get("url"))) {
                whiteListed = true;
            }
        }
        // ehwebview=1 forces EH for any url that got past the downgrade switch and black list,
        // even without a white-list match.
        if (map.containsKey("ehwebview")) {
            return true;
        }
        return whiteListed;
    }
}
