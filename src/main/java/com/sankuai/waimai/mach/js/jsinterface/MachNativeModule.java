package com.sankuai.waimai.mach.js.jsinterface;

import com.dianping.jscore.model.Encoding;
import com.sankuai.waimai.mach.Mach;

/**
 * The "MachNative" object of a Mach's script: the Mach whose template the script belongs to.
 */
public class MachNativeModule extends Encoding {
    public final Mach mach;

    public MachNativeModule(Mach mach) {
        this.mach = mach;
    }
}
