/*
 * Supplies MRN with a package list, building a new list that holds one new ReactXPackage on each
 * call to a().
 */
package com.sankuai.wme.react.x;

import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.IMRNPackageBuilder;

import java.util.ArrayList;
import java.util.List;

public class ReactXBuilder implements IMRNPackageBuilder {
    @Override
    public final List<ReactPackage> a() {
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new ReactXPackage());
        return packages;
    }
}
