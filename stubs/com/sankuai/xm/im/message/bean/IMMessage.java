// Stand-in for the maker's chat SDK (not served): a chat message as the app sees it. Subclasses carry each type's
// content; the type numbers are those of MessageUtils.
package com.sankuai.xm.im.message.bean;

import android.text.TextUtils;

import com.sankuai.xm.im.session.SessionId;

import org.json.JSONException;
import org.json.JSONObject;

public class IMMessage extends Message {
    private int errorCode;
    private int pushType;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    /**
     * Addresses the message to a session.
     */
    public void setSessionId(SessionId sessionId) {
        setChatId(sessionId.chatId);
        setPeerUid(sessionId.peerUid);
        setCategory(sessionId.category);
        setPeerAppId(sessionId.appId);
        setChannel(sessionId.channel);
    }

    /**
     * Merges the map's entries into the extension.
     */
    public void appendExtension(java.util.Map<String, Object> map) {
        if (map != null) {
            appendExtension(new JSONObject(map).toString());
        }
    }

    /**
     * Merges the members of a JSON object into the extension; invalid JSON is ignored.
     */
    public void appendExtension(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject merged = TextUtils.isEmpty(getExtension()) ? new JSONObject() : new JSONObject(getExtension());
            JSONObject added = new JSONObject(json);
            java.util.Iterator<String> keys = added.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                merged.put(key, added.get(key));
            }
            setExtension(merged.toString());
        } catch (JSONException e) {
            // left as it was
        }
    }

    /**
     * The type's own content as JSON, stored with the message; the base type has none.
     */
    public JSONObject contentToJson() throws JSONException {
        return new JSONObject();
    }

    public void contentFromJson(JSONObject json) {
    }
}
