// Stand-in for the dynamic-layout module library (finpicassomodule), which no registry serves:
// one module to download: its name, the URL of its layout script and the JSON data it is bound to.
// The downloaded script is kept under the module's name.
package com.meituan.android.dynamiclayout.download;

public class ModuleDownloadRequest {

    public final String name;
    public final String path;
    public final String jsonData;
    public final String layoutKey;

    public ModuleDownloadRequest(String name, String path, String jsonData) {
        this.name = name;
        this.path = path;
        this.jsonData = jsonData;
        this.layoutKey = name;
    }
}
