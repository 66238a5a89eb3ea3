/*
 * Base for config providers. Subclasses must supply a name and may override getPackages, which
 * returns null by default.
 */
package com.meituan.android.mrn.config;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public abstract class IMRNConfigProvider {

    public static ChangeQuickRedirect patchRedirect;

    public List<com.facebook.react.ReactPackage> getPackages() {
        return null;
    }

    public abstract String getName();
}
