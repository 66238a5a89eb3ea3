/*
 * Extracts a named native library from the app package into a private "so_lib" directory and
 * registers that directory with SoLoader. install gets the application context by reflection and
 * extracts only when the target file is missing, first clearing same-prefix files. It prepends the
 * directory as a source at most once per process, using a static flag shared across calls.
 */
package com.facebook.soloader;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;

public final class SoLibInstaller {

    // Set once the so_lib directory has been handed to SoLoader.
    private static boolean soSourceAdded = false;

    /**
     * Returns false only for a null or empty name; otherwise it returns true or throws when no
     * context is found.
     */
    public static boolean install(final String libName) {
        if (libName == null || TextUtils.isEmpty(libName)) {
            return false;
        }
        final Context currentContext = currentApplicationContext();
        if (currentContext == null) {
            throw new NullPointerException("context is null");
        }

        final File dir = currentContext.getDir("so_lib", Context.MODE_PRIVATE);
        final File abi = new File(dir, libName);
        // A file named exactly libName counts as already extracted, so both deletion and
        // extraction are skipped.
        if (!abi.exists()) {
            // Runs before extraction, so a file such as "libfoo.so.1" is removed before
            // "libfoo.so" is written.
            deleteOtherVersions(currentContext, libName);
            try {
                ApkSoExtractor.extract(currentContext, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS : (!TextUtils.isEmpty(Build.CPU_ABI2) ? new String[]{} : new String[]{}), libName, abi);
            } catch (FileNotFoundException ex) {
            }
        }

        // Later calls may still extract new libraries, but they reuse the directory already
        // registered.
        if (soSourceAdded) {
            return true;
        }
        
        DirectorySoSource dirSource = new DirectorySoSource(dir, DirectorySoSource.RESOLVE_DEPENDENCIES);
        try {
            // Prepending puts this directory ahead of SoLoader's existing sources.
            SoLoader.prependSoSource(dirSource);
        } catch (IOException e) {
            e.printStackTrace();
        }
        soSourceAdded = true;
        return true;
    }

    // Deletes every other file in so_lib whose name starts with the library name.
    private static void deleteOtherVersions(Context context, final String libName) {
        File dir = context.getDir("so_lib", Context.MODE_PRIVATE);
        File abi = new File(dir, libName);

        final File[] listFiles = dir.listFiles(new FilenameFilter() {
            public final boolean accept(File file, String s) {
                // The prefix match also accepts libName itself, which the path check below keeps.
                return s.startsWith(libName);
            }
        });
        if (listFiles == null) {
            return;
        }
        for (File file : listFiles) {
            if (!file.getAbsolutePath().equals(abi.getAbsolutePath())) {
                file.delete();
            }
        }
    }

    // Obtains the application context through ActivityThread.currentApplication().
    private static Context currentApplicationContext() {
        try {
            // Any failure in the reflective lookup yields null, which install turns into a
            // NullPointerException.
            return ((Application) Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication", new Class[0]).invoke(null, new Object[0])).getApplicationContext();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
