package com.sankuai.waimai.platform.net.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Headers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

/**
 * Reads an API answer's body: its text (gunzipped when the Content-Encoding says gzip) and that
 * text as JSON.
 */
public final class ResponseDecoder {

    private ResponseDecoder() {
    }

    /** The body as text in the charset; null when a gzip body can't be read. */
    public static String decode(byte[] body, Charset charset, String contentEncoding) {
        if (body == null) {
            return null;
        }
        if (!"gzip".equalsIgnoreCase(contentEncoding)) {
            return new String(body, charset);
        }
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), charset);
        } catch (IOException e) {
            return null;
        }
    }

    /** The bytes of the header lines as sent: "name: value" and a line break each. */
    public static int headerSize(Headers headers) {
        int size = 0;
        for (int i = 0; headers != null && i < headers.size(); i++) {
            size += headers.name(i).length() + 2 + headers.value(i).length() + 2;
        }
        return size;
    }

    /** The text as JSON; null for null text or text that is not JSON. */
    public static JsonElement parseJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JsonParser().parse(text);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
