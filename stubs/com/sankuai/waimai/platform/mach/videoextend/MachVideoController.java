// Stand-in for the Mach video extension's player controller. The stand-in renderer draws no video
// node, so no player is made here: autoPlay tells whether a template's video would start by
// itself, and release lets the player go.
package com.sankuai.waimai.platform.mach.videoextend;

public class MachVideoController {

    public boolean autoPlay;

    public void release() {
        autoPlay = false;
    }
}
