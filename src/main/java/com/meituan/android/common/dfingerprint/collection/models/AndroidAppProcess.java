package com.meituan.android.common.dfingerprint.collection.models;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * A running app process read from /proc/&lt;pid&gt;: its name is the command line up to its first
 * NUL. A process with no readable command line, or one that is not an app (a name without a
 * package dot, such as a system daemon), can't be made.
 */
public class AndroidAppProcess {
    public final int pid;
    public final String name;

    public AndroidAppProcess(int pid) throws IOException {
        this.pid = pid;
        this.name = readCmdline(pid);
        if (name.isEmpty() || name.startsWith("/") || !name.contains(".")) {
            throw new IOException("process " + pid + " is not an app process: " + name);
        }
    }

    private static String readCmdline(int pid) throws IOException {
        try (InputStream in = new FileInputStream(new File("/proc/" + pid + "/cmdline"))) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            String cmdline = bytes.toString("UTF-8");
            int end = cmdline.indexOf('\0');
            return (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
        }
    }
}
