package com.sankuai.waimai.platform.net.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * Tells an API answer that reports a failure: a JSON object whose "code" is a number other than 0
 * (0 is success). The network layer answers such a call as failed, with that code as its status.
 */
public final class ResponseValidator {

    private ResponseValidator() {
    }

    public static boolean isValid(JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            return false;
        }
        JsonElement code = json.getAsJsonObject().get("code");
        if (code == null || !code.isJsonPrimitive() || !((JsonPrimitive) code).isNumber()) {
            return false;
        }
        return code.getAsInt() != 0;
    }
}
