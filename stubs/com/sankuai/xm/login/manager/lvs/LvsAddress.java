// Stand-in for the maker's chat SDK (not served): an address of the long connection's servers.
package com.sankuai.xm.login.manager.lvs;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LvsAddress {
    public String ip;
    public short port;

    public static LvsAddress obtain() {
        return new LvsAddress();
    }

    public void readFrom(JSONObject json) {
        ip = json.optString("ip");
        port = (short) json.optInt("port");
    }

    public void writeTo(JSONObject json) throws JSONException {
        json.put("ip", ip);
        json.put("port", port);
    }

    public boolean matches(JSONObject json) {
        return TextUtils.equals(ip, json.optString("ip")) && port == json.optInt("port");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LvsAddress && TextUtils.equals(ip, ((LvsAddress) o).ip) && port == ((LvsAddress) o).port;
    }

    @Override
    public int hashCode() {
        return (ip == null ? 0 : ip.hashCode()) * 31 + port;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
