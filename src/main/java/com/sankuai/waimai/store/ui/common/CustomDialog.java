package com.sankuai.waimai.store.ui.common;

public abstract class CustomDialog {
}
