package com.meituan.android.legwork.ui.abbase;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.metrics.speedmeter.MetricsSpeedMeterTask;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * 跑腿页面的基类：由 getLayoutId 生成视图，依次调用 initView、initEvents、initData 和
 * updateTabState；记录页面测速并登记页面的 cid。
 */
public abstract class ABBaseFragment extends Fragment {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * 页面测速，数据就绪时记录步骤并上报
     */
    public MetricsSpeedMeterTask speedMeterTask;
    protected View rootView;
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    public String getPageName() {
        return "";
    }

    public boolean hasTitleBar() {
        return false;
    }

    public String getPageCid() {
        return getPageName();
    }

    public void initView(View view, Bundle savedInstanceState) {
    }

    public void initEvents() {
    }

    public void initData() {
    }

    /**
     * 根据启动参数选中的 tab 刷新视图
     */
    public void updateTabState() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speedMeterTask = MetricsSpeedMeterTask.createCustomSpeedMeterTask(getPageName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initEvents();
        initData();
        updateTabState();
    }

    @Override
    public void onResume() {
        super.onResume();
        Statistics.addPageInfo(AppUtil.generatePageInfoKey(this), getPageCid());
    }

    @Override
    public void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    public Intent getActivityIntent() {
        FragmentActivity activity = getActivity();
        return activity != null ? activity.getIntent() : null;
    }

    public void setBackgroundColorRes(int colorRes) {
        if (rootView != null) {
            rootView.setBackgroundResource(colorRes);
        }
    }

    /**
     * 页面埋点的公共参数
     */
    public void addStatisticsParams(Map<String, Object> params) {
        StatisticsReporter.addCommonParams(params);
    }

    /**
     * 页面埋点的附加标签：实验分组
     */
    public Map<String, Object> getPageLab(Map<String, Object> lab) {
        return ComponentIds.getAbLab(lab);
    }

    public void onBackPressed() {
        handleBack();
    }

    public void onNavigationBack() {
        handleBack();
    }

    /**
     * 标题栏返回按钮的点击
     */
    public void handleClick() {
        onNavigationBack();
    }

    public void handleBack() {
        finishActivity();
    }

    public void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void showProgress() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
