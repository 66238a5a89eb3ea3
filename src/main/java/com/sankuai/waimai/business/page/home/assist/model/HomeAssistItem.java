/*
 * Gson-mapped, serializable model of one home-page assist entry: each JSON key fills the public
 * field under it, the constructor gives type a default of 1 that a payload value then overwrites,
 * and getSceneId reads the scene id through the optional nested log object.
 */
package com.sankuai.waimai.business.page.home.assist.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public final class HomeAssistItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("title")
    public String title;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("label")
    public String label;
    @SerializedName("msg")
    public String msg;
    @SerializedName("log_field")
    public LogField logField;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("type")
    public int type;

    public HomeAssistItem() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch proxy takes the call it returns early, so type is left at 0 rather than
        // 1.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "054435ae9b9ea99ba76bb7d1e2e02347", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "054435ae9b9ea99ba76bb7d1e2e02347");
            return;
        }
        this.type = 1;
    }

    public final int getSceneId() {
        // A missing log_field yields 0, so callers get a number even without logging data.
        if (this.logField != null) {
            return this.logField.sceneId;
        }
        return 0;
    }

    /**
     * Holds only the scene id that getSceneId reads.
     */
    public final class LogField implements Serializable {
        @SerializedName("scene_id")
        public int sceneId;
    }
}
