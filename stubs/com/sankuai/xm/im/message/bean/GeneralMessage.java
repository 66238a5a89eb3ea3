// Stand-in for the maker's chat SDK (not served): a message whose content is the app's own bytes (a JSON document).
package com.sankuai.xm.im.message.bean;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralMessage extends IMMessage {
    private byte[] data;

    public GeneralMessage() {
        setMsgType(17);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public JSONObject contentToJson() throws JSONException {
        return new JSONObject().put("data", data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP));
    }

    @Override
    public void contentFromJson(JSONObject json) {
        String encoded = json.optString("data", null);
        data = encoded == null ? null : Base64.decode(encoded, Base64.NO_WRAP);
    }
}
