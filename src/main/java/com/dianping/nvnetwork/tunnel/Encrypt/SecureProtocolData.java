package com.dianping.nvnetwork.tunnel.Encrypt;

/**
 * One frame of the secure tunnel. To send, a caller sets the flag, the secure payload (the JSON to
 * protect), the source (the body), the id and whether to gzip or encrypt; the secure manager makes
 * the frame's payload and data from them. A frame read holds the payload and the data.
 */
public class SecureProtocolData {
    public int flag;
    public boolean isSecure;
    public boolean zip;
    public String id;
    public String securePayload;
    public byte[] source;
    public String payload;
    public byte[] array;
    public int totalLength;
    public int noSecureLength;
    /** The key-exchange packet type or the secure status that the secure manager acts on. */
    public int encryptFlag;

    @Override
    public String toString() {
        return "flag " + flag + " " + payload;
    }
}
