/*
 * Keeps one shared file-component instance, built when the nested holder class is first used, with
 * its transfer, proxy and task helpers, a running flag, a path and a context. All of these fields
 * except the task helper are public and mutable, and only the flag is atomic.
 */
package com.sankuai.xm.file;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.file.proxy.ProxyHelper;
import com.sankuai.xm.file.proxy.ProxyManager;
import com.sankuai.xm.file.transfer.TransferManager;
import com.sankuai.xm.file.transfer.TransferTask;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FileManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Holder for the lazily created singleton instance
    public static final class SingletonHolder {
        public static final FileManager instance = new FileManager();
    }
    /**
     * Starts false; AtomicBoolean lets callers test and flip it without a lock.
     */
    public AtomicBoolean running;
    public ProxyHelper proxyHelper;
    public TransferManager transferManager;
    public ProxyManager proxyManager;
    public String filePath;
    public Context context;
    private TransferTask taskManager;
    private FileManager() {
        // Robust hot-patch redirect
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1b5336ccd0567f77c69ca250c257510", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1b5336ccd0567f77c69ca250c257510");
            // Returning here skips all the setup below, so every field stays null, including
            // running.
            return;
        }
        running = new AtomicBoolean(false);
        taskManager = new TransferTask();
        proxyHelper = new ProxyHelper();
        transferManager = new TransferManager();
        proxyManager = new ProxyManager();
        // Path and context start null, and nothing in this class assigns them later.
        filePath = null;
        context = null;
    }
}
