package com.meituan.android.pay.widget.view;

public class PinnedHeaderListView {
}
