/*
 * Answers a synchronous JavaScript query, under the bridge name MRNPageSwitch, about whether a
 * page URL should be sent to another page. It takes biz and entry from the engine in
 * ContainerEvents when that engine runs this bridge, and asks DowngradeRules for the first
 * matching config. It then rewrites the config target and the caller's parameters into three
 * elements: target URL without query, a parameter map, and a changed flag. An empty array means no
 * downgrade.
 */
package com.meituan.android.mrn.downgrade;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.android.mrn.engine.ContainerEvents;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.Set;

public class MRNDownGradeModule extends ReactContextBaseJavaModule {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Writes numbers for web URLs without exponent or trailing zeros, keeping up to 11 fraction
   * digits: 3.0 gives "3" and 1e7 gives "10000000".
   */
  private DecimalFormat decimalFormat;

  public MRNDownGradeModule(ReactApplicationContext reactContext) {
    super(reactContext);

    if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "34ba9513d9526583bffbd74f2f1d5517", 6917529027641081856L)) {
        PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "34ba9513d9526583bffbd74f2f1d5517");
        return;
    }
    decimalFormat = new DecimalFormat("###################.###########");
  }

  @Override
  public String getName() {
    return "MRNPageSwitch";
  }

  /**
   * A blocking synchronous bridge method, so the array goes straight back to JavaScript instead of
   * through a Promise.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public WritableArray checkDowngrade(String url, ReadableMap originParams) {
      if (PatchProxy.isSupport(new Object[]{url, originParams}, this, changeQuickRedirect, false, "c6b2484309ae12fed67562314f7cb0c1", 4611686018427387904L)) {
          return (WritableArray) PatchProxy.accessDispatch(new Object[]{url, originParams}, this, changeQuickRedirect, false, "c6b2484309ae12fed67562314f7cb0c1");
      }
    WritableArray result = new WritableNativeArray();

    // Percent escapes are decoded before matching, so "%2Fmrn" compares as "/mrn".
    String oUrl = Uri.decode(url);

    if (getReactApplicationContext() == null || getReactApplicationContext().getCatalystInstance() == null || ContainerEvents.getInstance() == null || TextUtils.isEmpty(oUrl)) {
      return result;
    }

    String biz = "";
    String entry = "";

    MRNEngine engine = ContainerEvents.getInstance().engine;
    // biz and entry stay empty unless the shared engine's current catalyst instance is this
    // module's own. That way another engine's bundle never feeds the /mrn fallback match.
    if (engine != null && engine.reactInstanceManager != null && engine.reactInstanceManager.getCurrentReactContext() != null
        && getReactApplicationContext().getCatalystInstance().equals(engine.reactInstanceManager.getCurrentReactContext().getCatalystInstance())) {
      if (engine.bundle != null) {
        biz = engine.bundle.biz;
        entry = engine.bundle.entry;
      }
    }

    ConfigData config = DowngradeRules.findMatchedConfig(oUrl, originParams,  biz, entry);

    WritableMap map = new WritableNativeMap();
    WritableMap qsMap = new WritableNativeMap();

    // A match lacking either src or target yields the empty array.
    if (config == null || config.activity == null || TextUtils.isEmpty(config.activity.src) || TextUtils.isEmpty(config.activity.target)) {
      return result;
    }

    Uri dUri = Uri.parse(config.activity.src);
    Uri tUri = Uri.parse(config.activity.target);

    if (tUri != null) {
      oUrl = String.format("%1$s://%2$s%3$s", tUri.getScheme(), tUri.getAuthority(), tUri.getPath());
    }

    //src activity 任何任何错误，直接返回
    if (dUri == null || tUri == null) {
      return result;
    }

    Uri.Builder builder = null;
    Map<String, String> params = null;
    if (config != null && config.params != null) {
      params = config.params;
    }

    // 保证将所有回传参数放入指定的字段里
    if (TextUtils.equals("/web", tUri.getPath())) {
      Set<String> appQueryParams = tUri.getQueryParameterNames();

      //如果没有url参数，别降级了，降级个毛
      if (appQueryParams == null || !appQueryParams.contains("url")) {
        return result;
      }

      for(String key: appQueryParams) {
        if (!TextUtils.equals("url", key)) {
          qsMap.putString(key, tUri.getQueryParameter(key));
        } else {
          String uString = tUri.getQueryParameter(key);
          if (!TextUtils.isEmpty(uString)) {
            builder = Uri.parse(uString).buildUpon();
          }

          if (originParams != null && builder != null) {
            ReadableMapKeySetIterator iterator = originParams.keySetIterator();
            String value = "";
            while(iterator.hasNextKey()) {
              String k = iterator.nextKey();
              String name = k;
              // params renames a caller key when it maps to a non-empty name: with params {id:
              // poiId}, id=5 becomes poiId=5.
              if (!TextUtils.isEmpty(k) && params != null && !params.isEmpty() && !TextUtils.isEmpty(params.get(k))) {
                name = params.get(k);
              }

              if (!map.hasKey(name)) {
                value = "";
                // Numbers go through decimalFormat, so 5.0 is appended as "5". Null, map and array
                // values leave value empty and are dropped.
                if (ReadableType.String.equals(originParams.getType(k))) {
                  value = String.valueOf(originParams.getString(k));
                } else if (ReadableType.Number.equals(originParams.getType(k))) {
                  value = decimalFormat.format(originParams.getDouble(k));
                } else if (ReadableType.Boolean.equals(originParams.getType(k))) {
                  value = String.valueOf(originParams.getBoolean(k));
                }

                if (!TextUtils.isEmpty(value)) {
                  builder.appendQueryParameter(name, value);
                }
              }
            }
          }
        }
      }

      // Without a usable url query the map stays empty, but oUrl and the flag are still returned.
      if (builder != null) {
        map.putString("url", builder.toString());
        map.putMap("qs", qsMap);
      }
    } else {
      // The target's own query values are put first, so a caller parameter that maps to the same
      // name is skipped by the hasKey check below.
      Set<String> appQueryParams = tUri.getQueryParameterNames();
      for(String key: appQueryParams) {
        map.putString(key, tUri.getQueryParameter(key));
      }

      // When the source page is /web, the parameters come from the query of the caller's url
      // string, not from originParams itself, and are put as strings.
      if (TextUtils.equals("/web", dUri.getPath())) { //web 样式
        if (originParams != null) {
          String uStr = "";
          if (originParams.hasKey("url")) {
            uStr = originParams.getString("url");
          }

          if (!TextUtils.isEmpty(uStr)) {
            Uri tmp = Uri.parse(uStr);
            Set<String> queryKeys = tmp.getQueryParameterNames();
            String utilName = "";
            for(String key : queryKeys) {
              utilName = key;
              if (!TextUtils.isEmpty(key) && params != null && !params.isEmpty() && !TextUtils.isEmpty(params.get(key))) {
                utilName = params.get(key);
              }

              if (!map.hasKey(utilName)) {
                map.putString(utilName, tmp.getQueryParameter(key));
              }
            }
          }
        }
      } else { //mrn 样式
        // Each caller parameter is copied with its bridge type kept. Null, map and array values
        // are left out.
        if (originParams != null) {
          ReadableMapKeySetIterator iterator = originParams.keySetIterator();
          while(iterator.hasNextKey()) {
            String k = iterator.nextKey();
            String name = k;
            if (!TextUtils.isEmpty(k) && params != null && !params.isEmpty() && !TextUtils.isEmpty(params.get(k))) {
              name = params.get(k);
            }

            if (!map.hasKey(name)) {
              if (ReadableType.String.equals(originParams.getType(k))) {
                map.putString(name, originParams.getString(k));
              } else if (ReadableType.Number.equals(originParams.getType(k))) {
                map.putDouble(name, originParams.getDouble(k));
              } else if (ReadableType.Boolean.equals(originParams.getType(k))) {
                map.putBoolean(name, originParams.getBoolean(k));
              }
            }
          }
        }
      }
    }

    boolean changed = true;

    //如果采用同样样式的mrn，但需要附带更多信息
    if (TextUtils.equals(dUri.getPath(), tUri.getPath()) && TextUtils.equals("/mrn", dUri.getPath())) {
      boolean bzEqual = dUri.getQueryParameter("mrn_biz") != null ? TextUtils.equals(dUri.getQueryParameter("mrn_biz"), tUri.getQueryParameter("mrn_biz")) : false;
      boolean eqEqual  = dUri.getQueryParameter("mrn_entry") != null ? TextUtils.equals(dUri.getQueryParameter("mrn_entry"), tUri.getQueryParameter("mrn_entry")) : false;
      if (bzEqual && eqEqual) {
        changed = false;
      }
    }

    // JavaScript reads the result by position: URL at 0, map at 1, changed flag at 2.
    result.pushString(oUrl);
    result.pushMap(map);
    result.pushBoolean(changed);
    return result;
  }
}
