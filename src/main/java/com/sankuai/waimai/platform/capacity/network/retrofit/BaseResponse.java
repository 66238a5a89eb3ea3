package com.sankuai.waimai.platform.capacity.network.retrofit;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The API's answer: a code (0 for success), a message for the user, and the data.
 */
public class BaseResponse<T> implements Serializable {

    public static final int CODE_SUCCESS = 0;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /** Reads an answer: the data as the type the answer names (a String answer takes an object as its JSON text), or a JsonElement where it names none (or Object). */
    public static class Adapter implements JsonDeserializer<BaseResponse<?>> {
        @Override
        public BaseResponse<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            BaseResponse<Object> response = new BaseResponse<>();
            response.code = object.has("code") && !object.get("code").isJsonNull() ? object.get("code").getAsInt() : -1;
            response.msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : null;
            response.data = object.get("data");
            Type dataType = typeOfT instanceof ParameterizedType ? ((ParameterizedType) typeOfT).getActualTypeArguments()[0] : Object.class;
            if (dataType == String.class && object.get("data") != null && !object.get("data").isJsonPrimitive()
                    && !object.get("data").isJsonNull()) {
                // A String answer that holds an object or list is its JSON text (the home head's
                // blocks parse their parts of it themselves).
                response.data = object.get("data").toString();
            } else if (object.has("data") && (dataType instanceof ParameterizedType || dataType instanceof Class && dataType != Object.class)) {
                response.data = context.deserialize(object.get("data"), dataType);
            }
            return response;
        }
    }
}
