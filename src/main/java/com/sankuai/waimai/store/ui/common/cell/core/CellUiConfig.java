package com.sankuai.waimai.store.ui.common.cell.core;

/**
 * How a goods cell shows itself: its type, whether it shows its extra row, and whether it keeps
 * the default style. Each call of createDefault gives a new config.
 */
public class CellUiConfig {
    public int cellType;
    public boolean enableExtra = true;
    public boolean useDefaultStyle = true;

    public static CellUiConfig createDefault() {
        return new CellUiConfig();
    }
}
