/*
 * Records map startup and map-API calls as JSON strings and hands them to the sink returned by
 * MapCarrierSetup.getSink() through reportLog. setLogEnabled(true) must come first for API
 * logging: it starts one background HandlerThread, and the per-API log methods post their work to
 * its Handler. Their JSON is therefore built and reported off the caller's thread, in posting
 * order. While logging is off or the handler is gone, those methods return at once. logMapShown
 * ignores the switch and reports on the caller's thread, taking its duration from the start time
 * saved by recordStartTime.
 */
package com.meituan.qcs.android.map.business;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.qcs.android.map.MapCarrierSetup;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.Overlay;
import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 日志统一入口。
 */
public final class MapLogBridge {

    /**
     * Every method, including each queued runnable, checks this first. When PatchProxy.isSupport
     * reports a replacement for that method, accessDispatch runs it instead and the original body
     * is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Gate read by every API log method before posting. Only setLogEnabled writes it, and it also
     * clears it when starting or stopping the thread fails.
     */
    private static boolean logEnabled = false;
    /**
     * One worker thread, created on the first enable and quit and cleared on disable. Enabling
     * again while it exists reuses it rather than starting a second one.
     */
    private static HandlerThread logThread = null;
    /**
     * Bound to logThread's looper and null whenever logging is off. The log methods treat null as
     * a reason to drop the record.
     */
    private static Handler logHandler = null;
    /**
     * Milliseconds of elapsed realtime stored by recordStartTime. It stays 0 if that was never
     * called, so map_init_time then counts from boot.
     */
    private static long startTime = 0;

    public static void recordStartTime() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "1d5e0e08704b58eda627726883122112", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "1d5e0e08704b58eda627726883122112");
            return;
        }
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so the difference
        // taken in logMapShown is not affected by wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Builds and reports a map_show record synchronously on the calling thread, whether or not
     * logEnabled is set.
     */
    public static void logMapShown(final String name) {
        if (PatchProxy.isSupport(new Object[]{name}, null, patchRedirect, true, "221eddf64b0cb538dc3b622006ce8089", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, null, patchRedirect, true, "221eddf64b0cb538dc3b622006ce8089");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tag", "map_show");
            jsonObject.put("name", name);
            //自 recordStartTime 起到此刻的耗时
            long cost = SystemClock.elapsedRealtime() - startTime;
            // For example, recordStartTime at 10,000 ms and this call at 10,450 ms give
            // map_init_time 450.
            jsonObject.put("map_init_time", cost);
            // The same string goes to reportLog under the non-API channel and then to flushLog. A
            // failing put or sink call is caught and only printed, so the caller never sees it.
            reportLog("qcs_lbs_log_map_android", jsonObject.toString());
            flushLog(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * synchronized, so two concurrent toggles cannot both find logThread null and start two
     * threads, or both quit the same one.
     */
    public synchronized static void setLogEnabled(boolean logEnabled) {
        if (PatchProxy.isSupport(new Object[]{logEnabled ? (byte) 1 : (byte) 0}, null, patchRedirect, true, "96012d5adfc77ea364e9a67067849d31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{logEnabled ? (byte) 1 : (byte) 0}, null, patchRedirect, true, "96012d5adfc77ea364e9a67067849d31");
            return;
        }
        try {
            MapLogBridge.logEnabled = logEnabled;
            if (logEnabled) {
                if (logThread == null) {
                    logThread = new HandlerThread("qcs_map_api_log");
                    logThread.start();
                    // HandlerThread.getLooper waits until the started thread has prepared its
                    // looper, so the Handler can be created right after start.
                    logHandler = new Handler(logThread.getLooper());
                }
            } else {
                // The handler is cleared before the thread quits, so a log method that reads
                // logHandler afterwards returns early. One that already copied the old handler
                // posts to a quitting looper; Handler.post then returns false and the record is
                // dropped.
                logHandler = null;
                if (logThread != null) {
                    // quit discards messages that are still queued, so records posted but not yet
                    // run are lost on disable.
                    logThread.quit();
                    logThread = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while starting or stopping leaves logging switched off.
            MapLogBridge.logEnabled = false;
        }
    }

    /**
     * Records creation of a map, with its texture flag and type, on the log thread.
     */
    public static void logMapNew(final boolean isTextureMap, final int mapType) {
        if (PatchProxy.isSupport(new Object[]{isTextureMap ? (byte) 1 : (byte) 0, mapType}, null, patchRedirect, true, "8866c2543aa8b07c09aabc7b0e392071", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isTextureMap ? (byte) 1 : (byte) 0, mapType}, null, patchRedirect, true, "8866c2543aa8b07c09aabc7b0e392071");
            return;
        }

        // This early exit means disabled logging costs the caller only a field read.
        if (!logEnabled) {
            return;
        }
        // logHandler is read once into a local, so the null check and the post use the same
        // Handler even if setLogEnabled(false) clears the field in between.
        final Handler handler = logHandler;
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The queued runnable has its own patch check, with this as the instance, so a
                // replacement can also take over work that is already queued.
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a9acd4540cf5a93aafda9568c67a3f3b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a9acd4540cf5a93aafda9568c67a3f3b");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("tag", "map_api");
                    json.put("api", "mapNew");
                    // put(boolean) and put(int) store JSON booleans and numbers. For example,
                    // mapType 1 gives
                    // {"tag":"map_api","api":"mapNew","isTextureMap":true,"mapType":1}.
                    json.put("isTextureMap", isTextureMap);
                    json.put("mapType", mapType);
                    // All API records use the _api channel, which keeps them apart from the
                    // map_show record sent by logMapShown.
                    reportLog("qcs_lbs_log_map_android_api", json.toString());
                    flushLog(json.toString());
                } catch (Exception e) {
                    // Catching here keeps a failed record from escaping into the looper, where it
                    // would end the worker thread and stop later records.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs an addMarker call with the target map, the options passed and the marker that was
     * produced.
     */
    public static void logAddMarker(final QcsMap map, final MarkerOptions2 options, final Marker2 marker) {
        if (PatchProxy.isSupport(new Object[]{map, options, marker}, null, patchRedirect, true, "588cfb3c4a117ba225bd0331c40f861f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, options, marker}, null, patchRedirect, true, "588cfb3c4a117ba225bd0331c40f861f");
            return;
        }
        if (!logEnabled) {
            return;
        }
        final Handler handler = logHandler;
        if (handler == null) {
            return;
        }

        // The map, options and marker are captured, not snapshotted. They are serialized only when
        // the runnable runs on the log thread, so the record shows their state at that moment
        // rather than at the call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "467caeb235256ffb42346ace737d32a2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "467caeb235256ffb42346ace737d32a2");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("tag", "map_api");
                    json.put("api", "addMarker");
                    // org.json stores other objects as references and writes them using their own
                    // toString. A null value removes the key, so a null argument is simply missing
                    // from the record.
                    json.put("map", map);
                    json.put("options", options);
                    json.put("marker", marker);
                    reportLog("qcs_lbs_log_map_android_api", json.toString());
                    flushLog(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs the removal of one marker. Only the marker is recorded, not the map it was on.
     */
    public static void logRemoveMarker(final Marker2 marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, null, patchRedirect, true, "51b5df0fc2b3a60b78af49f7eef491b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker}, null, patchRedirect, true, "51b5df0fc2b3a60b78af49f7eef491b5");
            return;
        }

        if (!logEnabled) {
            return;
        }
        final Handler handler = logHandler;
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0cd32b64c10c9d6f3b9308c0cdfb9fe5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0cd32b64c10c9d6f3b9308c0cdfb9fe5");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("tag", "map_api");
                    json.put("api", "removeMarker");
                    json.put("marker", marker);
                    reportLog("qcs_lbs_log_map_android_api", json.toString());
                    flushLog(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs a request to show a marker's info window, in the same marker-only shape as the
     * removeMarker record.
     */
    public static void logShowInfoWindow(final Marker2 marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, null, patchRedirect, true, "840257bc5a05aeb7111e10cfd75c2852", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker}, null, patchRedirect, true, "840257bc5a05aeb7111e10cfd75c2852");
            return;
        }
        if (!logEnabled) {
            return;
        }
        final Handler handler = logHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "83769cd7698c4359bf7d213327c2411f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "83769cd7698c4359bf7d213327c2411f");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("tag", "map_api");
                    json.put("api", "showInfoWindow");
                    json.put("marker", marker);
                    reportLog("qcs_lbs_log_map_android_api", json.toString());
                    flushLog(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs an addPolyline call. The resulting shape is typed Polygon2 and is stored under the
     * polyline key.
     */
    public static void logAddPolyline(final QcsMap map, final PolylineOptions2 options, final Polygon2 polyline) {
        if (PatchProxy.isSupport(new Object[]{map, options, polyline}, null, patchRedirect, true, "4706d5383ef2e353ecc2dfffaa45c6b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, options, polyline}, null, patchRedirect, true, "4706d5383ef2e353ecc2dfffaa45c6b2");
            return;
        }
        if (!logEnabled) {
            return;
        }
        final Handler handler = logHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8b2f81b5bf9751cb704a3365ba7abfbb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8b2f81b5bf9751cb704a3365ba7abfbb");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("tag", "map_api");
                    json.put("api", "addPolyline");
                    json.put("map", map);
                    json.put("options", options);
                    json.put("polyline", polyline);
                    reportLog("qcs_lbs_log_map_android_api", json.toString());
                    flushLog(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counterpart of logAddPolyline that records only the removed shape, under the same polyline
     * key.
     */
    public static void logRemovePolyline(final Polygon2 polyline) {
        if (PatchProxy.isSupport(new Object[]{polyline}, null, patchRedirect, true, "de0289efdf56dc4e8c720ca46266a3aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{polyline}, null, patchRedirect, true, "de0289efdf56dc4e8c720ca46266a3aa");
            return;
        }
        if (!logEnabled) {
            return;
        }
        final Handler handler = logHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "67a81bf466e3c2d67ae5ce6d516308e8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "67a81bf466e3c2d67ae5ce6d516308e8");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("tag", "map_api");
                    json.put("api", "removePolyline");
                    json.put("polyline", polyline);
                    reportLog("qcs_lbs_log_map_android_api", json.toString());
                    flushLog(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs moveCamera with the map and the update object, which is typed Overlay here and
     * serialized through its toString.
     */
    public static void logMoveCamera(final QcsMap map, final Overlay cameraUpdate) {
        if (PatchProxy.isSupport(new Object[]{map, cameraUpdate}, null, patchRedirect, true, "4abca332bb647eda7b5cf69c665a9e3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, cameraUpdate}, null, patchRedirect, true, "4abca332bb647eda7b5cf69c665a9e3a");
            return;
        }
        if (!logEnabled) {
            return;
        }
        final Handler handler = logHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "14eb50752176b5b068f3b3a1c4f15d99", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "14eb50752176b5b068f3b3a1c4f15d99");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("tag", "map_api");
                    json.put("api", "moveCamera");
                    json.put("map", map);
                    json.put("cameraUpdate", cameraUpdate);
                    reportLog("qcs_lbs_log_map_android_api", json.toString());
                    flushLog(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same payload as logMoveCamera; the two records differ only in the api value, animateCamera.
     */
    public static void logAnimateCamera(final QcsMap map, final Overlay cameraUpdate) {
        if (PatchProxy.isSupport(new Object[]{map, cameraUpdate}, null, patchRedirect, true, "4d8d8167f97e8f4a193bed5239d608a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, cameraUpdate}, null, patchRedirect, true, "4d8d8167f97e8f4a193bed5239d608a4");
            return;
        }
        if (!logEnabled) {
            return;
        }
        final Handler handler = logHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6732a8161f561ea4174dee420349b068", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6732a8161f561ea4174dee420349b068");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("tag", "map_api");
                    json.put("api", "animateCamera");
                    json.put("map", map);
                    json.put("cameraUpdate", cameraUpdate);
                    reportLog("qcs_lbs_log_map_android_api", json.toString());
                    flushLog(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs setMyLocationEnabled with the map and the flag, stored as a JSON boolean.
     */
    public static void logSetMyLocationEnabled(final QcsMap map, final boolean enable) {
        if (PatchProxy.isSupport(new Object[]{map, enable ? (byte) 1 : (byte) 0}, null, patchRedirect, true, "1120246e254cdb429d714eec70798793", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, enable ? (byte) 1 : (byte) 0}, null, patchRedirect, true, "1120246e254cdb429d714eec70798793");
            return;
        }
        if (!logEnabled) {
            return;
        }
        final Handler handler = logHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c3c4655569f36b4155d9b00fc908ad33", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c3c4655569f36b4155d9b00fc908ad33");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("tag", "map_api");
                    json.put("api", "setMyLocationEnabled");
                    json.put("map", map);
                    json.put("enable", enable);
                    reportLog("qcs_lbs_log_map_android_api", json.toString());
                    flushLog(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs clear with only the map. Overlays removed by the clear are not listed.
     */
    public static void logClear(final QcsMap map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, patchRedirect, true, "6c6b2486c5b6b84f36f109c289dc0a93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map}, null, patchRedirect, true, "6c6b2486c5b6b84f36f109c289dc0a93");
            return;
        }
        if (!logEnabled) {
            return;
        }
        final Handler handler = logHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8d5bba6f5558ff06b9239d231ac15521", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8d5bba6f5558ff06b9239d231ac15521");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("tag", "map_api");
                    json.put("api", "clear");
                    json.put("map", map);
                    reportLog("qcs_lbs_log_map_android_api", json.toString());
                    flushLog(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes no arguments, so every record it produces has the same content; only the time the sink
     * receives it differs.
     */
    public static void logSetPointToCenter() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "a4876fca49050bbee5d38102c0550279", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "a4876fca49050bbee5d38102c0550279");
            return;
        }
        if (!logEnabled) {
            return;
        }
        final Handler handler = logHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6ad600b9e1fee56fd710e9deabdb5cfb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6ad600b9e1fee56fd710e9deabdb5cfb");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("tag", "map_api");
                    json.put("api", "setPointToCenter");
                    // A constant; no caller input reaches this record.
                    json.put("yellowScreen", true);
                    reportLog("qcs_lbs_log_map_android_api", json.toString());
                    flushLog(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards one record to the sink under the fixed group qcs_lbs, with tag as the channel.
     * Callers in this class use qcs_lbs_log_map_android and qcs_lbs_log_map_android_api.
     */
    public static void reportLog(String tag, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, patchRedirect, true, "784cdd736d4898c4241cd7d900e9eb6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, patchRedirect, true, "784cdd736d4898c4241cd7d900e9eb6e");
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so empty messages never reach the sink.
        // The tag itself is not checked.
        if (!TextUtils.isEmpty(message)) {
            MapCarrierSetup.getSink().log("qcs_lbs", tag, message);
        }
    }

    /**
     * Callers pass the same JSON string they just gave to reportLog, under the parameter name tag.
     */
    public static void flushLog(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, patchRedirect, true, "9a9feafaa3a6d72192993bc5f4f270ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag}, null, patchRedirect, true, "9a9feafaa3a6d72192993bc5f4f270ee");
            return;
        }
        // Null or empty input returns without fetching the sink.
        if (!TextUtils.isEmpty(tag)) {
            MapCarrierSetup.getSink();
        }
    }
}
