/*
 * Hashes strings to MD5 hex, reusing up to five MessageDigest objects in a shared pool guarded by
 * the class lock. md5 takes a digest from the pool or creates one, hashes the content, resets the
 * digest and returns it to the pool.
 */
package com.dianping.starman.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;

/**
 * Md5 helper
 */
public class Md5Helper {

    private static final LinkedList<MessageDigest> digestPool = new LinkedList<>();

    private static MessageDigest obtainDigest() {
        MessageDigest messageDigest = null;
        synchronized (Md5Helper.class) {
            if (!digestPool.isEmpty()) {
                messageDigest = digestPool.poll();
            }
        }
        if (messageDigest == null) {
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return messageDigest;
    }

    public static String md5(String content) {
        String key;
        MessageDigest messageDigest = obtainDigest();
        if (messageDigest != null) {
            messageDigest.update(content.getBytes());
            // Reading the digest as a positive number and printing it in base 16 drops leading
            // zeros, so results can be shorter than 32 characters.
            key = new BigInteger(1, messageDigest.digest()).toString(16);
            messageDigest.reset();
        } else {
            // Without an MD5 digest, the key is the string's hashCode written in decimal.
            key = String.valueOf(content.hashCode());
        }
        recycle(messageDigest);
        return key;
    }

    private static void recycle(MessageDigest messageDigest) {
        if (messageDigest != null) {
            synchronized (Md5Helper.class) {
                if (digestPool.size() < 5) {
                    digestPool.push(messageDigest);
                }
            }
        }
    }
}
