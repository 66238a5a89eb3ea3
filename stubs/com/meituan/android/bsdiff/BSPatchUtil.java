// Stand-in for the maker's bsdiff library (native bspatch): hands on to jbsdiff from Maven
// Central, which applies the same BSDIFF40 patches.
package com.meituan.android.bsdiff;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import io.sigpipe.jbsdiff.Patch;

public final class BSPatchUtil {

    private BSPatchUtil() {
    }

    /**
     * Writes oldFile patched with patchFile to newFile.
     */
    public static void a(File oldFile, File newFile, File patchFile) throws IOException {
        OutputStream out = new FileOutputStream(newFile);
        try {
            Patch.patch(Files.readAllBytes(oldFile.toPath()), Files.readAllBytes(patchFile.toPath()), out);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            out.close();
        }
    }
}
