package com.sankuai.waimai.foundation.location.v2;

import com.google.gson.Gson;

public final class GsonHolder {

    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
