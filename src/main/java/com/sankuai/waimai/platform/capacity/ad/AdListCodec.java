package com.sankuai.waimai.platform.capacity.ad;

import org.json.JSONArray;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

/**
 * The text forms of the ad logs: an ad's ecpm list comes URL-encoded, and a batch of log URLs is
 * uploaded as one URL-encoded JSON array.
 */
public final class AdListCodec {

    private AdListCodec() {
    }

    /** The ecpm list as plain text; null for none, the text itself where it is not encoded. */
    public static String decodeList(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        try {
            return URLDecoder.decode(data, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return data;
        }
    }

    public static String encodeUrlList(List<String> urls) throws UnsupportedEncodingException {
        JSONArray array = new JSONArray();
        for (String url : urls) {
            if (url != null && !url.isEmpty()) {
                array.put(url);
            }
        }
        return array.length() == 0 ? "" : URLEncoder.encode(array.toString(), "UTF-8");
    }
}
