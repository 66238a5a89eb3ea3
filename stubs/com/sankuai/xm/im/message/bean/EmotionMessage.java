// Stand-in for the maker's chat SDK (not served): a sticker message: its sticker set, kind and name.
package com.sankuai.xm.im.message.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class EmotionMessage extends IMMessage {
    private String group;
    private String type;
    private String name;

    public EmotionMessage() {
        setMsgType(11);
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public JSONObject contentToJson() throws JSONException {
        return new JSONObject().put("group", group).put("type", type).put("name", name);
    }

    @Override
    public void contentFromJson(JSONObject json) {
        group = json.optString("group", null);
        type = json.optString("type", null);
        name = json.optString("name", null);
    }
}
