/*
 * Turns one flagged photo into a JSON report and writes it through DebugLog, running as a Runnable
 * so the work can be done off the caller's thread. The constructor copies a MonitorParams into
 * fields, run builds the report from those fields and logs it under the context's class, and
 * buildReportJson assembles the keys. Each method first hands the call to PatchProxy when a
 * redirect is installed and reports support, skipping the body below.
 */
package com.dianping.imagemanager.utils.monitor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dianping.imagemanager.utils.DebugLog;
import com.dianping.imagemanager.utils.downloadphoto.DownloadedPhoto;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The task that builds the warning report for a single photo and logs it.
 */
public final class MonitorReportTask implements Runnable {

public static ChangeQuickRedirect changeQuickRedirect;
protected Context context;
protected int warningCode;
protected int viewId;
protected int viewWidth;
protected int viewHeight;
protected String url;
protected DownloadedPhoto photo;
protected String business;
protected String extra;

public MonitorReportTask(MonitorParams params) {
    Object[] objArr = {params};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, false, "4369096b48f89f8086f577d9d5c60341", 6917529027641081856L)) {
        PatchProxy.accessDispatch(objArr, this, redirect, false, "4369096b48f89f8086f577d9d5c60341");
        return;
    }
    this.warningCode = 0;
    this.context = params.context;
    this.viewId = params.viewId;
    this.viewWidth = params.viewWidth;
    this.viewHeight = params.viewHeight;
    this.url = params.url;
    this.photo = params.photo;
    this.business = params.business;
    this.extra = params.extra;
    this.warningCode = params.warningCode;
}

@Override
public final void run() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, false, "76dfdecb87327a22839b63c32b87fa8e", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, redirect, false, "76dfdecb87327a22839b63c32b87fa8e");
        return;
    }
    // The context must be non-null here, since both the log's class argument and the report's
    // activity name come from it and this line sits outside any try.
    DebugLog.log(this.context.getClass(), "PhotoDetetive", buildReportJson().toString());
}

private JSONObject buildReportJson() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, redirect, false, "5b65c05334144b65d7dabd5f1cd68de3", 4611686018427387904L)) {
        return (JSONObject) PatchProxy.accessDispatch(objArr, this, redirect, false, "5b65c05334144b65d7dabd5f1cd68de3");
    }
    JSONObject obj = new JSONObject();
    try {
        obj.put("warningCode", this.warningCode);
        obj.put("activity", this.context.getClass().getSimpleName());
        obj.put("viewWidth", this.viewWidth);
        obj.put("viewHeight", this.viewHeight);
        obj.put("originalWidth", this.photo.width);
        obj.put("originalHeight", this.photo.height);
        obj.put("fileSize", this.photo.fileSize);
        obj.put("downloadTime", this.photo.downloadTime);
        obj.put("imageType", this.photo.imageType.toString());
        obj.put("url", this.url);
        // Labels from a context that implements AvailabilityEvent are written first, so non-empty
        // business and extra values from the params overwrite them below.
        if (this.context instanceof AvailabilityEvent) {
            obj.put("business", ((AvailabilityEvent) this.context).getBusiness());
            obj.put("extra", ((AvailabilityEvent) this.context).getExtra());
        }
        if (!TextUtils.isEmpty(this.business)) {
            obj.put("business", this.business);
        }
        if (!TextUtils.isEmpty(this.extra)) {
            obj.put("extra", this.extra);
        }
        if (this.context instanceof Activity) {
            // Kept in its own try so an Activity started without intent data, where getData()
            // returns null, only loses fullScheme instead of ending the report early.
            try {
                obj.put("fullScheme", ((Activity) this.context).getIntent().getData().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // -1 marks a report with no view; other ids are resolved to their resource entry name,
        // which throws for an id the resources do not know.
        if (this.viewId != -1) {
            obj.put("viewId", this.context.getResources().getResourceEntryName(this.viewId));
        }
    } catch (JSONException e) {
        e.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }
    return obj;
}
}
