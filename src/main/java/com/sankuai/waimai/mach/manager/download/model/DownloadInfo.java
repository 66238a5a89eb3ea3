/*
 * Tracks one bundle download: a BundleInfo, its target directory, a status code, and start and end
 * times from SystemClock.uptimeMillis. The status starts at 1000, and updateStatus only ever
 * raises it. Moving to 1001 stamps the start time. Reaching 1003 or 1004 stamps the end time for a
 * plain download, and 1005 or 1006 does so when isUpdate is set. getDuration subtracts the two
 * stamps. The URL, name and machId getters read straight through to bundleInfo, so it must be
 * non-null. isUpdate should be set before any ending code is reported, because it decides which
 * codes stop the clock.
 */
package com.sankuai.waimai.mach.manager.download.model;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.manager.download.update.BundleInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class DownloadInfo {
    public static ChangeQuickRedirect changeRedirect;
    private long endTime;
    public String filePath;
    private long startTime;
    public boolean isUpdate;
    public BundleInfo bundleInfo;
    public String downloadDir;
    /**
     * The codes are compared numerically, so their order is what updateStatus relies on to move
     * forward.
     */
    private int status;

    /**
     * Status has SOURCE retention, so it only marks parameters for tools and has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    public DownloadInfo(BundleInfo bundleInfo, String downloadDir) {
        Object[] objArr = {bundleInfo, downloadDir};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d15ae11038b7f386a6cf46c024459d20", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d15ae11038b7f386a6cf46c024459d20");
            return;
        }
        this.bundleInfo = bundleInfo;
        this.downloadDir = downloadDir;
        // Starting at 1000 means any later call with a code of 1000 or below is ignored.
        this.status = 1000;
    }

    public final String getUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b5b2a462e5ccdfacfe6811843d6b8da", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b5b2a462e5ccdfacfe6811843d6b8da");
        }
        return this.bundleInfo.getUrl();
    }

    public final String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20ce795f4661a5fdc51cf1fc69d6b5d1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20ce795f4661a5fdc51cf1fc69d6b5d1");
        }
        return this.bundleInfo.getName();
    }

    public final String getMachId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d835a014d7145d80eaca9ed4dc9b9a12", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d835a014d7145d80eaca9ed4dc9b9a12");
        }
        return this.bundleInfo.getMachId();
    }

    public final boolean isDownloaded() {
        // This is true only while status is exactly 1002; once status is raised further, for
        // example to 1003, it returns false again.
        return this.status == 1002;
    }

    public final void updateStatus(@Status int newStatus) {
        Object[] objArr = {Integer.valueOf(newStatus)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d1b1c89cd32beeb089e3f70d8928d0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d1b1c89cd32beeb089e3f70d8928d0e");
            return;
        }
        // Equal or lower codes are dropped, so status never goes backwards; for example, a call
        // with 1001 after 1003 changes neither the status nor startTime.
        if (this.status < newStatus) {
            this.status = newStatus;
            if (newStatus != 1001) {
                // isUpdate selects which pair of codes ends the timing: an update stops the clock
                // at 1005 or 1006 and ignores 1003 and 1004, and a plain download does the
                // reverse.
                if (this.isUpdate) {
                    if (newStatus == 1005) {
                        this.endTime = SystemClock.uptimeMillis();
                        return;
                    } else if (newStatus == 1006) {
                        this.endTime = SystemClock.uptimeMillis();
                        return;
                    } else {
                        return;
                    }
                } else if (newStatus == 1003) {
                    this.endTime = SystemClock.uptimeMillis();
                    return;
                } else if (newStatus == 1004) {
                    this.endTime = SystemClock.uptimeMillis();
                    return;
                } else {
                    return;
                }
            }
            // This line is reached only for 1001, because every other accepted code returns above
            // it.
            this.startTime = SystemClock.uptimeMillis();
        }
    }

    public final long getDuration() {
        // For example, a start of 5000 and an end of 5750 gives 750 ms. If status jumps from 1000
        // straight to 1003, startTime stays 0 and the result is the raw end uptime; before any end
        // code arrives, the result is minus the start time.
        return this.endTime - this.startTime;
    }
}
