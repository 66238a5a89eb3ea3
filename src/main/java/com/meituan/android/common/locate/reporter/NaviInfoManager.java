/*
 * Collects location points and ships them to a trace server in batches, adding a server-driven
 * start/stop session on top. Fixes come from a passive GPS listener and from addGearsTrackPoint,
 * pass a time and distance filter in addNaviNodeInfo, and go into a bounded list in NaviInfo where
 * each point is tagged with a running id. A batch is sent when the count of unsent ids reaches
 * maxReportCount, or when the timer loop in handleCheckReport finds the newest point stale. Each
 * upload response carries commands that switch collection on or off and tune the limits, and those
 * commands apply on the FakeMainThread looper. onTrackStart and onTrackStop ask the server to open
 * or close a trace, and they retry a limited number of times while it returns a non-200 status.
 */
package com.meituan.android.common.locate.reporter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.android.common.locate.TrackController;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.provider.ApplicationInfos;
import com.meituan.android.common.locate.provider.NaviInfo;
import com.meituan.android.common.locate.provider.SensorInfoProvider;
import com.meituan.android.common.locate.remote.INaviInfoApi;
import com.meituan.android.common.locate.remote.MtRetrofitFactory;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.SimpleAsyncTask;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide collector that is normally reached through initGlobalInstance and getInstance, and
 * that also listens for config changes to reload its limits from SharedPreferences.
 */
public class NaviInfoManager implements ConfigCenter.ConfigChangeListener {
    /**
     * Source labels stored as the type of each point: network fix, passive GPS fix, or a network
     * fix served from the local database.
     */
    public static final String GEARS = "Mars";
    public static final String GPS = "GPS";
    public static final String CACHE = "MarsCache";
    private static final String TAG = "NaviInfoManager ";

    /**
     * Holds one point that arrived before the first upload response applied the server commands,
     * so handleUploadResponse can replay it once collection may be enabled.
     */
    public static class NaviNodeInfoRecord {
        public Location location;
        public SensorInfoProvider.SensorDataModel model;
        public String type;

        public NaviNodeInfoRecord(Location location, SensorInfoProvider.SensorDataModel model, String type) {
            this.location = location;
            this.model = model;
            this.type = type;
        }
    }

    /**
     * Runs the periodic check-report pass and the start/stop retries on the looper it is bound to,
     * which is the looper of the thread that constructs the manager.
     */
    public static class CheckReportHandler extends Handler {
        public static final int CHECK_REPORT = 0;
        public static final int RETRY_START_TRACK = 1;
        public static final int RETRY_STOP_TRACK = 2;

        /**
         * The manager is held weakly, so queued messages do not keep it reachable; once it has
         * been collected, every message is dropped.
         */
        public WeakReference<NaviInfoManager> naviInfoManagerWeakReference;

        public CheckReportHandler(NaviInfoManager naviInfoManager) {
            super();
            this.naviInfoManagerWeakReference = new WeakReference<>(naviInfoManager);
        }

        @Override
        public void handleMessage(Message msg) {
            NaviInfoManager naviInfo = naviInfoManagerWeakReference.get();
            if (naviInfo == null) {
                LogUtils.d(TAG + "NaviInfoManager of weakReference is null ");
                return;
            }
            // A failure in one check pass is logged and swallowed rather than thrown on the looper
            // thread.
            if (msg.what == CHECK_REPORT) {
                try {
                    naviInfo.handleCheckReport();
                } catch (Throwable throwable) {
                    LogUtils.d(TAG + "handleCheckReport exception: " + throwable.getMessage());
                }
            } else if (msg.what == RETRY_START_TRACK) {
                LogUtils.d("RETRY_START_TRACK");
                naviInfo.notifyServerTrackStart();
            } else if (msg.what == RETRY_STOP_TRACK) {
                naviInfo.notifyServerTrackStop();
            }
        }
    }

    private static final String url = "https://trace-api.example/locate/api/v2/trace/upload";
    private static final String startTraceUrl = "https://trace-api.example/locate/api/v2/trace/start";
    private static final String stopTraceUrl = "https://trace-api.example/locate/api/v2/trace/stop";

    /**
     * Ten minutes (600000 ms) is the shortest gap init allows between two config-fetching uploads.
     */
    private static final long MIN_REQUEST_CONFIG_INTERVAL = 1000 * 60 * 10;

    /**
     * Period of the check-report loop, and also the age after which the newest point counts as
     * stale. The default is 6000 ms; onTrackConfigChange reloads it from track_recycle_time in
     * seconds.
     */
    private static long checkReportTimeGap = 1000 * 6;
    private static NaviInfoManager sInstance;

    /**
     * Most points kept in memory and batch size that triggers an upload; both are static, so they
     * are shared by every instance and overwritten from preferences or server commands.
     */
    private static int maxStoreCount = 30;
    private static int maxReportCount = 20;

    /**
     * Upper bounds applied to the maxReportCount and maxStoreCount values a server response may
     * set; larger values are ignored.
     */
    private static final int REPORT_COUNT_MAX = 60;
    private static final int STORE_COUNT_MAX = 80;

    /**
     * Tell handleJsonString which response handler a body belongs to.
     */
    private static final int UPLOAD = 0;
    private static final int START_TRACE = 1;
    private static final int STOP_TRACE = 2;

    /**
     * A track id of 0 means no server trace is open; handleStopTraceResponse resets to it on
     * success.
     */
    private static final int DEFAULT_TRACK_ID = 0;

    /**
     * Empty by default, in which case getNaviId falls back to the user id.
     */
    private static String naviId = "";
    /**
     * Seconds and meters handed to requestLocationUpdates; they are read only in the constructor,
     * so later setter calls do not change the registered listener.
     */
    private static int gpsMinTime = 2;
    private static int gpsMinDistance = 2;

    private SharedPreferences sp;
    private String auth_key;
    private Retrofit retrofit;
    private INaviInfoApi mNaviInfoApi;
    private volatile boolean isStarted = false;
    private volatile boolean isEnable = false;
    private OkHttpClient httpClient;
    private Context context;

    private NaviInfo naviInfo;
    /**
     * nextCreateId is the id the next stored point gets, and nextReportId is the first id not yet
     * uploaded, so their difference is the number of pending points; for example 25 and 20 mean 5
     * points await upload.
     */
    private AtomicLong nextCreateId = new AtomicLong(0);
    private AtomicLong nextReportId = new AtomicLong(0);
    private AtomicLong currTrackId = new AtomicLong(0);
    private CheckReportHandler handler;
    /**
     * Count retries after non-200 start/stop responses, allowing at most two before resetting to
     * 0.
     */
    private int trackStartTryTimes = 0;
    private int trackStopTryTimes = 0;
    private SensorInfoProvider mSensorInfoProvider;
    /**
     * Set after the first upload response is handled; until then addNaviNodeInfo keeps the latest
     * rejected point in lastNaviNodeInfo.
     */
    private boolean isConfigRefreshed = false;
    /**
     * Last point that passed the filter and was stored; isValidNaviPoint compares each new point
     * against it.
     */
    private volatile Location lastStoreLocation = null;
    private boolean isServerEnableSensor;
    private String tag;
    private String niceid;
    private String extjson;
    /**
     * Holds only the newest rejected point, because each call overwrites it.
     */
    private NaviNodeInfoRecord lastNaviNodeInfo;
    private NaviInfoFailedPointManager mFailedPointManager;
    private LocationManager locationManager;

    /**
     * init singleton
     */
    public synchronized static void initGlobalInstance(Context context, String key, OkHttpClient httpClient, int processId) {
            /*
            只在主进程中初始化
             */

        if (processId != 0) {
            LogUtils.d("NaviInfoManager current process id: " + android.os.Process.myPid() + " is not main process");
            return;
        }

        // A second call is a no-op once an instance exists; a throw leaves sInstance null,
        // although the constructor already catches its own failures and can leave a partly built
        // instance.
        if (sInstance == null) {
            try {
                sInstance = new NaviInfoManager(context, key, httpClient, processId);
            } catch (Throwable throwable) {
                LogUtils.log(throwable);
            }
        }
    }

    /**
     * Returns null until initGlobalInstance succeeds in process 0.
     */
    public static NaviInfoManager getInstance() {
        return sInstance;
    }

    /**
     * Passive-provider listener; it receives fixes other apps or components request, at most every
     * gpsMinTime seconds and gpsMinDistance meters.
     */
    private LocationListener mNaviInfoGPSListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location loc) {
            if (loc == null) {
                LogUtils.d(TAG + "loc null");
                return;
            } else {
                LogUtils.d(TAG + "loc type" + loc.getProvider());
            }
            if (sInstance == null) {
                LogUtils.d(TAG + "sInstance == null");
                return;
            }
            // A sensor snapshot is attached only when the sensor provider was created; otherwise
            // the point carries null.
            SensorInfoProvider.SensorDataModel model = null;
            if (mSensorInfoProvider != null) {
                model = mSensorInfoProvider.getCurrentSensorData();
            }
            LogUtils.d(TAG + "passive mNaviInfoGPSListener got");
            try {
                // The fix time is replaced with the arrival time, so the time filter in
                // isValidNaviPoint measures the gap between callbacks, not between original fix
                // timestamps.
                loc.setTime(System.currentTimeMillis());
                // Points go to the singleton, not to the enclosing instance, so a listener owned
                // by a directly constructed instance still feeds getInstance().
                NaviInfoManager.getInstance().addNaviNodeInfo(loc, model, GPS);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    };

    /**
     * Builds all collaborators inside one catch-all; any failure leaves the fields that follow it
     * null, and the error is only logged.
     */
    @SuppressLint("MissingPermission")
    public NaviInfoManager(Context context, String auth_key, OkHttpClient httpClient, int processId) {

        try {
            LogUtils.d(TAG + "create NaviInfo maxStoreCount " + maxStoreCount + " maxReportCount " + maxReportCount);
            // When a Retrofit instance exists, every request uses the INaviInfoApi interface; the
            // OkHttp client is only a fallback.
            retrofit = MtRetrofitFactory.getMtHttpsRetrofit();
            if (null != retrofit) {
                mNaviInfoApi = retrofit.create(INaviInfoApi.class);
            }

            this.auth_key = auth_key;
            this.httpClient = httpClient;
            naviInfo = new NaviInfo();
            this.context = context;
            sp = ConfigCenter.getConfigSharePreference(context);
            // Restores a trace id persisted by a previous start, so points keep being tagged with
            // it after a restart until a stop succeeds.
            currTrackId.set(sp.getLong("currTrackId", DEFAULT_TRACK_ID));
            LogUtils.d(TAG + "restore currTrackId: " + currTrackId.longValue());
            // The handler must exist before init, because init's upload can lead to start(), which
            // posts to it.
            handler = new CheckReportHandler(this);
            TrackController.getInstance().setNaviInfoManager(this);
            ConfigCenter.addConfigChangeListener(this);
            // init needs sp, so it runs after the preferences are loaded.
            init();
            try {
                mSensorInfoProvider = new SensorInfoProvider(context, FakeMainThread.getInstance().getLooper());
            } catch (Throwable e) {
                LogUtils.log(e);
            }
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);

            // Only the main process registers the passive listener; the same check guards
            // initGlobalInstance.
            if (processId == 0) {
                LogUtils.d(TAG + "start passiveListener processId " + processId);
                try {
                    // The minimum time is converted from seconds to milliseconds; callbacks arrive
                    // on the FakeMainThread looper, the same thread that applies server responses.
                    locationManager.requestLocationUpdates("passive", 1000L * getGpsMinTime(), getGpsMinDistance(), mNaviInfoGPSListener, FakeMainThread.getInstance().getLooper());
                    LogUtils.d("gps callback" + " minTime is: " + getGpsMinTime() + ",and min distance is: " + getGpsMinDistance());
                } catch (Throwable e) {
                    LogUtils.log(e);
                }
            }
            mFailedPointManager = new NaviInfoFailedPointManager(context, this);
        } catch (Throwable e) {
            LogUtils.d(TAG + "NaviInfoManager exception: " + e.getMessage());
        }
    }

    /**
     * Returns "NULL" when the constructor failed before the preferences were loaded, otherwise the
     * current id as text, "0" when no trace is open.
     */
    public String getCurrentTrackId() {
        return sp != null ? "" + currTrackId.longValue() : "NULL";
    }

    @Deprecated
    public static void setNaviId(String naviId) {
        // An empty value is ignored, so an id once set can't be cleared through here.
        if (!TextUtils.isEmpty(naviId)) {
            NaviInfoManager.naviId = naviId;
        }
    }

    public static String getNaviId() {
        // The user id is used when no navi id is set or when the set value equals the uuid.
        if (TextUtils.isEmpty(naviId) || naviId.equals(ApplicationInfos.getUuid())) {
            return ApplicationInfos.getUserid();
        }
        return naviId;
    }

    public static void setGpsMinTime(int gpsMinTime) {
        // Zero is ignored and keeps the previous value.
        if (gpsMinTime != 0) {
            NaviInfoManager.gpsMinTime = gpsMinTime;
        }
    }

    public static int getGpsMinTime() {
        return gpsMinTime;
    }

    public static void setGpsMinDistance(int gpsMinDistance) {
        // Zero is ignored and keeps the previous value.
        if (gpsMinDistance != 0) {
            NaviInfoManager.gpsMinDistance = gpsMinDistance;
        }
    }

    public static int getGpsMinDistance() {
        return gpsMinDistance;
    }

    /**
     * Turns a network-located fix into a track point, using coordinates carried in its extras
     * instead of its own latitude and longitude.
     */
    public void addGearsTrackPoint(Location location) {
        if (location == null) {
            LogUtils.d(TAG + "location is null");
            return;
        }
        if (getInstance() == null) {
            LogUtils.d(TAG + "sInstance is null");
            return;
        }

        // A fix without extras carries no GPS coordinates and is dropped.
        Bundle extras = location.getExtras();
        if (extras == null) {
            return;
        }
        // Copies the fix (time, provider and extras) so that overwriting its coordinates does not
        // change the caller's object.
        Location wrapLocation = new Location(location);
        wrapLocation.setLatitude(extras.getDouble("gpslat", 0));
        wrapLocation.setLongitude(extras.getDouble("gpslng", 0));
        String type;
        // The database origin wins over the provider: a "gears" fix whose extras say from=db is
        // labelled CACHE, and any other provider is dropped.
        if ("db".equalsIgnoreCase(extras.getString("from", ""))) {
            type = CACHE;
        } else if ("gears".equalsIgnoreCase(wrapLocation.getProvider())) {
            type = GEARS;
        } else {
            LogUtils.d(TAG + "no valid type,return");
            return;
        }
        try {
            NaviInfoManager.getInstance().addNaviNodeInfo(wrapLocation, null, type);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * Loads the stored limits, then at most once per ten minutes sends an empty upload, whose
     * response delivers the server commands (enableTrace and the limits).
     */
    private void init() {
        maxStoreCount = sp.getInt("track_max_store_count", 30);
        maxReportCount = sp.getInt("track_max_report_count", 20);

        long lastRequestConfig = sp.getLong("lastRequestNaviConfig", 0);
        long requestGap = System.currentTimeMillis() - lastRequestConfig;
        // For example, a last request 4 minutes ago gives a gap of 240000 ms, below 600000, so no
        // request is made and collection stays disabled until some later response enables it.
        if (requestGap < MIN_REQUEST_CONFIG_INTERVAL) {
            LogUtils.d(TAG + "request gap too short");
            return;
        }
        // The request time is saved before sending, so a failed request still waits ten minutes
        // before the next try.
        sp.edit().putLong("lastRequestNaviConfig", System.currentTimeMillis()).apply();

        // The mobile-data byte counter is cleared when the last upload was on an earlier day,
        // which makes the data cap a daily one.
        long lastUploadTime = sp.getLong("lastNaviInfoUploadTime", 0);
        boolean isSameDay = LocationUtils.isSameDay(lastUploadTime, System.currentTimeMillis());
        if (!isSameDay) {
            sp.edit().putLong("NaviInfoData", 0).apply();
            LogUtils.d(TAG + "NaviInfoData has been reset");
        }
        LogUtils.d(TAG + " uploadNaviInfo before ");
        uploadNaviInfo(new JSONArray());
    }

    /**
     * Starts the check-report loop only when enabled; the hasMessages check keeps repeated enable
     * commands from starting a second loop.
     */
    public void start() {
        if (!isEnable) {
            LogUtils.d(TAG + "not enabled");
            return;
        }
        LogUtils.d(TAG + "start");

        if (!handler.hasMessages(CheckReportHandler.CHECK_REPORT)) {
            handler.sendEmptyMessageDelayed(CheckReportHandler.CHECK_REPORT, checkReportTimeGap);
        }
    }

    /**
     * Cancels the pending check and disables collection, so addNaviNodeInfo stops storing points.
     */
    public void stop() {
        LogUtils.d(TAG + "stop");
        if (handler.hasMessages(CheckReportHandler.CHECK_REPORT)) {
            handler.removeMessages(CheckReportHandler.CHECK_REPORT);
        }
        isEnable = false;
    }

    /**
     * Timer pass that flushes pending points once the newest stored point is older than
     * checkReportTimeGap, so a short run below maxReportCount still gets sent.
     */
    private synchronized void handleCheckReport() {
        int listSize = naviInfo.naviGpsInfoList.size();
        // An empty list only reschedules the check.
        if (listSize == 0) {
            handler.sendEmptyMessageDelayed(CheckReportHandler.CHECK_REPORT, checkReportTimeGap);
            LogUtils.d(TAG + "naviGpsInfoList empty");
            return;
        }
        NaviInfo.NaviGpsInfo theLast = naviInfo.naviGpsInfoList.get(listSize - 1);
        long clientTime = theLast.clientTime;
        long clientTimeGap = System.currentTimeMillis() - clientTime;
        // For example, with a 6000 ms gap, a newest point stored 7000 ms ago, nextCreateId 5 and
        // nextReportId 2, the three points with ids 2 to 4 are uploaded and nextReportId becomes
        // 5.
        if (clientTimeGap > checkReportTimeGap) {
            if (nextReportId.intValue() == nextCreateId.intValue()) {
                LogUtils.d(TAG + "the last record has been uploaded");
            } else if (nextReportId.intValue() < nextCreateId.intValue()) {
                JSONArray jsonArray = naviInfo.getNaviInfoJson(listSize, nextCreateId, nextReportId);
                LogUtils.d(TAG + "accumulated info should be uploaded");
                uploadNaviInfo(jsonArray);
                nextReportId.set(nextCreateId.longValue());
            } else {
                LogUtils.d(TAG + "illegal state");
            }
        }
        // Every pass that gets here schedules the next one, which keeps the loop running until
        // stop() removes the message.
        handler.sendEmptyMessageDelayed(CheckReportHandler.CHECK_REPORT, checkReportTimeGap);
    }

    /**
     * Stores one filtered point and uploads a batch when enough are pending; it is synchronized
     * with handleCheckReport because both read and move the id counters and the list.
     */
    public synchronized void addNaviNodeInfo(Location location, SensorInfoProvider.SensorDataModel model, String type) {
        // While disabled, the point is only buffered if no server response has been handled yet,
        // and then only the latest one is kept.
        if (!sInstance.isEnable) {
            if (!isConfigRefreshed) {
                lastNaviNodeInfo = new NaviNodeInfoRecord(location, model, type);
            }
            LogUtils.d(TAG + "not enable return");
            return;
        }
        if (!isValidNaviPoint(location)) {
            LogUtils.d("current location and last store location gap too short");
            return;
        }
        int size = naviInfo.naviGpsInfoList.size();
        // Trims the oldest entries so the list holds at most maxStoreCount after the add: with 30
        // as the limit and 30 stored, one is removed; after the limit drops to 20, a list of 30
        // loses 11 and ends at 20.
        for (int i = size; i >= maxStoreCount; i--) {
            naviInfo.naviGpsInfoList.remove(0);
        }
        NaviInfo.NaviGpsInfo item = new NaviInfo.NaviGpsInfo(location, model, nextCreateId.longValue(), type, currTrackId.longValue());
        naviInfo.naviGpsInfoList.add(item);
        // The id advances only for stored points, so rejected fixes leave no gaps in the
        // numbering.
        nextCreateId.set(nextCreateId.longValue() + 1);
        LogUtils.d(TAG + "addNaviNodeInfo " + nextCreateId.longValue());
        //保存住当前上报过的点用于作为下一次过滤比较源
        lastStoreLocation = location;
        // An upload fires when exactly maxReportCount points are pending; with 20, it fires when
        // nextCreateId reaches nextReportId + 20, and nextReportId then jumps to nextCreateId.
        if (maxReportCount == nextCreateId.longValue() - nextReportId.longValue()) {
            LogUtils.d(TAG + "addNaviNodeInfo reach maxReportCount");
            JSONArray array = naviInfo.getNaviInfoJson(naviInfo.naviGpsInfoList.size(), nextCreateId, nextReportId);
            uploadNaviInfo(array);
            nextReportId.set(nextCreateId.longValue());
        }
    }

    /**
     * The cap comes from track_mobile_data_volumn in megabytes, default 2, which is 2097152 bytes,
     * and is compared with the bytes counted today in NaviInfoData.
     */
    private synchronized boolean reachUploadMax() {
        long limitTotalBytes = sp.getLong("track_mobile_data_volumn", 2) * 1024 * 1024;
        long currData = sp.getLong("NaviInfoData", 0);
        if (currData >= limitTotalBytes) {
            return true;
        }
        return false;
    }

    /**
     * Builds the request body: app key, current trace id, the point array and a device block;
     * putOpt leaves out userId when getNaviId returns null.
     */
    public JSONObject getUploadJson(JSONArray commonJsonArray) throws JSONException {
        JSONObject holder = new JSONObject();
        JSONObject device = new JSONObject();
        holder.putOpt("userId", NaviInfoManager.getNaviId());
        device.put("niceid", TextUtils.isEmpty(niceid) ? "" : niceid);
        device.put("version", "10");
        device.put("os", "android");
        device.put("osVersion", Build.VERSION.RELEASE);
        holder.put("ak", auth_key);
        holder.put("traceId", currTrackId.longValue());
        holder.put("points", commonJsonArray);
        holder.put("device", device);
        return holder;
    }

    /**
     * Sends a batch unless the daily mobile-data cap is reached. Only the serialized size is
     * counted, only off Wi-Fi, and the network work runs on a background task.
     */
    private void uploadNaviInfo(final JSONArray array) {
        try {
            LogUtils.d(TAG + " uploadNaviInfo enter ");
            // The cap is checked only off Wi-Fi, so uploads over Wi-Fi go ahead whatever the
            // counter shows.
            if (!LocationUtils.isWifiConnected(context)) {
                if (reachUploadMax()) {
                    LogUtils.d(TAG + "reachUploadMax");
                    return;
                }
            }

            LogUtils.d(TAG + "uploadNaviInfo: " + array.toString());
            Alog.w("Navi", array.toString());
            final JSONObject holder = getUploadJson(array);

            LogUtils.d(TAG + "holder " + holder.toString());
            if (!LocationUtils.isWifiConnected(context)) {
                // The counted size is the full JSON body in bytes, not just the points, and it is
                // added before the request is even sent.
                long data = holder.toString().getBytes().length;
                long currData = sp.getLong("NaviInfoData", 0) + data;
                sp.edit().putLong("NaviInfoData", currData).apply();
                LogUtils.d(TAG + "upload data " + currData);
            }
            // init reads this time to decide whether the daily byte counter belongs to an earlier
            // day.
            sp.edit().putLong("lastNaviInfoUploadTime", System.currentTimeMillis()).apply();
            // requestNetwork only enqueues the call, so doInBackground fails only when building or
            // enqueuing the request throws; network failures reported by the callbacks are only
            // logged.
            new SimpleAsyncTask() {
                @Override
                public Object doInBackground(Void... params) {
                    try {
                        requestNetwork(holder);
                    } catch (Throwable e) {
                        setTaskFailedState(e);
                    }
                    return null;
                }

                @Override
                public void onPostException(Throwable throwable) {
                    // On a task failure, array.length() points are taken from NaviInfo using the
                    // id counters as they are when the failure is reported, and they are handed to
                    // the failed-point manager.
                    ArrayList<NaviInfo.NaviGpsInfo> dataToSave = naviInfo.getNaviNodeInRanges(array.length(), nextCreateId, nextReportId);
                    mFailedPointManager.onPointFailed(dataToSave);
                    LogUtils.d(TAG + "uploadNaviInfo failed ");
                }

                @Override
                public void onPostExecute(Object result) {

                }

            }.execute();
        } catch (Throwable e) {
            LogUtils.d(TAG + "uploadNaviInfo exception: " + e.getMessage());
        }
    }

    /**
     * A null body sends nothing and returns 0.
     */
    public long requestNetwork(JSONObject data) throws IOException {
        if (null == data) {
            return 0;
        }
        return requestNetwork(data.toString());
    }

    /**
     * Returns the payload size in bytes once the request is queued, not the bytes confirmed sent;
     * when neither client exists, nothing is sent but the size is still returned.
     */
    public long requestNetwork(String data) throws IOException {
        byte[] uploadData = data.getBytes();
        // Prefers the Retrofit API; the OkHttp branch posts the same JSON to the fixed upload URL
        // with user info added to the request.
        if (null != mNaviInfoApi) {
            RequestBody requestBody = RequestBodyBuilder.build(uploadData, "application/json");
            mNaviInfoApi.upload(requestBody).enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        onResponseGot(response, UPLOAD);
                        LogUtils.d(TAG + "upload Success");
                    } catch (Throwable e) {
                        LogUtils.d(TAG + "retrofit onResponse exception: " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    LogUtils.d(TAG + "upload failed: " + throwable.getMessage());
                }
            });

        } else if (null != httpClient) {
            MediaType mediaType = MediaType.parse("application/json");
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .method("POST", okhttp3.RequestBody.create(mediaType, data));
            LocationUtils.addUserInfoInRequestBuilder(builder);
            httpClient.newCall(builder.build()).enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    LogUtils.d(TAG + "upload onFailure " + e.getMessage());
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    try {
                        String responseString;
                        if (response == null || response.body() == null) {
                            LogUtils.d(TAG + "onResponse response or body is null");
                            return;
                        }
                        // The body is read inside the try, so a read failure is logged rather than
                        // thrown to OkHttp.
                        responseString = response.body().string();
                        LogUtils.d("okhttp onResponse: " + responseString);
                        handleJsonString(responseString, UPLOAD);
                    } catch (Throwable e) {
                        LogUtils.d(TAG + "okhttp onResponse exception: " + e.getMessage());
                    }
                }
            });
        }

        // The length is measured with the platform default charset, as are the bytes sent through
        // Retrofit.
        return uploadData.length;
    }

    /**
     * Reads the Retrofit body as a string and passes it to handleJsonString; a null response or
     * body is logged and ignored.
     */
    private void onResponseGot(Response<ResponseBody> response, final int type) {
        String responseString;
        if (response == null || response.body() == null) {
            LogUtils.d(TAG + "onResponseGot response or body is null");
            return;
        }
        responseString = response.body().string();
        LogUtils.d(TAG + "onResponseGot " + responseString);
        handleJsonString(responseString, type);
    }

    private void handleJsonString(final String str, final int type) {
        // Empty bodies are dropped here, so the upload handler does not run and does not mark the
        // config as refreshed.
        if (TextUtils.isEmpty(str)) {
            LogUtils.d(TAG + "handleJsonString str is null");
            return;
        }
        // Responses are handled on the FakeMainThread looper, the same thread that delivers GPS
        // fixes, so state set by the handlers changes on one thread.
        FakeMainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case UPLOAD:
                        handleUploadResponse(str);
                        break;
                    case START_TRACE:
                        handleStartTraceResponse(str);
                        break;
                    case STOP_TRACE:
                        handleStopTraceResponse(str);
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Applies server commands from an upload response. The replay at the end runs even when the
     * body fails to parse.
     */
    private void handleUploadResponse(String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            LogUtils.d("handleUploadResponse" + responseString);
            // optString turns a numeric status such as 200 into "200", so both number and string
            // forms match the check below.
            String status = jsonObject.optString("status");
            String message = jsonObject.getString("message");
            // commands holds a JSON string parsed a second time below; a missing message or
            // commands key throws, and every command is then skipped.
            String commandsString = jsonObject.getString("commands");
            if ("200".equals(status)) {
                JSONObject commonds = new JSONObject(commandsString);
                if (commonds.has("enableTrace")) {
                    // optBoolean also accepts the strings "true" and "false"; any other value
                    // reads as false and disables collection.
                    boolean enableTrace = commonds.optBoolean("enableTrace");
                    if (enableTrace) {
                        LogUtils.d(TAG + "enableTrace true");
                        Alog.w(TAG, "enableTrace true ");
                        isEnable = true;
                        start();
                    } else {
                        LogUtils.d(TAG + "enableTrace false");
                        Alog.w(TAG, "enableTrace false");
                        stop();
                    }
                }

                if (commonds.has("maxReportCount")) {
                    int count = commonds.optInt("maxReportCount");
                    LogUtils.d(TAG + "commont maxReportCount: " + count + "REPORT_COUNT_MAX: " + REPORT_COUNT_MAX);
                    // Values above the cap, such as 61 for the report count, are ignored and the
                    // stored value stays.
                    if (count <= REPORT_COUNT_MAX) {
                        sp.edit().putInt("track_max_report_count", count).apply();
                        maxReportCount = count;
                    }
                }
                if (commonds.has("maxStoreCount")) {
                    int storeCount = commonds.optInt("maxStoreCount");
                    LogUtils.d(TAG + "commont maxStoreCount: " + storeCount + "STORE_COUNT_MAX: " + STORE_COUNT_MAX);
                    if (storeCount <= STORE_COUNT_MAX) {
                        sp.edit().putInt("track_max_store_count", storeCount).apply();
                        maxStoreCount = storeCount;
                    }
                }

                // Values other than "true" or "false" leave the flag as it was, but it is still
                // pushed to the sensor provider.
                if (commonds.has("enableSensor")) {
                    String isEnable = commonds.optString("enableSensor");
                    if ("true".equals(isEnable)) {
                        LogUtils.d(TAG + "enableSensor true");
                        Alog.w(TAG, "enableSensor true");
                        isServerEnableSensor = true;
                    } else if ("false".equals(isEnable)) {
                        LogUtils.d(TAG + "enableSensor false");
                        Alog.w(TAG, "enableSensor false");
                        isServerEnableSensor = false;
                    }
                    mSensorInfoProvider.setModuleEnable(isServerEnableSensor);
                }

            } else {
                LogUtils.d(TAG + "handleUploadResponse fail " + message);
                Alog.w(TAG, "handleUploadResponse fail " + message);
            }
        } catch (JSONException ex) {
            LogUtils.d(TAG + "handleUploadResponse exception " + ex.getMessage());
            Alog.w(TAG, "handleUploadResponse exception " + ex.getMessage());
        }
        // Once marked refreshed, the buffered point is replayed; if collection is still disabled,
        // it is dropped, because it is no longer buffered.
        isConfigRefreshed = true;
        if (lastNaviNodeInfo != null) {
            addNaviNodeInfo(lastNaviNodeInfo.location, lastNaviNodeInfo.model, lastNaviNodeInfo.type);
            lastNaviNodeInfo = null;
        }
    }

    /**
     * On a 200 status, the trace id from the server is stored in memory and in preferences so
     * later points are tagged with it. Any other status schedules a retry.
     */
    private void handleStartTraceResponse(String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            LogUtils.d("handleStartTraceResponse" + responseString);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("message");
            if ("200".equals(status)) {
                trackStartTryTimes = 0;
                LogUtils.d(TAG + "handleStartTraceResponse success: " + message);
                Alog.w(TAG, "handleStartTraceResponse success: " + message);
                String traceId = jsonObject.optString("traceId");
                if (!TextUtils.isEmpty(traceId)) {
                    // The trace id must be numeric text; an empty value keeps the previous id.
                    currTrackId.set(Long.parseLong(traceId));
                    sp.edit().putLong("currTrackId", currTrackId.longValue()).apply();
                }
                LogUtils.d(TAG + "handleStartTraceResponse success: " + message);
            } else {
                // With the counter starting at 0, two retries are sent (0 to 1, 1 to 2); the third
                // failure resets it to 0, so a start gets three attempts in all, and each retry
                // reuses the stored tag, niceid and extjson.
                if (trackStartTryTimes < 2) {
                    trackStartTryTimes++;
                    handler.sendEmptyMessage(CheckReportHandler.RETRY_START_TRACK);
                } else {
                    trackStartTryTimes = 0;
                }
                LogUtils.d(TAG + "handleStartTraceResponse fail " + message);
                Alog.w(TAG, "handleStartTraceResponse fail " + message);
            }
        } catch (JSONException ex) {
            LogUtils.d(TAG + "handleStartTraceResponse exception " + ex.getMessage());
            Alog.w(TAG, "handleStartTraceResponse exception " + ex.getMessage());
        }
    }

    /**
     * On a 200 status, the trace is closed locally: isStarted is cleared and the id goes back to 0
     * in memory and in preferences. Any other status schedules a retry.
     */
    private void handleStopTraceResponse(String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            LogUtils.d("handleStopTraceResponse" + responseString);
            String status = jsonObject.optString("status");
            // A missing message key throws here, and the response is then only logged, with no
            // state change and no retry.
            String message = jsonObject.getString("message");
            if ("200".equals(status)) {
                isStarted = false;
                trackStopTryTimes = 0;
                LogUtils.d(TAG + "handleStopTraceResponse success: " + message);
                Alog.w(TAG, "handleStopTraceResponse success: " + message);
                currTrackId.set(DEFAULT_TRACK_ID);
                if (sp != null) {
                    sp.edit().putLong("currTrackId", DEFAULT_TRACK_ID).apply();
                }
                LogUtils.d(TAG + "reset currTrackId");

            } else {
                // Same limit as for start: two retries, then the counter resets to 0.
                if (trackStopTryTimes < 2) {
                    trackStopTryTimes++;
                    handler.sendEmptyMessage(CheckReportHandler.RETRY_STOP_TRACK);
                } else {
                    trackStopTryTimes = 0;
                }

                LogUtils.d(TAG + "handleStopTraceResponse fail " + message);
                Alog.w(TAG, "handleStopTraceResponse fail " + message);
            }
        } catch (JSONException ex) {
            LogUtils.d(TAG + "handleStopTraceResponse exception " + ex.getMessage());
            Alog.w(TAG, "handleStopTraceResponse exception " + ex.getMessage());
        }
    }

    public boolean isStarted() {
        return isStarted;
    }

    /**
     * Returns true once the start request is queued, not when the server confirms it; the values
     * are kept so retries and later uploads can reuse them, with niceid going into the upload
     * device block.
     */
    public boolean onTrackStart(String tag, String niceid, String extjson) {
        // Collection must have been enabled by a server command first, so a call before any
        // enabling response is refused.
        if (!isEnable) {
            LogUtils.d(TAG + "onTrackStart fail enable false");
            return false;
        }
        if (!isStarted()) {
            isStarted = true;
        }
        this.tag = tag;
        this.niceid = niceid;
        this.extjson = extjson;
        LogUtils.d("onTrackStart");
        notifyServerTrackStart();

        return true;
    }

    /**
     * Sends the start request; the trace id arrives through handleStartTraceResponse. Network
     * failures are only logged and are not retried.
     */
    private void notifyServerTrackStart() {
        JSONObject start = new JSONObject();
        try {
            start.put("ak", auth_key);
            start.put("tag", tag);
            start.put("extJSON", extjson);
            // putOpt leaves out userId when no id is available.
            start.putOpt("userId", NaviInfoManager.getNaviId());
        } catch (Exception e) {
            LogUtils.d(TAG + "notifyServerTrackStart exception: " + e.getMessage());
        }

        // The Retrofit API is used when present; otherwise the request is posted through OkHttp to
        // the start URL.
        if (null != mNaviInfoApi) {
            RequestBody requestBody = RequestBodyBuilder.build(start.toString().getBytes(), "application/json");
            mNaviInfoApi.startTrace(requestBody).enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        onResponseGot(response, START_TRACE);
                        LogUtils.d(TAG + "notifyServerTrackStart");
                    } catch (Throwable e) {
                        LogUtils.d(TAG + "notifyServerTrackStart exception: " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    LogUtils.d(TAG + "notifyServerTrackStart failed: " + throwable.getMessage());
                }
            });
        } else if (null != httpClient) {

            StringBuilder builder = new StringBuilder();
            builder.append(startTraceUrl);
            MediaType mediaType = MediaType.parse("application/json");
            Request.Builder requestBuilder = new Request.Builder()
                    .url(builder.toString())
                    .method("POST", okhttp3.RequestBody.create(mediaType, start.toString()));
            LocationUtils.addUserInfoInRequestBuilder(requestBuilder);
            httpClient.newCall(requestBuilder.build()).enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    LogUtils.d(TAG + "notifyServerTrackStart failed: " + e.getMessage());
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    try {
                        // Reading the body is inside the try, so any failure to read it, including
                        // a missing body, is only logged.
                        String responseString = response.body().string();
                        LogUtils.d("okhttp onResponse: " + responseString);
                        handleJsonString(responseString, START_TRACE);
                    } catch (Throwable e) {
                        LogUtils.d("okhttp onResponse exception: " + e.getMessage());
                    }
                }
            });
        }

    }

    public void onTrackStop() {
        //不论是否已是停止状态，都通知service
        notifyServerTrackStop();
    }

    /**
     * Sends the stop request for the current trace id, which is 0 when no start succeeded; the
     * reset happens in handleStopTraceResponse.
     */
    private void notifyServerTrackStop() {
        JSONObject stop = new JSONObject();
        try {
            stop.put("ak", auth_key);
            stop.put("traceId", currTrackId.longValue());
            stop.putOpt("userId", NaviInfoManager.getNaviId());
        } catch (Exception e) {
            LogUtils.d(TAG + "notifyServerTrackStop exception: " + e.getMessage());
        }

        // The Retrofit API is used when present; otherwise the request is posted through OkHttp to
        // the stop URL.
        if (null != mNaviInfoApi) {
            RequestBody requestBody = RequestBodyBuilder.build(stop.toString().getBytes(), "application/json");
            mNaviInfoApi.stopTrace(requestBody).enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        onResponseGot(response, STOP_TRACE);
                        LogUtils.d(TAG + "notifyServerTrackStop success ");
                    } catch (Throwable e) {
                        LogUtils.d(TAG + "notifyServerTrackStop exception: " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    LogUtils.d(TAG + "retrofit notifyServerTrackStop failed: " + throwable.getMessage());
                }
            });
        } else if (null != httpClient) {

            StringBuilder builder = new StringBuilder();
            builder.append(stopTraceUrl);
            MediaType mediaType = MediaType.parse("application/json");
            Request.Builder builder1 = new Request.Builder()
                    .url(builder.toString())
                    .method("POST", okhttp3.RequestBody.create(mediaType, stop.toString()));
            LocationUtils.addUserInfoInRequestBuilder(builder1);
            httpClient.newCall(builder1.build()).enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    LogUtils.d(TAG + "retrofit notifyServerTrackStop failed: " + e.getMessage());
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    try {
                        String responseString = response.body().string();
                        LogUtils.d(TAG + "okhttp notifyServerTrackStop: " + responseString);
                        handleJsonString(responseString, STOP_TRACE);
                    } catch (Throwable e) {
                        LogUtils.d(TAG + "okhttp notifyServerTrackStop exception: " + e.getMessage());
                    }
                }
            });
        }

    }

    /**
     * A point passes only when it has valid coordinates and, against the last stored point, is
     * both at least track_filter_loc_time seconds later (default 2) and at least
     * track_filter_loc_distance meters away (default 2).
     */
    private boolean isValidNaviPoint(Location location) {
        if (sp != null && LocationUtils.isValidLatLon(location)) {
            // The first point after startup is accepted without comparison; for example, a point
            // 1500 ms after the last stored one fails the 2000 ms rule however far it moved.
            if (lastStoreLocation == null) {
                return true;
            } else if (location.getTime() - lastStoreLocation.getTime() >= (sp.getLong("track_filter_loc_time", 2L)) * 1000
                    && LocationUtils.meterDistanceBetweenPoints(location.getLatitude(), location.getLongitude(),
                    lastStoreLocation.getLatitude(), lastStoreLocation.getLongitude()) >= sp.getInt("track_filter_loc_distance", 2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads both counts and the check period from preferences; track_recycle_time is in seconds,
     * so the default 6 becomes 6000 ms, and the new period applies from the next scheduled check.
     */
    @Override
    public void onTrackConfigChange() {
        maxStoreCount = sp.getInt("track_max_store_count", 30);
        maxReportCount = sp.getInt("track_max_report_count", 20);
        checkReportTimeGap = sp.getLong("track_recycle_time", 6L) * 1000;
    }

    @Override
    public void onLocateConfigChange() {

    }

    @Override
    public void onCollectConfigChange() {

    }
}
