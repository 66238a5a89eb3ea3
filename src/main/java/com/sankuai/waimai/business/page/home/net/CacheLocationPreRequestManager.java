/*
 * Decides at startup whether to send a cached-location pre-request, and schedules it.
 * initPreLocationRequestHorn persists the remote Horn config to the local channel store.
 * getCacheLocationConfig reads that config back, and checkHistoryStartLocationStatus combines it
 * with a stored history of slow launches. call(true) then posts the request to a main-looper
 * handler after the configured delay, and call(false) cancels a request that is still waiting.
 * Static fields hold the switch, the save filter, the slow threshold and the history window;
 * updateLongTimeLocation later advances and persists that window once.
 */
package com.sankuai.waimai.business.page.home.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.cipstorage.ChannelStore;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.util.PageSP;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.log.ErrorCodeMapper;
import com.sankuai.waimai.router.method.Func1;

import org.json.JSONObject;

/**
 * 纬度精度预定位请求
 */
public class CacheLocationPreRequestManager implements Func1<Boolean, Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CacheLocationPreRequestManager";

    //预定位配置项
    public static final String PRELOCATION_SWITCH = "prelocation_switch";
    public static final String PRELOCATION_OVERTIME_THRESHOLD = "prelocation_overtime_threshold";
    public static final String PRELOCATION_OFFSET_ACCURACY = "prelocation_offset_accuracy";
    public static final String PRELOCATION_ONLY_CACHE_ADDRESS_LOCATION = "prelocation_only_cache_address_location";
    public static final String PRELOCATION_BASE_LOCATION_COUNT = "prelocation_base_location_count";
    public static final String PRELOCATION_LONGTIME_LOCATION_COUNT = "prelocation_longtime_location_count";

    /**
     * Store channel and key for the saved Horn config string; the same key also names the inner
     * JSON object that getCacheLocationConfig reads.
     */
    private static final String CIP_CHANNEL = "waimai";
    private static final String HORN_PRELOCATION_KEY = "wm_prelocation_params";
    /**
     * Tag passed to ErrorCodeMapper with every state report.
     */
    public static final String WM_PRELOCATION_REQUEST = "wm_prelocation_request";;
    /**
     * Read by saveColdStartLocation; it stays true until call(true) loads a config.
     */
    private static boolean prelocationOnlyCacheAddressLocation = true;
    /**
     * Seconds above which a launch location counts as slow in updateLongTimeLocation; it is
     * replaced only when the history check runs with both counts positive.
     */
    private static double prelocationOvertimeThreshold = 2.0;

    /**
     * Result of the last call(true); while it is false, both catStateReport overloads drop every
     * report, including any report made before the first call(true).
     */
    private static boolean preLocationSwitch;

    /**
     * Codes passed to catStateReport; within this class only 15001 and 15010 are actually
     * reported.
     */
    public static final int STATE_NOT_ATTAIN_THRESHOLD_LEVEL = 15001;       //层级不符合要求
    public static final int STATE_NO_CACHE_LOCATION = 15002;                //定位返回仍然是冷定位数据
    public static final int STATE_GET_CACHE_LOCATION = 15003;               //请求的层级下命中缓存
    public static final int STATE_HIT_THE_CACHE_LOCATION = 15004;           //预定位命中
    public static final int STATE_REAL_TIME_LOCATION_FAILED = 15005;        //实时定位失败 => 初始化预定位状态
    public static final int STATE_NOT_HIT_THE_CACHE_LOCATION = 15006;       //基于缓存状态，预定位未命中
    public static final int STATE_DATA_SUCCESS_BEFORE_REAL_TIME_LOCATION = 15007;  //请求预定位成功，实时定位未返回
    public static final int STATE_DATA_SUCCESS_AFTER_REAL_TIME_LOCATION = 15008;   //请求预定位成功，实时定位已返回
    public static final int STATE_DATA_FAILED_HEADER_DATA_ERROR = 15009;           //请求预定位失败，预定位响应header错误
    public static final int STATE_NOT_ATTAIN_THRESHOLD_LEVEL_COUNT = 15010;        //最近n次中，慢定位的次数小于m次

    public static final int STATE_HOT_LAUNCH_CANCEL_COLD_REQUEST = 15200;                           //热启取消预定位
    public static final int STATE_HOT_LAUNCH_LOCATION_SUCCESS_CANCEL_COLD_REQUEST = 15201;          //实时定位成功回调-取消预定位
    public static final int STATE_LOCATION_ERROR_CANCEL_COLD_REQUEST = 15202;                       //实时定位失败回调-取消预定位
    public static final int STATE_HEADER_DATA_ERROR_CANCEL_COLD_REQUEST = 15203;                    //开始请求预定位接口 header错误-取消预定位
    public static final int STATE_REAL_LOCATION_NULL_CANCEL_COLD_REQUEST = 15204;                   //定位sdk返回的冷数据是null-取消预定位

    /**
     * Window of '0'/'1' flags, one per recent launch, where '1' means slow;
     * checkHistoryStartLocationStatus builds it and updateLongTimeLocation consumes it once.
     */
    private static String historyStartLocationStatus;

    @Override
    public Void call(Boolean hasShowAgreement) {
        // When PatchProxy reports a redirect for this method, the dispatched result is returned
        // and the body is skipped; the same guard opens each method in this file.
        if (PatchProxy.isSupport(new Object[]{hasShowAgreement}, this, changeQuickRedirect, false, "a74d8281fdc8ef2f3a2a5ac89845cd77", 4611686018427387904L)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{hasShowAgreement}, this, changeQuickRedirect, false, "a74d8281fdc8ef2f3a2a5ac89845cd77");
        }
        // Agreement shown: rebuild the switch from the latest config and, if it is on, arm a
        // single pending pre-request.
        if (hasShowAgreement) {
            // Cancel a request still waiting from an earlier call, so at most one is ever pending.
            if (requestRunnable != null) {
                mHandler.removeCallbacks(requestRunnable);
                requestRunnable = null;
            }

            // When nothing is stored, getCacheLocationConfig returns a default config whose
            // enabled is false, which turns the switch off.
            final CacheLocationConfig configFinal = getCacheLocationConfig(com.meituan.android.singleton.AppContextHolder.context);
            preLocationSwitch = configFinal != null && configFinal.enabled;
            // The switch needs both the remote flag and enough slow launches in the stored
            // history; a failed history check reports 15010 itself.
            preLocationSwitch = preLocationSwitch && checkHistoryStartLocationStatus(configFinal);

            if (configFinal != null) {
                // Applied even when the switch ends up off, so saveColdStartLocation follows the
                // latest config.
                prelocationOnlyCacheAddressLocation = configFinal.onlyCacheAddressLocation;
            }

            //开关兜底
            if (!preLocationSwitch) {
                return null;
            }

            requestRunnable = new Runnable() {
                @Override
                public final void run() {
                    // Cleared before sending, so a later call(false) finds nothing to cancel and
                    // does not report 15001 for a request that already went out.
                    requestRunnable = null;
                    //开启冷启动精度需要的定位请求
                    HomePagePreRequestFacade.getInstance().cacheLocationDateRequest(configFinal.offsetAccuracy);
                }
            };

            // The delay is in seconds, so 2.0 posts after 2000 ms; zero or a negative value sends
            // at once on the calling thread.
            if (configFinal.overtimeThreshold <= 0) {
                requestRunnable.run();
            } else {
                mHandler.postDelayed(requestRunnable, (long) (configFinal.overtimeThreshold * 1000));
            }
        } else {
            // Agreement not shown while a request is still waiting: drop the request and report
            // 15001. The report only goes through because the switch was on when the request was
            // armed.
            if (requestRunnable != null) {
                mHandler.removeCallbacks(requestRunnable);
                requestRunnable = null;
                catStateReport(STATE_NOT_ATTAIN_THRESHOLD_LEVEL);
            }
        }
        return null;
    }

    /**
     * One parsed Horn config; the constructor defaults equal the fallbacks in
     * getCacheLocationConfig, so a missing key and a missing config give the same values.
     */
    public static final class CacheLocationConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        boolean enabled;
        //超时阈值=>单位s
        double overtimeThreshold;
        //预定位请求的偏移精度
        int offsetAccuracy;

        //是否只缓存经历史地址校正的定位
        boolean onlyCacheAddressLocation;

        //实时定位基准次数
        int baseLocationCount;

        //实时定位慢定位基准次数
        int longtimeLocationCount;

        private CacheLocationConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2eea74476c247a539581ae61d73bc00", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2eea74476c247a539581ae61d73bc00");
                return;
            }
            enabled = false;
            overtimeThreshold = 2.0;
            offsetAccuracy = 100;
            onlyCacheAddressLocation = true;
            baseLocationCount = 0;
            longtimeLocationCount = 0;
        }
    }

    /**
     * Copies each known key from the stored JSON into a fresh default config. An empty store, a
     * parse error or a missing inner object all return the defaults, so the result is never null.
     */
    private static CacheLocationConfig getCacheLocationConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "19e69a52b919e1810ab805869c0456c2", 4611686018427387904L)) {
            return (CacheLocationConfig) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "19e69a52b919e1810ab805869c0456c2");
        }
        // 读取 Horn 回调写入本地存储的预定位配置
        String hornCacheJson = ChannelStore.getInstance(context, CIP_CHANNEL).getString(HORN_PRELOCATION_KEY, "");
        CacheLocationConfig config = new CacheLocationConfig();
        if (!TextUtils.isEmpty(hornCacheJson)) {
            try {
                // The stored string is an outer object whose settings sit under the same key as
                // the store entry.
                JSONObject jsonObject = new JSONObject(hornCacheJson).optJSONObject(HORN_PRELOCATION_KEY);
                if (jsonObject != null) {
                    config.enabled = jsonObject.optBoolean(PRELOCATION_SWITCH, false);
                    config.overtimeThreshold = jsonObject.optDouble(PRELOCATION_OVERTIME_THRESHOLD, 2.0);
                    config.offsetAccuracy = jsonObject.optInt(PRELOCATION_OFFSET_ACCURACY, 100);
                    config.onlyCacheAddressLocation = jsonObject.optBoolean(PRELOCATION_ONLY_CACHE_ADDRESS_LOCATION, true);

                    config.baseLocationCount = jsonObject.optInt(PRELOCATION_BASE_LOCATION_COUNT, 0);
                    config.longtimeLocationCount = jsonObject.optInt(PRELOCATION_LONGTIME_LOCATION_COUNT, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    /**
     * Pending delayed request; it is null once the request has run or been cancelled.
     */
    private volatile Runnable requestRunnable;

    private Handler mHandler;

    public CacheLocationPreRequestManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "179236576266ae5d1f2ca4e8e0d85b2e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "179236576266ae5d1f2ca4e8e0d85b2e");
            return;
        }
        // Bound to the main looper, so delayed requests run on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    //用于错误监控上报
    public static void catStateReport(int errorCode) {
        // Stamps the report with the current elapsedRealtime and forwards it to the two-argument
        // overload.
        if (PatchProxy.isSupport(new Object[]{errorCode}, null, changeQuickRedirect, true, "86e315745a568c5d04aadfbeb1128397", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCode}, null, changeQuickRedirect, true, "86e315745a568c5d04aadfbeb1128397");
            return;
        }
        if (!preLocationSwitch) {
            return;
        }
        catStateReport(errorCode, SystemClock.elapsedRealtime());
    }

    //用于错误监控上报
    public static void catStateReport(int errorCode, long stateReportTime) {
        if (PatchProxy.isSupport(new Object[]{errorCode, new Long(stateReportTime)}, null, changeQuickRedirect, true, "72942d5fcf5940b254f17befb3e2382f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, new Long(stateReportTime)}, null, changeQuickRedirect, true, "72942d5fcf5940b254f17befb3e2382f");
            return;
        }
        if (!preLocationSwitch) {
            return;
        }
        LogUtils2.log(TAG, "catStateReport code : %d ， startTime : %d ", errorCode, stateReportTime);
        ErrorCodeMapper.getInstance().report(errorCode, WM_PRELOCATION_REQUEST, stateReportTime);
    }

    //预定位请求HORN开关
    public static void initPreLocationRequestHorn(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "174532a69cbddf72faa94aed2769e313", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "174532a69cbddf72faa94aed2769e313");
            return;
        }
        // 配置下发时写入本地存储，否则清除
        Horn.register(HORN_PRELOCATION_KEY, new HornCallback() {
            @Override
            public final void onChanged(boolean enable, String config) {
                // An enabled config replaces the string that the next call(true) reads; disabling
                // removes it, so the next read yields enabled = false.
                if (enable) {
                    ChannelStore.getInstance(context, CIP_CHANNEL).setString(HORN_PRELOCATION_KEY, config);
                } else {
                    ChannelStore.getInstance(context, CIP_CHANNEL).remove(HORN_PRELOCATION_KEY);
                }
            }
        });
    }

    public static void saveColdStartLocation(WMLocation wmLocation) {
        if (PatchProxy.isSupport(new Object[]{wmLocation}, null, changeQuickRedirect, true, "fb165b2cc751dc2aa1f08de04cdfeeb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{wmLocation}, null, changeQuickRedirect, true, "fb165b2cc751dc2aa1f08de04cdfeeb7");
            return;
        }
        // Null and cached locations are never saved, so only fresh fixes feed the cold-start
        // cache.
        if (wmLocation == null ||
                wmLocation.isCache()) {
            return;
        }

        // With the filter on, which is the default, only locations corrected with a history
        // address are stored.
        if (!prelocationOnlyCacheAddressLocation || wmLocation.isCorrectedWithHistoryAddress()) {
            PageSP.saveColdStartLocation(wmLocation);
        }
    }

    /**
     * Returns false when the config is missing or disabled, and true when either count is zero or
     * negative. Otherwise it checks whether at least longtimeLocationCount of the last
     * baseLocationCount launches were slow. Along the way it sets the slow threshold and the
     * normalized window that updateLongTimeLocation advances.
     */
    private static boolean checkHistoryStartLocationStatus(CacheLocationConfig config) {
        char[] historyStatus = null;
        if (PatchProxy.isSupport(new Object[]{config}, null, changeQuickRedirect, true, "0cac3d81f9249490efa976fbc1237b60", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{config}, null, changeQuickRedirect, true, "0cac3d81f9249490efa976fbc1237b60");
        } else if (config != null && config.enabled) {
            if (config.longtimeLocationCount > 0 && config.baseLocationCount > 0) {
                // A window that holds fewer launches than the slow count required can never pass,
                // so 15010 is reported and the history field is left unset.
                if (config.baseLocationCount < config.longtimeLocationCount) {
                    catStateReport(15010);
                    return false;
                } else {
                    if (!TextUtils.isEmpty(historyStartLocationStatus = PageSP.getHistoryStartLocationStatus())) {
                        historyStatus = historyStartLocationStatus.toCharArray();
                    }

                    // Example with base 5, long 2 and stored "1101": index = i - 1, so i = 4..1
                    // copy '1','0','1','1' and i = 0 pads '0'. The result is "01101" with 3 slow
                    // launches, which passes. A longer history keeps only its last 5 characters.
                    char[] analogs = new char[config.baseLocationCount];
                    int overTimeLocationCount = 0;

                    // 历史记录按末尾对齐，只保留 '0'/'1'，其余位补 '0'，并统计慢定位次数
                    for (int i = config.baseLocationCount - 1; i >= 0; --i) {
                        char analog = '0';
                        if (historyStatus != null) {
                            int index = i - (config.baseLocationCount - historyStatus.length);
                            if (index >= 0 && historyStatus.length > index) {
                                // Subtracting 48 maps '0' and '1' to 0 and 1; any other character
                                // is written as '0' and adds nothing to the count.
                                int value = historyStatus[index] - 48;
                                if (value >= 0 && value <= 1) {
                                    analog = historyStatus[index];
                                } else {
                                    value = 0;
                                }
                                overTimeLocationCount += value;
                            }
                        }
                        analogs[i] = analog;
                    }

                    // Set even when the check fails, so the next launch duration still advances
                    // the window.
                    prelocationOvertimeThreshold = config.overtimeThreshold;
                    historyStartLocationStatus = String.valueOf(analogs);
                    boolean result = overTimeLocationCount >= config.longtimeLocationCount;
                    if (!result) {
                        catStateReport(15010);
                    }

                    return result;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Acts only while a window from checkHistoryStartLocationStatus is held. It appends '1' if the
     * duration in ms exceeds the threshold in seconds times 1000, else '0'. It then drops the
     * oldest flag to keep the length, saves the window and clears the field, so later calls do
     * nothing until the next check. Example: threshold 2.0, 2500 ms, "01101" becomes "11011".
     */
    public static void updateLongTimeLocation(long locationDuration) {
        if (!PatchProxy.isSupport(new Object[]{locationDuration}, null, changeQuickRedirect, true, "a3f26c034be2d17456a51de7b5dcffc2", 4611686018427387904L)) {
            if (!TextUtils.isEmpty(historyStartLocationStatus)) {
                boolean isLongTime = (double)locationDuration > prelocationOvertimeThreshold * 1000.0D;
                int statusChar = isLongTime ? 49 : 48;
                historyStartLocationStatus = String.valueOf(historyStartLocationStatus) + (char) statusChar;
                historyStartLocationStatus = historyStartLocationStatus.substring(1);
                PageSP.saveHistoryStartLocationStatus(historyStartLocationStatus);
                historyStartLocationStatus = null;
            }

        } else {
            PatchProxy.accessDispatch(new Object[]{locationDuration}, null, changeQuickRedirect, true, "a3f26c034be2d17456a51de7b5dcffc2");
        }
    }
}
