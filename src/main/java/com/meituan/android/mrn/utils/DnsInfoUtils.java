/*
 * Resolves the host of a URL to its IP addresses and returns them as one comma-joined string.
 * getDnsInfoList first calls getHost, which parses the URL with Uri, and then does a blocking DNS
 * lookup. Failures in either step produce an empty string, and parse or lookup errors are also
 * written through LogFacade at level 3.
 */
package com.meituan.android.mrn.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.dianping.networklog.LogFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;

public final class DnsInfoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String getDnsInfoList(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the call goes to it and its
        // result is returned, skipping the body below.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d7ace598c0833f4b48b91615a7f0d59b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d7ace598c0833f4b48b91615a7f0d59b");
        }
        String host = getHost(url);
        // A null or empty host, from an unparseable URL or one without an authority such as a
        // relative path, returns "" before any network lookup.
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        // Resolves every address of the host and joins them with commas
        List<String> addressList = new LinkedList<>();
        try {
            InetAddress[] inetAddresses = InetAddress.getAllByName(host);
            for (InetAddress inetAddress : inetAddresses) {
                addressList.add(inetAddress.getHostAddress());
            }
            return TextUtils.join(",", addressList);
        } catch (UnknownHostException e) {
            LogFacade.write(String.format("MRNLogan getDnsInfoList catch error:%s", e.getMessage()), 3);
        }
        return "";
    }

    private static String getHost(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c5992c0ab1d9d5691d1e982a9cd0e16d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c5992c0ab1d9d5691d1e982a9cd0e16d");
        }
        String host = null;
        try {
            // Any exception while parsing is logged and leaves host null, which getDnsInfoList
            // treats as no host.
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
            LogFacade.write(String.format("MRNLogan getHost catch error:%s", e.getMessage()), 3);
        }
        return host;
    }
}
