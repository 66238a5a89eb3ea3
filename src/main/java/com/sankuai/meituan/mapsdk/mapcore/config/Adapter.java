package com.sankuai.meituan.mapsdk.mapcore.config;

import java.util.List;

/**
 * The remote choice of map vendor: a vendor type, for all devices or only for the listed uuids,
 * and a command that tells the map adapters how to apply it.
 */
public class Adapter {
    private Integer mapType;
    private List<String> uuids;
    private Command command;

    public Command getCommand() {
        return command;
    }

    /**
     * @return the vendor type for this device, or Integer.MIN_VALUE when the config gives none for it
     */
    public int getRealMapType(String uuid) {
        if (mapType == null) {
            return Integer.MIN_VALUE;
        }
        if (uuids != null && !uuids.isEmpty() && !uuids.contains(uuid)) {
            return Integer.MIN_VALUE;
        }
        return mapType;
    }
}
