/*
 * Display content for the preview page: the perks icon, a banner list and the task-centre item.
 * icon and task are mapped by Gson key.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.legwork.bean.homebuy.BannerItem30;
import com.meituan.android.legwork.bean.homebuy.InviteIconConfig;
import com.meituan.android.legwork.bean.homesend.TaskItem;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 代金券文案,代金金额;活动,banner,标题;优享文案等
 */
@Keep
public class DeliveryContentBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /*优享icon*/
    @SerializedName("icon")
    public InviteIconConfig icon;
    public List<BannerItem30> banners;
    /*任务中心**/
    @SerializedName("task")
    public TaskItem task;
}
