// Stand-in for the maker's JavaScript engine library (com.dianping.jscore): a value passed between
// the app and a script. Its archived form (the bytes JSExecutor.invokeMethod answers) is the value
// as JSON text in UTF-8; an Encoding is handed to the script as the object itself.
package com.dianping.jscore;

import com.dianping.jscore.model.Encoding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;

public class Value {

    /** String, Number, Boolean, JSONObject, JSONArray, Encoding or null. */
    final Object value;

    public Value(byte[] archived) {
        this.value = unarchive(archived);
    }

    public Value(String value) {
        this.value = value;
    }

    public Value(int value) {
        this.value = value;
    }

    public Value(float value) {
        this.value = (double) value;
    }

    public Value(double value) {
        this.value = value;
    }

    public Value(boolean value) {
        this.value = value;
    }

    public Value(JSONObject value) {
        this.value = value;
    }

    public Value(Encoding value) {
        this.value = value;
    }

    /** The value as Java: String, Number, Boolean, JSONObject, JSONArray, Encoding, or null. */
    public Object getUnarchived() {
        return value;
    }

    /** A string as it is; another value as its JSON text; null for null. */
    public String string() {
        if (value == null || value instanceof String) {
            return (String) value;
        }
        if (value instanceof Double && !((Double) value).isInfinite() && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    /** The archived form: JSON text of the value (null for null or an Encoding). */
    byte[] archive() {
        if (value == null || value instanceof Encoding) {
            return null;
        }
        String json = value instanceof String ? JSONObject.quote((String) value) : string();
        return json.getBytes(StandardCharsets.UTF_8);
    }

    private static Object unarchive(byte[] archived) {
        if (archived == null || archived.length == 0) {
            return null;
        }
        try {
            Object parsed = new JSONTokener(new String(archived, StandardCharsets.UTF_8)).nextValue();
            return parsed == JSONObject.NULL ? null : parsed;
        } catch (JSONException e) {
            throw new JSRuntimeException("not a value: " + new String(archived, StandardCharsets.UTF_8), e);
        }
    }

    boolean isJSON() {
        return value instanceof JSONObject || value instanceof JSONArray;
    }
}
