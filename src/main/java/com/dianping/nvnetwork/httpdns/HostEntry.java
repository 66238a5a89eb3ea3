/*
 * Pairs a host name with its list of IP strings; DnsConfigManager sets both fields directly and
 * keeps an entry only when isValid returns true, that is, when the host is non-empty and the list
 * holds at least one item.
 */
package com.dianping.nvnetwork.httpdns;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class HostEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    String host;
    List<String> ips;

    /**
     * Checks host first, so an empty host gives false without looking at ips; a PatchProxy
     * redirect can replace either the whole check or only the ips test.
     */
    public final boolean isValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "65687d25d5dcffb384b97f2410fe297c", 6917529027641081856L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "65687d25d5dcffb384b97f2410fe297c")).booleanValue();
        }
        if (!TextUtils.isEmpty(this.host)) {
            // a valid entry also needs at least one ip
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b52dd27f71bf07b769ae12deb2ac0e8c", 6917529027641081856L)
                    ? ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b52dd27f71bf07b769ae12deb2ac0e8c")).booleanValue()
                    : this.ips != null && !this.ips.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
