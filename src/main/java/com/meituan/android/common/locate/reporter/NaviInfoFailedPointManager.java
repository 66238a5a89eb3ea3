package com.meituan.android.common.locate.reporter;

import android.content.Context;

import com.meituan.android.common.locate.provider.NaviInfo;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the trace points whose upload failed and sends them again after a minute, at most
 * MAX_KEPT of them, the newest.
 */
public class NaviInfoFailedPointManager {

    private static final int MAX_KEPT = 80;
    private static final long RETRY_DELAY = 60 * 1000L;

    private final NaviInfoManager manager;
    private final List<NaviInfo.NaviGpsInfo> failed = new ArrayList<>();
    private final Runnable retry = new Runnable() {
        @Override
        public void run() {
            retryFailed();
        }
    };

    public NaviInfoFailedPointManager(Context context, NaviInfoManager manager) {
        this.manager = manager;
    }

    public synchronized void onPointFailed(ArrayList<NaviInfo.NaviGpsInfo> points) {
        if (points == null || points.isEmpty()) {
            return;
        }
        failed.addAll(points);
        while (failed.size() > MAX_KEPT) {
            failed.remove(0);
        }
        FakeMainThread.getInstance().getHandler().removeCallbacks(retry);
        FakeMainThread.getInstance().getHandler().postDelayed(retry, RETRY_DELAY);
    }

    private void retryFailed() {
        JSONArray array = new JSONArray();
        synchronized (this) {
            try {
                for (NaviInfo.NaviGpsInfo point : failed) {
                    array.put(point.toJson());
                }
            } catch (Throwable e) {
                LogUtils.log(e);
            }
            failed.clear();
        }
        try {
            manager.requestNetwork(manager.getUploadJson(array));
        } catch (Throwable e) {
            LogUtils.d("NaviInfoFailedPointManager retry failed: " + e.getMessage());
        }
    }
}
