/*
 * Maps the text attribute names to fixed integer codes in one static map shared by all instances.
 */
package com.meituan.android.dynamiclayout.viewmodel;

import java.util.HashMap;
import java.util.Map;

public class TextAttributes extends BaseTag {

    /**
     * Filled once when the class loads, with a distinct code per name.
     */
    private static Map<String, Integer> attrIds = new HashMap<>();
    static {
        attrIds.put("text", -2147482647);
        attrIds.put("color", -2147482646);
        attrIds.put("font-size", -2147482645);
        attrIds.put("font-style", -2147482644);
        attrIds.put("line-number", -2147482643);
        attrIds.put("line-space", -2147482642);
        attrIds.put("text-overflow", -2147482641);
        attrIds.put("max-text-count", -2147482640);
        attrIds.put("rich", -2147482639);
        attrIds.put("gravity", -2147482638);
        attrIds.put("font-weight", -2147482637);
    }

    /**
     * Returns the shared map itself, so any change made through it affects every instance.
     */
    @Override
    public final Map<String, Integer> getAttributeCodes() {
        return attrIds;
    }
}
