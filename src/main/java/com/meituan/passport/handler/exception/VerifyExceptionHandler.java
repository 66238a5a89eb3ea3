package com.meituan.passport.handler.exception;

import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.passport.exception.PassportException;

/**
 * An error that asks for a risk verification: its data carries the request code of the
 * verification (and anything further the request needs after it), which go to the callback.
 */
public class VerifyExceptionHandler {
    private final VerifyCallback callback;

    public interface VerifyCallback {
        void onVerifyResult(String requestCode, String extra);
    }

    public VerifyExceptionHandler(FragmentActivity activity, VerifyCallback callback) {
        this.callback = callback;
    }

    /** Null when the callback took the verification up, else the error to go on with. */
    public Throwable handle(PassportException exception) {
        String requestCode = readString(exception.data, "requestCode");
        if (requestCode == null || callback == null) {
            return exception;
        }
        callback.onVerifyResult(requestCode, exception.data);
        return null;
    }

    /** The string member of a JSON object, null when the text is no object or has none. */
    public static String readString(String json, String name) {
        try {
            JsonElement element = new JsonParser().parse(json);
            if (element != null && element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has(name) && !object.get(name).isJsonNull()) {
                    return object.get(name).getAsString();
                }
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }
}
