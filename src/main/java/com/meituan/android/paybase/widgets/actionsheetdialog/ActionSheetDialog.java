package com.meituan.android.paybase.widgets.actionsheetdialog;

public interface ActionSheetDialog {
}
