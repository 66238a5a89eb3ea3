package com.sankuai.waimai.mach.render;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.log.MachLog;

/**
 * Stand-in for the Mach renderer's error reporting: a render error or an error on the script
 * thread is logged and told to the Mach's render listener.
 */
public final class MachRenderErrors {

    private MachRenderErrors() {
    }

    public static void report(Mach mach, int errorType, Throwable error) {
        MachLog.e("MachRender", "render error " + errorType + ": " + error);
        if (mach != null && mach.renderListener != null) {
            mach.renderListener.failed(errorType, error);
        }
    }

    public static void handleJsThreadException(Mach mach, Throwable error) {
        MachLog.e("MachRender", "script error: " + error);
        if (mach != null && mach.renderListener != null) {
            mach.renderListener.onJsError(error);
        }
    }
}
