/*
 * Coupon entry for a store, built either by Gson through the annotated fields or by hand through
 * parseJson, which reads the same keys from an org.json object. The status code drives isGot and
 * isVisible, and the tag, inherited through the PoiItem overrides, is set to the category code
 * whenever parseJson runs.
 */
package com.sankuai.waimai.platform.domain.core.shop;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.poi.PoiItem;

import java.io.Serializable;

import org.json.JSONObject;

@Keep
public class PoiCouponItem extends PoiItem implements Serializable {

    @SerializedName("get_button_content")
    public String buttonContent;

    @SerializedName("credit")
    public double credit;

    @SerializedName("pic_url")
    public String picUrl;

    @SerializedName("scheme")
    public String scheme;

    @SerializedName("exclusive_share_description")
    public String shareDescription;

    @SerializedName("status")
    public int status;

    @SerializedName("title")
    public String title;

    /**
     * Private and unannotated, so only parseJson or setTag assign it.
     */
    private String tag;

    public static final int STATUS_GETABLE = 0;
    public static final int STATUS_GOT = 1;
    public static final int STATUS_DISABLED = 2;
    public static final int STATUS_NO_REMAIN = 3;
    public static final String OPERATIONPOICATEGORY_TAGCODE = "OperationPoiCategory";

    public static ChangeQuickRedirect changeQuickRedirect;

    public void parseJson(JSONObject jsonObject) {
        // When a Robust patch is installed for this method, the call is handed to the patch and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "a4bdabec3abd6de1278e504cfd640339", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "a4bdabec3abd6de1278e504cfd640339");
            return;
        }
        // The tag is overwritten here, so a value passed earlier to setTag is lost each time this
        // method runs.
        this.tag = OPERATIONPOICATEGORY_TAGCODE;
        // When the key is missing, optDouble yields NaN rather than 0.
        this.credit = jsonObject.optDouble("credit");
        this.title = jsonObject.optString("title");
        this.shareDescription = jsonObject.optString("exclusive_share_description");
        this.buttonContent = jsonObject.optString("get_button_content");
        // A missing status becomes 0, which equals STATUS_GETABLE, so such a coupon counts as
        // visible.
        this.status = jsonObject.optInt("status");
        this.picUrl = jsonObject.optString("pic_url");
        this.scheme = jsonObject.optString("scheme");
    }

    public boolean isGot() {
        return status == STATUS_GOT;
    }

    public boolean isVisible() {
        // Only codes 0 and 1 show the coupon; for example, status 3 (no stock left) or any unknown
        // code returns false.
        return status == STATUS_GETABLE || status == STATUS_GOT;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

}
