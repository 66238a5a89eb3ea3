// Stand-in for React Native's debug Printer: where debug messages go, by overlay tag.
package com.facebook.debug.holder;

import com.facebook.debug.debugoverlay.model.DebugOverlayTag;

public interface Printer {
    void logMessage(DebugOverlayTag tag, String message);
}
