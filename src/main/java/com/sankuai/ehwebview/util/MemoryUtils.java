/*
 * Reads the device's total RAM in kilobytes from /proc/meminfo and returns 0 whenever it cannot.
 * Disk reads are allowed under StrictMode for the current thread while the file is read. The
 * previous policy is restored in the outer finally on every path.
 */
package com.sankuai.ehwebview.util;

import android.os.StrictMode;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：内存工具类<br>
 */
public final class MemoryUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Boolean cachedFlag;

    /**
     * @return Total amount of physical ram in this device in kB
     */
    public static int getTotalMemoryKb() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
        }
        // Extract total memory RAM size by parsing /proc/meminfo
        Pattern memPattern = Pattern.compile("");
        // The saved policy is put back in the outer finally, so the caller's StrictMode settings
        // survive both a return and an exception.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fileReader);
            try {
                String line;
                // Only the first line the pattern finds decides the result, which is taken from
                // its first capture group.
                while ((line = reader.readLine()) != null) {
                    Matcher memMatcher = memPattern.matcher(line);
                    if (memMatcher.find()) {
                        // A non-numeric group throws NumberFormatException, which the outer catch
                        // logs and turns into 0.
                        int ramKb = Integer.parseInt(memMatcher.group(1));
                        // A value this small is most likely a parse error.
                        if (ramKb <= 1024) {
                            new StringBuilder("Invalid /proc/meminfo total size in kB: ")
                                    .append(memMatcher.group(1));
                            // Leaving the loop here falls through to return 0, so a value of 1024
                            // kB or less is never returned.
                            break;
                        }
                        return ramKb;
                    }
                }
                return 0;
            } finally {
                // Runs before the outer finally, closing the buffered reader first and then the
                // file reader.
                reader.close();
                fileReader.close();
            }
        } catch (Exception e) {
            // Catch all exceptions
            Log.w("SysUtils", "Cannot get total physical size from /proc/meminfo", e);
            return 0;
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }
}
