// Stand-in for the maker's chat SDK (not served): the default long click on a previewed image: nothing, so the click
// goes on to the view.
package com.sankuai.xm.imui.common.adapter;

import android.view.View;

import com.sankuai.xm.im.message.bean.ImageMessage;
import com.sankuai.xm.imui.session.SessionProvider;

public final class PreviewImgLongClickAdapter implements SessionProvider.IPreviewImgAdapter {
    @Override
    public boolean onLongClick(View view, ImageMessage imageMessage) {
        return false;
    }
}
