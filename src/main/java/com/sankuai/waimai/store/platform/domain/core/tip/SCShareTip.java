package com.sankuai.waimai.store.platform.domain.core.tip;

import org.json.JSONObject;

public class SCShareTip {
    public String shareScheme;

    // TODO hand-write
    public void parseJson(JSONObject arg0) {
        
    }
}
