// Stand-in for the maker's chat SDK (not served): an image message: its thumbnail, normal and original urls, and its
// format (such as "jpg" or "gif").
package com.sankuai.xm.im.message.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessage extends MediaMessage {
    private String thumbnailUrl;
    private String thumbnailPath;
    private String normalUrl;
    private String originUrl;
    private String type;

    public ImageMessage() {
        setMsgType(4);
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public JSONObject contentToJson() throws JSONException {
        return super.contentToJson().put("thumbnailUrl", thumbnailUrl).put("thumbnailPath", thumbnailPath)
                .put("normalUrl", normalUrl).put("originUrl", originUrl).put("type", type);
    }

    @Override
    public void contentFromJson(JSONObject json) {
        super.contentFromJson(json);
        thumbnailUrl = json.optString("thumbnailUrl", null);
        thumbnailPath = json.optString("thumbnailPath", null);
        normalUrl = json.optString("normalUrl", null);
        originUrl = json.optString("originUrl", null);
        type = json.optString("type", null);
    }
}
