/*
 * Singleton front for the logging backend. It forwards each call to a delegate that init() creates
 * when LogFacade.loganEnabled is set and CLoganProtocol reports availability. While no delegate
 * exists, calls do nothing and getSessionId() returns an empty string. logEvent() also writes each
 * event to NVLinker's Quakerbird sink whenever one is present, regardless of the delegate.
 */
package com.dianping.networklog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dianping.com.nvlinker.NVLinker;

public class LogDelegator implements AvailabilityEvent {
    public static ChangeQuickRedirect redirect;
    private static LogDelegator instance;
    private AvailabilityEvent delegate;
    private boolean delegateCreated;
    boolean initialized;
    /**
     * Handed to the delegate only at the moment init() creates it, so setCallback() must be called
     * before init() to take effect.
     */
    LogCallback listener;

    public static LogDelegator getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ad984e0e8685f4cbffaef8230492cede", 6917529027641081856L)) {
            return (LogDelegator) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ad984e0e8685f4cbffaef8230492cede");
        } else if (instance == null) {
            synchronized (LogDelegator.class) {
                if (instance == null) {
                    instance = new LogDelegator();
                }
            }
        }
        return instance;
    }

    @Override
    public final void setCallback(LogCallback logCallback) {
        this.listener = logCallback;
    }

    @Override
    public final void setToken(String str) {
        if (this.delegate != null) {
            this.delegate.setToken(str);
        }
    }

    @Override
    public final void init(String cacheDir, String logDir, int maxFileSizeMb, String key) {
        // Once a delegate has been created, later calls are ignored. When the checks fail nothing
        // is latched, so a later init() can try again.
        if (!this.delegateCreated) {
            if (!LogFacade.loganEnabled || !CLoganProtocol.isAvailable()) {
                this.delegate = null;
                this.initialized = false;
            } else {
                this.delegate = CLoganProtocol.create();
                this.initialized = true;
                this.delegate.setCallback(this.listener);
                this.delegate.init(cacheDir, logDir, maxFileSizeMb, key);
                this.delegateCreated = true;
            }
        }
    }

    @Override
    public final void setEnabled(boolean z) {
        if (this.delegate != null) {
            this.delegate.setEnabled(z);
        }
    }

    @Override
    public final String getSessionId() {
        return this.delegate == null ? "" : this.delegate.getSessionId();
    }

    @Override
    public final void logEvent(int i, String str, long j, long j2, String str2, long j3, boolean z, String str3) {
        if (NVLinker.getQuakerbird() != null) {
            // A null extra string becomes empty before it is split on '&', and the delegate then
            // also receives the empty string instead of null.
            if (str3 == null) {
                str3 = "";
            }
            NVLinker.getQuakerbird().writeLog(str, z, j3, str2, j, j2, i, str3.split("&"));
        }
        if (this.delegate != null) {
            this.delegate.logEvent(i, str, j, j2, str2, j3, z, str3);
        }
    }

    @Override
    public final void flush() {
        if (this.delegate != null) {
            this.delegate.flush();
        }
    }
}
