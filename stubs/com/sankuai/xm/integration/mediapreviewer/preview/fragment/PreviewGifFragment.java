// Stand-in for the maker's chat SDK (not served): the page of an animated image; it shows the image's first frame.
package com.sankuai.xm.integration.mediapreviewer.preview.fragment;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract;

public final class PreviewGifFragment extends BasePreviewFragment<PreviewContract.PreviewPresenter> {
    private ImageView imageView;

    @Override
    protected View createImageView(ViewGroup container) {
        imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void showImage(String path) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
