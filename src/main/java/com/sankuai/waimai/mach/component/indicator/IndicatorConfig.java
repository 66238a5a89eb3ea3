/*
 * Plain holder for indicator settings: colour, index, label, name and spacing.
 */
package com.sankuai.waimai.mach.component.indicator;

public final class IndicatorConfig {
    String color;
    int index;
    String label;
    String name;
    int spacing;
}
