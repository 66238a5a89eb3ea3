package com.dianping.titans.js;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A handler that hands its call to the app's API implementation: args() gives the call's
 * arguments as the parameter model P, and the answer R comes back through the callback methods.
 */
public abstract class DelegatedJsHandler<P, R> extends BaseJsHandler implements JsCallback<R> {

    private static final Gson GSON = new Gson();

    /** The call's arguments read into P, or null when P cannot be told. */
    @SuppressWarnings("unchecked")
    public P args() {
        Type type = getClass().getGenericSuperclass();
        while (type instanceof Class && type != Object.class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type p = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (p == Object.class) {
            return (P) jsBean().argsJson;
        }
        return GSON.fromJson(jsBean().argsJson.toString(), p);
    }

    private JSONObject toJson(R result) {
        if (result instanceof JsResult) {
            return ((JsResult) result).toJson();
        } else if (result instanceof JSONObject) {
            return (JSONObject) result;
        }
        try {
            return result == null ? new JSONObject() : new JSONObject(GSON.toJson(result));
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public void successCallback(R result) {
        jsCallback(toJson(result));
    }

    @Override
    public void failCallback(R result) {
        JSONObject json = toJson(result);
        jsCallbackError(json.optInt("errorCode", -1), json.optString("errorMsg", "fail"));
    }
}
