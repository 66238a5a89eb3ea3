// Stand-in for React Native's ReactDebugOverlayTags: the debug message kinds of React Native itself.
package com.facebook.debug.tags;

import com.facebook.debug.debugoverlay.model.DebugOverlayTag;

public final class ReactDebugOverlayTags {
    public static final DebugOverlayTag RN_CORE = new DebugOverlayTag("RN Core");

    private ReactDebugOverlayTags() {
    }
}
