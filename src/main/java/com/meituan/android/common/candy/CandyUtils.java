package com.meituan.android.common.candy;

import android.content.Context;

import com.meituan.android.common.mtguard.MTGuard;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs requests: the signed address is the original with a time, a nonce, the signature version
 * and an HMAC-SHA256 signature, keyed by the device's security identification, over the method,
 * path, query, user agent, content type, the request's headers and the body's digest; the time,
 * nonce and signature also go into the given signature header map. A filter may pick the version
 * per address. Returns null when the request cannot be signed.
 */
public final class CandyUtils {

    private CandyUtils() {
    }

    public static URI candyProcessorGet(Context context, URI uri, String userAgent, String contentType, Map<String, String> headers) {
        return candyProcessorGet(context, uri, userAgent, contentType, headers, CandyVersion.Ver1_0, null);
    }

    public static URI candyProcessorGet(Context context, URI uri, String userAgent, String contentType, Map<String, String> headers,
                                        CandyVersion version, IWhiteListFilter filter) {
        return sign(context, uri, "GET", null, userAgent, contentType, headers, headers, version, filter);
    }

    public static URI candyProcessorPost(Context context, URI uri, byte[] body, String userAgent, String contentType,
                                         Map<String, String> headers, Map<String, String> originalHeaders) {
        return candyProcessorPost(context, uri, body, userAgent, contentType, headers, originalHeaders, CandyVersion.Ver1_0, null);
    }

    public static URI candyProcessorPost(Context context, URI uri, byte[] body, String userAgent, String contentType,
                                         Map<String, String> headers, Map<String, String> originalHeaders,
                                         CandyVersion version, IWhiteListFilter filter) {
        return sign(context, uri, "POST", body, userAgent, contentType, originalHeaders, headers, version, filter);
    }

    public static URI candyProcessorOther(Context context, URI uri, byte[] body, String userAgent, String contentType,
                                          Map<String, String> headers, String method, Map<String, String> originalHeaders) {
        return candyProcessorOther(context, uri, body, userAgent, contentType, headers, method, originalHeaders, CandyVersion.Ver1_0, null);
    }

    public static URI candyProcessorOther(Context context, URI uri, byte[] body, String userAgent, String contentType,
                                          Map<String, String> headers, String method, Map<String, String> originalHeaders,
                                          CandyVersion version, IWhiteListFilter filter) {
        return sign(context, uri, method == null ? "GET" : method.toUpperCase(), body, userAgent, contentType,
                originalHeaders, headers, version, filter);
    }

    static URI sign(Context context, URI uri, String method, byte[] body, String userAgent, String contentType,
                    Map<String, String> headers, Map<String, String> signatureHeaders, CandyVersion version, IWhiteListFilter filter) {
        if (context == null || uri == null) {
            return null;
        }
        if (filter != null) {
            CandyVersion picked = filter.filter(uri);
            if (picked != null) {
                version = picked;
            }
        }
        try {
            String ts = String.valueOf(System.currentTimeMillis());
            String nonce = UUID.randomUUID().toString().replace("-", "");
            StringBuilder material = new StringBuilder()
                    .append(method).append('\n').append(uri.getRawPath()).append('\n')
                    .append(uri.getRawQuery() == null ? "" : uri.getRawQuery()).append('\n')
                    .append(userAgent == null ? "" : userAgent).append('\n')
                    .append(contentType == null ? "" : contentType).append('\n');
            if (headers != null) {
                for (Map.Entry<String, String> e : new TreeMap<>(headers).entrySet()) {
                    material.append(e.getKey()).append(':').append(e.getValue()).append('\n');
                }
            }
            material.append(hex(MessageDigest.getInstance("SHA-256").digest(body == null ? new byte[0] : body)))
                    .append('\n').append(ts).append('\n').append(nonce);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(MTGuard.userIdentification(context), "HmacSHA256"));
            String signature = hex(mac.doFinal(material.toString().getBytes("UTF-8")));
            if (signatureHeaders != null) {
                signatureHeaders.put("X-Sig-Ts", ts);
                signatureHeaders.put("X-Sig-Nonce", nonce);
                signatureHeaders.put("X-Sig", signature);
            }
            String query = (uri.getRawQuery() == null ? "" : uri.getRawQuery() + "&")
                    + "_sig_ver=" + (version == null ? CandyVersion.Ver1_0 : version).name()
                    + "&_sig_ts=" + ts + "&_sig_nonce=" + nonce + "&_sig=" + signature;
            return new URI(uri.getScheme() + "://" + uri.getRawAuthority() + (uri.getRawPath() == null ? "" : uri.getRawPath())
                    + "?" + query + (uri.getRawFragment() == null ? "" : "#" + uri.getRawFragment()));
        } catch (URISyntaxException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
