package com.meituan.android.common.locate.locator;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.babel.CategoryConstant;
import com.meituan.android.common.locate.babel.TimeMonitorContainer;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.provider.ApplicationInfos;
import com.meituan.android.common.locate.provider.ApplistProvider;
import com.meituan.android.common.locate.provider.BLEInfoProvider;
import com.meituan.android.common.locate.provider.CacheLocationInfoProvider;
import com.meituan.android.common.locate.provider.CellInfo;
import com.meituan.android.common.locate.provider.DualCellInfoProvider;
import com.meituan.android.common.locate.provider.DualTelephonyInfoProvider;
import com.meituan.android.common.locate.provider.GearsHeadingAutoAppend;
import com.meituan.android.common.locate.provider.GpsInfo;
import com.meituan.android.common.locate.provider.LocateSdkVersionProvider;
import com.meituan.android.common.locate.provider.ModuleTimeProvider;
import com.meituan.android.common.locate.provider.OfflineProvider;
import com.meituan.android.common.locate.provider.RadioInfoProvider;
import com.meituan.android.common.locate.provider.SnifferErrorProvider;
import com.meituan.android.common.locate.provider.TrackManager;
import com.meituan.android.common.locate.provider.TrackProvider;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.remote.IGearsLocatorApi;
import com.meituan.android.common.locate.remote.MtRetrofitFactory;
import com.meituan.android.common.locate.reporter.CollectorJarManager;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.reporter.LocationDbManager;
import com.meituan.android.common.locate.reporter.NaviInfoManager;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.ReporterUtils;
import com.meituan.android.common.locate.util.SimpleAsyncTask;
import com.meituan.android.common.locate.util.TimerJob;
import com.meituan.android.common.locate.util.WifiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GearsLocator extends AbstractLocator implements IGpsStateListener, ConfigCenter.ConfigChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String FROM_WHERE = "fromWhere";

    public static final String LOC_TYPE = "loctype";
    public static final String MT_CITY_ID = "cityid_mt";
    public static final String DP_CITY_ID = "cityid_dp";
    public static final String FINGERPRINT = "fp";
    public static final String IS_MOCK = "ismock";

    public static final String INDOOR = "indoors";

    public static final String MALL = "mall";
    public static final String MALL_ID = "id";
    public static final String MALL_ID_TYPE = "idtype";
    public static final String MALL_NAME = "name";
    public static final String MALL_WEIGHT = "weight";
    public static final String MALL_TYPE = "malltype";
    public static final String MALL_FLOOR = "floor";

    public static final String ADDRESS = "address";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String DISTRICT = "district";
    public static final String CITY = "city";
    public static final String DETAIL = "detail";
    public static final String AD_CODE = "adcode";

    public static final String TIME_GOT_LOCATION = "time_got_location";

    private static final double VALIDATION_DATA_DEADLINE = 1.0;

    private static final double MAX_OFFLINE_DISTANCE = 2000; //2km

    public static final String GEARS_PROVIDER = "gears";

    private static ThreadLocal<Long> requestId = new InheritableThreadLocal<>();

    private Context context;
    private OkHttpClient httpClient;
    private int request_cityid = 0;
    private String authKey;

    private String byWhat;

    private long lastLocateTime;

    private IGearsLocatorApi mGearsLocatorApi;
    private Retrofit retrofit;

    private String token;

    private LocationDbManager dbManager;
    private Map<String, ArrayList<GearsInfo>> gearsInfoMap;

    //for recording the latest gps location
    private Location lastGpsLocation;
    private long lastGpsNotifyTime;

    private boolean useOffline;

    private boolean uploadTrackList;

    private static final String GEARS_URL = "https://api.example/locate/v2/sdk/loc?";

    private static final int DECODE_ERROR = 3;

    private long cacheOverdue;//ms


    private static final int WIFI_SCAN = 0;

    private TelephonyManager telephonyManager;

    private RadioInfoProvider radioInfoProvider;
    private WifiInfoProvider wifiInfoProvider;

    private BLEInfoProvider beaconInfoProvider = null;

    private SharedPreferences sp;

    private int tryCount = 0;
    private Lastloc lastloc;
    private boolean running;
    private volatile boolean posting;
    private ApplicationInfos applicationInfos;

    private GearHandler myHandler = new GearHandler(this);
    private AtomicInteger postId = new AtomicInteger(0);
    private volatile boolean initDbFinish;
    private Location defaultLocation = getDefaultLocation();
    private Object mCacheLock = new Object();

    private DualTelephonyInfoProvider mDualSimInfoProvider;
    private DualCellInfoProvider mDualCellInfo;

    private TrackManager mTrackManager;
    private TrackProvider mTrackProvider = null;
    private NetworkChangeTrigger networkChangeTrigger;
    private AutoLocTrigger mAutoLocTrigger;
    private GearsHeadingAutoAppend mGearsAutoHeadingAppender; // megrez action

    private PhoneStateListener phoneStateListener;
    private int mProcessID = 0;

    private BroadcastReceiver wifiResultBroadcastReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            Object[] params = {context, intent};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "87bdb5df0a19ce5fb0e34ee79301a9ee",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "87bdb5df0a19ce5fb0e34ee79301a9ee");
                return;
            }
            FakeMainThread.getInstance().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    Object[] params = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(params, this, redirect, false,
                            "a2ca0d1077966220e42b20824c95fe30", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(params, this, redirect, false,
                                "a2ca0d1077966220e42b20824c95fe30");
                        return;
                    }
                    if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                        if (!"android.net.wifi.SCAN_RESULTS".equals(intent.getAction())
                                && !"android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                            LogUtils.d("GearsLocatoraction content is :" + intent.getAction());
                            return;
                        }
                        LogUtils.d("wifi result got notifyChange");
                        GearsLocator.this.notifyChange(true);
                        return;
                    }
                    LogUtils.d("GearsLocatorintent or its action is null");
                }
            });
        }
    };

    public class NetworkChangeTrigger {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String TAG = "NetworkChangeTrigger ";
        private BroadcastReceiver receiver = new NetworkConnectChangedReceiver();
        private IntentFilter filter = new IntentFilter();
        private Context context;

        public NetworkChangeTrigger(Context context) {
            Object[] params = {GearsLocator.this, context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "9ebdb418a57caae0d03eaeec8d4678af",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "9ebdb418a57caae0d03eaeec8d4678af");
                return;
            }
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.context = context;
        }

        public void onStart() {
            Object[] params = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "8aa6a247010cf6fec35b1ff02c742d0e",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "8aa6a247010cf6fec35b1ff02c742d0e");
                return;
            }
            LogUtils.d(TAG + "onStart");
            try {
                context.registerReceiver(receiver, filter);
                LogUtils.d("registerReceiver GearsLocator onStart NetworkConnectChangedReceiver ");
            } catch (Throwable t) {
                LogUtils.log(t);
            }
        }

        public void onStop() {
            Object[] params = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "b7dd9cace7962e79b606011ce6da301f",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "b7dd9cace7962e79b606011ce6da301f");
                return;
            }
            LogUtils.d(TAG + "onstop");
            try {
                context.unregisterReceiver(receiver);
                LogUtils.d("unregisterReceiver GearsLocator onStart NetworkConnectChangedReceiver ");
            } catch (Throwable t) {
                LogUtils.log(t);
            }
        }

        public class NetworkConnectChangedReceiver extends BroadcastReceiver {
            public static ChangeQuickRedirect changeQuickRedirect;

            private NetworkConnectChangedReceiver() {
                Object[] params = {NetworkChangeTrigger.this};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "386ec7b67c74f1ec897592b94ddb958a",
                        6917529027641081856L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false,
                            "386ec7b67c74f1ec897592b94ddb958a");
                }
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] params = {context, intent};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "527f7499e42b5d177e30fbcfc0f9eca7",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false,
                            "527f7499e42b5d177e30fbcfc0f9eca7");
                } else {
                    FakeMainThread.getInstance().post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            Object[] params = new Object[0];
                            ChangeQuickRedirect redirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(params, this, redirect, false,
                                    "ef64189d763d703649c1bc378c845281", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(params, this, redirect, false,
                                        "ef64189d763d703649c1bc378c845281");
                                return;
                            }
                            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                                if (networkInfo != null && NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable() && (networkInfo.getType() == 1 || networkInfo.getType() == 0)) {
                                    LogUtils.d(NetworkChangeTrigger.this.TAG + "CONNECTIVITY_ACTION notifyChange");
                                    GearsLocator.this.notifyChange(true);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    public static class GearHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<GearsLocator> gearsLocatorWeakReference;

        public GearHandler(GearsLocator gearsLocator) {
            Object[] params = {gearsLocator};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "cf6f4624cac126182a396e6b7ee1f9e3",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "cf6f4624cac126182a396e6b7ee1f9e3");
                return;
            }
            gearsLocatorWeakReference = new WeakReference<>(gearsLocator);
        }

        @Override
        public void handleMessage(Message message) {
            Object[] params = {message};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "810f9ada95adcdc8f2ea744867cff556",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "810f9ada95adcdc8f2ea744867cff556");
                return;
            }
            super.handleMessage(message);
            GearsLocator gearsLocator = gearsLocatorWeakReference.get();
            if (gearsLocator == null) {
                LogUtils.d("GearsLocator is null");
            } else if (message.what == 0) {
                gearsLocator.startScanWifi();
            } else if (message.what == 3) {
                gearsLocator.notifyChange(false);
                LogUtils.d("decode error notifyChange");
            }
        }
    }

    public class AutoLocTrigger {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long DEFAULT_AUTOLOC_INTERVAL = 180000;

        private long interval;

        private TimerJob autoLocTriggerJob = new TimerJob();

        public AutoLocTrigger() {
            Object[] params = {GearsLocator.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "5f67b4ad6abc7866f5624206740fae8a",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "5f67b4ad6abc7866f5624206740fae8a");
                return;
            }
            autoLocTriggerJob.setInterval(DEFAULT_AUTOLOC_INTERVAL).setRunnable(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    Object[] params = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(params, this, redirect, false,
                            "b2dacabf5bb3d0bd440c5ac7f8839926", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(params, this, redirect, false,
                                "b2dacabf5bb3d0bd440c5ac7f8839926");
                        return;
                    }
                    LogUtils.d("AutoLocTrigger run post");
                    GearsLocator.this.post(true, true, false);
                }
            });
        }

        public void stop() {
            Object[] params = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "8327336385c3327bf10d4063a97f0143",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "8327336385c3327bf10d4063a97f0143");
                return;
            }
            LogUtils.d("AutoLocTrigger stop");
            TimerJob timerJob = autoLocTriggerJob;
            if (timerJob != null) {
                timerJob.stop();
            }
        }

        public void start() {
            Object[] params = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "e3579a2dda003f75449886e2547d4329",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "e3579a2dda003f75449886e2547d4329");
                return;
            }
            LogUtils.d("AutoLocTrigger start");
            autoLocTriggerJob.startAtNextInterval();
        }

        public void setInterval(long interval) {
            Object[] params = {new Long(interval)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "c5a718304dda1dc751c4bcf50983ace7",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "c5a718304dda1dc751c4bcf50983ace7");
                return;
            }
            LogUtils.d("AutoLocTrigger setinterval" + interval);
            autoLocTriggerJob.setInterval(interval);
            this.interval = interval;
        }

        public long getInterval() {
            return this.interval;
        }
    }

    public GearsLocator(Context context, OkHttpClient httpClient, String byWhat, String authKey, int requestCityId, int processId) {
        Object[] params = {context, httpClient, byWhat, authKey, new Integer(requestCityId), new Integer(processId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "b3b8a0723be0a29bff59a14ee8fc901d",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "b3b8a0723be0a29bff59a14ee8fc901d");
            return;
        }
        this.context = context;
        this.httpClient = httpClient;
        this.request_cityid = requestCityId;
        this.retrofit = MtRetrofitFactory.getMtLocateHttpsRetrofit();
        this.mProcessID = processId;
        if (this.retrofit != null) {
            this.mGearsLocatorApi = this.retrofit.create(IGearsLocatorApi.class);
        }
        try {
            this.phoneStateListener = new gearsPhoneListener();
        } catch (Throwable t) {
            LogUtils.log(getClass(), t);
        }

        TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_init").begin(CategoryConstant.InitStage.sRadioWifiBlePrvd);

        this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
        this.radioInfoProvider = new RadioInfoProvider(context);
        this.wifiInfoProvider = WifiInfoProvider.getSingleton(context);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.beaconInfoProvider = BLEInfoProvider.getInstance(context);
            }
        } catch (Throwable t) {
            LogUtils.log(getClass(), t);
        }
        TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_init").end(CategoryConstant.InitStage.sRadioWifiBlePrvd);

        this.byWhat = byWhat;
        if (TextUtils.isEmpty(authKey)) {
            authKey = "defAuth";
        }
        this.authKey = authKey;
        this.sp = ConfigCenter.getConfigSharePreference(context);
        this.applicationInfos = ApplicationInfos.getInstance(context);
        this.mDualSimInfoProvider = new DualTelephonyInfoProvider(context);
        if (this.mDualSimInfoProvider.isDualSIMSupported()) {
            this.mDualCellInfo = new DualCellInfoProvider(context, this.mDualSimInfoProvider);
        }
        this.cacheOverdue = (ConfigCenter.getConfigSharePreference(context).getLong("cache_overdue_time", 35) * 60) * 1000;
        LogUtils.d("GearsLocator cacheOverdue : " + this.cacheOverdue);
        Alog.w("GearsLocator", "cacheOverdue : " + this.cacheOverdue);
        initDb();
        initUUid(this.sp);
        this.useOffline = this.sp.getBoolean("useOffline", false);
        this.uploadTrackList = this.sp.getBoolean("uploadTrackList", false);
        this.mTrackProvider = TrackProvider.getInstance();
        this.mTrackManager = this.mTrackProvider.getTrackManager();
        this.networkChangeTrigger = new NetworkChangeTrigger(context);
        this.mAutoLocTrigger = new AutoLocTrigger();
        this.mAutoLocTrigger.start();
        TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_init").begin(CategoryConstant.InitStage.sMegrezInit);

        this.mGearsAutoHeadingAppender = new GearsHeadingAutoAppend(context);

        TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_init").end(CategoryConstant.InitStage.sMegrezInit);
        TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_init").begin(CategoryConstant.InitStage.sAppListPrvd);
        this.applistProvider = ApplistProvider.getInstance(context);
        ConfigCenter.addConfigChangeListener(this);
        TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_init").end(CategoryConstant.InitStage.sAppListPrvd);

        TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_init").begin(CategoryConstant.InitStage.sAppAddList);
        FakeMainThread.getInstance().postDelay(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                Object[] params = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false,
                        "4c3be3de6e62cafdab5a890f3fd0ebf4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false,
                            "4c3be3de6e62cafdab5a890f3fd0ebf4");
                    return;
                }
                GearsLocator.this.applistProvider.addAppListAsync();
            }
        }, 30000);
        TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_init").end(CategoryConstant.InitStage.sAppAddList);
    }

    private ApplistProvider applistProvider;

    @Override
    public void onGpsDisable() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "4bd9fa69a43cd2db8fc7f1321061817b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "4bd9fa69a43cd2db8fc7f1321061817b");
            return;
        }
        this.myHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                Object[] params = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false,
                        "c909305973a20a9b62cece7a431463ea", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false,
                            "c909305973a20a9b62cece7a431463ea");
                    return;
                }
                if (GearsLocator.this.lastGpsLocation != null) {
                    LogUtils.d("GearsLocator onGpsDisable notifyChange");
                    GearsLocator.this.notifyChange(true);
                    GearsLocator.this.lastGpsNotifyTime = SystemClock.elapsedRealtime();
                    GearsLocator.this.mGearsAutoHeadingAppender.onGpsLost();
                }
            }
        });
    }

    @Override
    public void onGpsResultGot(final Location location) {
        Object[] params = {location};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "13b063d125806110f376f6ea5a804cc9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "13b063d125806110f376f6ea5a804cc9");
            return;
        }
        this.myHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                Object[] params = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false,
                        "0e1c39f5374ff7986aae91bb631f29cb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false,
                            "0e1c39f5374ff7986aae91bb631f29cb");
                    return;
                }
                try {
                    GearsLocator.this.mGearsAutoHeadingAppender.onReceiveGpsLocation(location);
                    if (!(GearsLocator.this.lastGpsLocation == null || SystemClock.elapsedRealtime() - GearsLocator.this.lastGpsNotifyTime <= 10000)) {
                        if (SystemClock.elapsedRealtime() - GearsLocator.this.wifiInfoProvider.getWifiAge() > 30000) {
                            float[] distance = new float[1];
                            Location.distanceBetween(GearsLocator.this.lastGpsLocation.getLatitude(), GearsLocator.this.lastGpsLocation.getLongitude(), location.getLatitude(), location.getLongitude(), distance);
                            if (((double) distance[0]) > 15.0d) {
                                LogUtils.d("onGpsResultGot notifyChange");
                                GearsLocator.this.notifyChange(true);
                                GearsLocator.this.lastGpsNotifyTime = SystemClock.elapsedRealtime();
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.d("onGpsResultGot exception: " + e.getMessage());
                }
                GearsLocator.this.lastGpsLocation = location;
            }
        });
    }

    @Override
    public void onGpsInfoRefresh(final GpsInfo gpsInfo) {
        Object[] params = {gpsInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6827e89d5ecee5885e2e46e4a8c0cad0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "6827e89d5ecee5885e2e46e4a8c0cad0");
            return;
        }
        this.myHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                Object[] params = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false,
                        "d726ae563452ad26c6253441bbd3e695", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false,
                            "d726ae563452ad26c6253441bbd3e695");
                } else if (gpsInfo.available <= 3 && GearsLocator.this.lastGpsLocation != null && (-GearsLocator.this.lastGpsLocation.getTime()) >= 3000) {
                    LogUtils.d("GearsLocator onGpsInfoRefresh post immediately");
                    GearsLocator.this.lastGpsNotifyTime = SystemClock.elapsedRealtime();
                    GearsLocator.this.lastGpsLocation = null;
                    GearsLocator.this.onGpsLost();
                }
            }
        });
    }

    private void onGpsLost() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "023d668c834cb25a0b58453a1f9cd801",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "023d668c834cb25a0b58453a1f9cd801");
            return;
        }
        notifyChange(true);
        this.mGearsAutoHeadingAppender.onGpsLost();
    }

    public class Lastloc {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double accu;
        public long age;
        public double lat;
        public double lon;

        public Lastloc(double lat, double lon, double accu, long age) {
            this.lat = lat;
            this.lon = lon;
            this.accu = accu;
            this.age = age;
        }
    }

    @Override
    public void onLocateConfigChange() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "4a2f4e6e201f76ae9424e782d6e18790",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "4a2f4e6e201f76ae9424e782d6e18790");
            return;
        }
        long interval = ((long) this.sp.getInt("auto_loc_interval", 15)) * 60 * 1000;
        if (this.mAutoLocTrigger.getInterval() != interval) {
            this.mAutoLocTrigger.setInterval(interval);
        }
        this.cacheOverdue = this.sp.getLong("cache_overdue_time", 35) * 60 * 1000;
    }

    @Override
    public void onCollectConfigChange() {
    }

    @Override
    public void onGpsEnable() {
    }

    @Override
    public void onTrackConfigChange() {
    }

    @Override
    public int onStart() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "7fc44ec3ae71dbc6c2fc5650e17be271",
                4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, false,
                    "7fc44ec3ae71dbc6c2fc5650e17be271")).intValue();
        }
        if (this.telephonyManager == null || this.radioInfoProvider == null || this.wifiInfoProvider == null || this.sp == null || this.applicationInfos == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("telephonyManager null: ");
            sb.append(this.telephonyManager == null);
            sb.append(" radioInfoProvider null: ");
            sb.append(this.radioInfoProvider == null);
            sb.append(" wifiInfoProvider null: ");
            sb.append(this.wifiInfoProvider == null);
            sb.append(" sp null: ");
            sb.append(this.sp == null);
            sb.append(" applicationInfos null: ");
            sb.append(this.applicationInfos == null);
            Alog.w("GearsLocator", sb.toString());
            notifyLocatorMsg(new MtLocation(this.defaultLocation, 8));
        }
        if (!this.running) {
            if (this.lastloc == null && this.sp != null && this.sp.getBoolean("lastloc", false)) {
                try {
                    this.lastloc = new Lastloc(Double.parseDouble(this.sp.getString("lastloc_lat", "0")), Double.parseDouble(this.sp.getString("lastloc_lon", "0")), Double.parseDouble(this.sp.getString("lastloc_accu", "0")), this.sp.getLong("lastloc_age", 0));
                    LogUtils.d("GearsLocator init lastloc");
                } catch (Exception e) {
                    LogUtils.d("GearsLocator init lastloc exception: " + e.getMessage());
                }
            }
            if (this.beaconInfoProvider != null) {
                this.beaconInfoProvider.start();
            }
            this.running = true;
            this.networkChangeTrigger.onStart();
            try {
                LogUtils.d("first onstart notifyChange");
                notifyChange(true);
                LocateThreadPool.getInstance().submit(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        Object[] params = new Object[0];
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(params, this, redirect, false,
                                "f25f18c6cd996043f362356eb70c7af7", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(params, this, redirect, false,
                                    "f25f18c6cd996043f362356eb70c7af7");
                            return;
                        }
                        try {
                            if (GearsLocator.this.phoneStateListener != null) {
                                GearsLocator.this.telephonyManager.listen(GearsLocator.this.phoneStateListener, 273);
                            }
                        } catch (Exception e) {
                            LogUtils.log(getClass(), e);
                            Alog.w("GearsLocator", "phoneStateListener cellLocation or network service exception: " + e.getMessage());
                        }
                    }
                });
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.wifi.SCAN_RESULTS");
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                this.context.registerReceiver(this.wifiResultBroadcastReceiver, intentFilter, "android.permission.ACCESS_WIFI_STATE", null);
                LogUtils.d("registerReceiver GearsLocator onStart WifiManager");
                this.myHandler.sendEmptyMessage(0);
            } catch (Throwable t) {
                LogUtils.log(getClass(), t);
                notifyLocatorMsg(new MtLocation(this.defaultLocation, 8));
            }
        }
        return 1;
    }

    @Override
    public void onStop() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "5623c7118d13cd329000b31717f28ed8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "5623c7118d13cd329000b31717f28ed8");
        } else if (this.running) {
            this.running = false;
            this.tryCount = 0;
            LogUtils.d("GearsLocator tryCount is 0");
            try {
                if (this.phoneStateListener != null) {
                    this.telephonyManager.listen(this.phoneStateListener, 0);
                }
            } catch (Exception e) {
                LogUtils.log(getClass(), e);
                Alog.w("GearsLocator", "PhoneStateListener unregister exception: " + e.getMessage());
            }
            try {
                this.context.unregisterReceiver(this.wifiResultBroadcastReceiver);
            } catch (Exception e) {
                LogUtils.log(getClass(), e);
                Alog.w("GearsLocator", "wifiResultBroadcastReceiver unregister exception: " + e.getMessage());
            }
            try {
                if (this.dbManager != null) {
                    synchronized (this.mCacheLock) {
                        this.dbManager.closeDB();
                        LogUtils.d("Gears close database success");
                    }
                }
            } catch (Exception e) {
                LogUtils.d("Gears close database exception: " + e.getMessage());
                Alog.w("GearsLocator", "close database exception: " + e.getMessage());
            }
            if (this.beaconInfoProvider != null) {
                this.beaconInfoProvider.stop();
            }
            try {
                if (this.lastloc != null) {
                    SharedPreferences.Editor edit = this.sp.edit();
                    edit.putBoolean("lastloc", true);
                    edit.putString("lastloc_lat", String.valueOf(this.lastloc.lat));
                    edit.putString("lastloc_lon", String.valueOf(this.lastloc.lon));
                    edit.putString("lastloc_accu", String.valueOf(this.lastloc.accu));
                    edit.putLong("lastloc_age", this.lastloc.age);
                    edit.apply();
                    LogUtils.d("GearsLocator record lastloc");
                }
            } catch (Exception e) {
                LogUtils.d("GearsLocator record lastloc exception: " + e.getMessage());
            }
            this.networkChangeTrigger.onStop();
        }
    }

    public static class GearsInfo {
        private static final int MAX_ITEM = 50;
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<CellInfo> cell;
        private Location location;
        private int postId;
        private List<MyScanResult> wifi;

        public static class MyScanResult {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String BSSID;
            public String SSID;
            public String capabilities;
            public int frequency;
            public int level;

            public MyScanResult(String ssid, String bssid, String capabilities, int level, int frequency) {
                this.SSID = ssid;
                this.BSSID = bssid;
                this.capabilities = capabilities;
                this.level = level;
                this.frequency = frequency;
            }
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public Location getLocation() {
            return this.location;
        }

        public int getPostId() {
            return this.postId;
        }

        public List<MyScanResult> getWifi() {
            return this.wifi;
        }

        public List<CellInfo> getCell() {
            return this.cell;
        }

        public <T> GearsInfo(int postId, List<T> list, List<CellInfo> cell, Class type) {
            Object[] params = {new Integer(postId), list, cell, type};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "4858de7ca861d3c44e3a10f6164a6378",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "4858de7ca861d3c44e3a10f6164a6378");
                return;
            }
            this.postId = postId;
            this.wifi = new ArrayList();
            if (ScanResult.class == type && list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ScanResult scanResult = (ScanResult) it.next();
                    String rightSsid = WifiUtils.getRightSsid(scanResult);
                    this.wifi.add(new MyScanResult(rightSsid, scanResult.BSSID, scanResult.capabilities, scanResult.level, scanResult.frequency));
                }
            }
            if (MyScanResult.class == type && list != null) {
                for (T item : list) {
                    MyScanResult result = (MyScanResult) item;
                    this.wifi.add(new MyScanResult(result.SSID, result.BSSID, result.capabilities, result.level, result.frequency));
                }
            }
            this.cell = cell;
        }
    }

    private void initDb() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "2e3b0bf4951453135737162a1cc5a9d4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "2e3b0bf4951453135737162a1cc5a9d4");
            return;
        }
        final long startTimestamp = System.currentTimeMillis();
        this.gearsInfoMap = new HashMap();
        try {
            this.dbManager = new LocationDbManager(this.context);
        } catch (Throwable t) {
            LogUtils.d("GearsLocator get LocationDbManager exception: " + t.getMessage());
            return;
        }
        LocateThreadPool.getInstance().submit(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                Object[] params = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false,
                        "9c1a32845d4d433722cde34308a2ad47", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false,
                            "9c1a32845d4d433722cde34308a2ad47");
                    return;
                }
                int currId = 0;
                try {
                    try {
                        synchronized (GearsLocator.this.mCacheLock) {
                            if (GearsLocator.this.dbManager != null) {
                                currId = GearsLocator.this.dbManager.getCurrId();
                                GearsLocator.this.dbManager.deleteExpireInfo();
                                GearsLocator.this.dbManager.getInfo(GearsLocator.this.gearsInfoMap);
                                LogUtils.d("Gears load locations from database success");
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.d("GearsLocator create LocationDbManager exception: " + e.getMessage());
                        Alog.w("GearsLocator", "create LocationDbManager exception: " + e.getMessage());
                        GearsLocator.this.notifyLocatorMsg(new MtLocation(GearsLocator.this.defaultLocation, 8));
                    }
                } catch (Throwable t) {
                    GearsLocator.this.initDbFinish = true;
                    if (currId > 0 && GearsLocator.this.postId.get() > 0 && GearsLocator.this.posting) {
                        LogUtils.d("GearsLocator onCacheLoadFinish and post new request");
                        GearsLocator.this.post(false, true, true);
                    }
                    GearsLocator.this.postId.getAndAdd(currId);
                    throw t;
                }
                GearsLocator.this.initDbFinish = true;
                if (currId > 0 && GearsLocator.this.postId.get() > 0 && GearsLocator.this.posting) {
                    LogUtils.d("GearsLocator onCacheLoadFinish and post new request");
                    GearsLocator.this.post(false, true, true);
                }
                GearsLocator.this.postId.getAndAdd(currId);
                LogUtils.d("GearsLocator initDb successful");
                ModuleTimeProvider.getInstance().notifyResult("type_db_init_time", System.currentTimeMillis() - startTimestamp);
            }
        });
    }

    private Location getDefaultLocation() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "466c1619eb8fe79e50d211e73167fc7f",
                4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(params, this, redirect, false,
                    "466c1619eb8fe79e50d211e73167fc7f");
        }
        Location location = new Location("");
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("step", 1);
            bundle.putInt("type", 1);
            location.setExtras(bundle);
        } catch (Throwable t) {
            LogUtils.log(getClass(), t);
        }
        return location;
    }

    private void startScanWifi() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "04aed136b0a01af4f02d013c780d1c49",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "04aed136b0a01af4f02d013c780d1c49");
            return;
        }
        try {
            this.wifiInfoProvider.startScan();
        } catch (Exception e) {
            LogUtils.d("GearsLocator startScanWifi exception : " + e.getMessage());
            Alog.w("GearsLocator", " startScanWifi exception: " + e.getMessage());
        }
    }

    private void notifyChange(boolean encrypt) {
        Object[] params = {encrypt ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "93f9950a7e26d437d9e0a67790cb5364",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "93f9950a7e26d437d9e0a67790cb5364");
            return;
        }
        LogUtils.d("notifyChange time:" + SystemClock.elapsedRealtime());
        if (isIstantStrategy() || this.tryCount < 3) {
            if (!this.posting) {
                this.tryCount++;
                post(false, encrypt, false);
                return;
            }
            return;
        }
        LogUtils.d("trycount:" + this.tryCount);
    }

    public class gearsPhoneListener extends PhoneStateListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private gearsPhoneListener() {
            Object[] params = {GearsLocator.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "40f88c32dc28ad0a3278a9356f3630c9",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "40f88c32dc28ad0a3278a9356f3630c9");
            }
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            Object[] params = {serviceState};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "7eef8f4c1d38f4cc82c1b37fe76ab029",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "7eef8f4c1d38f4cc82c1b37fe76ab029");
                return;
            }
            super.onServiceStateChanged(serviceState);
            LogUtils.d("serviceStateChanged notifyChange");
            GearsLocator.this.notifyChange(true);
        }

        @Override
        public void onCellLocationChanged(CellLocation cellLocation) {
            Object[] params = {cellLocation};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "5b683803a9221b0731801e500850cb42",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "5b683803a9221b0731801e500850cb42");
                return;
            }
            super.onCellLocationChanged(cellLocation);
            LogUtils.d("cellLocationChanged notifyChange");
            GearsLocator.this.notifyChange(true);
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            Object[] params = {signalStrength};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "e6b0ceddce3774a4b402fc12712ce222",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false,
                        "e6b0ceddce3774a4b402fc12712ce222");
                return;
            }
            super.onSignalStrengthsChanged(signalStrength);
            LogUtils.d("signalStrengthChanged");
        }
    }

    private void post(final boolean isAutoLocate, final boolean encrypt, final boolean isOnlyCheckCache) {
        Object[] params = {isAutoLocate ? (byte) 1 : (byte) 0, encrypt ? (byte) 1 : (byte) 0,
                isOnlyCheckCache ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "88b2835068ce1606ce5747d93e242cb1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "88b2835068ce1606ce5747d93e242cb1");
            return;
        }
        posting = true;
        TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate")
                .begin(new CategoryConstant.GearLocate());
        new SimpleAsyncTask<Location>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public GearsInfo gearsInfo;
            public String key;
            public String pureCgiKey;
            private int id = GearsLocator.this.postId.addAndGet(1);
            public RequestRecord requestRecord = null;

            @Override
            public void onPostException(Throwable t) {
            }

            @Override
            public Location doInBackground(Void... voids) {
                Object[] params = {voids};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "4ae1b7c2153dc9d7568e6ecae8adb873",
                        4611686018427387904L)) {
                    return (Location) PatchProxy.accessDispatch(params, this, redirect, false,
                            "4ae1b7c2153dc9d7568e6ecae8adb873");
                }
                LogUtils.d("GearsLocator post isAutoLocate" + isAutoLocate);
                this.requestRecord = GearsLocator.this.getRequestRecord();
                TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").begin(CategoryConstant.GearLocate.sCacheLocate);
                Location cachedLocation = null;
                try {
                    if (!isAutoLocate && GearsLocator.this.initDbFinish) {
                        synchronized (GearsLocator.this.mCacheLock) {
                            cachedLocation = GearsLocator.this.getValidCachedLocation(this.requestRecord);
                        }
                    }
                } catch (Throwable t) {
                    LogUtils.log(t);
                }
                TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").end(CategoryConstant.GearLocate.sCacheLocate);
                if (isAutoLocate) {
                    GearsLocator.this.applistProvider.addAppListAsync();
                }
                if (cachedLocation != null) {
                    LogUtils.d("GearsLocator notify Valid Cached");
                    GearsLocator.this.posting = false;
                    return new MtLocation(cachedLocation, 0);
                }
                if (isOnlyCheckCache) {
                    interruptAsyncTask();
                    GearsLocator.this.posting = false;
                    return null;
                }
                if (!LocationUtils.isNetworkConnected(GearsLocator.this.context)) {
                    LogUtils.d("network unconnected!");
                    GearsLocator.this.posting = false;
                    Alog.w("GearsLocator", "network unconnected, but still continue networking");
                }
                if (SystemClock.elapsedRealtime() - GearsLocator.this.lastLocateTime < 300) {
                    LogUtils.d("post gap is too short");
                    Alog.w("GearsLocator", "post gap too short");
                }
                GearsLocator.this.lastLocateTime = SystemClock.elapsedRealtime();
                TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").begin(CategoryConstant.GearLocate.sJsonBuild);
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.d("lastLocateTime: " + GearsLocator.this.lastLocateTime);
                LogUtils.d("Gears notify post");
                JSONObject holder = new JSONObject();
                try {
                    holder.put("version", "2.1.6");
                    holder.put("request_address", true);
                    holder.put("request_indoor", true);
                    holder.put("process_name", GearsLocator.this.mProcessID);
                    holder.put("appname", GearsLocator.this.applicationInfos.platformName);
                    holder.put("appver", GearsLocator.this.applicationInfos.platformVersion);
                    holder.put("auth_key", GearsLocator.this.authKey);
                    holder.put("model", Build.MODEL);
                    holder.put("osver", Build.VERSION.RELEASE);
                    holder.put("oslevel", String.valueOf(Build.VERSION.SDK_INT));
                    holder.put("nettype", this.requestRecord.getConnectedWifis() == null ? "mobile" : "wifi");
                    String checkLocateLackPermission = LocationUtils.checkLocateLackPermission(GearsLocator.this.context);
                    String checkLocationServiceStatus = LocationUtils.checkLocationServiceStatus(GearsLocator.this.context);
                    int checkWifiScanStatus = LocationUtils.checkWifiScanStatus(GearsLocator.this.context);
                    StringBuilder sb = new StringBuilder();
                    sb.append(checkLocateLackPermission);
                    sb.append(";");
                    sb.append(checkLocationServiceStatus);
                    sb.append(";");
                    sb.append(checkWifiScanStatus == 1 ? "" : "notscan");
                    holder.put("lackperm", sb.toString());
                    LogUtils.d("GearsLocator lackperm= " + checkLocateLackPermission + ";serviceStatus=" + checkLocationServiceStatus + "; wifiScanStatus=" + checkWifiScanStatus);
                    if (!TextUtils.isEmpty(checkLocationServiceStatus)) {
                        LogUtils.d("GearsLocator + notifyLocatorMsg defaultLocation");
                        GearsLocator.this.notifyLocatorMsg(new MtLocation(GearsLocator.this.defaultLocation, 9));
                    }
                    holder.put("app_bg", LocationUtils.isAppRunningInBackground(GearsLocator.this.context) ? "1" : "0");
                    holder.put("roaming", GearsLocator.this.wifiInfoProvider.isRoaming() ? "1" : "0");
                    holder.put("wifi_enabled", GearsLocator.this.wifiInfoProvider.wifiEnabled() ? "1" : "0");
                    holder.put("request_cityid", GearsLocator.this.request_cityid);
                    try {
                        if (GearsLocator.this.mDualSimInfoProvider != null) {
                            holder.put("deviceid", GearsLocator.this.mDualSimInfoProvider.getIMEI(0));
                            holder.put("imsi1", GearsLocator.this.mDualSimInfoProvider.getIMSI(0));
                            LogUtils.d("IMEI1: " + GearsLocator.this.mDualSimInfoProvider.getIMEI(0));
                            LogUtils.d("IMSI1: " + GearsLocator.this.mDualSimInfoProvider.getIMSI(0));
                            LogUtils.d("support dual sim？" + GearsLocator.this.mDualSimInfoProvider.isDualSIMSupported());
                            if (GearsLocator.this.mDualSimInfoProvider.isDualSIMSupported()) {
                                holder.put("deviceid2", GearsLocator.this.mDualSimInfoProvider.getIMEI(1));
                                holder.put("imsi2", GearsLocator.this.mDualSimInfoProvider.getIMSI(1));
                                LogUtils.d("IMEI2: " + GearsLocator.this.mDualSimInfoProvider.getIMEI(1));
                                LogUtils.d("IMSI2: " + GearsLocator.this.mDualSimInfoProvider.getIMSI(1));
                            }
                            if (GearsLocator.this.mDualSimInfoProvider.getIMEICount() > 2) {
                                holder.putOpt("deviceid3", GearsLocator.this.mDualSimInfoProvider.getIMEI(2));
                                LogUtils.d("IMEI3: " + GearsLocator.this.mDualSimInfoProvider.getIMEI(2));
                            }
                            for (int i = 0; i < 2; i++) {
                                String networkOperatorName = GearsLocator.this.mDualSimInfoProvider.getNetworkOperatorName(i);
                                holder.putOpt("OperatorName" + i, networkOperatorName);
                                LogUtils.d("operator name" + i + ":" + networkOperatorName);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.d("getDeviceId exception: " + e.getMessage());
                        Alog.w("GearsLocator", "getDeviceId exception: " + e.getMessage());
                    }
                    try {
                        holder.put("isScreenOn", ((PowerManager) GearsLocator.this.context.getSystemService("power")).isScreenOn() ? 1 : 0);
                    } catch (Exception e) {
                        LogUtils.d("isScreenOn exception : " + e.getMessage());
                        Alog.w("GearsLocator", "isScreenOn exception : " + e.getMessage());
                    }
                    try {
                        String serial;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            serial = Build.SERIAL;
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            serial = Build.getSerial();
                        } else {
                            serial = "unknow";
                        }
                        holder.put("buildserial", serial);
                    } catch (Exception e) {
                        LogUtils.d("buildserial exception: " + e.getMessage());
                        Alog.w("GearsLocator", "buildserial exception: " + e.getMessage());
                    }
                    holder.put("sdkver", LocateSdkVersionProvider.getInstance().getFullSDKVersion());
                    GearsLocator.requestId.set(Long.valueOf(System.currentTimeMillis()));
                    holder.put("reqid", GearsLocator.requestId.get());
                    holder.put("vpn", LocationUtils.checkVPNConnected(GearsLocator.this.context) ? 1 : 0);
                    String requestFrom;
                    if (isAutoLocate) {
                        requestFrom = "autoloc";
                    } else {
                        requestFrom = "";
                    }
                    holder.put("request_from", requestFrom);
                    LogUtils.d("GearsLocator authKey set: " + !TextUtils.isEmpty(GearsLocator.this.authKey));
                    int[] validCount = {0};
                    GearsLocator.this.radioInfoProvider.addCellInfoForLocate(holder, this.requestRecord.getCellInfos(), validCount);
                    LogUtils.d("radio data validation number :" + validCount[0]);
                    if (GearsLocator.this.mDualSimInfoProvider.isDualSIMSupported() && GearsLocator.this.mDualCellInfo != null) {
                        GearsLocator.this.mDualCellInfo.addCellInfoForLocate(holder, 1);
                    }
                    boolean hasWifiInfo = GearsLocator.this.wifiInfoProvider.addWifiInfoForLocate(holder, this.requestRecord.getRawWifiScanResult(), validCount);
                    LogUtils.d("wifi data validation number :" + validCount[0]);
                    if (GearsLocator.this.beaconInfoProvider != null) {
                        GearsLocator.this.beaconInfoProvider.addBeaconInfoForLocate(holder);
                        GearsLocator.this.beaconInfoProvider.addBlesInfoForLocate(holder);
                    }
                    CacheLocationInfoProvider.CachelocationWrapper gpsCachedLocationWrapper = CacheLocationInfoProvider.getGpsCachedLocationWrapper();
                    holder.put("ismock", LocationUtils.isMockGps(GearsLocator.this.context, gpsCachedLocationWrapper != null ? gpsCachedLocationWrapper.cacheLocation : null) ? 1 : 0);
                    holder.put("colver", CollectorJarManager.getCollectVersion());
                    if (!(gpsCachedLocationWrapper == null || gpsCachedLocationWrapper.cacheLocation == null)) {
                        JSONObject gpsJson = new JSONObject();
                        gpsJson.put("glat", gpsCachedLocationWrapper.cacheLocation.getLatitude());
                        gpsJson.put("glon", gpsCachedLocationWrapper.cacheLocation.getLongitude());
                        gpsJson.put("gaccu", (double) gpsCachedLocationWrapper.cacheLocation.getAccuracy());
                        gpsJson.put("gspeed", (double) gpsCachedLocationWrapper.cacheLocation.getSpeed());
                        holder.put("gps", gpsJson);
                    }
                    if (GearsLocator.this.lastloc != null) {
                        JSONObject lastlocJson = new JSONObject();
                        lastlocJson.put("lat", GearsLocator.this.lastloc.lat);
                        lastlocJson.put("lon", GearsLocator.this.lastloc.lon);
                        lastlocJson.put("accu", GearsLocator.this.lastloc.accu);
                        lastlocJson.put("age", System.currentTimeMillis() - GearsLocator.this.lastloc.age);
                        holder.put("lastloc", lastlocJson);
                    }
                    GearsLocator.this.uploadTrackList = GearsLocator.this.sp.getBoolean("uploadTrackList", false);
                    LogUtils.d("GearsLocator isUploadTrackList: " + GearsLocator.this.uploadTrackList);
                    Alog.w("GearsLocator", "isUploadTrackList: " + GearsLocator.this.uploadTrackList);
                    if (GearsLocator.this.uploadTrackList) {
                        LogUtils.d("GearsLocator upload trasklist");
                        JSONArray tracks = new JSONArray();
                        long now = System.currentTimeMillis();
                        ArrayList<LocationUtils.trackPoint> trackList = LocationUtils.getTrackList();
                        synchronized (trackList) {
                            Iterator it = trackList.iterator();
                            while (it.hasNext()) {
                                LocationUtils.trackPoint point = (LocationUtils.trackPoint) it.next();
                                JSONObject trackJson = new JSONObject();
                                trackJson.put("track_ver", "3");
                                trackJson.put("lat", point.lat);
                                trackJson.put("lon", point.lon);
                                trackJson.put("provider", point.provider);
                                trackJson.put("sub_provider", point.sub_provider);
                                trackJson.put("accu", point.accu);
                                trackJson.put("age", now - point.age);
                                trackJson.put("use_age", SystemClock.elapsedRealtime() - point.notifyTime);
                                trackJson.put("coord_type", point.coord_type);
                                tracks.put(trackJson);
                            }
                        }
                        holder.put("tracks", tracks);
                    }
                    holder.put("gpsage", String.valueOf(SystemClock.elapsedRealtime() - gpsCachedLocationWrapper.time));
                    try {
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        String bluetoothState;
                        if (defaultAdapter == null || !defaultAdapter.isEnabled()) {
                            bluetoothState = "0";
                        } else {
                            bluetoothState = "1";
                        }
                        holder.put("bht", bluetoothState);
                    } catch (Throwable ignored) {
                    }
                    JSONObject extras = new JSONObject();
                    boolean accessPointsUploaded = GearsLocator.this.sp.getBoolean("upload_access_points", false);
                    LogUtils.d("Gears upload_access_points : " + accessPointsUploaded);
                    if (!accessPointsUploaded) {
                        JSONArray accessPoints = GearsLocator.this.wifiInfoProvider.getAccessPoints();
                        if (accessPoints != null) {
                            extras.put("mem_access_points", accessPoints);
                            GearsLocator.this.sp.edit().putBoolean("upload_access_points", true).apply();
                        }
                    }
                    holder.put("extras", extras);
                    boolean hasValidData;
                    if (validCount[0] < 1) {
                        hasValidData = false;
                    } else {
                        hasValidData = true;
                    }
                    if (!hasValidData) {
                        LogUtils.d("error: no hasRadioInfo or hasWifiInfo,so no request");
                        Alog.w("GearsLocator", "no radioInfo and wifiInfo");
                        SnifferErrorProvider.appendError("no request", 1);
                        LocationUtils.addLocErrorInfo("no radioInfo and wifiInfo");
                        return new MtLocation(GearsLocator.this.defaultLocation, 1);
                    }
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    LogUtils.d("Gears elapstime: " + elapsedRealtime);
                    long cgiAge = (elapsedRealtime - GearsLocator.this.radioInfoProvider.getCgiAge()) / 1000;
                    if (cgiAge > 127) {
                        cgiAge = 127;
                    }
                    holder.put("cgiage", (int) cgiAge);
                    long wifiAge = (elapsedRealtime - GearsLocator.this.wifiInfoProvider.getWifiAge()) / 1000;
                    if (wifiAge > 127) {
                        wifiAge = 127;
                    }
                    holder.put("wifiage", (int) wifiAge);
                    LogUtils.d("Gears cgiage: " + cgiAge);
                    LogUtils.d("Gears wifiage: " + wifiAge);
                    if (!isAutoLocate) {
                        if (GearsLocator.this.initDbFinish) {
                            synchronized (GearsLocator.this.mCacheLock) {
                                GearsLocator.this.clearGearsInfoIfNeed();
                                this.key = GearsLocator.this.getGearsInfoKey(hasWifiInfo, this.requestRecord.getCellInfos(), this.requestRecord);
                                if (!this.key.endsWith("CGI")) {
                                    this.pureCgiKey = GearsLocator.this.getGearsInfoKey(false, this.requestRecord.getCellInfos(), this.requestRecord);
                                }
                                if (!GearsLocator.this.gearsInfoMap.containsKey(this.key)) {
                                    GearsLocator.this.gearsInfoMap.put(this.key, new ArrayList());
                                    LogUtils.d("gearsInfoMap put new key : " + this.key);
                                } else {
                                    List list = (List) GearsLocator.this.gearsInfoMap.get(this.key);
                                    if (list != null && list.size() > 50) {
                                        list.clear();
                                        GearsLocator.this.dbManager.deleteKey(this.key);
                                    }
                                }
                            }
                        }
                        List<ScanResult> sortedWifiScanResult = this.requestRecord.getSortedWifiScanResult();
                        if ((sortedWifiScanResult != null && sortedWifiScanResult.size() != 0) || !this.requestRecord.isWifiConnected()) {
                            this.gearsInfo = new GearsInfo(this.id, this.requestRecord.getSortedWifiScanResult(), this.requestRecord.getCellInfos(), ScanResult.class);
                        } else {
                            WifiInfo connectedWifis = this.requestRecord.getConnectedWifis();
                            ArrayList connectedList = new ArrayList();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                connectedList.add(new GearsInfo.MyScanResult(connectedWifis.getBSSID(), connectedWifis.getBSSID(), "", connectedWifis.getRssi(), connectedWifis.getFrequency()));
                            } else {
                                connectedList.add(new GearsInfo.MyScanResult(connectedWifis.getBSSID(), connectedWifis.getBSSID(), "", connectedWifis.getRssi(), 0));
                            }
                            this.gearsInfo = new GearsInfo(this.id, connectedList, this.requestRecord.getCellInfos(), GearsInfo.MyScanResult.class);
                        }
                    }
                } catch (Throwable t) {
                    GearsLocator.this.posting = false;
                    LogUtils.log(getClass(), t);
                    Alog.w("GearsLocator", "get parameters exception: " + t.getMessage());
                    LocationUtils.addLocErrorInfo("get parameters exception: " + t.getMessage());
                    return new MtLocation(GearsLocator.this.defaultLocation, 2);
                }
                if (!GearsLocator.this.checkHolderHasSignal(holder)) {
                    LogUtils.d("error checkHolderHasSignal false");
                    Alog.w("GearsLocator", "checkHolderHasSignal false");
                    LocationUtils.addLocErrorInfo("not connected wifi, cell list and wifi list are empty!");
                    return new MtLocation(GearsLocator.this.defaultLocation, 2);
                }
                TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").end(CategoryConstant.GearLocate.sJsonBuild);
                String url = String.format("%s%s", GearsLocator.GEARS_URL, "ci=" + GearsLocator.this.sp.getString("uuid", "defaultUserId"));
                LogUtils.d("GearsLocator post URI: " + url);
                String holderStr = holder.toString();
                LogUtils.d("holder string: " + holderStr);
                long composeTime = System.currentTimeMillis() - currentTimeMillis;
                LogUtils.d("GearsLocator post time interval is" + composeTime);
                ModuleTimeProvider.getInstance().notifyResult("type_compose_json_holder_time", composeTime);
                byte[] encrypted;
                if (encrypt) {
                    encrypted = GearsLocator.this.encryptRequestStr(holderStr);
                } else {
                    encrypted = null;
                }
                TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").begin(CategoryConstant.GearLocate.sNetProcess);
                if (GearsLocator.this.mGearsLocatorApi != null) {
                    Call<ResponseBody> call;
                    if (encrypt && encrypted != null) {
                        RequestBody requestBody = RequestBodyBuilder.build(encrypted, "text/plain");
                        call = GearsLocator.this.mGearsLocatorApi.sendWithGzipped(GearsLocator.this.sp.getString("uuid", "defaultUserId"), requestBody);
                    } else {
                        RequestBody requestBody = RequestBodyBuilder.build(holderStr.getBytes(), "text/plain");
                        call = GearsLocator.this.mGearsLocatorApi.sendWithPlain(GearsLocator.this.sp.getString("uuid", "defaultUserId"), requestBody);
                    }
                    Response<ResponseBody> response;
                    try {
                        long requestStart = System.currentTimeMillis();
                        response = call.execute();
                        long requestEnd = System.currentTimeMillis();
                        ModuleTimeProvider.getInstance().notifyResult("type_network_time", requestEnd - requestStart);
                    } catch (SocketException e) {
                        LogUtils.d("GearsLocator http operator Hijack: " + e.getMessage());
                        Alog.w("GearsLocator", "http operator hijack: " + e.getMessage());
                        SnifferErrorProvider.appendError("retrofit socketException " + e.getMessage(), 10);
                        LocationUtils.addLocErrorInfo("retrofit socketException " + e.getMessage());
                        return new MtLocation(GearsLocator.this.defaultLocation, 10);
                    } catch (Throwable t) {
                        LogUtils.log(t);
                        LogUtils.d("GearsLocator retrofit request error: " + t.getMessage());
                        Alog.w("GearsLocator", "retrofit request error: " + t.getMessage());
                        SnifferErrorProvider.appendError("retrofit request error " + t.getMessage(), 3);
                        LocationUtils.addLocErrorInfo("retrofit request error " + t.getMessage());
                        return new MtLocation(GearsLocator.this.defaultLocation, 3);
                    }
                    if (response.isSuccessful()) {
                        TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").end(CategoryConstant.GearLocate.sNetProcess);
                        return GearsLocator.this.onResponseGot(response);
                    }
                    LogUtils.d("GearsLocator retrofit response failed");
                    Alog.w("GearsLocator", "retrofit response failed");
                    SnifferErrorProvider.appendError("retrofit response fail " + response.message(), 5);
                    LocationUtils.addLocErrorInfo("retrofit response fail " + response.message());
                    return new MtLocation(GearsLocator.this.defaultLocation, 5);
                }
                try {
                    Request request;
                    if (encrypt && encrypted != null) {
                        MediaType mediaType = MediaType.parse("application/octet-stream");
                        Request.Builder builder = new Request.Builder().url(url).method("POST", okhttp3.RequestBody.create(mediaType, encrypted)).addHeader("gzipped", "1").addHeader("encryptv", "1");
                        LocationUtils.addUserInfoInRequestBuilder(builder);
                        request = builder.build();
                    } else {
                        MediaType mediaType = MediaType.parse("application/json");
                        Request.Builder builder = new Request.Builder().url(url).method("POST", okhttp3.RequestBody.create(mediaType, holder.toString())).addHeader("gzipped", "0");
                        LocationUtils.addUserInfoInRequestBuilder(builder);
                        request = builder.build();
                    }
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    okhttp3.Response okResponse = GearsLocator.this.httpClient.newCall(request).execute();
                    TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").end(CategoryConstant.GearLocate.sNetProcess);
                    Location result = GearsLocator.this.handleJsonString(okResponse.body().string());
                    LogUtils.d("this post cost time: " + (SystemClock.elapsedRealtime() - elapsedRealtime));
                    return result;
                } catch (SocketException e) {
                    LogUtils.d("GearsLocator http operator Hijack: " + e.getMessage());
                    Alog.w("GearsLocator", "http operator hijack: " + e.getMessage());
                    SnifferErrorProvider.appendError("okhttpClient socketException " + e.getMessage(), 10);
                    LocationUtils.addLocErrorInfo("okhttpClient socketException " + e.getMessage());
                    return new MtLocation(GearsLocator.this.defaultLocation, 10);
                } catch (Throwable t) {
                    GearsLocator.this.posting = false;
                    LogUtils.log(getClass(), t);
                    SnifferErrorProvider.appendError("okhttpClient request error " + t.getMessage(), 3);
                    LocationUtils.addLocErrorInfo("okhttpClient request error " + t.getMessage());
                    return new MtLocation(GearsLocator.this.defaultLocation, 3);
                }
            }

            @Override
            public void onPostExecute(Location location) {
                Object[] params = {location};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(params, this, redirect, false, "eeb6bb7f011613b5f3e5560d89b71eff",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(params, this, redirect, false,
                            "eeb6bb7f011613b5f3e5560d89b71eff");
                    return;
                }
                TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").begin(CategoryConstant.GearLocate.sCacheTrackUpdate);
                if (LocationUtils.locCorrect(location)) {
                    try {
                        GearsLocator.this.mGearsAutoHeadingAppender.appendMegrezInfo(location);
                    } catch (Throwable t) {
                        LogUtils.log(t);
                    }
                    try {
                        Bundle extras = location.getExtras();
                        if (extras == null) {
                            Bundle bundle = new Bundle();
                            location.setExtras(bundle);
                            extras = bundle;
                        }
                        extras.putInt("step", 1);
                        extras.putInt("type", 1);
                        if (TextUtils.isEmpty(extras.getString("from"))) {
                            extras.putString("from", "post");
                        }
                        extras.putParcelableArrayList("wifiInfo", (ArrayList) this.requestRecord.getSortedWifiScanResult());
                        extras.putParcelable("connectWifi", this.requestRecord.getConnectedWifis());
                        final Location geoHashLocation = location;
                        LocateThreadPool.getInstance().submit(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                Object[] params = new Object[0];
                                ChangeQuickRedirect redirect = changeQuickRedirect;
                                if (PatchProxy.isSupport(params, this, redirect, false,
                                        "8bceab6812394b2bd40be654d762a63d", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(params, this, redirect, false,
                                            "8bceab6812394b2bd40be654d762a63d");
                                    return;
                                }
                                try {
                                    LogUtils.d("GearsLocator addGeoHashFromGears");
                                    LocationUtils.addGeoHashFromGears(GearsLocator.this.context, geoHashLocation);
                                } catch (Throwable t) {
                                    LogUtils.log(getClass(), t);
                                }
                            }
                        });
                        GearsLocator.this.useOffline = GearsLocator.this.sp.getBoolean("useOffline", false);
                        LogUtils.d("GearsLocator useOffline: " + GearsLocator.this.useOffline);
                        Alog.w("GearsLocator", "useOffline: " + GearsLocator.this.useOffline);
                        if (GearsLocator.this.useOffline) {
                            try {
                                String radioType;
                                if (this.requestRecord.getCellInfos() == null || this.requestRecord.getCellInfos().size() == 0) {
                                    radioType = null;
                                } else {
                                    radioType = this.requestRecord.getCellInfos().get(0).radio_type;
                                }
                                LogUtils.d("GearsLocator IOfflineDataDownloader onLocationGot start");
                                if (OfflineProvider.getOfflineDataDownloader() == null) {
                                    LogUtils.d("GearsLocator IOfflineDataDownloader = null");
                                    throw new Exception("GearsLocator IOfflineDataDownloader = null");
                                }
                                OfflineProvider.getOfflineDataDownloader().onLocationGot(GearsLocator.this.context, GearsLocator.this.httpClient, location, radioType);
                                LogUtils.d("onPostExecute() getOfflineDataDownloader != null");
                                LogUtils.d("GearsLocator IOfflineDataDownloader onLocationGot end");
                            } catch (Throwable t) {
                                LogUtils.d("IOfflineDataDownloader onLocationGot exception: " + t.getMessage());
                            }
                        }
                        if (GearsLocator.this.gearsInfoMap != null && GearsLocator.this.initDbFinish) {
                            synchronized (GearsLocator.this.mCacheLock) {
                                long currentTimeMillis = System.currentTimeMillis();
                                List<GearsInfo> list;
                                if (!TextUtils.isEmpty(this.key) && (list = (List) GearsLocator.this.gearsInfoMap.get(this.key)) != null && this.gearsInfo != null && location != null && GearsLocator.GEARS_PROVIDER.equalsIgnoreCase(location.getProvider())) {
                                    final String cacheKey = this.key;
                                    GearsInfo gearsInfo = this.gearsInfo;
                                    gearsInfo.setLocation(location);
                                    if (this.key.endsWith("CGI") && list.size() != 0) {
                                        list.clear();
                                        LogUtils.d("GearsInfo list clear");
                                    }
                                    list.add(gearsInfo);
                                    if (GearsLocator.this.dbManager != null) {
                                        final GearsInfo cachedInfo = gearsInfo;
                                        LocateThreadPool.getInstance().submit(new Runnable() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void run() {
                                                Object[] params = new Object[0];
                                                ChangeQuickRedirect redirect = changeQuickRedirect;
                                                if (PatchProxy.isSupport(params, this, redirect, false,
                                                        "4c36547ef3a4d5f6efc0da67113f011c", 4611686018427387904L)) {
                                                    PatchProxy.accessDispatch(params, this, redirect, false,
                                                            "4c36547ef3a4d5f6efc0da67113f011c");
                                                    return;
                                                }
                                                LogUtils.d("addInfo");
                                                GearsLocator.this.dbManager.addInfo(cachedInfo, cacheKey);
                                            }
                                        });
                                    }
                                }
                                if (!TextUtils.isEmpty(this.pureCgiKey) && !GearsLocator.this.gearsInfoMap.containsKey(this.pureCgiKey)) {
                                    Bundle locationExtras = location.getExtras();
                                    Bundle cgiCoord = locationExtras.getBundle("cgiCoord");
                                    if (locationExtras != null && cgiCoord != null) {
                                        ArrayList<GearsInfo> pureCgiList = GearsLocator.this.gearsInfoMap.get(this.pureCgiKey);
                                        if (pureCgiList == null) {
                                            pureCgiList = new ArrayList<>();
                                            GearsLocator.this.gearsInfoMap.put(this.pureCgiKey, pureCgiList);
                                        }
                                        Location cgiLocation = new Location(GearsLocator.GEARS_PROVIDER);
                                        cgiLocation.setLatitude(cgiCoord.getDouble("lat"));
                                        cgiLocation.setLongitude(cgiCoord.getDouble("lng"));
                                        cgiLocation.setAccuracy(cgiCoord.getFloat("accuracy"));
                                        cgiLocation.setTime(System.currentTimeMillis());
                                        Bundle cgiExtras = cgiLocation.getExtras();
                                        if (cgiExtras == null) {
                                            Bundle bundle = new Bundle();
                                            cgiLocation.setExtras(bundle);
                                            cgiExtras = bundle;
                                        }
                                        cgiExtras.putInt("step", 1);
                                        cgiExtras.putInt("type", 1);
                                        if (TextUtils.isEmpty(cgiExtras.getString("from"))) {
                                            cgiExtras.putString("from", "post");
                                        }
                                        final GearsInfo pureCgiGearsInfo = new GearsInfo(this.id, null, this.requestRecord.getCellInfos(), ScanResult.class);
                                        pureCgiGearsInfo.setLocation(cgiLocation);
                                        if (pureCgiList != null && pureCgiList.size() > 50) {
                                            pureCgiList.clear();
                                            GearsLocator.this.dbManager.deleteKey(this.pureCgiKey);
                                        }
                                        pureCgiList.add(pureCgiGearsInfo);
                                        GearsLocator.this.gearsInfoMap.put(this.pureCgiKey, pureCgiList);
                                        if (GearsLocator.this.dbManager != null) {
                                            final String pureKey = this.pureCgiKey;
                                            LocateThreadPool.getInstance().submit(new Runnable() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void run() {
                                                    Object[] params = new Object[0];
                                                    ChangeQuickRedirect redirect = changeQuickRedirect;
                                                    if (PatchProxy.isSupport(params, this, redirect, false,
                                                            "dad92bdf1b8330ca09d00d7d6b1d16aa", 4611686018427387904L)) {
                                                        PatchProxy.accessDispatch(params, this, redirect, false,
                                                                "dad92bdf1b8330ca09d00d7d6b1d16aa");
                                                        return;
                                                    }
                                                    LogUtils.d("addPureGCInfo to db");
                                                    GearsLocator.this.dbManager.addInfo(pureCgiGearsInfo, pureKey);
                                                }
                                            });
                                        }
                                        LogUtils.d("gearsInfoMap put pure cgi new key : " + this.pureCgiKey);
                                    }
                                }
                                long saveEnd = System.currentTimeMillis();
                                ModuleTimeProvider.getInstance().notifyResult("type_save_db_time", saveEnd - currentTimeMillis);
                            }
                        }
                    } catch (Throwable t) {
                        LogUtils.log(getClass(), t);
                    }
                }
                try {
                    NaviInfoManager instance = NaviInfoManager.getInstance();
                    if (instance != null) {
                        instance.addGearsTrackPoint(location);
                    } else {
                        LogUtils.d("GearsLocator NaviInfoManager is null");
                    }
                } catch (Throwable t) {
                    LogUtils.log(t);
                }
                TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").end(CategoryConstant.GearLocate.sCacheTrackUpdate);
                LogUtils.d("GearsLocator before requestOffline location = " + location);
                Location requestOffline = GearsLocator.this.useOffline ? GearsLocator.this.requestOffline(location, this.requestRecord) : location;
                GearsLocator.this.notifyLocatorMsg(requestOffline);
                TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").end(new CategoryConstant.GearLocate());
                TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").updateRelation(new CategoryConstant.GearLocate());
                TimeMonitorContainer.getInstance().print("locator_startup_locate");
                GearsLocator.this.posting = false;
            }
        }.executeUrgently();
        LogUtils.d("GearsLocator networkType:" + LocationUtils.getNetworkType(context));
    }

    private Location requestOffline(Location location, RequestRecord record) {
        Object[] params = {location, record};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0ea1acac31a4c2eca3b7c82740eb365f",
                4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(params, this, redirect, false,
                    "0ea1acac31a4c2eca3b7c82740eb365f");
        }
        List<CellInfo> cellInfos = record.getCellInfos();
        boolean isPureCell = cellInfos != null && cellInfos.size() != 0 && !WifiInfoProvider.hasWifiInfo(record);
        if (isPureCell) {
            LogUtils.d("requestOffline()初始化时 isPureCell = true 即将使用离线获取定位结果");
            Location offlineResult = null;
            if (OfflineProvider.getOfflineSeek() != null) {
                offlineResult = OfflineProvider.getOfflineSeek().getOfflineUserResult(this.context, cellInfos, record.getSortedWifiScanResult());
                LogUtils.d("requestOffline()初始化时iOfflineUserDataDownloader != null");
            } else {
                LogUtils.d("requestOffline()初始化时iOfflineUserDataDownloader == null");
            }
            if (offlineResult != null) {
                if (!LocationUtils.locCorrect(location)) {
                    return offlineResult;
                }
                if (LocationUtils.meterDistanceBetweenPoints(location.getLatitude(), location.getLongitude(), offlineResult.getLatitude(), offlineResult.getLongitude()) < MAX_OFFLINE_DISTANCE) {
                    LogUtils.d("GearsLocator offlineUserLocation is used");
                    return offlineResult;
                }
            }
        } else {
            LogUtils.d("requestOffline()初始化时 isPureCell = false 未使用离线纯基站获取结果");
        }
        LogUtils.d("GearsLocator after requestOffline location = " + location);
        return location;
    }

    private Location onResponseGot(Response<ResponseBody> response) {
        Object[] params = {response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "df7f64a14019b4c6ec9d2b40c1ea165b",
                4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(params, this, redirect, false,
                    "df7f64a14019b4c6ec9d2b40c1ea165b");
        }
        return handleJsonString(response.body().string());
    }

    private Location handleJsonString(String responseStr) {
        Object[] params = {responseStr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "71000a7b2f4d3e815a8fd76ace697c39",
                4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(params, this, redirect, false,
                    "71000a7b2f4d3e815a8fd76ace697c39");
        }
        TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").begin(CategoryConstant.GearLocate.sJsonParse);
        try {
            LogUtils.d("response str is: " + responseStr);
            long currentTimeMillis = System.currentTimeMillis();
            JSONObject root = new JSONObject(responseStr);
            this.token = root.optString("access_token", this.token);
            int code = root.getInt("code");

            if (code == 5 || code == 6) {
                StringBuilder sb = new StringBuilder();
                sb.append("server error");
                sb.append("response:");
                sb.append(responseStr);
                Alog.w("GearsLocator", sb.toString());
                SnifferErrorProvider.appendError("server error or auth failedstatusCode: " + code, 5);
                return new MtLocation(this.defaultLocation, code);
            }
            JSONObject data = root.getJSONObject("data");
            JSONObject coords = data.has("coords") ? data.getJSONObject("coords") : null;
            if (coords != null) {
                Location location = new Location(GEARS_PROVIDER);
                location.setLatitude(coords.getDouble("lat"));
                location.setLongitude(coords.getDouble("lng"));
                if (coords.has("altitude")) {
                    location.setAltitude(coords.optDouble("altitude"));
                }
                location.setAccuracy(Double.valueOf(coords.getDouble("accuracy")).intValue());
                location.setTime(requestId.get().longValue());
                Bundle bundle = new Bundle();
                bundle.putString("locationID", data.optString("locationID", ""));
                bundle.putString("locationType", "mars");
                bundle.putDouble("gpslat", coords.has("gpslat") ? coords.getDouble("gpslat") : 0.0d);
                bundle.putDouble("gpslng", coords.has("gpslng") ? coords.getDouble("gpslng") : 0.0d);
                bundle.putString("fromWhere", coords.has("fromWhere") ? coords.getString("fromWhere") : "");
                bundle.putInt("loctype", coords.has(LOC_TYPE) ? coords.getInt(LOC_TYPE) : 0);
                bundle.putBoolean(IS_MOCK, coords.has(IS_MOCK) && coords.getBoolean(IS_MOCK));
                Object[] gpsCoords = {Double.valueOf(bundle.getDouble("gpslat")), Double.valueOf(bundle.getDouble("gpslng"))};
                LogUtils.d(String.format("Gears gps coordinates: %s %s", gpsCoords));
                try {
                    JSONObject cgiCoords = data.optJSONObject("cgiCoords");
                    if (cgiCoords != null) {
                        Bundle cgiBundle = new Bundle();
                        cgiBundle.putDouble("lng", cgiCoords.getDouble("lng"));
                        cgiBundle.putDouble("lat", cgiCoords.getDouble("lat"));
                        cgiBundle.putDouble("gpslng", cgiCoords.getDouble("gpslng"));
                        cgiBundle.putDouble("gpslat", cgiCoords.getDouble("gpslat"));
                        cgiBundle.putFloat("accuracy", (float) cgiCoords.getDouble("radius"));
                        bundle.putBundle("cgiCoord", cgiBundle);
                    }
                } catch (Exception e) {
                    LogUtils.log(getClass(), e);
                }
                try {
                    JSONObject address = data.getJSONObject(ADDRESS);
                    if (address != null) {
                        bundle.putString(ADDRESS, "country: " + address.optString(COUNTRY, "") + "province: " + address.optString(PROVINCE, "") + " district: " + address.optString(DISTRICT, "") + " city: " + address.optString(CITY, "") + " detail: " + address.optString(DETAIL, ""));
                        bundle.putString(COUNTRY, address.optString(COUNTRY, ""));
                        bundle.putString(PROVINCE, address.optString(PROVINCE, ""));
                        bundle.putString(DISTRICT, address.optString(DISTRICT, ""));
                        bundle.putString(CITY, address.optString(CITY, ""));
                        bundle.putString(DETAIL, address.optString(DETAIL, ""));
                        bundle.putString("adcode", address.optString("adcode", ""));
                    }
                } catch (Exception e) {
                    LogUtils.d("Gears Locator get address failed " + e.getMessage());
                }
                try {
                    bundle.putLong(MT_CITY_ID, data.optLong(MT_CITY_ID, -1));
                    bundle.putLong(DP_CITY_ID, data.optLong(DP_CITY_ID, -1));
                    bundle.putString(FINGERPRINT, data.optString(FINGERPRINT, ""));
                } catch (Throwable t) {
                    LogUtils.log(getClass(), t);
                }
                try {
                    bundle.putString(INDOOR, data.getString(INDOOR));
                } catch (Exception e) {
                    LogUtils.d("Gears Locator get indoors failed " + e.getMessage());
                }
                try {
                    JSONObject mall = data.getJSONObject("mall");
                    if (mall != null) {
                        bundle.putString(MALL_ID, mall.optString(MALL_ID, ""));
                        bundle.putString(MALL_ID_TYPE, mall.optString(MALL_ID_TYPE, ""));
                        bundle.putString(MALL_NAME, mall.optString(MALL_NAME, ""));
                        bundle.putString(MALL_WEIGHT, mall.optString(MALL_WEIGHT, ""));
                        bundle.putString(MALL_TYPE, String.valueOf(mall.optInt(MALL_TYPE.substring(4, 8))));
                        bundle.putString(MALL_FLOOR, mall.optString(MALL_FLOOR, ""));
                    }
                } catch (Exception e) {
                    LogUtils.d("Gears Locator get mall info failed " + e.getMessage());
                }
                location.setExtras(bundle);
                if (code == 0) {
                    if (this.lastloc == null) {
                        this.lastloc = new Lastloc(bundle.getDouble("gpslat"), bundle.getDouble("gpslng"), (double) location.getAccuracy(), location.getTime());
                    } else {
                        this.lastloc.accu = (double) location.getAccuracy();
                        this.lastloc.lat = bundle.getDouble("gpslat");
                        this.lastloc.lon = bundle.getDouble("gpslng");
                        this.lastloc.age = location.getTime();
                    }
                    LogUtils.d("lastloc.lat: " + this.lastloc.lat + " lastloc.lon: " + this.lastloc.lon + " lastloc.accu: " + this.lastloc.accu + " lastloc.age: " + this.lastloc.age);
                    ModuleTimeProvider.getInstance().notifyResult("type_json_parse_time", System.currentTimeMillis() - currentTimeMillis);
                    TimeMonitorContainer.getInstance().getTimeMonitor("locator_startup_locate").end(CategoryConstant.GearLocate.sJsonParse);
                    return new MtLocation(location, code);
                }
            }
        } catch (JSONException e) {
            LogUtils.d("Gears Locator handle response JsonException : " + e.getMessage());
            Alog.w("GearsLocator", "handle response JsonException: " + e.getMessage() + "response:" + responseStr);
            StringBuilder sb = new StringBuilder();
            sb.append("handle response JsonException");
            sb.append(e.getMessage());
            sb.append(responseStr);
            SnifferErrorProvider.appendError(sb.toString(), 4);
            try {
                if (new JSONObject(responseStr).getJSONObject("error").getInt("code") == 400) {
                    Alog.w("GearsLocator", "decode error response:" + responseStr);
                    this.posting = false;
                    this.myHandler.sendEmptyMessage(3);
                }
            } catch (Exception parseError) {
                Alog.w("GearsLocator", "handle response JsonException: " + parseError.getMessage());
                LogUtils.d("Gears handle JSONException exception: " + parseError.getMessage() + "response:" + responseStr);
            }
            return new MtLocation(this.defaultLocation, 4);
        } catch (Throwable t) {
            LogUtils.d("Gears Locator handle response exception " + t.getMessage());
            Alog.w("GearsLocator", "handle response exception: " + t.getMessage() + "response:" + responseStr);
            StringBuilder sb = new StringBuilder();
            sb.append("handle response error");
            sb.append(t.getMessage());
            sb.append(responseStr);
            SnifferErrorProvider.appendError(sb.toString(), 7);
            return new MtLocation(this.defaultLocation, 7);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("server error");
        sb.append("response:");
        sb.append(responseStr);
        Alog.w("GearsLocator", sb.toString());
        return new MtLocation(this.defaultLocation, 5);
    }

    private boolean checkHolderHasSignal(JSONObject holder) {
        Object[] params = {holder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "8a67bcaa99f4851d383931fa4c777b90",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false,
                    "8a67bcaa99f4851d383931fa4c777b90")).booleanValue();
        }
        if (holder == null) {
            return false;
        }
        if (holder.has("mmacssid") || holder.has("wifi_towers") || holder.has("cell_towers")) {
            return true;
        }
        return false;
    }

    private byte[] encryptRequestStr(String str) {
        Object[] params = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "4625985ff6be3ca91dbb11db2f805119",
                4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(params, this, redirect, false,
                    "4625985ff6be3ca91dbb11db2f805119");
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            try {
                byte[] bytes = str.getBytes("UTF-8");
                // scramble each byte before gzipping
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) (((byte) (bytes[i] ^ -1)) ^ Byte.MAX_VALUE);
                }
                return ReporterUtils.gz(bytes);
            } catch (UnsupportedEncodingException e) {
                LogUtils.d("encryptRequestStr exception: " + e.getMessage());
                return null;
            }
        }
    }

    private void initUUid(SharedPreferences sharedPreferences) {
        Object[] params = {sharedPreferences};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "41e768ce8cb59583bd59e8b7e677965c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "41e768ce8cb59583bd59e8b7e677965c");
        } else if (TextUtils.isEmpty(sharedPreferences.getString("uuid", ""))) {
            try {
                String uuid = UUID.randomUUID().toString();
                LogUtils.d("uuid has been generated: " + uuid);
                sharedPreferences.edit().putString("uuid", uuid).apply();
            } catch (Exception e) {
                LogUtils.log(getClass(), e);
                Alog.w("GearsLocator", "init UUid exception: " + e.getMessage());
                notifyLocatorMsg(new MtLocation(this.defaultLocation, 8));
            }
        }
    }

    private synchronized void clearGearsInfoIfNeed() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "2b3e7c56f0b7b5c6f49071948b89f6ca",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "2b3e7c56f0b7b5c6f49071948b89f6ca");
        } else if (this.initDbFinish) {
            if (this.gearsInfoMap.size() > 50) {
                clearAllCache();
            }
        }
    }

    private void clearAllCache() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "f8cfaf1de5913c40cddf31348221e177",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "f8cfaf1de5913c40cddf31348221e177");
            return;
        }
        this.gearsInfoMap.clear();
        this.dbManager.deleteAll();
    }

    private Location getValidCachedLocation(RequestRecord record) {
        Object[] params = {record};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a10d61a5878573079722842da9ef858a",
                4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(params, this, redirect, false,
                    "a10d61a5878573079722842da9ef858a");
        } else if (!this.initDbFinish) {
            LogUtils.d("GearsLocator getValidCachedLocation is null");
            return null;
        } else {
            Location location = null;
            boolean hasWifiInfo = WifiInfoProvider.hasWifiInfo(record);
            List<CellInfo> cellInfos = record.getCellInfos();
            String gearsInfoKey = getGearsInfoKey(hasWifiInfo, cellInfos, record);
            LogUtils.d("Gears getValidCachedLocation key: " + gearsInfoKey);
            ArrayList<GearsInfo> infoList = null;
            if (this.radioInfoProvider.hasRadioInfo(cellInfos)) {
                if (this.gearsInfoMap.isEmpty() || !this.gearsInfoMap.containsKey(gearsInfoKey)) {
                    if (this.gearsInfoMap.isEmpty()) {
                        LogUtils.d("gearsinfoMap is empty");
                    }
                    if (!this.gearsInfoMap.containsKey(gearsInfoKey)) {
                        LogUtils.d("gearsInfoMap not contain key: " + gearsInfoKey);
                    }
                } else {
                    infoList = this.gearsInfoMap.get(gearsInfoKey);
                    if (gearsInfoKey.endsWith("CGI")) {
                        LogUtils.d("Gears pure cell Location");
                        if (infoList != null && infoList.size() != 0) {
                            GearsInfo gearsInfo = infoList.get(0);
                            if (gearsInfo == null) {
                                return null;
                            }
                            location = gearsInfo.getLocation();
                            if (location == null || (this.cacheOverdue != 0 && System.currentTimeMillis() - location.getTime() > this.cacheOverdue)) {
                                infoList.clear();
                                this.dbManager.deleteKey(gearsInfoKey);
                                location = null;
                            }
                        }
                    } else if (gearsInfoKey.endsWith("MIX")) {
                        LogUtils.d("Gears mix Location");
                        location = getValidWifiCacheLocation(infoList, record);
                    }
                }
            } else if (!hasWifiInfo || this.gearsInfoMap.isEmpty() || !this.gearsInfoMap.containsKey(gearsInfoKey)) {
                infoList = null;
            } else {
                infoList = this.gearsInfoMap.get(gearsInfoKey);
                if (gearsInfoKey.endsWith("WIFI")) {
                    LogUtils.d("Gears pure wifi Location");
                    location = getValidWifiCacheLocation(infoList, record);
                }
            }
            if (location != null && !LocationUtils.locCorrect(location) && infoList != null && this.dbManager != null) {
                infoList.clear();
                this.dbManager.deleteKey(gearsInfoKey);
                location = null;
            }
            if (location != null) {
                long time = location.getTime();
                location.setTime(System.currentTimeMillis());
                Bundle extras = location.getExtras();
                if (extras != null) {
                    extras.putString("from", "db");
                    extras.putLong(TIME_GOT_LOCATION, time);
                    extras.putParcelableArrayList("wifiInfo", (ArrayList) record.getSortedWifiScanResult());
                    extras.putParcelable("connectWifi", record.getConnectedWifis());
                }
            }
            if (this.cacheOverdue != 0 && location != null) {
                if (System.currentTimeMillis() - location.getTime() <= this.cacheOverdue && LocationUtils.locCorrect(location)) {
                    return location;
                }
                return null;
            }
            return location;
        }
    }

    private String getGearsInfoKey(boolean hasWifi, List<CellInfo> list, RequestRecord record) {
        Object[] params = {hasWifi ? (byte) 1 : (byte) 0, list, record};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "07870791473ff125e15d8b34f546a776",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false,
                    "07870791473ff125e15d8b34f546a776");
        }
        StringBuilder sb = new StringBuilder();
        if (this.radioInfoProvider.hasRadioInfo(list)) {
            CellLocation cellLocation = null;
            try {
                if (!(list == null || list.size() == 0)) {
                    CellInfo cellInfo = list.get(0);
                    if ("gsm".equals(cellInfo.radio_type)) {
                        cellLocation = new GsmCellLocation();
                        ((GsmCellLocation) cellLocation).setLacAndCid((int) cellInfo.lac, (int) cellInfo.cid);
                    } else if ("cdma".equals(cellInfo.radio_type)) {
                        cellLocation = new CdmaCellLocation();
                        ((CdmaCellLocation) cellLocation).setCellLocationData((int) cellInfo.bid, 0, 0, (int) cellInfo.sid, (int) cellInfo.nid);
                    }
                }
                if (cellLocation == null) {
                    LogUtils.d("cellLocation is null");
                }
            } catch (Exception e) {
                LogUtils.d("get cellLocation exception: " + e.getMessage());
                return sb.append(hasWifi ? "MIX" : "CGI").toString();
            }
            String mnc = "0";
            String mcc;
            try {
                String[] mccmnc = record.getMccmnc();
                mcc = mccmnc[0];
                mnc = mccmnc[1];
            } catch (Exception e) {
                mcc = "0";
            }
            sb.append(mcc);
            sb.append("#");
            sb.append(mnc);
            sb.append("#");
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                sb.append(gsmCellLocation.getLac());
                sb.append("#");
                sb.append(gsmCellLocation.getCid());
                sb.append("#");
            }
            if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                sb.append(cdmaCellLocation.getSystemId());
                sb.append("#");
                sb.append(cdmaCellLocation.getNetworkId());
                sb.append("#");
                sb.append(cdmaCellLocation.getBaseStationId());
                sb.append("#");
            }
            return sb.append(hasWifi ? "MIX" : "CGI").toString();
        }
        if (hasWifi) {
            return sb.append("WIFI").toString();
        }
        return sb.toString();
    }

    private Location getValidWifiCacheLocation(ArrayList<GearsInfo> infoList, RequestRecord record) {
        Object[] params = {infoList, record};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "b25a8bb37421327fe885310adc2a95cb",
                4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(params, this, redirect, false,
                    "b25a8bb37421327fe885310adc2a95cb");
        } else if (infoList == null || infoList.size() == 0) {
            return null;
        } else {
            Iterator<GearsInfo> it = infoList.iterator();
            while (it.hasNext()) {
                GearsInfo next = it.next();
                if (next != null) {
                    List<GearsInfo.MyScanResult> wifi = next.getWifi();
                    if (!WifiInfoProvider.wifiChanged(wifi, record.getSortedWifiScanResult())) {
                        LogUtils.d("Gears wifi similar " + next.getPostId());
                        Location location = next.getLocation();
                        if (wifi != null && (this.cacheOverdue == 0 || System.currentTimeMillis() - location.getTime() <= this.cacheOverdue)) {
                            return next.getLocation();
                        }
                        LogUtils.d("getValidWifiCacheLocation cacheOverdue : " + this.cacheOverdue);
                        it.remove();
                    }
                }
            }
            return null;
        }
    }

    private void printWifis(List<GearsInfo.MyScanResult> cachedList, List<ScanResult> currentList) {
        Object[] params = {cachedList, currentList};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "cda185acda6712c7545a12a2264a5ec7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false,
                    "cda185acda6712c7545a12a2264a5ec7");
            return;
        }
        if (LogUtils.isLogEnabled()) {
            if (cachedList != null) {
                if (currentList != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("wifi hit cache detail:\n");
                    sb.append("current wifi list:\n");
                    for (ScanResult scanResult : currentList) {
                        sb.append(scanResult.SSID + ",");
                    }
                    sb.append("\ncached wifi list:\n");
                    for (GearsInfo.MyScanResult myScanResult : cachedList) {
                        sb.append(myScanResult.SSID + ",");
                    }
                    LogUtils.d(sb.toString());
                }
            }
        }
    }

    public RequestRecord getRequestRecord() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c7a70f451196754d1885b91a124dfd53",
                4611686018427387904L)) {
            return (RequestRecord) PatchProxy.accessDispatch(params, this, redirect, false,
                    "c7a70f451196754d1885b91a124dfd53");
        }
        RequestRecord record = new RequestRecord();
        try {
            record.cellInfos = this.radioInfoProvider.getCellInfos();
        } catch (Throwable t) {
            LogUtils.log(t);
        }
        try {
            record.rawWifiScanResult = this.wifiInfoProvider.getWifiInfos();
        } catch (Throwable t) {
            LogUtils.log(t);
        }
        try {
            record.mccmnc = this.radioInfoProvider.getMccMnc();
        } catch (Throwable t) {
            LogUtils.log(t);
        }
        try {
            record.connectedWifis = this.wifiInfoProvider.getConnectedWifiInfo();
        } catch (Throwable t) {
            LogUtils.log(t);
        }
        try {
            record.isWifiConnected = this.wifiInfoProvider.wifiConnected();
        } catch (Throwable t) {
            LogUtils.log(t);
        }
        return record;
    }

    public static class RequestRecord {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<CellInfo> cellInfos;
        private WifiInfo connectedWifis;
        private boolean isWifiConnected;
        private String[] mccmnc;
        private List<ScanResult> rawWifiScanResult;
        private List<ScanResult> sortedWifiScanResult;

        public List<ScanResult> getRawWifiScanResult() {
            return this.rawWifiScanResult;
        }

        public List<CellInfo> getCellInfos() {
            return this.cellInfos;
        }

        public String[] getMccmnc() {
            return this.mccmnc;
        }

        public List<ScanResult> getSortedWifiScanResult() {
            Object[] params = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "51b32ea8f5de90c966ad4f0d79240566",
                    4611686018427387904L)) {
                return (List) PatchProxy.accessDispatch(params, this, redirect, false,
                        "51b32ea8f5de90c966ad4f0d79240566");
            } else if (this.sortedWifiScanResult != null) {
                return this.sortedWifiScanResult;
            } else {
                if (!(this.rawWifiScanResult == null || this.rawWifiScanResult.isEmpty())) {
                    this.sortedWifiScanResult = WifiInfoProvider.getSortedWifis(this.rawWifiScanResult);
                }
                return this.sortedWifiScanResult;
            }
        }

        public WifiInfo getConnectedWifis() {
            return this.connectedWifis;
        }

        public boolean isWifiConnected() {
            return this.isWifiConnected;
        }
    }
}
