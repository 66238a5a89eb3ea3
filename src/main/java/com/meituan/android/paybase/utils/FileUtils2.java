/*
 * Writes one object to a path with Java serialization and reads it back from the same path.
 * Failures are reported through Analytics rather than thrown, and restoreObject answers null
 * instead.
 */
package com.meituan.android.paybase.utils;

import com.meituan.android.paybase.common.analyse.Analytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class FileUtils2 {

    public static void saveObject(String path, Object object) {
        File file = new File(path);
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            // An existing file is truncated here, so a failed write, such as a
            // NotSerializableException, can leave a partial file that restoreObject then reports
            // and answers with null.
            fileOutputStream = new FileOutputStream(file);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(object);
        } catch (IOException e) {
            Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "FileUtils_saveObject").add("message", e.getMessage()).params);
        } finally {
            try {
                // The object stream closes first, flushing its buffer into the file stream; if
                // that close throws, the second close is skipped.
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "FileUtils_saveObject").add("message", e.getMessage()).params);
            }
        }
    }

    public static Object restoreObject(String path) {
        Object object;
        File file = new File(path);
        // A missing file returns null with no report, the same value as a read failure.
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            objectInputStream = new ObjectInputStream(fileInputStream);
            // Other runtime exceptions from readObject are not caught and propagate after the
            // streams close.
            object = objectInputStream.readObject();
            return object;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "FileUtils_restoreObject").add("message", e.getMessage())
                    .params);
        } finally {
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "FileUtils_restoreObject").add("message", e.getMessage())
                        .params);
            }
        }
        return null;
    }

}
