package com.sankuai.waimai.business.user.comment.helper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Marks the comment list's shop-click reports; the list sends them itself.
 */
public class CommentExposureHelper {
    public static ChangeQuickRedirect patchRedirect;
}
