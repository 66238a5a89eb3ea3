package com.meituan.android.paybase.widgets.powerfulrecyclerview;

public class PowerfulRecyclerView {
}
