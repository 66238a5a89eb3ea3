package com.meituan.android.paybase.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.sankuai.meituan.flashbuy.R;

/**
 * A pay web page: the address comes as the "url" extra, or as the "url" parameter of the link
 * that opened the page; a subclass may show it in its own kind of web fragment.
 */
public class WebViewActivity extends PayBaseActivity {

    public static final String KEY_URL = "url";

    public static void open(Context context, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra(KEY_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paybase__web_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, createWebViewFragment())
                    .commitAllowingStateLoss();
        }
    }

    public PayBaseWebViewWithTitansFragment createWebViewFragment() {
        PayBaseWebViewWithTitansFragment fragment = new PayBaseWebViewWithTitansFragment();
        fragment.setArguments(getFragmentArguments());
        return fragment;
    }

    public Bundle getFragmentArguments() {
        Bundle arguments = new Bundle();
        String url = getIntent().getStringExtra(KEY_URL);
        Uri data = getIntent().getData();
        if (TextUtils.isEmpty(url) && data != null && data.isHierarchical()) {
            url = data.getQueryParameter(KEY_URL);
        }
        arguments.putString(KEY_URL, url);
        return arguments;
    }

    @Override
    public void onBackPressed() {
        PayBaseWebViewWithTitansFragment fragment =
                (PayBaseWebViewWithTitansFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }
}
