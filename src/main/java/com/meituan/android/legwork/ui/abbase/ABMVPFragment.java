package com.meituan.android.legwork.ui.abbase;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.android.legwork.mvp.base.BasePresenter;

/**
 * 带 Presenter 的跑腿页面：创建时生成并绑定 Presenter，销毁时解绑。
 */
public abstract class ABMVPFragment extends ABBaseFragment {
    public BasePresenter presenter;

    public abstract BasePresenter createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
