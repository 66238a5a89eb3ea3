// Stand-in for React Native's DebugOverlayTag: the name of one kind of debug message.
package com.facebook.debug.debugoverlay.model;

public class DebugOverlayTag {
    public final String name;

    public DebugOverlayTag(String name) {
        this.name = name;
    }
}
