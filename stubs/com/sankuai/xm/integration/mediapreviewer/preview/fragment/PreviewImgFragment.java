// Stand-in for the maker's chat SDK (not served): the page of a still image: the placeholder first, then the image.
package com.sankuai.xm.integration.mediapreviewer.preview.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.sankuai.xm.integration.mediapreviewer.preview.base.ImagePreviewContract;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract;
import com.sankuai.xm.integration.mediapreviewer.preview.view.ImagePreView;
import com.sankuai.xm.integration.mediapreviewer.preview.view.TouchCallback;

public final class PreviewImgFragment extends BasePreviewFragment<PreviewContract.PreviewPresenter> implements ImagePreviewContract.PreviewImageView {
    private ImagePreView imageView;

    @Override
    protected View createImageView(ViewGroup container) {
        imageView = new ImagePreView(container.getContext());
        imageView.setMultiTouchListener(new TouchCallback() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }

            @Override
            public void onSingleTap() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return imageView;
    }

    @Override
    public void showPlaceholder(String path, boolean fitWidth) {
        imageView.setImagePath(path);
    }

    @Override
    public void showImage(String path) {
        showLoading(false);
        imageView.setImagePath(path);
    }
}
