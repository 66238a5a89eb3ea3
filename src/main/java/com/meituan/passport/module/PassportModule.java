package com.meituan.passport.module;

/** A part of a page with inputs, which it hands to a binder. */
public interface PassportModule {
    void bindModule(PassportModuleBinder binder);
}
