// Stand-in for the maker's chat SDK (not served): the preview screen's view and presenter.
package com.sankuai.xm.integration.mediapreviewer.preview.base;

import com.sankuai.xm.im.message.bean.ImageMessage;
import com.sankuai.xm.imui.base.BasePresenter;
import com.sankuai.xm.imui.base.BaseView;

public interface PreviewContract {
    interface PreviewView extends BaseView<PreviewPresenter> {
        boolean isDestroyed();

        void showLoading(boolean loading);

        void showImage(String path);

        void showError();
    }

    interface PreviewPresenter extends BasePresenter {
        void startPreview();

        void setImageMessage(ImageMessage message);

        ImageMessage getImageMessage();
    }
}
