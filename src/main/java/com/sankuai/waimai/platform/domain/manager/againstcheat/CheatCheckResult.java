/*
 * Turns a JSON object carrying ResultCode and Message fields into a CheatCheckResult through a
 * Gson JsonDeserializer. Gson calls ResultDeserializer.deserialize with the raw element, which
 * re-serialises it to text, parses it again with org.json, and copies the two strings into a new
 * result. A non-object element or a parse failure yields null rather than an exception.
 */
package com.sankuai.waimai.platform.domain.manager.againstcheat;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CheatCheckResult {
    public String resultCode;
    public String message;

    /**
     * 关于返回结果的Json解析
     */
    public static final class ResultDeserializer implements JsonDeserializer<CheatCheckResult> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final CheatCheckResult deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            Object[] objArr = {element, type, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When PatchProxy reports a replacement for this method, its dispatched result is
            // returned and nothing below runs.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02192e7afe4df81d6c846027c057b671", 4611686018427387904L)) {
                return (CheatCheckResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "02192e7afe4df81d6c846027c057b671");
            } else if (!element.isJsonObject()) {
                return null;
            } else {
                try {
                    JSONObject object = new JSONObject(element.toString());
                    CheatCheckResult result = new CheatCheckResult();
                    // optString gives an empty string, not null, when a key is absent, so both
                    // fields are non-null on success; the capitalised key names must match
                    // exactly.
                    result.message = object.optString("Message");
                    result.resultCode = object.optString("ResultCode");
                    return result;
                } catch (JSONException e) {
                    LogUtils2.logException(e);
                    return null;
                }
            }
        }
    }
}
