/*
 * Image tag that supplies a name-to-code table for image attributes such as src and scale-type,
 * checked before BaseTag's common codes.
 */
package com.meituan.android.dynamiclayout.viewmodel;

import java.util.HashMap;
import java.util.Map;

public class ImageTag extends BaseTag {
    /**
     * These codes lie apart from all common codes, so no image attribute shares a code with one.
     */
    private static Map<String, Integer> imageAttributeCodes = new HashMap<String, Integer>();
    static {
        imageAttributeCodes.put("src", 0x800007d1);
        imageAttributeCodes.put("default-src", 0x800007d2);
        imageAttributeCodes.put("skin-src", 0x800007d3);
        imageAttributeCodes.put("scale-type", 0x800007d4);
        imageAttributeCodes.put("loop-count", 0x800007d5);
    }

    @Override
    public final Map<String, Integer> getAttributeCodes() {
        return imageAttributeCodes;
    }
}
