// Stand-in for the maker's chat SDK (not served): a page of the preview screen: it shows what its presenter finds,
// with a loading state and an error state.
package com.sankuai.xm.integration.mediapreviewer.preview.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.imui.base.BaseFragment;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract;

public abstract class BasePreviewFragment<P extends PreviewContract.PreviewPresenter> extends BaseFragment implements PreviewContract.PreviewView {
    protected P presenter;
    private ProgressBar loadingView;
    private TextView errorView;
    private boolean destroyed;

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (P) presenter;
    }

    /**
     * The view that shows the image, inside the page.
     */
    protected abstract View createImageView(ViewGroup container);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xm_sdk_fragment_preview, container, false);
        ViewGroup frame = (ViewGroup) view.findViewById(R.id.xm_sdk_preview_frame);
        frame.addView(createImageView(frame), 0);
        loadingView = (ProgressBar) view.findViewById(R.id.xm_sdk_preview_loading);
        errorView = (TextView) view.findViewById(R.id.xm_sdk_preview_error);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.startPreview();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public boolean isDestroyed() {
        return destroyed || getActivity() == null;
    }

    @Override
    public void showLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
