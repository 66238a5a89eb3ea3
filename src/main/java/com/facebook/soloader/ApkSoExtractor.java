package com.facebook.soloader;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Copies a native library out of the app's own APK (lib/&lt;abi&gt;/&lt;name&gt;, the first of the
 * given ABIs that the APK holds) into a file, for a directory so-source to load it from.
 */
final class ApkSoExtractor {

    private ApkSoExtractor() {
    }

    static void extract(Context context, String[] abis, String libName, File dest) throws FileNotFoundException {
        String apkPath = context.getApplicationInfo().sourceDir;
        try (ZipFile apk = new ZipFile(apkPath)) {
            for (String abi : abis) {
                ZipEntry entry = apk.getEntry("lib/" + abi + "/" + libName);
                if (entry == null) {
                    continue;
                }
                File tmp = new File(dest.getPath() + ".tmp");
                try (InputStream in = apk.getInputStream(entry); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!tmp.renameTo(dest)) {
                    tmp.delete();
                    throw new FileNotFoundException("can't write " + dest);
                }
                return;
            }
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new FileNotFoundException(apkPath + ": " + e.getMessage());
        }
        throw new FileNotFoundException(libName + " is not in " + apkPath);
    }
}
