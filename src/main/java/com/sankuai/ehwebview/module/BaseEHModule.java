package com.sankuai.ehwebview.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.sankuai.ehcore.tools.EhLogger;
import com.sankuai.ehwebview.EnhanceWebviewActivity;
import com.sankuai.ehwebview.enhanceInterface.OpenStatusCallback;
import com.sankuai.meituan.android.knb.KnbPageDelegate;

import java.util.Map;

/**
 * A module of an enhanced page: it owns the page's content view and drives its opening (show,
 * scheduleDismiss, onCancel) and its transitions. A page it opens reports how it came up through
 * the local broadcasts "pay.eh.open.show", "pay.eh.open.force" and "pay.eh.open.cancel".
 */
public abstract class BaseEHModule {

    public static final int OPEN_SHOWN = 0;
    public static final int OPEN_FORCED = 1;
    public static final int OPEN_CANCELLED = 2;

    protected final Activity activity;
    protected final KnbPageDelegate delegate;
    protected final EHPageParams pageParams;
    protected final String pageName;

    public BaseEHModule(Activity activity, KnbPageDelegate delegate, EHPageParams pageParams) {
        this.activity = activity;
        this.delegate = delegate;
        this.pageParams = pageParams;
        this.pageName = AppUtil.generatePageInfoKey(activity);
    }

    public abstract View getContentView();

    public abstract void show();

    public abstract void scheduleDismiss();

    public abstract void onTransition(int translateY, TitleBarConfig titleBarConfig);

    public abstract void onTransitionUpdate(int translateY, int translateProgress, boolean cascade);

    public abstract void onCancel();

    public String getUrl() {
        return pageParams.urlHolder.getUrl();
    }

    /** Transitions run in the enhanced page, which follows them with its title bar. */
    protected boolean isTransitionEnabled() {
        return activity instanceof EnhanceWebviewActivity && !activity.isFinishing();
    }

    /** Reports an event of the page, with the time since its mark when timed. */
    protected void logBabel(String key, Map<String, Object> params, boolean timed) {
        EhLogger.reportRealtime(pageName, key, new EhLogger.LogBuilder().put("url", getUrl()).putAll(params).params, timed);
    }

    protected void enterTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }

    protected void exitTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(false);
        }
    }

    /**
     * Opens the url as an enhanced page over this one; the callback hears how it came up, once.
     */
    public void open(String url, TitleBarConfig titleBarConfig, final OpenStatusCallback callback) {
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        IntentFilter filter = new IntentFilter("pay.eh.open.show");
        filter.addAction("pay.eh.open.force");
        filter.addAction("pay.eh.open.cancel");
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.unregisterReceiver(this);
                if (callback == null) {
                    return;
                }
                String action = intent.getAction();
                callback.onOpenStatus("pay.eh.open.show".equals(action) ? OPEN_SHOWN
                        : "pay.eh.open.force".equals(action) ? OPEN_FORCED : OPEN_CANCELLED);
            }
        }, filter);
        Intent intent = new Intent(activity, EnhanceWebviewActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra("eh_from_web", true);
        intent.putExtra("titlebar_config", titleBarConfig);
        activity.startActivity(intent);
    }
}
