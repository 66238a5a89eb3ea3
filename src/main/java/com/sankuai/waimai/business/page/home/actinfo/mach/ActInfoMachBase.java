/*
 * Mach callback that adds onClose, which ActInfoMach calls when its view sends a close event.
 */
package com.sankuai.waimai.business.page.home.actinfo.mach;

import com.sankuai.waimai.platform.mach.BaseMachContainer;

public abstract class ActInfoMachBase implements BaseMachContainer.MachCallback {
    public abstract void onClose();
}
