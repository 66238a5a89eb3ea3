package com.meituan.android.cipstorage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The content of stored objects, one file each at the path that names it.
 */
public final class CipherUtil {

    private CipherUtil() {
    }

    public static boolean write(CipherSpec spec, String path, String content) {
        if (content == null) {
            return false;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The content, or null when there is none. */
    public static String read(CipherSpec spec, String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
