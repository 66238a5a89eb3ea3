/*
 * Serializable id and picture URL pair for a rider's map icon, with no Gson name annotations.
 */
package com.meituan.android.legwork.bean.preview;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RiderIconBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int id;
    //骑手地图上图标
    public String picUrl;
}
