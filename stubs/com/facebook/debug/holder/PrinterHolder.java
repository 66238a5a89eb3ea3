// Stand-in for React Native's PrinterHolder: the debug printer in use; this one writes to the
// Android log.
package com.facebook.debug.holder;

import android.util.Log;

import com.facebook.debug.debugoverlay.model.DebugOverlayTag;

public final class PrinterHolder {
    private static final Printer LOG_PRINTER = new Printer() {
        @Override
        public void logMessage(DebugOverlayTag tag, String message) {
            Log.d(tag.name, message);
        }
    };

    private PrinterHolder() {
    }

    public static Printer getPrinter() {
        return LOG_PRINTER;
    }
}
