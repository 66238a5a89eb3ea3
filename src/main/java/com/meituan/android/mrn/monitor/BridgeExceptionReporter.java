/*
 * Counts MRN bridge exceptions and logs them for monitoring. reportError picks the KNB or the base
 * tag from errorBean.isKnb and records a value of 1.0 under it through a reporter from
 * createReporter. It then passes the bean's subTag and error log to b.a. When DebugConfig.isDebug
 * is set, nothing is sent. Each metric gets a freshly built reporter tagged by fillCommonTags with
 * bundle, device and environment values. Each method first asks PatchProxy and, when a patch
 * supports it, returns the dispatched result instead of running its body.
 */
package com.meituan.android.mrn.monitor;

import android.os.Build;

import com.dianping.codelog.b;
import com.dianping.monitor.impl.k;
import com.meituan.android.mrn.config.ConfigProviderFactory;
import com.meituan.android.mrn.debug.DebugConfig;
import com.meituan.android.mrn.utils.BundleInfo2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.Map;

public class BridgeExceptionReporter {

  /**
   * Each method copies this to a local before handing it to PatchProxy, so one read decides both
   * the support check and the dispatch.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private static final String TAG = "d";
  private static BridgeExceptionReporter instance;

  /**
   * Public, static and non-final, so callers may reassign either tag; reportError reads the
   * current value on every call.
   */
  public static String baseBridgeExceptionTag = "mobile.app.mrn.baseBridgeException"; //底层桥异常
  public static String knbBridgeExceptionTag = "mobile.app.mrn.knbBridgeException"; //Knb桥异常

  public static BridgeExceptionReporter getInstance() {
    Object[] args = new Object[0];
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, localChangeQuickRedirect, true, "8b4587dd8602a6216d57bf778e8e56f4", 4611686018427387904L)) {
      return (BridgeExceptionReporter)PatchProxy.accessDispatch(args, null, localChangeQuickRedirect, true, "8b4587dd8602a6216d57bf778e8e56f4");
    }
    // The outer check skips locking once the instance exists; the inner check stops two threads
    // that both saw null from each creating one.
    if (instance == null) {
      synchronized (BridgeExceptionReporter.class) {
        if (instance == null) {
          instance = new BridgeExceptionReporter();
        }
      }
    }
    return instance;
  }

  public final void reportError(MRNBridgeErrorBean errorBean) {
    Object[] args = { errorBean };
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, localChangeQuickRedirect, false, "362d59ba756efd5ca81f4625a613d681", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, localChangeQuickRedirect, false, "362d59ba756efd5ca81f4625a613d681");
      return;
    } 
    // Debug runs return here before anything is reported.
    if (DebugConfig.isDebug) {
      StringBuilder stringBuilder = new StringBuilder("MRN桥异常：");
      stringBuilder.append(errorBean.getErrorLog());
      return;
    } 
    // Any Exception from building the reporter, sending the metric or logging is swallowed, so
    // this path never throws; a null errorBean fails on isKnb inside this try and is swallowed
    // too.
    try {
      // For example, isKnb true records 1.0 under "mobile.app.mrn.knbBridgeException". If this
      // call throws, the b.a call below is skipped.
      reportMetric(errorBean.isKnb ? knbBridgeExceptionTag : baseBridgeExceptionTag, 1.0F);
      b.a(BridgeExceptionReporter.class, errorBean.subTag, errorBean.getErrorLog());
    } catch (Exception exception) {}
  }

  private void reportMetric(String paramString, float paramFloat) {
    Object[] args = { paramString, Float.valueOf(1.0F) };
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, localChangeQuickRedirect, false, "b8f36cd363a5e35b441557dc1d5ef893", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, localChangeQuickRedirect, false, "b8f36cd363a5e35b441557dc1d5ef893");
      return;
    } 
    // A new reporter is built for every metric; the tag and a one-element list holding 1.0 go to
    // a(...), then a() is called on the result.
    createReporter((Map<String, String>)null).a(paramString, Collections.singletonList(Float.valueOf(1.0F))).a();
  }

  private k createReporter(Map<String, String> paramMap) {
    Object[] args = { null };
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, localChangeQuickRedirect, false, "60ffd7e036a898421727410fb8702106", 4611686018427387904L)) {
      return (k)PatchProxy.accessDispatch(args, this, localChangeQuickRedirect, false, "60ffd7e036a898421727410fb8702106");
    } 
    // Without a config provider the union id stays "" rather than null.
    String str = "";
    if (ConfigProviderFactory.getConfigProvider() != null)
      str = ConfigProviderFactory.getConfigProvider().getUnionId(); 
    k k1 = new k(BundleInfo2.getContext(), BundleInfo2.getAppId(), str);
    fillCommonTags(k1);
    return k1;
  }

  private void fillCommonTags(k paramk) {
    Object[] args = { paramk };
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, localChangeQuickRedirect, false, "032f1fc6a083cbb8f8c1f3e41ed2a6b1", 4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, localChangeQuickRedirect, false, "032f1fc6a083cbb8f8c1f3e41ed2a6b1");
      return;
    } 
    // Values come from BundleInfo2 getters at call time, so each report carries the bundle state
    // current when it is built.
    paramk.a("biz_name", BundleInfo2.getBizName());
    paramk.a("bundle_name", BundleInfo2.getBundleName());
    paramk.a("component_name", BundleInfo2.getComponentName());
    paramk.a("bundle_version", BundleInfo2.getBundleVersion());
    paramk.a("platform", "android");
    paramk.a("app_version", BundleInfo2.getAppVersion());
    paramk.a("system_version", Build.VERSION.RELEASE);
    paramk.a("model", Build.MODEL);
    paramk.a("cityName", BundleInfo2.getCityName());
    paramk.a("buildType", BundleInfo2.getBuildType());
    paramk.a("mrn_version", "1.17.29.4");
    // "prod" only when DebugConfig.prodEnv is set, otherwise "dev".
    paramk.a("env", DebugConfig.prodEnv ? "prod" : "dev");
    // Falls back to "" when no config provider is available, matching the union id default.
    paramk.a("network_type", ConfigProviderFactory.getConfigProvider() != null ? ConfigProviderFactory.getConfigProvider().getNetworkType() : "");
  }
}
