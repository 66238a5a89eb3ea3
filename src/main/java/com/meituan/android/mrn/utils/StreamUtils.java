/*
 * Copies an input stream into a file, and closes streams while ignoring close errors. copyStream
 * creates missing parent directories and deletes any existing file first, then copies through
 * buffered streams in 4 KB chunks. Both streams are closed through closeQuietly on every exit
 * path. It returns true at end of stream and false for null arguments or any Exception, while
 * other throwables are rethrown after closing.
 */
package com.meituan.android.mrn.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean copyStream(InputStream inputStream, File file) {
        Object[] objArr = {inputStream, file};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        BufferedOutputStream bufferedOutputStream = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5cc202ae7caae407571d0e52cc400335", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5cc202ae7caae407571d0e52cc400335")).booleanValue();
        } else if (inputStream == null || file == null) {
            return false;
        } else {
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            // Deleting first means a failed copy leaves no old file behind, only an empty or
            // partial new one.
            if (file.exists()) {
                file.delete();
            }
            BufferedInputStream bufferedInputStream = null;
            try {
                BufferedInputStream bufferedInput = new BufferedInputStream(inputStream);
                try {
                    // A destination that cannot be opened makes this constructor throw, which ends
                    // in a false result.
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                    byte[] bArr = new byte[4096];
                    while (true) {
                        // read returns -1 only at end of stream, so an empty input still creates
                        // an empty file and returns true.
                        int read = bufferedInput.read(bArr);
                        if (read != -1) {
                            bufferedOutputStream.write(bArr, 0, read);
                            bufferedOutputStream.flush();
                        } else {
                            // Closing the buffered wrapper also closes the caller's input stream,
                            // so that stream cannot be reused after this call.
                            closeQuietly(bufferedInput);
                            closeQuietly(bufferedOutputStream);
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // Each catch closes whatever was opened, and bufferedOutputStream is still
                    // null here if the file could not be opened.
                    bufferedInputStream = bufferedInput;
                    closeQuietly(bufferedInputStream);
                    closeQuietly(bufferedOutputStream);
                    return false;
                } catch (Throwable th) {
                    bufferedInputStream = bufferedInput;
                    closeQuietly(bufferedInputStream);
                    closeQuietly(bufferedOutputStream);
                    throw th;
                }
            } catch (Exception e) {
                closeQuietly(bufferedInputStream);
                closeQuietly(bufferedOutputStream);
                return false;
            } catch (Throwable th) {
                closeQuietly(bufferedInputStream);
                closeQuietly(bufferedOutputStream);
                throw th;
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        Object[] objArr = {closeable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1063771df9c1dd50b0d88f890b712dd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1063771df9c1dd50b0d88f890b712dd9");
        } else if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }
}
