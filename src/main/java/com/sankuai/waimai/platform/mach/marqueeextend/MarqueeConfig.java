/*
 * Parses a Mach node's attribute map into the marquee's display settings: text, display time per
 * flip, switch animation time, font size, color and alignment. The constructor first sets
 * defaults. It then overwrites a setting only when its key is present and the value has the
 * expected type, so a missing or mistyped entry keeps the default. MarqueeTextComponent builds one
 * in parseAttributes and reads these package-private fields in bindView.
 */
package com.sankuai.waimai.platform.mach.marqueeextend;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.model.value.TextAlign;

import java.util.Map;

public final class MarqueeConfig {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * 文本内容
     */
    String text;

    /**
     * 一次显示持续区间
     */
    long duration;

    /**
     * 切换动画持续时间区间
     */
    long animationDuration;

    /**
     * 字体大小
     */
    float fontSize;

    /**
     * 字体颜色
     */
    int color;

    /**
     * 对齐方式
     */
    TextAlign textAlign;

    public MarqueeConfig(Map<String, Object> args) {
        // With a PatchProxy redirect, accessDispatch replaces the body and no defaults or
        // attributes are applied here.
        if (PatchProxy.isSupport(
                new Object[]{
                        args
                }, this, quickRedirect, false,
                "242bca41ef64d8b2a722b997497e6035",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{args}, this, quickRedirect, false,
                    "242bca41ef64d8b2a722b997497e6035");
            return;
        }
        //初始化默认值
        duration = 0;
        animationDuration = 0;
        fontSize = 0;
        color = 0;
        // Defaults are zero durations and size, color 0 (fully transparent as an ARGB int) and
        // left alignment; text stays null unless the map has it.
        textAlign = TextAlign.left;

        // A null map leaves every default in place.
        if (args == null) {
            return;
        }

        if (args.containsKey("text")) {
            // toString turns any value into text, so a numeric 42 becomes "42".
            text = args.get("text").toString();
        }


        if (args.containsKey("duration")) {
            Object durationObj = args.get("duration");
            // Only real numbers count: a string such as "3000" is ignored and duration stays 0,
            // while a Double 2500.7 becomes 2500 via longValue.
            if (durationObj instanceof Number) {
                duration = ((Number) durationObj).longValue();
            }
        }

        if (args.containsKey("animation-duration")) {
            Object animDurationObj = args.get("animation-duration");
            if (animDurationObj instanceof Number) {
                animationDuration = ((Number) animDurationObj).longValue();
            }
        }

        if (args.containsKey("font-size")) {
            Object sizeObj = args.get("font-size");
            if (sizeObj instanceof Number) {
                fontSize = ((Number) sizeObj).floatValue();
            }
        }

        if (args.containsKey("color")) {
            try {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; an unrecognised
                // string throws IllegalArgumentException, and the catch falls back to 0.
                color = Color.parseColor(args.get("color").toString());
            } catch (IllegalArgumentException e) {
                color = 0;
            }
        }

        if (args.containsKey("text-align")) {
            textAlign = TextAlign.parse(args.get("text-align").toString());
        }
    }
}
