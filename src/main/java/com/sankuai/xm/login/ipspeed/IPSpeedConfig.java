/*
 * Holds the IP speed-test settings for one network environment and keeps per-address speed results
 * in key-value storage through ConfigFileWrapper. Settings start at built-in defaults and are
 * replaced by loadConfig, which reads a JSON string from MatrixConfigWrapper, applies the entries
 * whose env matches this instance's env, and keeps the raw string so an unchanged string is not
 * parsed again. Every settings field is written and read under the instance lock. Speed results
 * live in a JSON array stored under a key built from env and network type: saveSpeedResult updates
 * or appends one entry per address, and getSpeedList reads them back as a map for the current
 * network type. Flush time, last frequency and last IP are kept under separate flat keys.
 */
package com.sankuai.xm.login.ipspeed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils2;
import com.sankuai.xm.base.util.StringUtils;
import com.sankuai.xm.extendwrapper.ConfigFileWrapper;
import com.sankuai.xm.extendwrapper.MatrixConfigWrapper;
import com.sankuai.xm.extendwrapper.PlatformHelperWrapper;
import com.sankuai.xm.login.Logger;
import com.sankuai.xm.login.LoginConstants;
import com.sankuai.xm.network.setting.NetworkEnv;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class IPSpeedConfig {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a reference before
     * the constructor has finished writing the defaults.
     */
    private static volatile IPSpeedConfig instance;
    /*配置相关*/
    NetworkEnv env;
    /**
     * Last raw string from MatrixConfigWrapper that was applied; starts empty, so the first empty
     * read still goes through resetToDefaults instead of returning early.
     */
    private String configData;
    private boolean open;  //总开关
    private Set<Short> appIds; //允许的AppId列表 为空支持所有AppId
    private boolean netTestEnabled; //网络测速开关
    private long testFrequency;  //测速配置频率 ms
    private long configFlushTime; //配置刷新频率 ms
    /**
     * Read from "grade_weight", default 100; this class only stores it and returns it through
     * getGradeWeight.
     */
    private int gradeWeight;
    /**
     * Read from "speed_weight", default 0; this class only stores it and returns it through
     * getSpeedWeight.
     */
    private int speedWeight;

    /**
     * Returns the shared instance, creating it on first use. The constructor is public, so other
     * instances can still be built directly and will not share this one's settings.
     */
    public static IPSpeedConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "e676d56049ef5ab5f2d397934f3049ea",
                6917529027641081856L)) {
            return (IPSpeedConfig) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
                    "e676d56049ef5ab5f2d397934f3049ea");
        }
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (IPSpeedConfig.class) {
                if (instance == null) {
                    instance = new IPSpeedConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the same defaults as resetToDefaults plus env, which resetToDefaults leaves alone; keep
     * both lists in step when adding a setting.
     */
    public IPSpeedConfig() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f1d50f933b7e62907d5cc830a2a64e2b",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f1d50f933b7e62907d5cc830a2a64e2b");
            return;
        }
        // env picks which config entries loadConfig applies and is part of every stored
        // speed-result key. It is set only here, so it is release unless changed from elsewhere in
        // the package.
        env = NetworkEnv.ENV_RELEASE;
        configData = "";
        open = true;
        appIds = new HashSet<>();
        netTestEnabled = true;
        // 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes; the int product fits without overflow.
        testFrequency = 30 * 60 * 1000;
        // 12 * 60 * 60 * 1000 = 43,200,000 ms, i.e. 12 hours, still below the int limit of about
        // 2.1 billion.
        configFlushTime = 12 * 60 * 60 * 1000;
        gradeWeight = 100;
        speedWeight = 0;
    }

    /**
     * Restores every setting except env to its built-in value. loadConfig calls it while already
     * holding the lock, which works because Java monitors are reentrant.
     */
    private void resetToDefaults() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "78c301262da9de2a73791d1a087da989",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "78c301262da9de2a73791d1a087da989");
            return;
        }

        synchronized (this) {
            configData = "";
            open = true;
            // A new set replaces the old one instead of clearing it; an empty set means
            // isAppIdAllowed accepts every app id.
            appIds = new HashSet<>();
            netTestEnabled = true;
            testFrequency = 30 * 60 * 1000;
            configFlushTime = 12 * 60 * 60 * 1000;
            gradeWeight = 100;
            speedWeight = 0;
        }
    }

    /*
    {
        "config":[
                    {
                        "env" :"release",
                        "isopen" :1,
                        "appid" :[0,1,2,3,4,10,11,12,1000,1001,1002,1003,1004,1005,88,89,90,99],
                        "grade_weight":100,
                        "speed_weight":50,
                        "switch_net_test" :1,
                        "test_frequency" :1800000,
                        "config_flush_time" :43200000
                    }
            ]
    }
    */
    public final void loadConfig() {
        // Replaces the settings from the remote JSON shown above. An unchanged string returns at
        // once. An empty string restores the defaults. Otherwise each array entry whose env parses
        // to this instance's env overwrites the settings, and if several entries match, the last
        // one wins. Entries for other envs are ignored, and if none match, the settings stay as
        // they were but the string is still recorded.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "addf1f857fab11031d60dcdd1a637d65",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "addf1f857fab11031d60dcdd1a637d65");
            return;
        }
        try {
            // Holding the lock across the read, the parse and the assignments means a getter never
            // sees a mix of old and new settings.
            synchronized (this) {
                String data = MatrixConfigWrapper.getInstance().getConfig(LoginConstants.MatrixConfig.IP_SPEED_KEY);
                // StringUtils.equals is used for the comparison, so a repeated string, including a
                // repeated empty one after the first reset, returns before any parsing.
                if (StringUtils.equals(data, configData)) {
                    return;
                }
                if (StringUtils.isEmpty(data)) {
                    resetToDefaults();
                } else {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.optJSONArray("config");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject obj;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            obj = jsonArray.getJSONObject(i);
                            if (parseEnv(obj.optString("env")) == env) {
                                // A missing "isopen" counts as 1 (on); any other number, such as 0
                                // or 2, turns the master switch off.
                                open = obj.optInt("isopen", 1) == 1;
                                // The old ids are dropped before the new ones are read, so a
                                // matching entry with no "appid" array leaves the set empty and
                                // every app id allowed.
                                appIds.clear();
                                Set<Short> tmp = new HashSet<>();
                                JSONArray appids = obj.optJSONArray("appid");
                                if (appids != null && appids.length() > 0) {
                                    for (int j = 0; j < appids.length(); j++) {
                                        // Each id is narrowed to short, so values outside
                                        // -32768..32767 wrap; for example, 70000 is stored as
                                        // 70000 - 65536 = 4464.
                                        tmp.add((short) appids.getInt(j));
                                    }
                                }
                                appIds.addAll(tmp);
                                netTestEnabled = (obj.optInt("switch_net_test", 1) == 1);
                                // Missing keys fall back to the same defaults as resetToDefaults:
                                // 30 minutes here and 12 hours for config_flush_time.
                                testFrequency = obj.optLong("test_frequency", 30 * 60 * 1000);
                                configFlushTime = obj.optLong("config_flush_time", 12 * 60 * 60 * 1000);
                                gradeWeight = obj.optInt("grade_weight", 100);
                                speedWeight = obj.optInt("speed_weight", 0);
                            }
                        }
                    }
                }
                // Recorded only after parsing succeeds. If JSON parsing throws, configData keeps
                // its old value, and the same string is tried again on the next call.
                configData = data;
            }
        } catch (Exception e) {
            // Exceptions are logged and not rethrown, so a bad config never reaches the caller of
            // loadConfig or the Runnable that wraps it.
            Logger.logError(e, "IPSpeedConfig::loadConfigData");
        }
    }

    /**
     * Maps "dev", "test" and "staging" to their envs. Anything else, including the empty string
     * optString returns for a missing "env", maps to release, so an entry without env applies to
     * release.
     */
    private NetworkEnv parseEnv(String envStr) {
        if (PatchProxy.isSupport(new Object[]{envStr}, this, patchRedirect, false, "d789f42dabdd39988b30c90e2ea2212e",
                6917529027641081856L)) {
            return (NetworkEnv) PatchProxy.accessDispatch(new Object[]{envStr}, this, patchRedirect, false,
                    "d789f42dabdd39988b30c90e2ea2212e");
        }
        if (StringUtils.equals(envStr, "dev")) {
            return NetworkEnv.ENV_DEVELOP;
        } else if (StringUtils.equals(envStr, "test")) {
            return NetworkEnv.ENV_TEST;
        } else if (StringUtils.equals(envStr, "staging")) {
            return NetworkEnv.ENV_STAGING;
        } else {
            return NetworkEnv.ENV_RELEASE;
        }
    }

    public final int getNetworkType() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "be6e90627782fd4969ed2190e3f34ca1",
                6917529027641081856L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "be6e90627782fd4969ed2190e3f34ca1");
        }
        // The returned level is used as the netType part of the result key in getSpeedList. A
        // value of 0 makes getSpeedList return an empty map.
        return PlatformHelperWrapper.getInstance().getLevel();
    }

    public final String getNetName() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "63d1e8269770b50486f5b706852053e8",
                6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "63d1e8269770b50486f5b706852053e8");
        }
        return PlatformHelperWrapper.getInstance().getLocale();
    }

    public final long getTestFrequency() {
        synchronized (this) {
            return testFrequency;
        }
    }

    public final boolean isOpen() {
        synchronized (this) {
            return open;
        }
    }

    /**
     * An empty set allows every id. Otherwise the short is boxed and must equal a stored id; for
     * example, with {1, 2}, app id 3 is refused.
     */
    public final boolean isAppIdAllowed(short appId) {
        if (PatchProxy.isSupport(new Object[]{appId}, this, patchRedirect, false, "cda568f29656dcf8795ed01cce71d78a",
                6917529027641081856L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{appId}, this, patchRedirect, false,
                    "cda568f29656dcf8795ed01cce71d78a");
        }
        synchronized (this) {
            if (CollectionUtils2.isEmpty(appIds)) {
                return true;
            }
            return appIds.contains(appId);
        }
    }

    public final long getConfigFlushTime() {
        synchronized (this) {
            return configFlushTime;
        }
    }

    public final boolean isNetTestEnabled() {
        synchronized (this) {
            return netTestEnabled;
        }
    }

    public final int getGradeWeight() {
        synchronized (this) {
            return gradeWeight;
        }
    }

    public final int getSpeedWeight() {
        synchronized (this) {
            return speedWeight;
        }
    }

    /**
     * Returns 0 when nothing has been stored yet under this key.
     */
    public final long getLastFlushTime() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "689fecd8328290b763fc9a0e3bc3ba50",
                6917529027641081856L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "689fecd8328290b763fc9a0e3bc3ba50");
        }
        return ConfigFileWrapper.getInstance().getLong("xm_sdk_ip_speed_flush_time", 0L);
    }

    /**
     * Persists the value through ConfigFileWrapper, so it outlives this instance, unlike the
     * settings fields.
     */
    public final void setLastFlushTime(long lastFlushTime) {

        if (PatchProxy.isSupport(new Object[]{new Long(lastFlushTime)}, this, patchRedirect, false,
                "2a59431310527c380eec3bdfe60680ed", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(lastFlushTime)}, this, patchRedirect, false,
                    "2a59431310527c380eec3bdfe60680ed");
            return;
        }
        ConfigFileWrapper.getInstance().putLong("xm_sdk_ip_speed_flush_time", lastFlushTime);
    }

    /**
     * Writes the IP and network type under two separate keys. The two writes are independent and
     * are not grouped by any lock here.
     */
    public final void saveLastResult(String ip, int netType) {

        if (PatchProxy.isSupport(new Object[]{ip, new Integer(netType)}, this, patchRedirect, false,
                "7ffc1d7d649417d41f6776cb62f43a0b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{ip, new Integer(netType)}, this, patchRedirect, false,
                    "7ffc1d7d649417d41f6776cb62f43a0b");
            return;
        }
        ConfigFileWrapper.getInstance().putString("xm_sdk_ip_speed_last_ip", ip);
        ConfigFileWrapper.getInstance().putInt("xm_sdk_ip_speed_last_net", netType);
    }

    /**
     * Results are kept apart per env and per network type, so a test on one network never
     * overwrites results saved for another.
     */
    private String getTestResultKey(NetworkEnv env, int netType) {

        if (PatchProxy.isSupport(new Object[]{env, new Integer(netType)}, this, patchRedirect, false,
                "7e20896def7a00de9a8a2a82fc17db11", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{env, new Integer(netType)}, this, patchRedirect,
                    false, "7e20896def7a00de9a8a2a82fc17db11");
        }
        return "xm_sdk_ip_speed_test_result_" + env + "_" + netType;
    }

    private JSONArray loadTestResults(NetworkEnv env, int netType) {

        if (PatchProxy.isSupport(new Object[]{env, new Integer(netType)}, this, patchRedirect, false,
                "1be547d03e1747055fe59a1e0b3c4820", 6917529027641081856L)) {
            return (JSONArray) PatchProxy.accessDispatch(new Object[]{env, new Integer(netType)}, this,
                    patchRedirect, false, "1be547d03e1747055fe59a1e0b3c4820");
        }
        try {
            // An absent key yields "[]", an empty array. A stored string that fails to parse is
            // logged and also treated as empty, so later saves start a fresh array.
            String ip_info = ConfigFileWrapper.getInstance()
                    .getString(getTestResultKey(env, netType), "[]");
            return new JSONArray(ip_info);
        } catch (Exception e) {
            Logger.logError(e, "IPSpeedConfig::getIPSpeedConfigValue");
            return new JSONArray();
        }
    }

    /**
     * Linear scan that returns the first entry that address.matches accepts, or null when none
     * matches or an entry is not a JSON object.
     */
    private JSONObject findResultEntry(JSONArray array, com.sankuai.xm.login.manager.lvs.LvsAddress address) {

        if (PatchProxy.isSupport(new Object[]{array, address}, this, patchRedirect, false,
                "a2186c2a674e8120507cb670d961f34e", 6917529027641081856L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{array, address}, this, patchRedirect, false,
                    "a2186c2a674e8120507cb670d961f34e");
        }
        try {
            JSONObject tmp = null;
            for (int i = 0; i < array.length(); i++) {
                tmp = array.getJSONObject(i);
                if (address.matches(tmp)) {
                    return tmp;
                }
            }
        } catch (Exception e) {
            Logger.logError(e, "IPSpeedConfig::getIPSpeedConfigIPInfo");
        }
        return null;
    }

    /**
     * 保存测速结果
     */
    public final void saveSpeedResult(com.sankuai.xm.login.manager.lvs.LvsAddress address, long speed, int netType,
            long lastTestTime) {

        if (PatchProxy.isSupport(new Object[]{address, new Long(speed), new Integer(netType), new Long(lastTestTime)},
                this, patchRedirect, false, "0d6c029fbf2a683fa9c2d58622133895", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{address, new Long(speed), new Integer(netType),
                    new Long(lastTestTime)}, this, patchRedirect, false, "0d6c029fbf2a683fa9c2d58622133895");
            return;
        }

        // A null address is ignored before any storage is read.
        if (address == null) {
            return;
        }

        try {
            // Read-modify-write: the whole array for this env and network type is loaded, one
            // entry is changed, and the whole array is written back.
            JSONArray jsonArray = loadTestResults(env, netType);
            JSONObject target = findResultEntry(jsonArray, address);
            // No match appends a new entry, so each address keeps at most one entry as long as
            // matches recognises what writeTo stored.
            if (target == null) {
                target = new JSONObject();
                jsonArray.put(target);
            }

            // ip port env speed net
            address.writeTo(target);
            // Besides the address fields, each entry records env, speed, net and last_test_time;
            // getSpeedList reads only the address and "speed".
            target.put("env", env);
            target.put("speed", speed);
            target.put("net", netType);
            target.put("last_test_time", lastTestTime);

            // Written under the same key it was read from, so loadTestResults for this env and
            // netType returns the updated array next time.
            ConfigFileWrapper.getInstance().putString(getTestResultKey(env, netType), jsonArray.toString());
            Logger.log("IPSpeedConfig::saveIPSpeedConfig env=" + env + " net=" + netType + " address=" + address
                    .toString() + " speed=" + speed);
        } catch (Exception e) {
            Logger.logError(e, "IPSpeedConfig::saveIPSpeedConfig");
        }
    }

    /**
     * Returns 0 when no value has been stored yet.
     */
    public final long getLastFrequency() {

        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "44a062ffbbeede460ec7411fc8d0a8c7",
                6917529027641081856L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "44a062ffbbeede460ec7411fc8d0a8c7");
        }
        return ConfigFileWrapper.getInstance().getLong("xm_sdk_ip_speed_last_frequency", 0L);
    }

    /**
     * The parameter is named lastTestTime, but it is stored under the "last_frequency" key that
     * getLastFrequency reads.
     */
    public final void setLastFrequency(long lastTestTime) {

        if (PatchProxy.isSupport(new Object[]{new Long(lastTestTime)}, this, patchRedirect, false,
                "7f37469564a867beb4d158722717c66d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(lastTestTime)}, this, patchRedirect, false,
                    "7f37469564a867beb4d158722717c66d");
            return;
        }
        ConfigFileWrapper.getInstance().putLong("xm_sdk_ip_speed_last_frequency", lastTestTime);
    }

    /**
     * 获取测速结果
     */
    public final HashMap<com.sankuai.xm.login.manager.lvs.LvsAddress, Long> getSpeedList() {

        // Builds an address-to-speed map from the stored results for the current env and network
        // type. Network type 0 gives an empty map. Errors are logged, and whatever was gathered
        // before the error is returned.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "45021c39a3e3099153a8eb34dee89c62",
                6917529027641081856L)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                    "45021c39a3e3099153a8eb34dee89c62");
        }
        HashMap<com.sankuai.xm.login.manager.lvs.LvsAddress, Long> speedmap = new HashMap<>();
        try {
            int netType = getNetworkType();
            JSONArray jsonArray = loadTestResults(env, netType);
            Logger.log("IPSpeedConfig::getSpeedList env=" + env + " net=" + netType);
            // The results are loaded before this check, but with network type 0 they are discarded
            // and the map stays empty.
            if (netType == 0) {
                return speedmap;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                com.sankuai.xm.login.manager.lvs.LvsAddress addr = com.sankuai.xm.login.manager.lvs.LvsAddress.obtain();
                addr.readFrom(jsonObject);
                // Keys are compared with LvsAddress equality, so if two stored entries map to
                // equal addresses, the first one's speed is kept. A missing "speed" reads as 0.
                if (!speedmap.containsKey(addr)) {
                    speedmap.put(addr, jsonObject.optLong("speed"));
                }
            }
            printSpeedMapLog(speedmap);
        } catch (Exception e) {
            Logger.logError(e, "IPSpeedConfig::getSpeedList");
        }
        return speedmap;
    }

    /**
     * Logs the entry count, then one line per address and speed, then an end marker; the map's
     * iteration order is not fixed.
     */
    private void printSpeedMapLog(HashMap<com.sankuai.xm.login.manager.lvs.LvsAddress, Long> speedMap) {

        if (PatchProxy.isSupport(new Object[]{speedMap}, this, patchRedirect, false, "f6cc6b71d6a1677c68bb39337b8e1ad6",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{speedMap}, this, patchRedirect, false,
                    "f6cc6b71d6a1677c68bb39337b8e1ad6");
            return;
        }
        Logger.logFormat("IPSpeedConfig::printSpeedMapLog begin count:%d", speedMap.size());
        for (Map.Entry<com.sankuai.xm.login.manager.lvs.LvsAddress, Long> entry : speedMap.entrySet()) {
            Logger.logFormat("IPSpeedConfig::printSpeedMapLog address:%s value:%d", entry.getKey(), entry.getValue());
        }
        Logger.log("IPSpeedConfig::printSpeedMapLog end");
    }
}
