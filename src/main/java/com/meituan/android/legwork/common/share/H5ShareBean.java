/*
 * Plain serializable holder of share settings: a list of channel names, an id, an image, and
 * mini-program id, image, title and url strings; @Keep stops code shrinking from renaming or
 * removing these fields.
 */
package com.meituan.android.legwork.common.share;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class H5ShareBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> channel;
    public String cid;
    public String image;
    public String miniProgramId;
    public String miniProgramImage;
    public String miniProgramTitle;
    public String miniProgramUrl;
}
