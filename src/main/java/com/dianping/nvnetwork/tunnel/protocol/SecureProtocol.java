package com.dianping.nvnetwork.tunnel.protocol;

import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The secure tunnel's frames: the packet flag and whether the data is encrypted (a byte each),
 * the lengths of the payload, of the data and of the data before encryption (four bytes each),
 * then the payload (JSON: the request id "i", "z" for gzipped data, and the key's "t" and "b"
 * when encrypted) and the data.
 */
public abstract class SecureProtocol {

    public enum DataPacketType {
        HEARTBEAT(0),
        DISTRIBUTION_REQUEST(1),
        KEY_REQUEST(0x30),
        KEY_RESPONSE(0x31),
        KEY_EXPIRED_RESPONSE(0x32),
        TID_NOEXIST_RESPONSE(0x33),
        KEY_NOEXIST_RESPONSE(0x34),
        KEY_TIMEOUT_RESPONSE(0x35),
        HTTP_REQUEST(0x66);

        private final int type;

        DataPacketType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /** Frames of the key exchange, which go to the secure manager. */
        public static boolean isSecureProtocol(int flag) {
            return flag >= KEY_REQUEST.type && flag <= KEY_TIMEOUT_RESPONSE.type;
        }

        /** The server no longer knows or accepts the key: a new one is to be agreed. */
        public static boolean isSecureException(int flag) {
            return flag >= KEY_EXPIRED_RESPONSE.type && flag <= KEY_TIMEOUT_RESPONSE.type;
        }
    }

    public abstract boolean loggable();

    public abstract void log(String s);

    public void write(OutputStream outputStream, int flag, String payload, byte[] array, boolean isSecure, int totalLength, int noSecureLength) throws IOException {
        byte[] head = payload == null ? new byte[0] : payload.getBytes(StandardCharsets.UTF_8);
        if (array == null) {
            totalLength = 0;
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream(14 + head.length + totalLength);
        DataOutputStream out = new DataOutputStream(frame);
        out.writeByte(flag);
        out.writeBoolean(isSecure);
        out.writeInt(head.length);
        out.writeInt(totalLength);
        out.writeInt(noSecureLength);
        out.write(head);
        if (totalLength > 0) {
            out.write(array, 0, totalLength);
        }
        outputStream.write(frame.toByteArray());
        outputStream.flush();
        if (loggable()) {
            log("send flag " + flag + ", " + totalLength + " bytes" + (isSecure ? ", secure" : ""));
        }
    }

    /** Null is never returned; flag -1 marks the end of the stream. */
    public SecureProtocolData read(InputStream inputStream) throws IOException {
        SecureProtocolData data = new SecureProtocolData();
        data.flag = inputStream.read();
        if (data.flag == -1) {
            return data;
        }
        DataInputStream in = new DataInputStream(inputStream);
        data.isSecure = in.readBoolean();
        byte[] head = new byte[in.readInt()];
        data.totalLength = in.readInt();
        data.noSecureLength = in.readInt();
        in.readFully(head);
        byte[] array = new byte[data.totalLength];
        in.readFully(array);
        if (head.length > 0) {
            data.payload = new String(head, StandardCharsets.UTF_8);
            try {
                JSONObject json = new JSONObject(data.payload);
                data.zip = json.optInt("z") == 1;
            } catch (JSONException e) {
                throw new IOException("bad payload " + data.payload, e);
            }
        }
        data.array = array.length == 0 ? null : array;
        if (loggable()) {
            log("recv flag " + data.flag + ", " + data.totalLength + " bytes" + (data.isSecure ? ", secure" : ""));
        }
        return data;
    }
}
