/*
 * Carries everything MonitorReportTask copies into its own fields when built: the context, the
 * target view's id and size, the image URL and downloaded photo, optional business and extra
 * labels, and the warning flags.
 */
package com.dianping.imagemanager.utils.monitor;

import android.content.Context;

import com.dianping.imagemanager.utils.downloadphoto.DownloadedPhoto;

/**
 * The param object used for initializing MonitorReportTask.
 */
public final class MonitorParams {
public Context context;
/**
 * Passing -1 makes the report leave out the view's resource name.
 */
public int viewId;
public int viewWidth;
public int viewHeight;
public String url;
public DownloadedPhoto photo;
public String business;
public String extra;
public int warningCode;

public MonitorParams(Context context, int viewId, int viewWidth, int viewHeight, String url, DownloadedPhoto photo, String business, String extra, int warningCode) {
    this.context = context;
    this.viewId = viewId;
    this.viewWidth = viewWidth;
    this.viewHeight = viewHeight;
    this.url = url;
    this.photo = photo;
    this.business = business;
    this.extra = extra;
    this.warningCode = warningCode;
}
}
