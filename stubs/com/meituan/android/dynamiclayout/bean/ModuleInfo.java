// Stand-in for the dynamic-layout module library (finpicassomodule), which no registry serves:
// a module of a page as the server lists it, its name, the path of its layout script and its data.
package com.meituan.android.dynamiclayout.bean;

import java.io.Serializable;

public class ModuleInfo implements Serializable {

    private String moduleName;
    private String modulePath;
    private Object moduleData;

    public String getModuleName() {
        return moduleName;
    }

    public String getModulePath() {
        return modulePath;
    }

    public Object getModuleData() {
        return moduleData;
    }
}
