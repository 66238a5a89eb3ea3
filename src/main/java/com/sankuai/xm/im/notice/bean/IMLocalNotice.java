/*
 * A notice whose type is always -1, set once in the constructor through setType.
 */
package com.sankuai.xm.im.notice.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class IMLocalNotice extends IMNotice {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int TYPE;

    public IMLocalNotice() {
        this.TYPE = -1;
        setType(this.TYPE);
    }
}
