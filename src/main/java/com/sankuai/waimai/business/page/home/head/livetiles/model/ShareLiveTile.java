/*
 * LiveTile subclass that adds share settings: bindFromJson lets the base class copy the common
 * keys, then builds a ShareInfo2 from the nested "share" object.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

import org.json.JSONObject;

public final class ShareLiveTile extends LiveTile implements Serializable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Has no SerializedName key, and bindFromJson never writes it.
     */
    public String extraText;
    @SerializedName("share")
    public ShareInfo2 share;

    @Override
    public final void bindFromJson(JSONObject jsonObject) {
        Object[] objArr = {jsonObject};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "95a62c05f6f7f82d19220bbc1a9ba7d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "95a62c05f6f7f82d19220bbc1a9ba7d6");
            return;
        }
        // Runs before the null check because the base method already returns early on null; the
        // check below then stops the share parsing.
        super.bindFromJson(jsonObject);
        if (jsonObject == null) {
            return;
        }
        JSONObject shareObject = jsonObject.optJSONObject("share");
        // Without a "share" object the previous share value, possibly null, stays in place.
        if (shareObject != null) {
            this.share = new ShareInfo2();
            this.share.shareIcon = shareObject.optString("share_icon");
            this.share.shareText = shareObject.optString("share_text");
            this.share.shareUrl = shareObject.optString("share_url");
            this.share.shareTitle = shareObject.optString("share_title");
            this.share.shareFlag = shareObject.optInt("share_flag");
        }
    }
}
