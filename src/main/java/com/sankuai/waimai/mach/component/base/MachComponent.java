package com.sankuai.waimai.mach.component.base;

/**
 * The base of the renderer's components (views of a template's tags). The renderer is not in this
 * build (see the README): no component is made here.
 */
public abstract class MachComponent {
}
