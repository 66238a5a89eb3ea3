package com.meituan.android.mrn;

import com.facebook.react.ReactPackage;

import java.util.List;

/**
 * Gives the app's React packages that every engine registers (a()).
 */
public interface IMRNPackageBuilder {

    List<ReactPackage> a();
}
