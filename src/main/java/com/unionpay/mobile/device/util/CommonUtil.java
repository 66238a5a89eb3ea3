/*
 * Static helpers for device requests: looking up a package's info and the SHA-1 hex of its first
 * signature, formatting the current time, building random alphanumeric strings, gzip-compressing
 * text, and checking or cleaning input strings with regular expressions. The methods are
 * independent of one another except getSignatureHash, which relies on getSha1Hex. Most failures
 * are reported by returning null or an empty string rather than by throwing.
 */
package com.unionpay.mobile.device.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * 通用工具类。
 */
public final class CommonUtil {

    /**
     * Shift and mask that split a digest byte into its high and low nibble for hex output.
     */
    private static final int BITLEN1 = 4;
    private static final int BITLEN2 = 0x0f;

    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyyMMddhhmmss");

    /**
     * 获得包信息，获取失败时，返回null。
     * 
     * @param context
     *            环境对象
     * @param packageName
     *            包名
     * @return 包信息
     */
    public static PackageInfo getPackageInfo(Context context,
            String packageName) {
        PackageInfo packageInfo = null;

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return null;
        }
        try {
            // The lookup also asks for signatures, which getSignatureHash reads. A package that is
            // not installed yields null, just as a missing package manager does.
            packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES
                            | PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return packageInfo;
    }

    /**
     * 获得系统当前时间。
     * 
     * @return 当前时间
     */
    public static String getCurrentTime() {
        Date date = new Date(System.currentTimeMillis());
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. HH gives 24-hour time, so a time of 14:05:09 ends in 140509.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 获得预定长度的随机字符串
     * 
     * @param bitlen
     *            字符串长度
     * @return 随机字符串
     */
    public static String randomString(int bitlen) {
        String rtval = "";
        // The generator is seeded from the clock, so two calls in the same millisecond return the
        // same string. The 62 symbols are letters and digits, and a bitlen of zero or less gives
        // an empty string.
        Random r = new Random(System.currentTimeMillis());
        String freeChars = "abcdefghijklmnopqrstuvwxyz"
                + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bitlen; i++) {
            int idx = r.nextInt(freeChars.length());
            sb.append(freeChars.charAt(idx));
        }
        rtval = sb.toString();
        return rtval;
    }

    /**
     * 包签名SHA1哈希。
     * 
     * @param packageInfo
     *            包信息
     * @return 哈希值
     */
    public static String getSignatureHash(PackageInfo packageInfo) {
        Signature sig = null;
        if (packageInfo != null && packageInfo.signatures != null
                && packageInfo.signatures.length > 0) {
            // Only the first signature is hashed. A null or empty array leaves sig null,
            // getSha1Hex then returns an empty string, and the upper-cased result is empty too.
            sig = packageInfo.signatures[0];
        }
        return getSha1Hex(sig).toUpperCase();
    }

    /**
     * 消息签名SHA1哈希。
     * 
     * @param sig
     *            消息数据
     * @return 哈希值
     */
    private static String getSha1Hex(Signature sig) {
        String rtnval = "";
        try {
            if (sig != null) {
                // The name SHA selects SHA-1, which gives a 20-byte digest and so a 40-character
                // hex string.
                MessageDigest sha1 = MessageDigest.getInstance("SHA");
                sha1.update(sig.toByteArray());
                StringBuilder sb = new StringBuilder();
                byte[] digest = sha1.digest();
                for (byte b : digest) {
                    // Each byte always becomes two hex digits. The shift and mask take the high
                    // nibble even for negative bytes: byte -1 gives f and then f. Masking keeps
                    // leading zeros, so 0x0a gives 0 and then a.
                    sb.append(Integer.toHexString((b >> CommonUtil.BITLEN1)
                            & CommonUtil.BITLEN2));
                    sb.append(Integer.toHexString(b & CommonUtil.BITLEN2));
                }
                rtnval = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(rtnval)) {
            return rtnval;
        }

        return "";
    }

    /**
     * 以GZip压缩字符串。
     * 
     * @param data
     *            字符串
     * @return 压缩数据
     */
    public static byte[] gzipCompress(String data) {
        // Null or empty input returns null rather than an empty gzip stream.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(baos);
            // getBytes uses the platform default charset, so the compressed bytes depend on it.
            gzip.write(data.getBytes());
            // Closing the gzip stream writes its trailer, so the buffer has to be read only after
            // this step or the output is cut short.
            gzip.close();
            byte[] uncompressedData = baos.toByteArray();
            baos.flush();
            baos.close();
            return uncompressedData;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断输入字符串是否包含非法串，返回true表示包含非法串。
     * 
     * @param src
     *            待判断字符串
     * @return true表示字符串非法
     */
    public static boolean hasInvalidChars(String src) {
        // Null or empty input counts as invalid. Otherwise any character other than a letter,
        // digit or hyphen makes it invalid: ab-12 passes, but ab_12 fails.
        if (TextUtils.isEmpty(src)) {
            return true;
        }

        final String filterRegex = "[^A-Za-z0-9\\-]+";
        Pattern p = Pattern.compile(filterRegex);
        Matcher m = p.matcher(src);

        return m.find();
    }

    /**
     * 判断输入字符串是否为合法的URL。
     * 
     * @param strUrl
     *            待判断字符串
     * @return true表示字符串合法
     */
    public static boolean isValidUrl(String strUrl) {
        if (TextUtils.isEmpty(strUrl)) {
            return false;
        }

        // The whole string must match a scheme followed only by letters, digits, colons and dots.
        // A host with an optional port passes, but any slash, path or query after the host makes
        // it fail.
        final String filterRegex = "^(http|https)://[0-9A-Za-z:.]+$";
        Pattern p = Pattern.compile(filterRegex);
        Matcher m = p.matcher(strUrl);

        return m.matches();
    }

    /**
     * 清理特殊字符。
     * 
     * @param param
     *            预处理字符串
     * @return 处理完毕的字符串
     */
    public static String stripSpecialChars(String param) {
        String strippedString = "";
        if (param == null) {
            return strippedString;
        }
        // Removes double quotes, colons, commas, and square and curly brackets, then trims. For
        // example, ' {"a":1} ' becomes a1.
        Pattern p = Pattern.compile("[\":,\\[\\]{}]");
        Matcher m = p.matcher(param);
        strippedString = m.replaceAll("").trim();
        return strippedString;
    }
}
