/*
 * Registers font files shipped with an engine bundle into React Native's font cache so text can
 * use them by family name. loadFonts walks the bundle's name-to-path font map and resolves each
 * relative path against the bundle directory with resolvePath. It passes the resulting file to
 * registerFont, which loads a Typeface and stores it in the FontFamily cached under that name.
 * Invalid entries are skipped and load failures are logged rather than thrown.
 */
package com.meituan.android.mrn.utils;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.facebook.react.views.text.ReactFontManager;
import com.meituan.android.mrn.engine.EngineBundleInfo;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Iterator;

public final class FontUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerFont(String fontName, File fontFile) {
        Object[] objArr = {fontName, fontFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "011bc31977316d5d629e2c03b0b6b751", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "011bc31977316d5d629e2c03b0b6b751");
        } else if (!TextUtils.isEmpty(fontName) && fontFile.isFile() && fontFile.exists() && fontFile.canRead()) {
            MRNMonitor.log("FontsUtils", String.format("registerFont fontName: %s fontPath: %s", fontName, fontFile.getAbsolutePath()));
            try {
                // Failures while loading or storing the typeface are logged by the catch below and
                // do not propagate to the caller.
                Typeface createFromFile = Typeface.createFromFile(fontFile);
                ReactFontManager fontManager = ReactFontManager.getInstance();
                if (fontManager != null) {
                    int style = createFromFile.getStyle();
                    if (createFromFile != null) {
                        // Adds the typeface to the font family cached under this name, creating the family if needed
                        ReactFontManager.FontFamily fontFamily = fontManager.fontCache.get(fontName);
                        if (fontFamily == null) {
                            fontFamily = new ReactFontManager.FontFamily();
                            fontManager.fontCache.put(fontName, fontFamily);
                        }
                        // The typeface's own style picks its slot in the family, so regular and
                        // bold files under one name sit side by side, while a second file with the
                        // same style replaces the first.
                        fontFamily.setTypeface(style, createFromFile);
                    }
                }
            } catch (Throwable th) {
                MRNMonitor.logThrowable("FontsUtils", th, new Object[0]);
            }
        }
    }

    public static void loadFonts(EngineBundleInfo engineBundleInfo) {
        Object[] objArr = {engineBundleInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9e1b5a7caad0464fbf9ca1b6de4ec78f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9e1b5a7caad0464fbf9ca1b6de4ec78f");
        } else if (engineBundleInfo != null && engineBundleInfo.fonts != null) {
            // Entries whose path is null are skipped, and every other entry is registered
            // independently, so one bad file does not stop the rest.
            Iterator<String> keys = engineBundleInfo.fonts.keySet().iterator();
            while (keys.hasNext()) {
                String next = keys.next();
                String optString = engineBundleInfo.fonts.get(next);
                if (optString != null) {
                    registerFont(next, new File(resolvePath(engineBundleInfo.bundlePath, optString)));
                }
            }
        }
    }

    /**
     * Strips a leading "./" or "../" from the relative path and appends it to the base path with a single slash.
     */
    public static String resolvePath(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ebb12568339a37d7837299a057aff6c6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ebb12568339a37d7837299a057aff6c6");
        }
        // Normalises the relative part to begin with exactly one slash: empty becomes "/", while
        // "./a.ttf", "../a.ttf" and "a.ttf" all become "/a.ttf", so ".." does not climb to a
        // parent directory.
        if (TextUtils.isEmpty(str2)) {
            str2 = "/";
        } else if (str2.startsWith("./")) {
            str2 = str2.substring(1);
        } else if (str2.startsWith("../")) {
            str2 = str2.substring(2);
        } else if (!str2.startsWith("/")) {
            str2 = "/" + str2;
        }
        // Example: base "/data/b" or "/data/b/" with "./f.ttf" both give "/data/b/f.ttf", and an
        // empty base returns the normalised relative path alone.
        if (TextUtils.isEmpty(str)) {
            return str2;
        }
        if (!str.endsWith("/")) {
            return str + str2;
        }
        return str.substring(0, str.length() - 1) + str2;
    }
}
