package com.sankuai.waimai.mach.js.debug;

import com.dianping.jscore.model.Encoding;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.log.MachLog;

/**
 * The "console" object of a Mach's script: its lines go to the Mach log under the template's id.
 */
public class MachJSConsole extends Encoding implements IMachConsole {
    private final Mach mach;

    public MachJSConsole(Mach mach) {
        this.mach = mach;
    }

    private String tag() {
        return "MachJS:" + (mach == null ? "" : mach.getTemplateId());
    }

    public void log(String msg) {
        MachLog.i(tag(), msg);
    }

    public void info(String msg) {
        MachLog.i(tag(), msg);
    }

    public void debug(String msg) {
        MachLog.d(tag(), msg);
    }

    public void warn(String msg) {
        MachLog.e(tag(), msg);
    }

    public void error(String msg) {
        MachLog.e(tag(), msg);
    }
}
