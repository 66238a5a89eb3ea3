/*
 * Uploads cached monitoring records in batches through a single shared instance. reportCachedData
 * deletes records older than one day, reads a window of rows from ESDao, serializes their payloads
 * to JSON under "data" next to the common params, and enqueues an asynchronous request. The
 * inherited isReporting flag blocks overlapping uploads: it is set before the query and cleared on
 * every exit path. Only a response with code 0 passes the batch's ids to the caller's callback.
 * Each method first offers the call to PatchProxy and returns early if the patch handles it.
 */
package com.meituan.android.legwork.monitor.report.channel.model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.meituan.android.legwork.bean.monitor.ESBean;
import com.meituan.android.legwork.monitor.MonitorCallbackManager;
import com.meituan.android.legwork.monitor.report.channel.dao.ESDao;
import com.meituan.android.legwork.net.response.ResponseWrapper;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class ReportChannelES extends ReportChannel {


    private static final String TAG = "ReportChannelES";
    /**
     * Row limit passed to ESDao.getLimit and the loop's break threshold for one upload.
     */
    private static final int MAX_REPORT_WINDOW = 1000;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Eagerly created singleton, so every caller shares the same isReporting flag.
     */
    private static ReportChannel instance = new ReportChannelES();

    public static ReportChannel getInstance() {
        return instance;
    }

    @Override
    public void reportCachedData(final ReportCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "512fca5c1e099c8ac57e708c34cb26be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "512fca5c1e099c8ac57e708c34cb26be");
            return;
        }
        // A second call while a request is in flight returns at once without touching the cache.
        if (isReporting) {
            return;
        }
        isReporting = true;

        // 24 * 60 * 60 = 86400 seconds, so every record stamped more than one day before now is
        // purged before reading.
        int beforeSecond = MonitorCallbackManager.getInstance().currentTimeSec() - (24 * 60 * 60);
        int deleteCount = ESDao.getInstance().deleteBeforeTime(beforeSecond);
        LogUtils3.info(TAG, "delete expired messages, count = " + deleteCount);
        List<ESBean> esBeanList = ESDao.getInstance().getLimit(MAX_REPORT_WINDOW);
        // The flag must be cleared here, or no later call could ever report again.
        if (esBeanList.isEmpty()) {
            isReporting = false;
            LogUtils3.info(TAG, "no cached data");
            return;
        }


        // Final so the async callback can report exactly the ids that were in this batch.
        final List<Long> reportedIdList = new ArrayList<>();
        ArrayList<Object> esDataList = new ArrayList<>();

        for (ESBean esBean : esBeanList) {
            reportedIdList.add(esBean.id);
            // A row stored with time 0 gets its payload time set to the current second before
            // sending.
            if (esBean.time == 0) {
                esBean.esData.time = MonitorCallbackManager.getInstance().currentTimeSec();
            }

            esDataList.add(esBean.esData);

            // The check runs after the add, so the loop stops only once more than
            // MAX_REPORT_WINDOW entries have been collected.
            if (reportedIdList.size() > MAX_REPORT_WINDOW) {
                break;
            }
        }

        Map<String, String> params = new HashMap<>();
        addCommonParams(params);
        Gson gson = new Gson();
        // All payloads go as one JSON array string in a single form parameter.
        params.put("data", gson.toJson(esDataList));

        reportChannelService.report2ES(params).enqueue(new Callback<ResponseWrapper<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Call<ResponseWrapper<String>> call, Response<ResponseWrapper<String>> response) {
                if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "45da5c1a11e1691f097f871746ff2910", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "45da5c1a11e1691f097f871746ff2910");
                    return;
                }
                // A missing body is logged and ends the attempt; the rows stay cached for a later
                // call.
                if (response.body() == null) {
                    LogUtils3.info(TAG, "reportError, msg = " + response.message()
                            + ", ids count = " + reportedIdList.size());
                    isReporting = false;
                    return;
                }
                // Code 0 is the only outcome that hands the ids to the callback.
                if (response.body().code == 0) {
                    LogUtils3.info(TAG, "reportSuccess, ids count = " + reportedIdList.size());

                    callback.onReported(reportedIdList);
                } else {
                    LogUtils3.info(TAG, "reportError, code = " + response.body().code
                            + ", msg = " + response.body().msg
                            + ", ids count = " + reportedIdList.size());
                    response.body();
                    response.message();
                }
                // Cleared after both branches so the next reportCachedData call can run.
                isReporting = false;
            }

            @Override
            public void onFailure(Call<ResponseWrapper<String>> call, Throwable t) {
                if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "4985f45330826643141f1a55b29aa6cf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "4985f45330826643141f1a55b29aa6cf");
                    return;
                }
                LogUtils3.info(TAG, "reportError, count = " + reportedIdList.size());
                LogUtils3.error(TAG, t);
                // Network failure leaves the cache untouched, so the same rows are picked up again
                // next time.
                isReporting = false;
            }
        });
    }


    @Override
    public void addCommonParams(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "ca538b2abadcbf395476cf02dfbe08ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "ca538b2abadcbf395476cf02dfbe08ad");
            return;
        }
        // The base parameters are added first, then city_id from MonitorCallbackManager.
        super.addCommonParams(params);
        params.put("city_id", MonitorCallbackManager.getInstance().cityId());
    }
}
