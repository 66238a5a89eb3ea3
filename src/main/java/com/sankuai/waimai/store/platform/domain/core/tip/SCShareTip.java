package com.sankuai.waimai.store.platform.domain.core.tip;

import org.json.JSONObject;

public class SCShareTip {
    public String shareScheme;

    public void parseJson(JSONObject arg0) {
        if (arg0 != null) {
            shareScheme = arg0.optString("share_scheme");
        }
    }
}
