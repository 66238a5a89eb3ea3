package com.sankuai.waimai.platform.mach;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.mach.videoextend.MachVideoController;

/**
 * A page's Mach layer: the container of a template (BaseMachContainer renders it) with the
 * controller of the video its template plays.
 */
public abstract class BaseMachLayer extends BaseMachView {
    public static ChangeQuickRedirect patchRedirect;

    public final MachVideoController videoController = new MachVideoController();

    public BaseMachLayer(Activity activity, String pageId) {
        super(activity, pageId);
    }

    /** A template is rendered and shown. */
    public abstract boolean isReady();
}
