package com.meituan.android.legwork.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meituan.android.legwork.ui.jump.SendOneMorePresenter;

/**
 * 帮送“再来一单”：页面由 SendOneMorePresenter 搭起，装入帮送预览
 */
public class ToSendOneMoreActivity extends AppCompatActivity {
    private final SendOneMorePresenter presenter = new SendOneMorePresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    public void setTitleRes(int titleRes) {
        setTitle(titleRes);
    }

    public void setSubtitleText(CharSequence subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    public void goBack() {
        super.onBackPressed();
    }
}
