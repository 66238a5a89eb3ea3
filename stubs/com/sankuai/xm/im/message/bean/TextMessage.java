// Stand-in for the maker's chat SDK (not served): a text message.
package com.sankuai.xm.im.message.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessage extends IMMessage {
    private String text;

    public TextMessage() {
        setMsgType(1);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public JSONObject contentToJson() throws JSONException {
        return new JSONObject().put("text", text);
    }

    @Override
    public void contentFromJson(JSONObject json) {
        text = json.optString("text", null);
    }
}
