package com.sankuai.waimai.platform.widget.prioritydialog;

/**
 * 弹窗的优先级：序号越大越优先，正在显示的更高优先级弹窗会挡住同一 tag 下的低优先级弹窗
 */
public enum DialogPriority {
    LOW,
    NORMAL,
    HIGH
}
