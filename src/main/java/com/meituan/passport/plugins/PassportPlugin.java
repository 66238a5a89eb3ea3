package com.meituan.passport.plugins;

/** A plug-in the app registers with the passport module. */
public interface PassportPlugin {
}
