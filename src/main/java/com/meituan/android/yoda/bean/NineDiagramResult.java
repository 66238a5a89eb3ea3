package com.meituan.android.yoda.bean;

import java.util.List;
import java.util.Map;

/**
 * The nine-diagram's data in an /info answer: its two pictures (Base64: the shuffled picture and
 * the tip), the caption around the tip ("message", two parts) and how to put the picture's tiles
 * back ("hint": direction 1 rows or 2 columns, the tile count, then each tile's place).
 */
public class NineDiagramResult {
    public List items;
    public String[] message;
    public int[] hint;

    /** The request's nine-diagram, or null when the answer has none. */
    public static NineDiagramResult parse(YodaResult result, String requestCode) {
        Map<String, Object> data = result == null ? null : result.data;
        if (data == null || !(data.get("items") instanceof List) || !(data.get("message") instanceof List) || !(data.get("hint") instanceof List)) {
            return null;
        }
        NineDiagramResult diagram = new NineDiagramResult();
        diagram.items = (List) data.get("items");
        List<?> message = (List<?>) data.get("message");
        diagram.message = new String[]{message.size() > 0 ? String.valueOf(message.get(0)) : "", message.size() > 1 ? String.valueOf(message.get(1)) : ""};
        List<?> hint = (List<?>) data.get("hint");
        diagram.hint = new int[hint.size()];
        for (int i = 0; i < hint.size(); i++) {
            diagram.hint[i] = ((Number) hint.get(i)).intValue();
        }
        return diagram;
    }
}
