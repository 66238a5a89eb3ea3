package com.meituan.android.paybase.widgets.actionsheetdialog;

public class ActionItem {
}
