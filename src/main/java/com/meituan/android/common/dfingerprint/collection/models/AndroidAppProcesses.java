/*
 * Builds a list of the processes currently visible under /proc by treating each numerically named
 * subdirectory as a process id and wrapping that id in an AndroidAppProcess. A redirect check at
 * the start can replace the whole scan with a patched result.
 */
package com.meituan.android.common.dfingerprint.collection.models;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AndroidAppProcesses {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<AndroidAppProcess> getProcess() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When an installed redirect supports this method, its result is returned and /proc is
        // never read.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9cc81b34af523480fa16c29df4be0450", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9cc81b34af523480fa16c29df4be0450");
        } else {
            List<AndroidAppProcess> processes = new ArrayList<>();
            File[] procfolders = new File("/proc").listFiles();
            for (File procfolder : procfolders) {
                if (procfolder.isDirectory()) {
                    try {
                        // Names that are not numbers, such as "self", throw here and are skipped
                        // by the empty catch, so only process-id directories are kept; an
                        // exception from the AndroidAppProcess constructor also drops that entry.
                        int pid = Integer.parseInt(procfolder.getName());
                        processes.add(new AndroidAppProcess(pid));
                    } catch (Exception ignore) {
                    }
                }
            }
            return processes;
        }
    }
}
