package com.dianping.nvnetwork.tunnel.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The plain tunnel's packets: a type byte, the lengths of the JSON header and of the body (four
 * bytes each), then the header and the body.
 */
public abstract class TunnelProtocol {

    /** One packet read from the server; type -1 marks the end of the stream. */
    public static class TunnelPacket {
        public int type;
        public String header = "";
        public ByteArrayOutputStream body = new ByteArrayOutputStream();

        public boolean isEndOfStream() {
            return type == -1;
        }

        @Override
        public String toString() {
            return "type " + type + " " + header;
        }
    }

    public abstract boolean isLogEnabled();

    public abstract void log(String str);

    public void writePacket(OutputStream outputStream, int type, String header, byte[] body, int offset, int length) throws IOException {
        byte[] head = header == null ? new byte[0] : header.getBytes(StandardCharsets.UTF_8);
        if (body == null) {
            length = 0;
        }
        ByteArrayOutputStream packet = new ByteArrayOutputStream(9 + head.length + length);
        DataOutputStream out = new DataOutputStream(packet);
        out.writeByte(type);
        out.writeInt(head.length);
        out.writeInt(length);
        out.write(head);
        if (length > 0) {
            out.write(body, offset, length);
        }
        outputStream.write(packet.toByteArray());
        outputStream.flush();
        if (isLogEnabled()) {
            log("send packet " + type + ", " + length + " bytes");
        }
    }

    public TunnelPacket readPacket(InputStream inputStream) throws IOException {
        TunnelPacket packet = new TunnelPacket();
        packet.type = inputStream.read();
        if (packet.type == -1) {
            return packet;
        }
        DataInputStream in = new DataInputStream(inputStream);
        byte[] head = new byte[in.readInt()];
        byte[] body = new byte[in.readInt()];
        in.readFully(head);
        in.readFully(body);
        packet.header = new String(head, StandardCharsets.UTF_8);
        packet.body.write(body);
        if (isLogEnabled()) {
            log("recv packet " + packet.type + ", " + body.length + " bytes");
        }
        return packet;
    }
}
