package com.sankuai.waimai.mach.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image view of a template's image node. MachImageLoaderUtil marks whether the load in
 * progress cleared the picture it showed before.
 */
public class MachImageView extends ImageView {
    public boolean isClearCurContent;

    public MachImageView(Context context) {
        super(context);
    }

    public void setIsClearCurContent(boolean clear) {
        this.isClearCurContent = clear;
    }
}
