/*
 * Pairs a non-null string key with a non-null MachComponent.
 */
package com.sankuai.waimai.mach;

import android.support.annotation.NonNull;

import com.sankuai.waimai.mach.component.base.MachComponent;

public interface NamedComponent {
    @NonNull
    String getKey();
    @NonNull
    MachComponent getComponent();
}
