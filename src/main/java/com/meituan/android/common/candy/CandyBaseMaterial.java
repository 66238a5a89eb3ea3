/*
 * Builds request details for a CandyOriginalMaterial from values that subclasses supply. URI parts
 * come from getFinalUri, credentials come from the basic-auth getters, and the version and HTTP
 * method are worked out when asked for. Most getters first ask PatchProxy whether a redirect
 * applies and, if so, return its dispatched value instead. The signature key, HTTP method and
 * headers are plain fields set through setters, and getHttpMethod fills in and keeps a method the
 * first time it finds none.
 */
package com.meituan.android.common.candy;

import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URI;
import java.util.Map;

public abstract class CandyBaseMaterial implements CandyOriginalMaterial {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional filter; when non-null, getVersion replaces the _getVersion default with the
     * filter's answer for the original URI.
     */
    public abstract IWhiteListFilter _getFilter();

    /**
     * Default version for getVersion, kept when there is no filter or the filter throws.
     */
    public abstract CandyVersion _getVersion();

    public abstract String getBasicAuthPassWD();

    public abstract String getBasicAuthUserName();

    /**
     * Source of every URI part below; a null result makes those getters return null, or -1 for the
     * port.
     */
    public abstract URI getFinalUri();

    /**
     * Decides between POST and GET when getHttpMethod has no explicit method.
     */
    public abstract boolean isPost();

    /**
     * Stored by reference from setHeaders and returned as-is by getOriginalHeaders; null until
     * set.
     */
    private Map<String, String> headers;
    /**
     * Explicit method; null or empty means getHttpMethod derives one from isPost and stores it
     * here.
     */
    private String httpMethod;
    private String signatureKey;

    public CandyBaseMaterial() {
        Object[] objArr = new Object[0];
        // A supported dispatch skips the resets below, but all three fields are null either way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c4469c027d2bc182c79cfa0b42a5dc5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c4469c027d2bc182c79cfa0b42a5dc5");
            return;
        }
        this.httpMethod = null;
        this.signatureKey = null;
        this.headers = null;
    }

    public String getScheme() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3fe06cc4e3e56b48cfa487efb307920", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3fe06cc4e3e56b48cfa487efb307920");
        }
        URI finalUri = getFinalUri();
        if (finalUri == null) {
            return null;
        }
        return finalUri.getScheme();
    }

    public String getHost() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "abc0b1046e6427b6cb32f055cbb3372e", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "abc0b1046e6427b6cb32f055cbb3372e");
        }
        URI finalUri = getFinalUri();
        if (finalUri == null) {
            return null;
        }
        return finalUri.getHost();
    }

    public int getPort() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73ac2de4b6e58c16dc5d6b17a6bfb58c", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73ac2de4b6e58c16dc5d6b17a6bfb58c")).intValue();
        }
        URI finalUri = getFinalUri();
        if (finalUri == null) {
            // -1 matches what URI.getPort returns for a URI without a port, so callers see one
            // sentinel for both cases.
            return -1;
        }
        return finalUri.getPort();
    }

    public String getPath() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86743e0237d4976ac108c99670582995", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86743e0237d4976ac108c99670582995");
        }
        URI finalUri = getFinalUri();
        if (finalUri == null) {
            return null;
        }
        // The raw path keeps percent-escapes as written, so /a%20b stays /a%20b rather than
        // becoming /a b.
        return finalUri.getRawPath();
    }

    public String getPass() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc542ad1fcadd8374d36de8a3848469c", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc542ad1fcadd8374d36de8a3848469c");
        }
        return getBasicAuthPassWD();
    }

    public String getUser() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3956048f0ce2714b4d2b9839d676689", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3956048f0ce2714b4d2b9839d676689");
        }
        return getBasicAuthUserName();
    }

    public String getSignatureKey() {
        String str = this.signatureKey;
        if (str != null) {
            return str;
        }
        return null;
    }

    public CandyVersion getVersion() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3436770fdc3c38bcb26390818b24a04", 6917529027641081856L)) {
            return (CandyVersion) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3436770fdc3c38bcb26390818b24a04");
        }
        // Start from the subclass default; a filter, if present, overrides it with its verdict on
        // getOriginalUri.
        CandyVersion _getVersion = _getVersion();
        if (_getFilter() != null) {
            try {
                _getVersion = _getFilter().filter(getOriginalUri());
            } catch (Exception e) {
                MTGuardLog.error(e);
            }
        }
        // Either source may give null, for example a filter returning null, so Ver1_0 is the
        // fallback.
        if (_getVersion == null) {
            return CandyVersion.Ver1_0;
        }
        return _getVersion;
    }

    public String getHttpMethod() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "de17dc3a3f45c375bcfbc97c6cd5d14e", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "de17dc3a3f45c375bcfbc97c6cd5d14e");
        }
        String str = this.httpMethod;
        // An empty string counts as unset, so after setHttpMethod("") the method is derived again.
        if (str != null && str.length() > 0) {
            return this.httpMethod;
        }
        // The derived value is written back to the field, so later calls return it without calling
        // isPost again.
        if (isPost()) {
            this.httpMethod = "POST";
        } else {
            this.httpMethod = "GET";
        }
        return this.httpMethod;
    }

    public URI getOriginalUri() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8af6da86f589de2bb44999d760b3206c", 6917529027641081856L)) {
            return (URI) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8af6da86f589de2bb44999d760b3206c");
        }
        // Here the original URI is the final one; getVersion hands it to the filter.
        return getFinalUri();
    }

    public void setHttpMethod(String str) {
        this.httpMethod = str;
    }

    public void setSignatureKey(String s) {
        signatureKey = s;
    }

    public Map<String, String> getOriginalHeaders() {
        return this.headers;
    }

    /**
     * Only the reference is kept, so later changes the caller makes to the map show through
     * getOriginalHeaders.
     */
    public void setHeaders(Map<String, String> map) {
        this.headers = map;
    }
}
