// Stand-in for the maker's utility library: a form body ("k=v&k2=v2", URL-encoded) as a stream.
package com.dianping.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;

public class FormInputStream extends WrapInputStream {

    private final Map<String, String> form;
    private final String charset;

    public FormInputStream(Map<String, String> form, String charset) {
        this.form = form;
        this.charset = charset;
    }

    public String toFormString() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), charset)).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), charset));
        }
        return sb.toString();
    }

    @Override
    protected InputStream wrappedInputStream() throws IOException {
        return new ByteArrayInputStream(toFormString().getBytes(charset));
    }
}
