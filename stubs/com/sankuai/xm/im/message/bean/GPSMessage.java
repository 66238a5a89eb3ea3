// Stand-in for the maker's chat SDK (not served): a location message: the place's name and its map image.
package com.sankuai.xm.im.message.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class GPSMessage extends IMMessage {
    private String name;
    private String imgUrl;

    public GPSMessage() {
        setMsgType(9);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public JSONObject contentToJson() throws JSONException {
        return new JSONObject().put("name", name).put("imgUrl", imgUrl);
    }

    @Override
    public void contentFromJson(JSONObject json) {
        name = json.optString("name", null);
        imgUrl = json.optString("imgUrl", null);
    }
}
