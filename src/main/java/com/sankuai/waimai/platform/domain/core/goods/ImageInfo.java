/*
 * Image description holding a URL and a pixel size. It is filled either by Gson through the
 * serialized names or by hand from an org.json object through parseJson.
 */
package com.sankuai.waimai.platform.domain.core.goods;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 类说明：图片信息实体
 */
public final class ImageInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("picture_url")
    public String pictureUrl;
    @Expose
    @SerializedName("width")
    public int width;
    @Expose
    @SerializedName("height")
    public int height;

    /**
     * Reads width and height with optInt, so a missing or non-numeric key gives 0. The URL is read
     * with an empty-string default, so a missing key never leaves pictureUrl null.
     */
    public final void parseJson(JSONObject obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9cdada4e3490bd24c430678b84b8d818", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9cdada4e3490bd24c430678b84b8d818");
            return;
        }
        // Any exception, such as the NullPointerException a null obj raises, is logged through
        // LogUtils2 instead of being thrown. Fields assigned before the failure keep their new
        // values.
        try {
            this.width = obj.optInt("width");
            this.height = obj.optInt("height");
            this.pictureUrl = obj.optString("picture_url", "");
        } catch (Exception ex) {
            LogUtils2.logException(ex);
        }
    }
}
