package com.meituan.android.legwork.ui.base;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.legwork.ui.activity.ToSendOneMoreActivity;

/**
 * 页面逻辑从 Activity 拆出：Activity 把生命周期和返回键交给它
 */
public class ActivityPresenter {
    protected final ToSendOneMoreActivity activity;

    public ActivityPresenter(ToSendOneMoreActivity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
        activity.goBack();
    }
}
