package com.sankuai.ehwebview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.dianping.titans.ui.TitleBarActions;
import com.sankuai.ehwebview.module.BaseEHModule;
import com.sankuai.ehwebview.module.EHOpenModule;
import com.sankuai.ehwebview.module.EHPageParams;
import com.sankuai.ehwebview.module.TitleBarConfig;
import com.sankuai.meituan.android.knb.KnbDelegateFactory;
import com.sankuai.meituan.android.knb.KnbPageDelegate;

/**
 * The enhanced web page: the web container's page inside an EHOpenModule, which shows a skeleton
 * (or slides the page in) until the page is ready. Its url is the link's "url" parameter, or the
 * link itself for an http(s) link; "eh_from_web" marks a page opened by another one.
 */
public class EnhanceWebviewActivity extends AppCompatActivity {

    private KnbPageDelegate delegate;
    private BaseEHModule module;
    private boolean modalOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnhanceManager.getInstance().init(this);
        String url = pageUrl(getIntent());
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        Uri data = getIntent().getData();
        if (data != null && data.isHierarchical() && data.getQueryParameter("title") != null) {
            arguments.putString("title", data.getQueryParameter("title"));
        }
        delegate = KnbDelegateFactory.create(KnbDelegateFactory.TYPE_DEFAULT);
        delegate.init(this, arguments);
        module = new EHOpenModule(this, delegate, new EHPageParams(url));
        ModuleResolver.register(this, module);
        setContentView(module.getContentView());
        delegate.restoreState(savedInstanceState);
        module.show();
        Object titleBarConfig = getIntent().getSerializableExtra("titlebar_config");
        if (titleBarConfig instanceof TitleBarConfig) {
            applyTitleBar((TitleBarConfig) titleBarConfig);
        }
    }

    private static String pageUrl(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return intent.getStringExtra("url");
        }
        String scheme = data.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || !data.isHierarchical()) {
            return data.toString();
        }
        String url = data.getQueryParameter("url");
        return TextUtils.isEmpty(url) ? data.toString() : url;
    }

    public BaseEHModule getModule() {
        return module;
    }

    /** Whether a page that this one opened is still over it. */
    public void setModalOpen(boolean open) {
        this.modalOpen = open;
    }

    /** The opening is over: the window is opaque again. */
    public void onOpenFinished() {
        getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    /** The page moves to another one of its screens, which brings its title bar settings. */
    public void onTransition(int translateY, TitleBarConfig titleBarConfig) {
        if (titleBarConfig != null) {
            applyTitleBar(titleBarConfig);
        }
    }

    public void onTransitionProgress(int progress) {
        if (delegate.getProgressView() instanceof TitleBarActions) {
            ((TitleBarActions) delegate.getProgressView()).setProgress(progress);
        }
    }

    private void applyTitleBar(TitleBarConfig titleBarConfig) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && titleBarConfig.hideNavigationBar) {
            actionBar.hide();
        }
        if (delegate.getProgressView() instanceof TitleBarActions) {
            titleBarConfig.apply((TitleBarActions) delegate.getProgressView());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.resume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.saveState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegate.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModuleResolver.remove(this);
        delegate.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        delegate.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        module.onCancel();
        delegate.handleBackPress();
    }
}
