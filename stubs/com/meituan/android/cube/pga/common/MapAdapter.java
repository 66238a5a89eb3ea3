// Stand-in for the cube block framework (pga): request parameters collected from the blocks.
package com.meituan.android.cube.pga.common;

import java.util.HashMap;
import java.util.Map;

public final class MapAdapter {
    private MapAdapter() {
    }

    /** The map each block adds its parameters to. */
    public static final class MapViewAdapter {
        public final Map<String, Object> params;

        public MapViewAdapter() {
            this(new HashMap<String, Object>());
        }

        public MapViewAdapter(Map<String, Object> params) {
            this.params = params;
        }
    }
}
