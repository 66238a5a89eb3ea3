/*
 * Keeps a string-to-string configuration for one project id and config id: it loads it from a
 * local file cache, refreshes it over HTTP and tells registered listeners when a response has been
 * applied. refreshConfig picks one of two paths. A non-empty map of per-key intervals leads to a
 * request for only the stale keys tracked in KeyStateCache; no keys leads to a full request. Each
 * path sends at once if its persisted last request time is at least one interval old, and
 * otherwise arms a timer for the remaining time. A successful response is merged into
 * configValues, written back to the file cache, announced to listeners and followed by a new
 * timer, while a failure only reschedules. configValues, listeners, extraParams and the two
 * pending tasks are guarded by this object's monitor; KeyStateCache guards its own maps with its
 * own monitor.
 */
package com.sankuai.xm.matrix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.StringUtil;
import com.sankuai.xm.extendwrapper.ConfigFileWrapper;
import com.sankuai.xm.extendwrapper.HttpSchedulerWrapper;
import com.sankuai.xm.network.HttpResponse;
import com.sankuai.xm.network.NetworkError;
import com.sankuai.xm.network.httpurlconnection.RequestCallback;
import com.sankuai.xm.network.httpurlconnection.RequestHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FilterConfigManager {
    /**
     * Set once the file cache has been merged into configValues; volatile so that a check made on
     * a network or timer thread sees a write made on another thread.
     */
    private volatile boolean initialized;
    /**
     * The one pending timer task for a full request, or null; it is only replaced or cleared under
     * the monitor, and the old one is cancelled first.
     */
    private TimerTask fullRequestTask;
    /**
     * A java.util.Timer runs every scheduled task on its single background thread, so a full task
     * and a key task fire one after the other, never at the same time.
     */
    private Timer timer;
    /**
     * The one pending timer task for a key request, or null, handled like the full task.
     */
    private TimerTask keyRequestTask;
    private String projectId;
    /**
     * Staleness per key for key requests; package-visible and read from the timer thread when a
     * key task fires.
     */
    KeyStateCache keyCache;
    private String configId;
    /**
     * Parameters for full requests, replaced as a whole by updateExtraParams and handed out as
     * copies by getExtraParams.
     */
    public HashMap<String, Object> extraParams;
    /**
     * Current values as strings; loadConfigJson stores each field through optString, so a JSON
     * number 5 is kept as "5".
     */
    private HashMap<String, String> configValues;
    /**
     * Registered listeners, without duplicates; notifyListeners works on a copy.
     */
    private List<ConfigListener> listeners;
    /**
     * Sent as a decimal string in both the URL and the request body; it stays 0 until setUserInfo
     * gets a positive id.
     */
    private long userId;
    private String version;
    /**
     * When PatchProxy reports that it supports a call, each method hands its arguments to
     * PatchProxy.accessDispatch and skips its own body; the same hook pattern opens every method
     * below.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Only sets up empty state: nothing is read from the file cache and no request is sent until
     * loadCachedConfig or refreshConfig is called.
     */
    public FilterConfigManager(String projectId, String configId) {
        Object[] args = new Object[]{projectId, configId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d36cfc66eea0e42b77e6cd8a3fc58d3c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d36cfc66eea0e42b77e6cd8a3fc58d3c");
            return;
        }
        this.projectId = projectId;
        this.configId = configId;
        this.configValues = new HashMap();
        this.listeners = new ArrayList<ConfigListener>();
        // The Timer starts its background thread here, at construction, not when the first task is
        // scheduled.
        this.timer = new Timer();
        this.initialized = false;
        this.userId = 0L;
        // An empty version goes into the URL and body as an empty value until setUserInfo replaces
        // it.
        this.version = "";
        this.keyCache = new KeyStateCache();
        this.extraParams = new HashMap();
    }

    /**
     * A listener that is already registered (by equals) is ignored, so each one gets a single
     * callback per applied response.
     */
    public final synchronized void addListener(ConfigListener configListener) {
        Object[] args = new Object[]{configListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d723258a2f3fc8b6b0e8b2b08f16b735", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d723258a2f3fc8b6b0e8b2b08f16b735");
            return;
        }
        if (this.listeners.contains(configListener)) {
            return;
        }
        this.listeners.add(configListener);
    }

    /**
     * Removing a listener that is not registered does nothing; a removal during a notification
     * round does not affect the copy that round already took.
     */
    public final synchronized void removeListener(ConfigListener configListener) {
        Object[] args = new Object[]{configListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4bf04f5309b869a1fdbc318d23fcebb6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4bf04f5309b869a1fdbc318d23fcebb6");
            return;
        }
        this.listeners.remove(configListener);
    }

    /**
     * Merges the file-cached JSON into configValues once. Because loadConfigJson puts values
     * without clearing, cached fields overwrite same-named values already in memory. When nothing
     * is cached, the default "" makes loadConfigJson return at once, yet the flag is still set, so
     * the cache is never read again.
     */
    public final void loadCachedConfig() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a8619c53b123997083807bfcb2f1f920", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a8619c53b123997083807bfcb2f1f920");
            return;
        }
        if (this.initialized) {
            return;
        }
        this.loadConfigJson(ConfigFileWrapper.getInstance().getString(this.getPrefsKey(), ""));
        this.initialized = true;
    }

    /**
     * Never returns null: a missing key and a key stored as an empty string both give "", so
     * callers cannot tell the two apart.
     */
    public final synchronized String getConfigValue(String key) {
        Object[] args = new Object[]{key};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1fea6a5c6864ed0697f94a2fcd192333", 6917529027641081856L)) {
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1fea6a5c6864ed0697f94a2fcd192333");
        }
        String value = this.configValues.get(key);
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * An id of zero or below leaves the previous id in place, while the version is always
     * replaced; both take effect in the next URL and body that are built.
     */
    public final void setUserInfo(long userId, String version) {
        Object[] args = new Object[]{userId, version};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "691acc1a9c2ceac42bb5b73866b59440", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "691acc1a9c2ceac42bb5b73866b59440");
            return;
        }
        if (userId > 0L) {
            this.userId = userId;
        }
        this.version = version;
    }

    /**
     * Chooses between a key request and a full request and either sends now or arms a timer. For
     * example, with a key map {"a": 60000} and the last key request 70000 ms ago, "a" is marked
     * stale and is sent at once; had it been 20000 ms ago, the request waits.
     */
    public final void refreshConfig(HashMap<String, Long> keyIntervals, HashMap<String, Object> params) {
        Object[] args = new Object[]{keyIntervals, params};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a87226182b421a3d2da5d7a0b2b1f177", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a87226182b421a3d2da5d7a0b2b1f177");
            return;
        }
        // A null or empty interval map selects the full path; any entry selects the key path.
        boolean noKeys = keyIntervals == null || keyIntervals.size() <= 0;
        if (!noKeys) {
            // Staleness is updated before the time check, so keys whose own interval has just
            // passed are in the set that is about to be sent.
            this.keyCache.updateKeyStates(keyIntervals, params);
            if (this.shouldRequestKeys()) {
                this.sendRequest(this.keyCache.getStaleKeys(), this.keyCache.getExtraValues(), false);
            } else {
                // Waits out the rest of the key interval. With an interval of 60000 ms and the
                // last key request 20000 ms ago, computeKeysDelay gives 20000, so the task fires
                // in 40000 ms and sends whatever keys are stale at that moment.
                this.scheduleKeysRequest(MatrixKeys.keysInterval - this.computeKeysDelay(System.currentTimeMillis(), this.getKeysLastRequestTime()));
            }
        } else {
            // The stored extra params are replaced before the full request goes out, so later
            // timer-driven full requests send them too; a null map keeps the previous ones.
            this.updateExtraParams(params);
            if (this.shouldRequestFull()) {
                // This request carries the caller's params as given, while timer-driven full
                // requests use the stored copy from getExtraParams.
                this.sendRequest(null, params, true);
            } else {
                // Same remaining-time rule as the key path, using the full interval and the full
                // request timestamp.
                this.scheduleFullRequest(MatrixKeys.fullInterval - this.computeFullDelay(System.currentTimeMillis(), this.getFileLastRequestTime()));
            }
        }
    }

    /**
     * Posts one request and returns; the outcome is handled in the callback. The request time is
     * saved before sending, so a failed request still counts toward the interval, and
     * shouldRequestFull or shouldRequestKeys will not send again at once.
     */
    void sendRequest(Set<String> keys, HashMap<String, Object> params, boolean full) {
        Object[] args = new Object[]{keys, params, full ? (byte)1 : (byte)0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5efe6886f32ce759a7ad537f45610758", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5efe6886f32ce759a7ad537f45610758");
            return;
        }
        if (!full) {
            this.saveKeysRequestTime();
            // Sent keys are marked valid with a fresh timestamp before any response arrives, so
            // they no longer show up in getStaleKeys, whatever the outcome.
            this.keyCache.touchKeys(keys);
        } else {
            this.saveFileRequestTime();
        }
        RequestHandle requestHandle = new RequestHandle(this.buildUrl());
        requestHandle.jsonBody = true;
        requestHandle.setParams(this.buildRequestBody(keys, params));
        // The callback parses the body for an error code, applies a clean response to memory and
        // file, notifies listeners and schedules the next request.
        requestHandle.setCallback(new RequestCallback(){
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(HttpResponse response) {
                Object[] args = new Object[]{response};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c554318428191bc4988e1ccc42683610", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c554318428191bc4988e1ccc42683610");
                    return;
                }
                // The parse step fills these builders; only the code builder decides between
                // success and failure below.
                StringBuilder codeBuilder = new StringBuilder();
                StringBuilder messageBuilder = new StringBuilder();
                FilterConfigManager manager = FilterConfigManager.this;
                String body = response.body;
                Object[] parseArgs = new Object[]{body, codeBuilder, messageBuilder};
                ChangeQuickRedirect outerRedirect = FilterConfigManager.patchRedirect;
                if (PatchProxy.isSupport(parseArgs, manager, outerRedirect, false, "75183410c5c71b53ad05fb1e9de477d2", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(parseArgs, manager, outerRedirect, false, "75183410c5c71b53ad05fb1e9de477d2");
                } else {
                    // a non-empty "code" in the response marks a failed request
                    try {
                        // A body that is not a JSON object throws JSONException, which is handled
                        // as a failure with no change to stored values.
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.optString("code");
                        if (!StringUtil.isEmpty(code)) {
                            codeBuilder.append(code);
                            String message = jsonObject.optString("message");
                            if (!StringUtil.isEmpty(message)) {
                                messageBuilder.append(message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        FilterConfigManager.onRequestFailure(FilterConfigManager.this, full);
                        return;
                    }
                }
                // Any error code ends here through the failure schedule, leaving configValues, the
                // file cache and the listeners untouched.
                if (!codeBuilder.toString().isEmpty()) {
                    FilterConfigManager.onRequestFailure(FilterConfigManager.this, full);
                    return;
                }
                String content = response.body;
                Object[] successArgs = new Object[]{content, full ? (byte)1 : (byte)0, keys};
                ChangeQuickRedirect successRedirect = FilterConfigManager.patchRedirect;
                if (PatchProxy.isSupport(successArgs, manager, successRedirect, false, "f6dc0b981269cfd721305776f7c30fb8", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(successArgs, manager, successRedirect, false, "f6dc0b981269cfd721305776f7c30fb8");
                    return;
                }
                // Merges the file cache first if that has not happened yet. Because
                // loadCachedConfig runs only once, doing it now keeps older cached values from
                // being put over the fresh ones later.
                manager.loadCachedConfig();
                // Must run before loadConfigJson: a full response clears the whole map here, so
                // doing it after the load would wipe the new values.
                manager.applyResponse(content, full, keys);
                // Puts every top-level field of the body into configValues as a string.
                manager.loadConfigJson(content);
                Object[] saveArgs = new Object[0];
                ChangeQuickRedirect saveRedirect = FilterConfigManager.patchRedirect;
                if (PatchProxy.isSupport(saveArgs, manager, saveRedirect, false, "c13544e98fcda5cf1c52f35c03eb04e3", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(saveArgs, manager, saveRedirect, false, "c13544e98fcda5cf1c52f35c03eb04e3");
                } else {
                    // Persists the merged map under the prefs key, so a later loadCachedConfig
                    // starts from it; an empty map is written as "".
                    ConfigFileWrapper.getInstance().putString(manager.getPrefsKey(), manager.toJsonString());
                }
                // Listeners run only after the new values are both in memory and on file.
                manager.notifyListeners();
                if (full) {
                    // After a full success, the next full request is a whole interval away; after
                    // a key success, rescheduleKeys decides.
                    manager.scheduleFullRequest(MatrixKeys.fullInterval);
                    return;
                }
                manager.rescheduleKeys();
            }

            @Override
            public final void onFailure(NetworkError error) {
                Object[] args = new Object[]{error};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "445a81330afbec8f0fcaa147f3ab803f", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "445a81330afbec8f0fcaa147f3ab803f");
                    return;
                }
                // A network failure is handled in the same way as an error code in the body.
                FilterConfigManager.onRequestFailure(FilterConfigManager.this, full);
            }
        });
        HttpSchedulerWrapper.getInstance().postRequest(requestHandle);
    }

    /**
     * The query values are inserted as given by String.format; a null version appears as the text
     * "null", and the id as its decimal string.
     */
    private String buildUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "59157ccf44c74c8947f23b0266b2630a", 6917529027641081856L)) {
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "59157ccf44c74c8947f23b0266b2630a");
        }
        return String.format("%s?prjid=%s&cfgid=%s&uid=%s&version=%s", "https://config.example/matrix/api/filter", this.projectId, this.configId, this.userId + "", this.version);
    }

    /**
     * Builds the JSON body map. For keys {"a","b"}, params {"city":"x"}, id 42 and version "1.0",
     * it gives keyList ["a","b"] and ruleInfo {"uid":"42","version":"1.0","city":"x"}. Params are
     * put after uid and version, so a param with either name replaces it. On JSONException,
     * whatever was added before the failure is returned.
     */
    private HashMap<String, Object> buildRequestBody(Set<String> keys, HashMap<String, Object> params) {
        Object[] args = new Object[]{keys, params};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7fbe308ddf0349150dd6cc43af0be391", 6917529027641081856L)) {
            return (HashMap)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7fbe308ddf0349150dd6cc43af0be391");
        }
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        try {
            // Full requests pass null keys and so carry no keyList; an empty key set is left out
            // in the same way.
            if (keys != null && keys.size() > 0) {
                hashMap.put("keyList", new JSONArray(keys));
            }
            // ruleInfo is always present, even with no params, and carries at least the id and
            // version.
            JSONObject ruleInfo = new JSONObject();
            ruleInfo.put("uid", this.userId + "");
            ruleInfo.put("version", this.version);
            if (params != null && params.size() > 0) {
                Iterator<String> iterator = params.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    ruleInfo.put(key, params.get(key));
                }
            }
            hashMap.put("ruleInfo", ruleInfo);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Returns the time since the last full request, clamped to between 0 and the full interval;
     * the caller subtracts it from the interval to get the wait. With an interval of 600000 ms and
     * 150000 ms elapsed, it returns 150000, and the wait is 450000. A negative gap, from a clock
     * moved back, or an overdue one gives the full interval, so the wait is 0.
     */
    private long computeFullDelay(long now, long lastTime) {
        Object[] args = new Object[]{now, lastTime};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8fa2fa10dae2a711fc646b53cfbd7179", 6917529027641081856L)) {
            return (Long)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8fa2fa10dae2a711fc646b53cfbd7179");
        }
        long elapsed = now - lastTime;
        if (elapsed >= MatrixKeys.fullInterval) {
            elapsed = MatrixKeys.fullInterval;
        } else if (elapsed < 0L) {
            elapsed = MatrixKeys.fullInterval;
        }
        return elapsed;
    }

    /**
     * The same clamp as computeFullDelay, using the key interval, so the resulting wait always
     * lies between 0 and the key interval.
     */
    private long computeKeysDelay(long now, long lastTime) {
        Object[] args = new Object[]{now, lastTime};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "647e99c00a94da2ababbd606cc9cf78c", 6917529027641081856L)) {
            return (Long)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "647e99c00a94da2ababbd606cc9cf78c");
        }
        long elapsed = now - lastTime;
        if (elapsed >= MatrixKeys.keysInterval) {
            elapsed = MatrixKeys.keysInterval;
        } else if (elapsed < 0L) {
            elapsed = MatrixKeys.keysInterval;
        }
        return elapsed;
    }

    /**
     * Cancels any pending full task before arming the new one, so at most one full task is ever
     * pending.
     */
    synchronized void scheduleFullRequest(long delay) {
        Object[] args = new Object[]{delay};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d1db53aaa054b362b01178596620b70c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d1db53aaa054b362b01178596620b70c");
            return;
        }
        this.cancelFullTask();
        this.fullRequestTask = new TimerTask(){
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8077e8de0e96f75758283a0b6df8f564", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8077e8de0e96f75758283a0b6df8f564");
                    return;
                }
                // The stored extra params are copied when the task fires, not when it is armed, so
                // changes made in between are included.
                FilterConfigManager.this.sendRequest(null, FilterConfigManager.this.getExtraParams(), true);
            }
        };
        this.timer.schedule(this.fullRequestTask, delay);
    }

    /**
     * Same single-pending-task rule as scheduleFullRequest, for key requests.
     */
    private synchronized void scheduleKeysRequest(long delay) {
        Object[] args = new Object[]{delay};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6ec7f628673f9140cc7bc1e776aa11a7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6ec7f628673f9140cc7bc1e776aa11a7");
            return;
        }
        this.cancelKeysTask();
        this.keyRequestTask = new TimerTask(){
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3290e8390dbbf1258cc385befe597ddd", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3290e8390dbbf1258cc385befe597ddd");
                    return;
                }
                // Stale keys and extra values are read when the task fires. If no key is stale by
                // then, the request still goes out, with an empty set and no keyList in the body.
                FilterConfigManager.this.sendRequest(FilterConfigManager.this.keyCache.getStaleKeys(), FilterConfigManager.this.keyCache.getExtraValues(), false);
            }
        };
        this.timer.schedule(this.keyRequestTask, delay);
    }

    /**
     * TimerTask.cancel stops a run that has not started but does not interrupt one already
     * running; the field is cleared so that a later call finds nothing to cancel.
     */
    synchronized void cancelFullTask() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "aa0b26087f8f3351991666746a2dc6db", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "aa0b26087f8f3351991666746a2dc6db");
            return;
        }
        if (this.fullRequestTask != null) {
            this.fullRequestTask.cancel();
            this.fullRequestTask = null;
        }
    }

    synchronized void cancelKeysTask() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e7882f814326adad9ac8523c06660abd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e7882f814326adad9ac8523c06660abd");
            return;
        }
        if (this.keyRequestTask != null) {
            this.keyRequestTask.cancel();
            this.keyRequestTask = null;
        }
    }

    /**
     * Runs after a key response or failure. Keys sent in that request were already marked valid by
     * touchKeys, so only keys marked stale since then keep a key task armed, one full key interval
     * from now; with none, any pending key task is cancelled.
     */
    void rescheduleKeys() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cf83ff010bedf3ab3b97324b0ef7af37", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cf83ff010bedf3ab3b97324b0ef7af37");
            return;
        }
        if (this.keyCache.getStaleKeys().size() > 0) {
            this.scheduleKeysRequest(MatrixKeys.keysInterval);
            return;
        }
        this.cancelKeysTask();
    }

    /**
     * The listener list is copied under the monitor and the callbacks run outside it. A listener
     * can therefore add or remove listeners, or call synchronized methods such as getConfigValue,
     * without hitting a concurrent-modification error. An exception thrown by one listener stops
     * the callbacks that follow it.
     */
    void notifyListeners() {
        Object[] args = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0b357f7065236c3d35c8e6eb30e77e50", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0b357f7065236c3d35c8e6eb30e77e50");
            return;
        }
        ArrayList arrayList;
        synchronized (this) {
            arrayList = new ArrayList();
            arrayList.addAll(this.listeners);
        }
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            ConfigListener configListener = (ConfigListener)iterator.next();
            configListener.onConfigChanged(this.projectId, this.configId);
        }
    }

    /**
     * The file-cache key for the stored values, for example "p1_c1" for project "p1" and config
     * "c1"; the two timestamp keys add suffixes to the same prefix.
     */
    String getPrefsKey() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fed34a0b956e27f691b36e8bb11dc3c1", 6917529027641081856L)) {
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fed34a0b956e27f691b36e8bb11dc3c1");
        }
        return this.projectId + "_" + this.configId;
    }

    /**
     * Serialises configValues into one JSON object for the file cache. An empty map gives ""
     * rather than "{}", and loadConfigJson treats "" as nothing to load.
     */
    synchronized String toJsonString() {
        Object[] args = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "48a598dd3539397026c53dcbbad07063", 6917529027641081856L)) {
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "48a598dd3539397026c53dcbbad07063");
        }
        String result = "";
        if (this.configValues.size() <= 0) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            Iterator<String> iterator = this.configValues.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                jsonObject.put(key, this.configValues.get(key));
            }
            result = jsonObject.toString();
            return result;
        }
        catch (JSONException e) {
            // On a JSON failure, "" is returned, and that empty value is what gets stored.
            e.printStackTrace();
            return result;
        }
    }

    private String getFileLastRequestKey() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7a5d29afb16c209fa541a2dbb9f9da2c", 6917529027641081856L)) {
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7a5d29afb16c209fa541a2dbb9f9da2c");
        }
        // With project "p1" and config "c1", this is "p1_c1_file_last_request_time".
        return this.projectId + "_" + this.configId + "_file_last_request_time";
    }

    private long getFileLastRequestTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c28022ff37430b694aa291325c3c6007", 6917529027641081856L)) {
            return (Long)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c28022ff37430b694aa291325c3c6007");
        }
        // Gives 0 when nothing is stored, so on a first run the gap is the whole epoch time in
        // milliseconds, which exceeds any interval shorter than that.
        return ConfigFileWrapper.getInstance().getLong(this.getFileLastRequestKey(), 0L);
    }

    private void saveFileRequestTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c9e9e0e0d9740a80800e27e6b4fc1f3e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c9e9e0e0d9740a80800e27e6b4fc1f3e");
            return;
        }
        ConfigFileWrapper.getInstance().putLong(this.getFileLastRequestKey(), System.currentTimeMillis());
    }

    /**
     * True when the full interval has passed, or when the clock is at or before the stored time (a
     * clock moved back, or the same millisecond), so a wrong clock leads to a request rather than
     * a long wait.
     */
    private boolean shouldRequestFull() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "63867162f842e3e866ed28699e286b7c", 6917529027641081856L)) {
            return (Boolean)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "63867162f842e3e866ed28699e286b7c");
        }
        long now = System.currentTimeMillis();
        long lastTime = this.getFileLastRequestTime();
        if (now <= lastTime) {
            return true;
        }
        return now - lastTime >= MatrixKeys.fullInterval;
    }

    private String getKeysLastRequestKey() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7ce9a846586f80bc627682957d0cfd22", 6917529027641081856L)) {
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7ce9a846586f80bc627682957d0cfd22");
        }
        // With project "p1" and config "c1", this is "p1_c1_keys_last_request_time".
        return this.projectId + "_" + this.configId + "_keys_last_request_time";
    }

    private long getKeysLastRequestTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6de491e4e75ecf0932f6905c36e3774c", 6917529027641081856L)) {
            return (Long)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6de491e4e75ecf0932f6905c36e3774c");
        }
        return ConfigFileWrapper.getInstance().getLong(this.getKeysLastRequestKey(), 0L);
    }

    private void saveKeysRequestTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b61b190137b23b111b7d28e9c9b5b2cb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b61b190137b23b111b7d28e9c9b5b2cb");
            return;
        }
        ConfigFileWrapper.getInstance().putLong(this.getKeysLastRequestKey(), System.currentTimeMillis());
    }

    /**
     * The same rule as shouldRequestFull, applied to the key timestamp and the key interval.
     */
    private boolean shouldRequestKeys() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4819673a32f55a44cc215f2f43c68ab5", 6917529027641081856L)) {
            return (Boolean)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4819673a32f55a44cc215f2f43c68ab5");
        }
        long now = System.currentTimeMillis();
        long lastTime = this.getKeysLastRequestTime();
        if (now <= lastTime) {
            return true;
        }
        return now - lastTime >= MatrixKeys.keysInterval;
    }

    /**
     * Merges a JSON object into configValues without clearing it: fields in the JSON overwrite
     * values with the same name, and other values stay. For example, {"a":1,"b":true} stores "1"
     * and "true". A null or empty string returns at once, and malformed JSON fails while parsing,
     * before anything is put.
     */
    synchronized void loadConfigJson(String json) {
        Object[] args = new Object[]{json};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "930461dd9a689a1c8f1c09290d49963e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "930461dd9a689a1c8f1c09290d49963e");
            return;
        }
        if (StringUtil.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.optString(key);
                this.configValues.put(key, value);
            }
            return;
        }
        catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Drops values that the response replaces before loadConfigJson merges it. A full response
     * clears everything. A key response removes each requested key that is missing from the body,
     * so keys {"a","b"} with the body {"a":"1"} remove "b" and leave "a" to be set by the load.
     * Keys that were not requested are kept.
     */
    synchronized void applyResponse(String json, boolean full, Set<String> keys) {
        Object[] args = new Object[]{json, full ? (byte)1 : (byte)0, keys};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "04b26548751dd622aee0f981c918767b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "04b26548751dd622aee0f981c918767b");
            return;
        }
        if (full) {
            this.configValues.clear();
            return;
        }
        if (keys == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (jsonObject.has(key)) continue;
                this.configValues.remove(key);
            }
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * A null map keeps the previous params; otherwise they are replaced as a whole, unlike
     * KeyStateCache.updateKeyStates, which merges.
     */
    private synchronized void updateExtraParams(HashMap<String, Object> params) {
        Object[] args = new Object[]{params};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "12b35651e6320d01ce3be7dbb667439f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "12b35651e6320d01ce3be7dbb667439f");
            return;
        }
        if (params == null) {
            return;
        }
        this.extraParams.clear();
        this.extraParams.putAll(params);
    }

    /**
     * Returns a copy made under the monitor, so a request body built from it is not affected by
     * later updates.
     */
    synchronized HashMap<String, Object> getExtraParams() {
        Object[] args = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "39d92dc83a69a8c506b99aa2965bc317", 6917529027641081856L)) {
            return (HashMap)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "39d92dc83a69a8c506b99aa2965bc317");
        }
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.putAll(this.extraParams);
        return hashMap;
    }

    /**
     * Reached from both the network-failure path and the error-code path. A failed full request
     * waits a whole full interval; a failed key request leaves the choice to rescheduleKeys.
     */
    public static void onRequestFailure(FilterConfigManager manager, boolean full) {
        Object[] args = new Object[]{full ? (byte)1 : (byte)0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, manager, changeQuickRedirect, false, "5a9c28cb875a2644de1c32c9c0654ba6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, manager, changeQuickRedirect, false, "5a9c28cb875a2644de1c32c9c0654ba6");
            return;
        }
        if (full) {
            manager.scheduleFullRequest(MatrixKeys.fullInterval);
            return;
        }
        manager.rescheduleKeys();
    }

    /**
     * Tracks, for each key, whether it needs a request and when it was last sent, plus the extra
     * values for key requests; its methods lock on this cache rather than on the manager.
     */
    public final class KeyStateCache {
        /**
         * updateKeyStates merges into this map and nothing here clears it, so a value stays in
         * every later key request until a value with the same name replaces it.
         */
        private HashMap<String, Object> extraValues;
        /**
         * Entries are added by updateKeyStates and never removed here, so a key once seen stays
         * tracked.
         */
        private HashMap<String, KeyState> keyStates;
        public static ChangeQuickRedirect patchRedirect;

        private KeyStateCache() {
            Object[] args = new Object[]{FilterConfigManager.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "245eb28462743473dedc7e5e1025bb8c", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "245eb28462743473dedc7e5e1025bb8c");
                return;
            }
            this.keyStates = new HashMap();
            this.extraValues = new HashMap();
        }

        /**
         * Called when a request is sent: each given key that is tracked becomes valid with the
         * current time, and untracked keys are skipped. The set must not be null, because the
         * for-each loop would throw.
         */
        public final synchronized void touchKeys(Set<String> keys) {
            Object[] args = new Object[]{keys};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bf3c006c330f1e3b7d28a3d43bfd806b", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bf3c006c330f1e3b7d28a3d43bfd806b");
                return;
            }
            long now = System.currentTimeMillis();
            for (String key : keys) {
                if (!this.keyStates.containsKey(key)) continue;
                KeyState keyState = this.keyStates.get(key);
                keyState.valid = true;
                keyState.timestamp = now;
            }
        }

        /**
         * Merges the extra values, then marks keys stale. An existing key becomes stale once its
         * interval has passed: last sent at 1000 with an interval of 500, it stays valid at 1400
         * and is marked stale at 1600. A key that is already stale stays stale, and keys absent
         * from the map keep their state.
         */
        public final synchronized void updateKeyStates(HashMap<String, Long> keyIntervals, HashMap<String, Object> params) {
            Object[] args = new Object[]{keyIntervals, params};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fa56402bee11c88aff073d577b9cb65d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fa56402bee11c88aff073d577b9cb65d");
                return;
            }
            if (params != null) {
                this.extraValues.putAll(params);
            }
            if (keyIntervals == null) {
                return;
            }
            // The current time is boxed here and unboxed again in the subtraction and comparison
            // below.
            Long now = System.currentTimeMillis();
            Iterator<String> iterator = keyIntervals.keySet().iterator();
            while (iterator.hasNext()) {
                KeyState keyState;
                String key = iterator.next();
                Long interval = keyIntervals.get(key);
                if (this.keyStates.containsKey(key)) {
                    keyState = this.keyStates.get(key);
                    // a key becomes stale once its interval has passed since the last request
                    if (now - keyState.timestamp < interval) continue;
                    keyState.valid = false;
                    continue;
                }
                // A key seen for the first time starts stale, with a timestamp of 0, so it goes
                // out in the next key request.
                keyState = new KeyState();
                this.keyStates.put(key, keyState);
                keyState.valid = false;
            }
        }

        /**
         * Builds a new set on each call, holding every tracked key whose valid flag is false; it
         * is empty, not null, when none is stale.
         */
        public final synchronized Set<String> getStaleKeys() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f933603c7556034bc6a7fd6047fe2c5a", 6917529027641081856L)) {
                return (Set)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f933603c7556034bc6a7fd6047fe2c5a");
            }
            HashSet<String> hashSet = new HashSet<String>();
            Iterator<String> iterator = this.keyStates.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (this.keyStates.get(key).valid) continue;
                hashSet.add(key);
            }
            return hashSet;
        }

        /**
         * Returns a copy, so later merges do not change a body that has already been built.
         */
        public final synchronized HashMap<String, Object> getExtraValues() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c3de98ec206ab9d6cdd8ad30d22f337e", 6917529027641081856L)) {
                return (HashMap)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c3de98ec206ab9d6cdd8ad30d22f337e");
            }
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.putAll(this.extraValues);
            return hashMap;
        }

        /**
         * valid false means the key needs a request; timestamp holds the time of the last
         * touchKeys call and is 0 until the first one.
         */
        public final class KeyState {
            public boolean valid;
            public long timestamp;

            private KeyState() {
                this.timestamp = 0L;
                this.valid = false;
            }
        }

    }

    /**
     * Called once per successful response, after the values have been applied and saved, even if
     * no value actually changed; it receives only the ids, so listeners read new values through
     * getConfigValue.
     */
    public static interface ConfigListener {
        public void onConfigChanged(String projectId, String configId);
    }

}
