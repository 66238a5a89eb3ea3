/*
 * Registers a Horn callback under "babel" when constructed, and answers per channel whether an
 * event should be sent directly. Each enabled callback splits the JSON payload into top-level
 * values. It passes "pickup" to KiteFly.deploy and parses every other key that has a "direct"
 * object into a BabelConfigEntity, stored in a static map. needDirect reads that map and checks
 * the toggle, then the process blacklist, then the sampling mode. All instances share the map and
 * the "pickup" value, and an unknown channel or any exception yields true.
 */
package com.meituan.android.common.babel;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.android.common.kitefly.utils.Logw;
import com.sankuai.common.utils.ProcessUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BabelDeploer {
    private Context mContext;
    /**
     * Keyed by top-level config key. Entries are only added or replaced, never removed, so a
     * channel missing from a later payload keeps its earlier settings.
     */
    private static Map<String, BabelConfigEntity> allConfigEntity = new ConcurrentHashMap<>();
    /**
     * Overwritten on each enabled callback, and null when the payload has no "pickup" key.
     */
    private static String kiteflyConfig;

    private static final Random random = new Random();

    public BabelDeploer(Context context) {
        this.mContext = context;
        // Each new instance calls Horn.register again.
        init();
    }

    private void init() {
        Horn.register("babel", new HornCallback() {
            @Override
            public void onChanged(boolean enabled, String result) {
                Logw.d("FLY_DEBUG", "enable:" + enabled);
                Logw.d("FLY_DEBUG", "result:" + result);
                // A disabled update leaves the stored channel settings and the last deployed
                // config as they were.
                if (!enabled) {
                    return;
                }
                // Empty or invalid JSON gives an empty map, so kiteflyConfig becomes null and
                // nothing is deployed or stored.
                Map<String, String> rawMap = jsonToMap(result);
                // Removed before parsing so "pickup" is not treated as a channel.
                kiteflyConfig = rawMap.remove("pickup");
                optDiffTypeEntity(rawMap);

                if (!TextUtils.isEmpty(kiteflyConfig)) {
                    KiteFly.deploy(kiteflyConfig);
                }

            }

            // getString coerces each value to text, so a nested object comes back as its JSON
            // string and is parsed again later. Any error discards every key.
            private Map<String, String> jsonToMap(String rowJson) {
                try {
                    if (TextUtils.isEmpty(rowJson)) {
                        return new HashMap<String, String>();
                    }

                    JSONObject jsonObject = new JSONObject(rowJson);
                    Iterator it = jsonObject.keys();
                    Map<String, String> map = new HashMap<String, String>();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        map.put(key, jsonObject.getString(key));
                    }
                    return map;
                } catch (Throwable danger) {
                    return new HashMap<String, String>();
                }
            }

            // The boolean result is ignored by the caller.
            private boolean optDiffTypeEntity(Map<String, String> rawMap) {
                if (rawMap == null) {
                    return false;
                }
                try {
                    for (Map.Entry<String, String> entry : rawMap.entrySet()) {
                        String key = entry.getKey();
                        String rawjson = rawMap.get(key);
                        if (TextUtils.isEmpty(rawjson)) {
                            continue;
                        }

                        // A value that is not a JSON object throws here and is caught below. This
                        // stops the loop, but entries already put stay in the map.
                        JSONObject jsonObject = new JSONObject(rawjson);
                        BabelConfigEntity configEntity = new BabelConfigEntity();
                       //解析直传参数
                        JSONObject directObj = jsonObject.optJSONObject("direct");
                        // A key without "direct" is skipped, so any earlier entry for it stays
                        // unchanged.
                        if (directObj == null) {continue;}
                        BabelConfigEntity.DirectConfig directConfig = new BabelConfigEntity.DirectConfig();
                        // Missing fields default to false or 0, so an empty "direct" object turns
                        // the channel off.
                        directConfig.toggle = directObj.optBoolean("toggle");
                        directConfig.samplerateType = directObj.optInt("samplerate_type");
                        directConfig.user = directObj.optBoolean("user_samplerate");
                        directConfig.count = directObj.optInt("count_samplerate");
                        directConfig.processBlacklist.clear();
                        JSONArray processBlacklist = directObj.optJSONArray("process_blacklist");
                        if (processBlacklist != null) {
                            int length = processBlacklist.length();
                            for (int i = 0; i < length; i++) {
                                String item = processBlacklist.getString(i);
                                directConfig.processBlacklist.add(item);
                            }
                        }
                        configEntity.direct = directConfig;

                        // Replaces the whole entity for the key, including its blacklist.
                        allConfigEntity.put(key, configEntity);
                    }
                    return true;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return false;
                }
            }

        });
    }

    /**
     * Checks run in order, and the first one that fails returns false.
     */
    public boolean needDirect(String channel){
        try {
            BabelConfigEntity configEntity = allConfigEntity.get(channel);
            if (configEntity == null){
                return true;
            }
            BabelConfigEntity.DirectConfig direct = configEntity.direct;
            if(direct == null){
                return true;
            }
            //---开关判断---//
            if (!direct.toggle) {
                // An off toggle wins over the blacklist and the sampling settings.
                return false;
            }
            //---进程判断---//
            if (direct.processBlacklist.contains(ProcessUtils.getCurrentProcessName(mContext))) {
                return false;
            }
            //---抽样判断---//
            if (direct.samplerateType == 0) {
                // User sampling returns the stored flag without any random draw.
                return direct.user;
            }
            if (direct.samplerateType == 1) {
                // nextInt gives 0..9999, so count 100 passes 100 of 10000 draws, and 10000 or more
                // always passes.
                return random.nextInt(10000) < direct.count;
            }
            // Any other samplerate_type passes.
            return true;
        } catch (Exception e) {
            // Errors fall through to true, so events are still sent.
            e.printStackTrace();
        }
        return true;
    }
}
