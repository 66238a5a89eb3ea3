/*
 * Holds a template version's name, version, directory and paths to its template.json, app.js and
 * data.json.
 */
package com.sankuai.waimai.mach.manager.cache;

import com.meituan.robust.ChangeQuickRedirect;

public final class BundleEntry {

    public static ChangeQuickRedirect changeQuickRedirect;
    String name;
    public String version;

    String templatePath;
    public String dirPath;
    String appJsPath;
    String dataJsonPath;

}
