package com.meituan.android.dynamiclayout.controller;

/**
 * Renderer a host may hand to a layout through its builder.
 */
public interface LayoutRenderer {
}
