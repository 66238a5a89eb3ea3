package com.dianping.nvnetwork.tunnel.tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The data of a secure frame: the length of the secure load (four bytes), the load (JSON) and the
 * rest (the body), gzipped as a whole when the frame says so.
 */
public final class SecureTools {

    public static class ParseData {
        public String secureLoad;
        public byte[] rsp;
    }

    private SecureTools() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(byte[] b) {
        return b == null || b.length == 0;
    }

    /** Data that can't be read gives an empty load. */
    public static ParseData parseData(boolean zip, byte[] array) {
        ParseData parseData = new ParseData();
        try {
            DataInputStream in = new DataInputStream(zip ? new GZIPInputStream(new ByteArrayInputStream(array)) : new ByteArrayInputStream(array));
            byte[] load = new byte[in.readInt()];
            in.readFully(load);
            ByteArrayOutputStream rest = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                rest.write(buffer, 0, n);
            }
            parseData.secureLoad = new String(load, StandardCharsets.UTF_8);
            parseData.rsp = rest.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseData;
    }

    /** The reverse of parseData; nothing to send gives no data. */
    public static byte[] packData(boolean zip, String secureLoad, byte[] rsp) throws IOException {
        if (isEmpty(secureLoad) && isEmpty(rsp)) {
            return new byte[0];
        }
        byte[] load = secureLoad == null ? new byte[0] : secureLoad.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(zip ? new GZIPOutputStream(bytes) : bytes);
        out.writeInt(load.length);
        out.write(load);
        if (rsp != null) {
            out.write(rsp);
        }
        out.close();
        return bytes.toByteArray();
    }
}
