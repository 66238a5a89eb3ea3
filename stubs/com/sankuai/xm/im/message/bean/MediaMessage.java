// Stand-in for the maker's chat SDK (not served): a message whose content is a file: its local path and how far its
// upload or download has got.
package com.sankuai.xm.im.message.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaMessage extends IMMessage {
    private String path;
    private String url;
    private int fileStatus;
    private int operationType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    @Override
    public JSONObject contentToJson() throws JSONException {
        return new JSONObject().put("path", path).put("url", url).put("fileStatus", fileStatus).put("operationType", operationType);
    }

    @Override
    public void contentFromJson(JSONObject json) {
        path = json.optString("path", null);
        url = json.optString("url", null);
        fileStatus = json.optInt("fileStatus");
        operationType = json.optInt("operationType");
    }
}
