// Stand-in for the maker's chat SDK (not served): a notice line in a chat, such as a status change: its kind and text.
package com.sankuai.xm.im.message.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class EventMessage extends IMMessage {
    private String type;
    private String text;

    public EventMessage() {
        setMsgType(12);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public JSONObject contentToJson() throws JSONException {
        return new JSONObject().put("type", type).put("text", text);
    }

    @Override
    public void contentFromJson(JSONObject json) {
        type = json.optString("type", null);
        text = json.optString("text", null);
    }
}
