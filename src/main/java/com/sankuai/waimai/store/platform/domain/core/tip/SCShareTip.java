package com.sankuai.waimai.store.platform.domain.core.tip;

import java.io.Serializable;
import org.json.JSONObject;

public class SCShareTip implements Serializable {
    public String shareScheme;

    public void parseJson(JSONObject arg0) {
        if (arg0 != null) {
            shareScheme = arg0.optString("share_scheme");
        }
    }
}
