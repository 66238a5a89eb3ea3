/*
 * Upload envelope holding device and app identity, the session, report time and channel, plus the
 * batch of events. Each field is sent under its SerializedName key when serialized with a Gson
 * that honours @Expose. LeopardService posts lists of these; nothing here fills the fields, so the
 * sender must set them.
 */
package com.meituan.qcs.carrier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Report {
    @Expose
    @SerializedName(value = "app")
    public String app;
    @Expose
    @SerializedName(value = "deviceId")
    public String deviceId;
    @Expose
    @SerializedName(value = "sdkVersion")
    public String sdkVersion;
    @Expose
    @SerializedName(value = "category")
    public String category;
    @Expose
    @SerializedName(value = "session")
    public String session;
    @Expose
    @SerializedName(value = "reportTime")
    public long reportTime;
    @Expose
    @SerializedName(value = "appVersionName")
    public String appVersionName;
    @Expose
    @SerializedName(value = "appVersionCode")
    public int appVersionCode;
    @Expose
    @SerializedName(value = "os")
    public String os;
    @Expose
    @SerializedName(value = "osVersion")
    public String osVersion;
    @Expose
    @SerializedName(value = "deviceProvider")
    public String deviceProvider;
    @Expose
    @SerializedName(value = "deviceModel")
    public String deviceModel;
    @Expose
    @SerializedName(value = "channel")
    public String channel;
    @Expose
    @SerializedName(value = "md5")
    public String md5;
    @Expose
    @SerializedName(value = "events")
    public List<Event> events;
}
