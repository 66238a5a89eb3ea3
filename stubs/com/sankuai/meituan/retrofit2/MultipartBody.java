// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): a multipart/form-data body.
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class MultipartBody extends RequestBody {

    private final String boundary = "wmboundary" + Long.toHexString(System.nanoTime());
    private final List<Part> parts;

    public MultipartBody(List<Part> parts) {
        this.parts = parts;
    }

    @Override
    public String contentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Part part : parts) {
            out.write(("--" + boundary + "\r\n" + part.disposition + "\r\n"
                    + (part.body.contentType() == null ? "" : "Content-Type: " + part.body.contentType() + "\r\n")
                    + "\r\n").getBytes(StandardCharsets.UTF_8));
            part.body.writeTo(out);
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    public static final class Part {

        final String disposition;
        final RequestBody body;

        private Part(String disposition, RequestBody body) {
            this.disposition = disposition;
            this.body = body;
        }

        public static Part createFormData(String name, String fileName, RequestBody body) {
            String disposition = "Content-Disposition: form-data; name=\"" + name + "\""
                    + (fileName == null ? "" : "; filename=\"" + fileName + "\"");
            return new Part(disposition, body);
        }
    }
}
