/*
 * Keeps the current list of downgrade configs, fed by the Horn key mrn_dg, and matches a page URL
 * and its bridge parameters against them. registerHornCallback parses each pushed JSON array with
 * Gson and swaps it in through setConfigs. findMatchedConfig takes a snapshot of that list under
 * the same class lock and returns the first config whose src URI fits. init sets up
 * DowngradeManager and Horn with the given context.
 */
package com.meituan.android.mrn.downgrade;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mrn.config.ConfigProviderFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DowngradeRules {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced as a whole and never changed in place here; reads and writes go through the
     * DowngradeRules class lock. null means no rules.
     */
    private static List<ConfigData> configs;

    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "8fd1da6ff01dd33331bc16280188cb22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "8fd1da6ff01dd33331bc16280188cb22");
            return;
        }
        if (context == null)
            return;
        DowngradeManager.init(context);
        Horn.init(context);
    }
    //    对外开放的接口
    public static void setConfigs(List<ConfigData> datas) {
        if (PatchProxy.isSupport(new Object[]{datas}, null, changeQuickRedirect, true, "031f6ad91c8e1bb365f5e73977d8bfb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{datas}, null, changeQuickRedirect, true, "031f6ad91c8e1bb365f5e73977d8bfb3");
            return;
        }
        // Only the reference is swapped under the lock; the caller's list itself is stored, not
        // copied.
        synchronized (DowngradeRules.class) {
            configs = datas;
        }
    }

    /**
     * Returns the first config, in list order, whose src has the same scheme, authority and path
     * as url, then applies extra checks for /mrn and /web. Returns null for an empty url, an empty
     * rule list or no match.
     */
    public static ConfigData findMatchedConfig(String url, ReadableMap originParams, String biz, String entry) {
        if (PatchProxy.isSupport(new Object[]{url, originParams, biz, entry}, null, changeQuickRedirect, true, "f7000a8119896e3852f129456b24358b", 4611686018427387904L)) {
            return (ConfigData) PatchProxy.accessDispatch(new Object[]{url, originParams, biz, entry}, null, changeQuickRedirect, true, "f7000a8119896e3852f129456b24358b");
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Uri tUri = Uri.parse(url);
        if (tUri == null) {
            return null;
        }

        String scheme = "";
        String authority = "";

        //如果带有 scheme，就直接使用带的scheme，如果没带scheme，就使用默认的scheme
        if (!TextUtils.isEmpty(tUri.getScheme())) {
            scheme = tUri.getScheme();
            authority = tUri.getAuthority();
        } else {
            String defaultScheme = "sampleapp://www.sample.example";
            if (ConfigProviderFactory.getConfigProvider() != null) {
                ConfigProviderFactory.getConfigProvider();
                if (!TextUtils.isEmpty(null)) {
                    ConfigProviderFactory.getConfigProvider();
                    defaultScheme = null;
                }
            }
            Uri tmp = Uri.parse(defaultScheme);
            scheme = tmp.getScheme();
            //如果有domain，就按照其本来的概念，否则就按照默认的概念
            authority = !TextUtils.isEmpty(tUri.getAuthority()) ? tUri.getAuthority() : tmp.getAuthority();
        }

        String utilPath = tUri.getPath();

        List<ConfigData> muts = null;

        // The reference is copied under the lock, so a concurrent setConfigs cannot swap the list
        // while it is walked.
        synchronized (DowngradeRules.class) {
            muts = configs;
        }

        if (muts == null)
            return null;

        for (int i = 0; i < muts.size(); i++) {
            ConfigData o = muts.get(i);
            // Entries without an activity src can never match and are skipped.
            if (o == null || o.activity == null || TextUtils.isEmpty(o.activity.src))
                continue;

            Uri oUri = Uri.parse(o.activity.src);
            if (oUri == null) {
                continue;
            }

            //匹配scheme、authority和path
            if (!TextUtils.equals(scheme, oUri.getScheme())
                    || !TextUtils.equals(authority, oUri.getAuthority())
                    || !TextUtils.equals(utilPath, oUri.getPath())) {
                continue;
            }
            //scheme相同且 activity path 相同 开始按照不同path进行其他验证
            if (TextUtils.equals("/mrn", utilPath)) {
                // Without bridge parameters, a /mrn rule can never match.
                if (originParams == null) {
                    continue;
                }

                //回传参数中有 mrn_biz 时须与 oUri 的相同，否则 oUri 无 mrn_biz 或与当前 biz 相同
                boolean bizEqual = originParams.hasKey("mrn_biz") ? TextUtils.equals(originParams.getString("mrn_biz"), oUri.getQueryParameter("mrn_biz")) : ((oUri.getQueryParameter("mrn_biz") == null || TextUtils.equals(oUri.getQueryParameter("mrn_biz"), biz)));
                boolean entryEqual = originParams.hasKey("mrn_entry") ? TextUtils.equals(originParams.getString("mrn_entry"), oUri.getQueryParameter("mrn_entry")) : ((oUri.getQueryParameter("mrn_entry") == null || TextUtils.equals(oUri.getQueryParameter("mrn_entry"), entry)));
                boolean componentEqual = originParams.hasKey("mrn_component") ? TextUtils.equals(originParams.getString("mrn_component"), oUri.getQueryParameter("mrn_component")) : oUri.getQueryParameter("mrn_component") == null;
                if (!bizEqual || !entryEqual || !componentEqual) {
                    continue;
                }
                return o;
            } else if (TextUtils.equals("/web", utilPath)) {
                //oUri中有参数key 且 url 有key 二者相等 (只做子串判断)
                String uString = oUri.getQueryParameter("url");

                if (originParams == null || !originParams.hasKey("url") || TextUtils.isEmpty(originParams.getString("url"))) {
                    continue;
                }

                if (uString == null || !originParams.getString("url").contains(uString)) {
                    continue;
                }
                return o;
            } else {
                // Any other path needs only the scheme, authority and path match to return the
                // rule.
                return o;
            }
        }

        return null;
    }

    /**
     * Supplies the ci and channel values sent as query parameters with the mrn_dg Horn
     * registration.
     */
    public interface DowngradeParams {
        /**
         * @return horn 查询参数 ci
         */
        String getCi();

        /**
         * @return horn 查询参数 channel
         */
        String getChannel();
    }

    /**
     * 注册 horn 配置 "mrn_dg" 的回调，ci、channel 作为查询参数
     */
    public static void registerHornCallback(Context context, @NonNull final DowngradeParams params) {
        if (PatchProxy.isSupport(new Object[]{context, params}, null, changeQuickRedirect, true, "9dda3ab137a992a9ba3f20543e2ca717", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, params}, null, changeQuickRedirect, true, "9dda3ab137a992a9ba3f20543e2ca717");
            return;
        }
        // ci and channel are read once here, so later changes in params are not sent to Horn.
        Map<String, Object> param = new HashMap<>();
        param.put("ci", params.getCi());
        param.put("channel", params.getChannel());
        Horn.register("mrn_dg", new HornCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public final void onChanged(boolean b, String s) {
                if (PatchProxy.isSupport(new Object[]{Byte.valueOf(b ? (byte) 1 : 0), s}, this, changeQuickRedirect, false, "b5494cb20f842d8a4983d2c7fdd68287", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Byte.valueOf(b ? (byte) 1 : 0), s}, this, changeQuickRedirect, false, "b5494cb20f842d8a4983d2c7fdd68287");
                    return;
                }
                List<ConfigData> configs = null;
                // A failed or empty update clears the rules, so every lookup returns null until a
                // good update arrives.
                if (!b || TextUtils.isEmpty(s)) {
                    DowngradeRules.setConfigs(null);
                    return;
                }
                try {
                    // TypeToken keeps the generic List<ConfigData> type for Gson. Malformed JSON
                    // lands in the catch and clears the rules as well.
                    Type listType = new TypeToken<List<ConfigData>>(){}.getType();
                    configs = DowngradeRules.getGson().fromJson(s, listType);
                    DowngradeRules.setConfigs(configs);
                }catch (Throwable th) {
                    DowngradeRules.setConfigs(null);
                }
            }
        }, param);
    }
}
