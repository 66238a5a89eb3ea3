package com.meituan.android.yoda.widget.view;

public class FaceOverlayViewAnimationListener {
}
