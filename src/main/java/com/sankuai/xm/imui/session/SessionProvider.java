/*
 * Subclasses must build the SessionFragment. The image-preview long-click adapter defaults to a
 * PreviewImgLongClickAdapter wrapped through UIAnnotationWrapper.newSafeInterface, and subclasses
 * may override it.
 */
package com.sankuai.xm.imui.session;

import android.view.View;

import com.sankuai.xm.im.message.bean.ImageMessage;
import com.sankuai.xm.imui.annotation.UIAnnotationWrapper;
import com.sankuai.xm.imui.common.adapter.PreviewImgLongClickAdapter;

public abstract class SessionProvider {

    public abstract SessionFragment createSessionFragment();

    public IPreviewImgAdapter getPreviewImgAdapter() {
        return (IPreviewImgAdapter) UIAnnotationWrapper.getInstance().newSafeInterface(IPreviewImgAdapter.class, new PreviewImgLongClickAdapter());
    }

    /**
     * 对预览图片的扩展接口适配器
     */
    public interface IPreviewImgAdapter {
        /**
         * Receives the pressed view and the image message being previewed.
         */
        boolean onLongClick(View view, ImageMessage imageMessage);
    }

}
