/*
 * Empty marker type held by PriorityDialog in a package-private field.
 */
package com.sankuai.waimai.platform.widget.prioritydialog;

public interface PriorityDialogTag {
}
