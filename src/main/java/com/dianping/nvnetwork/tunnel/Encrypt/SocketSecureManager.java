package com.dianping.nvnetwork.tunnel.Encrypt;

import android.util.Base64;

import com.dianping.nvnetwork.tunnel.protocol.SecureProtocol;
import com.dianping.nvnetwork.tunnel.tool.SecureTools;
import com.dianping.nvnetwork.util.NVLog;

import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The tunnel's secure handshake and encryption, one for all connections. init() sends the server
 * an EC public key (KEY_REQUEST, load {"k": key, "s": 1 when the key id is to be signed}); the
 * server answers KEY_RESPONSE with its own key, the session "t" and the key id "b". Both sides take
 * the first 16 bytes of the SHA-256 of the ECDH secret as the AES key; frames marked secure carry
 * their data as AES/CBC with the IV first, and "t" and "b" in the payload. A key the server
 * reports expired, unknown or timed out is dropped and a new one is agreed.
 */
public final class SocketSecureManager {

    private static SocketSecureManager instance;

    private final List<SocketSecureCell> cells = new CopyOnWriteArrayList<>();
    /** Keys by session and key id, "t/b". */
    private final Map<String, String> keys = new ConcurrentHashMap<>();
    private boolean signB2key;
    private KeyPair pendingKeyPair;
    private volatile String tid;
    private volatile String b2;
    private volatile String key;

    private SocketSecureManager() {
    }

    public static synchronized SocketSecureManager newInstance() {
        if (instance == null) {
            instance = new SocketSecureManager();
        }
        return instance;
    }

    public void enableSignB2key(boolean enabled) {
        signB2key = enabled;
    }

    public void addSocketSecureHandler(SocketSecureCell cell) {
        if (!cells.contains(cell)) {
            cells.add(cell);
        }
    }

    public void removeSocketSecureHandler(SocketSecureCell cell) {
        cells.remove(cell);
    }

    public boolean isEncrypted() {
        return key != null;
    }

    /** Starts a key exchange through the first connected cell, unless a key is had or asked for. */
    public synchronized void init() {
        if (key != null || pendingKeyPair != null) {
            return;
        }
        for (SocketSecureCell cell : cells) {
            if (!cell.isSocketConnected()) {
                continue;
            }
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(256);
                pendingKeyPair = generator.generateKeyPair();
                JSONObject load = new JSONObject();
                load.put("k", Base64.encodeToString(pendingKeyPair.getPublic().getEncoded(), Base64.NO_WRAP));
                load.put("s", signB2key ? 1 : 0);
                SecureProtocolData data = new SecureProtocolData();
                data.flag = SecureProtocol.DataPacketType.KEY_REQUEST.getType();
                data.securePayload = load.toString();
                if (cell.writeSecure(data)) {
                    return;
                }
            } catch (Exception e) {
                NVLog.log("secure init failed " + e);
            }
            pendingKeyPair = null;
        }
    }

    /** Fills the frame's payload and data; a frame can be secure only once a key is agreed. */
    public void createProtocolData(SecureProtocolData data) throws java.io.IOException {
        byte[] plain = SecureTools.packData(data.zip, data.securePayload, data.source);
        String currentKey;
        String currentTid;
        String currentB2;
        synchronized (this) {
            currentKey = key;
            currentTid = tid;
            currentB2 = b2;
        }
        JSONObject payload = new JSONObject();
        try {
            if (data.id != null) {
                payload.put("i", data.id);
            }
            if (data.zip) {
                payload.put("z", 1);
            }
            data.isSecure = data.isSecure && currentKey != null && plain.length > 0;
            if (data.isSecure) {
                payload.put("t", currentTid);
                payload.put("b", currentB2);
                data.array = crypt(Cipher.ENCRYPT_MODE, plain, currentKey);
            } else {
                data.array = plain;
            }
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
        data.payload = payload.length() == 0 ? null : payload.toString();
        data.totalLength = data.array.length;
        data.noSecureLength = plain.length;
    }

    public void handlerSecureProtocol(SocketSecureCell cell, SecureProtocolData data) {
        if (data.encryptFlag == SecureProtocol.DataPacketType.KEY_RESPONSE.getType()) {
            synchronized (this) {
                try {
                    JSONObject load = new JSONObject(SecureTools.parseData(data.zip, data.array).secureLoad);
                    byte[] serverKey = Base64.decode(load.getString("k"), Base64.NO_WRAP);
                    KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                    agreement.init(pendingKeyPair.getPrivate());
                    agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(serverKey)), true);
                    byte[] secret = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
                    tid = load.getString("t");
                    b2 = load.getString("b");
                    key = Base64.encodeToString(Arrays.copyOf(secret, 16), Base64.NO_WRAP);
                    keys.put(tid + "/" + b2, key);
                } catch (Exception e) {
                    NVLog.log("secure key failed " + e);
                }
                pendingKeyPair = null;
            }
        } else if (SecureProtocol.DataPacketType.isSecureException(data.encryptFlag)) {
            synchronized (this) {
                if (tid != null) {
                    keys.remove(tid + "/" + b2);
                }
                key = null;
                pendingKeyPair = null;
            }
            init();
        }
    }

    public String getB2keyByB2(String t, String b) {
        return keys.get(t + "/" + b);
    }

    public byte[] decryptData(byte[] data, String b2Key) throws Exception {
        return crypt(Cipher.DECRYPT_MODE, data, b2Key);
    }

    private static byte[] crypt(int mode, byte[] data, String b2Key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec spec = new SecretKeySpec(Base64.decode(b2Key, Base64.NO_WRAP), "AES");
        if (mode == Cipher.DECRYPT_MODE) {
            cipher.init(mode, spec, new IvParameterSpec(data, 0, 16));
            return cipher.doFinal(data, 16, data.length - 16);
        }
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        cipher.init(mode, spec, new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(data);
        byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return out;
    }
}
